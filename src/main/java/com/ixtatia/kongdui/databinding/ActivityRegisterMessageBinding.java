/*
 * Abstract data binding for the activity_register_message layout, exposing its toolbar, profile
 * input fields, labels, guidelines, images and next button as final view fields. It also holds a
 * bindable RegisterViewModel. The static inflate and bind factories all funnel into
 * ViewDataBinding's inflateInternal or bind with this layout's id, substituting DataBindingUtil's
 * default component when none is given. A concrete subclass implements setRegisterViewModel.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatix.common.viewmodel.RegisterViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityRegisterMessageBinding extends ViewDataBinding {

  protected ActivityRegisterMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View commonToolbar, TextView etBirth, TextView etHeight,
      EditText etNickName, TextView etWeight, Guideline glBegin, Guideline glEnd,
      ImageView ivRandom, ImageView ivUserIcon, TextView nextBtn, TextView tvBirthLabel,
      TextView tvHeightLabel, TextView tvNickLabel, TextView tvWeightLabel) {
    // The root view, component and local field count go to ViewDataBinding. The view fields are
    // final, so each is assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.etBirth = etBirth;
    this.etHeight = etHeight;
    this.etNickName = etNickName;
    this.etWeight = etWeight;
    this.glBegin = glBegin;
    this.glEnd = glEnd;
    this.ivRandom = ivRandom;
    this.ivUserIcon = ivUserIcon;
    this.nextBtn = nextBtn;
    this.tvBirthLabel = tvBirthLabel;
    this.tvHeightLabel = tvHeightLabel;
    this.tvNickLabel = tvNickLabel;
    this.tvWeightLabel = tvWeightLabel;
  }

  /**
   * The concrete subclass implements this and is expected to store the model in
   * mRegisterViewModel. Until then, getRegisterViewModel returns null, because the field starts
   * unset.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  public final View commonToolbar;

  public final TextView etBirth;

  public final TextView etHeight;

  public final EditText etNickName;

  public final TextView etWeight;

  public final Guideline glBegin;

  public final Guideline glEnd;

  public final ImageView ivRandom;

  public final ImageView ivUserIcon;

  public final TextView nextBtn;

  public final TextView tvBirthLabel;

  public final TextView tvHeightLabel;

  public final TextView tvNickLabel;

  public final TextView tvWeightLabel;

  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  @NonNull
  public static ActivityRegisterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup, using DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with attachToRoot false the root is only used
    // for layout parameters.
    return ViewDataBinding.<ActivityRegisterMessageBinding>inflateInternal(inflater, R.layout.activity_register_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag leave the inflated view detached; the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityRegisterMessageBinding>inflateInternal(inflater, R.layout.activity_register_message, null, false, component);
  }

  public static ActivityRegisterMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated activity_register_message layout, since the
    // result is cast to this type.
    return (ActivityRegisterMessageBinding)bind(component, view, R.layout.activity_register_message);
  }
}
