/*
 * Base binding for fragment_find_mark. It holds the layout's image, list and swipe-to-refresh
 * views as public final fields filled once in the constructor. The static inflate and bind methods
 * look the concrete binding up by layout id with the default DataBindingComponent, so callers get
 * a ready instance without constructing one.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.kongdui.R;

/**
 * Base type for fragment_find_mark.
 */
public abstract class FragmentFindMarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  protected FragmentFindMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMark,
      RecyclerView rv,
      SwipeRefreshLayout srlRefresh) {
    // The subclass passes its observable slot count through to the base class here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMark = ivMark;
    this.rv = rv;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentFindMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout parameters and the view stays
    // unattached.
    return ViewDataBinding.<FragmentFindMarkBinding>inflateInternal(inflater, R.layout.fragment_find_mark, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated view has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentFindMarkBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_find_mark for this cast to hold.
    return (FragmentFindMarkBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find_mark);
  }
}
