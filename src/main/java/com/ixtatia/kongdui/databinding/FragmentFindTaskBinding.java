/*
 * Base binding for fragment_find_task. It keeps the layout's image, list and swipe-to-refresh
 * views in public final fields set once in the constructor. The static inflate and bind methods
 * obtain the concrete binding through the layout id and the default DataBindingComponent, so
 * callers work only with this type.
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
 * Base type for fragment_find_task.
 */
public abstract class FragmentFindTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSendTask;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  protected FragmentFindTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSendTask,
      RecyclerView rv,
      SwipeRefreshLayout srlRefresh) {
    // The subclass supplies the observable slot count to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSendTask = ivSendTask;
    this.rv = rv;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentFindTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false means root only provides layout parameters; the view is not added.
    return ViewDataBinding.<FragmentFindTaskBinding>inflateInternal(inflater, R.layout.fragment_find_task, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentFindTaskBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_find_task for this cast to hold.
    return (FragmentFindTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find_task);
  }
}
