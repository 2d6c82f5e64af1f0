/*
 * Declares the binding for the travel-target layout. It holds the search field, the back, close
 * and search icons, three RecyclerViews and two background views as final fields, plus the
 * bindable TravelTargetViewModel that a subclass applies through setTravelTarget. The static
 * inflate and bind methods create a binding for that layout or attach one to it, using the default
 * DataBindingComponent unless a component is given.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsatix.common.viewmodel.TravelTargetViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityTravelTargetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvDestination;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final View toolBarBg;

  @NonNull
  public final View vSearchBg;

  /**
   * Set by the subclass's setTravelTarget and returned by getTravelTarget; null until a view model
   * is set.
   */
  @Bindable
  protected TravelTargetViewModel mTravelTarget;

  /**
   * The views arrive already located by the subclass. _localFieldCount tells the base class how
   * many observable fields it may register.
   */
  protected ActivityTravelTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivBack, ImageView ivClose, ImageView ivSearch,
      RecyclerView rvDestination, RecyclerView rvSearch, RecyclerView rvTab, View toolBarBg,
      View vSearchBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.rvDestination = rvDestination;
    this.rvSearch = rvSearch;
    this.rvTab = rvTab;
    this.toolBarBg = toolBarBg;
    this.vSearchBg = vSearchBg;
  }

  /**
   * A subclass stores the view model and schedules a rebind so the views reflect it.
   */
  public abstract void setTravelTarget(@Nullable TravelTargetViewModel travelTarget);

  @Nullable
  public TravelTargetViewModel getTravelTarget() {
    return mTravelTarget;
  }

  /**
   * Inflates without a parent: the delegated overload passes a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityTravelTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTravelTargetBinding>inflateInternal(inflater, R.layout.activity_travel_target, null, false, component);
  }

  @NonNull
  public static ActivityTravelTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTravelTargetBinding>inflateInternal(inflater, R.layout.activity_travel_target, root, attachToRoot, component);
  }

  /**
   * Binds an existing view inflated from the travel-target layout; the result is cast to this
   * binding type.
   */
  @NonNull
  public static ActivityTravelTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTravelTargetBinding)bind(component, view, R.layout.activity_travel_target);
  }
}
