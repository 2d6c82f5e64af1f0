/*
 * Declares what an activity_woman_match binding exposes: five views reached by id and two
 * view-model variables, RegisterViewModel and WaitVerifyViewModel. Subclasses supply the views
 * through the constructor and implement the two setters. The getters return the last value set,
 * which is null until a setter runs. The static inflate and bind methods create a binding or
 * attach one to an existing root through the data binding library's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.RegisterViewModel;
import com.melsatix.common.viewmodel.WaitVerifyViewModel;

/**
 * Base type for activity_woman_match.
 */
public abstract class ActivityWomanMatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final Toolbar commonToolbar;

  /**
   * v1, v2 and v3 are typed only as View, so callers get no widget-specific methods on them.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  @Bindable
  protected WaitVerifyViewModel mWaitVerifyViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already found in the inflated tree.
   */
  protected ActivityWomanMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit,
      Toolbar commonToolbar,
      View v1,
      View v2,
      View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.commonToolbar = commonToolbar;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  public abstract void setWaitVerifyViewModel(@Nullable WaitVerifyViewModel waitVerifyViewModel);

  @Nullable
  public WaitVerifyViewModel getWaitVerifyViewModel() {
    return mWaitVerifyViewModel;
  }

  @NonNull
  public static ActivityWomanMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true.
    // It returns the binding made through the default DataBindingComponent, which is null unless
    // the app set one.
    return ViewDataBinding.<ActivityWomanMatchBinding>inflateInternal(inflater, R.layout.activity_woman_match, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWomanMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivityWomanMatchBinding bind(@NonNull View view) {
    // The cast assumes view is the root of an inflated activity_woman_match. The layout id chooses
    // which binding class the lookup produces.
    return (ActivityWomanMatchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_woman_match);
  }
}
