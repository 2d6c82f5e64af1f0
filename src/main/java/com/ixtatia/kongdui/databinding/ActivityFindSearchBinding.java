/*
 * Declares the typed holder for the find-search layout: two RecyclerView references, rvTab and
 * rvFindList, plus a @Bindable FindSearchViewModel slot whose setter the subclass implements.
 * Static inflate and bind overloads create instances for R.layout.activity_find_search, and the
 * non-deprecated ones use DataBindingUtil's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatix.common.viewmodel.FindSearchViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityFindSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFindList;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * Holds the bound view model; getFindSearchViewModel returns whatever the subclass setter last
   * stored.
   */
  @Bindable
  protected FindSearchViewModel mFindSearchViewModel;

  /**
   * Both RecyclerViews arrive from the subclass already cast from its bindings array.
   */
  protected ActivityFindSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFindList, RecyclerView rvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFindList = rvFindList;
    this.rvTab = rvTab;
  }

  public abstract void setFindSearchViewModel(@Nullable FindSearchViewModel findSearchViewModel);

  @Nullable
  public FindSearchViewModel getFindSearchViewModel() {
    return mFindSearchViewModel;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root or only given layout
   * parameters from it.
   */
  @NonNull
  public static ActivityFindSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindSearchBinding>inflateInternal(inflater, R.layout.activity_find_search, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the returned root is not attached.
   */
  @NonNull
  public static ActivityFindSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindSearchBinding>inflateInternal(inflater, R.layout.activity_find_search, null, false, component);
  }

  /**
   * Binds an existing view, which must have been inflated from R.layout.activity_find_search.
   */
  public static ActivityFindSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindSearchBinding)bind(component, view, R.layout.activity_find_search);
  }
}
