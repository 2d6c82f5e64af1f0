/*
 * Gives typed access to three views of fragment_meet_list: a ProgressBar, a RecyclerView and the
 * SwipeRefreshLayout. The static inflate and bind methods ask the data binding library for this
 * layout's binding and return it under this type. The library builds the concrete subclass, which
 * finds the views and passes them to the protected constructor.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.kongdui.R;

/**
 * Base type for fragment_meet_list.
 */
public abstract class FragmentMeetListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvRecycle;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Receives views already found in the inflated tree. _localFieldCount is how many observable
   * fields the subclass watches; FragmentMeetListBindingImpl passes 0.
   */
  protected FragmentMeetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading,
      RecyclerView rvRecycle,
      SwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.rvRecycle = rvRecycle;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentMeetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMeetListBinding>inflateInternal(inflater, R.layout.fragment_meet_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns a detached root, and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentMeetListBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_meet_list layout, or the cast to this type does not
    // hold.
    return (FragmentMeetListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_meet_list);
  }
}
