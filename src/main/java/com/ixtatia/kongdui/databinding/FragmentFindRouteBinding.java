/*
 * Base binding for fragment_find_route. It exposes three image views, a list and the
 * swipe-to-refresh container as public final fields assigned once in the constructor. The static
 * inflate and bind methods resolve the concrete binding for the fragment_find_route layout id
 * through the default DataBindingComponent, so the subclass is never named by callers.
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
 * Base type for fragment_find_route.
 */
public abstract class FragmentFindRouteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRoute;

  @NonNull
  public final ImageView ivTravel;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  protected FragmentFindRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRoute,
      ImageView ivTravel,
      ImageView ivWork,
      RecyclerView rv,
      SwipeRefreshLayout srlRefresh) {
    // The observable slot count comes from the subclass; this type only stores views.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRoute = ivRoute;
    this.ivTravel = ivTravel;
    this.ivWork = ivWork;
    this.rv = rv;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentFindRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root lends layout parameters but does not receive the view.
    return ViewDataBinding.<FragmentFindRouteBinding>inflateInternal(inflater, R.layout.fragment_find_route, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentFindRouteBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_find_route for the cast to succeed.
    return (FragmentFindRouteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find_route);
  }
}
