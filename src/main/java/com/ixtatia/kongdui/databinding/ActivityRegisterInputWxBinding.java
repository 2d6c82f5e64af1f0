/*
 * Declares the binding for the activity_register_input_wx layout. It holds the toolbar, input
 * field, send button and title views as final fields and keeps the SetWechatViewModel variable.
 * Static inflate and bind factories return instances tied to that layout id.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatix.common.viewmodel.SetWechatViewModel;
import com.ixtatia.kongdui.R;

/**
 * Subclasses supply setVm and the update logic. This class only holds the view references captured
 * at construction.
 */
public abstract class ActivityRegisterInputWxBinding extends ViewDataBinding {
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final EditText inputWx;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView titleOne;

  /**
   * Written only through the subclass's setVm; getVm returns it as is, so it may be null.
   */
  @Bindable
  protected SetWechatViewModel mVm;

  /**
   * _localFieldCount is the number of LiveData observer slots the subclass uses.
   */
  protected ActivityRegisterInputWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonToolbar, EditText inputWx, TextView sendBtn, TextView titleOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.inputWx = inputWx;
    this.sendBtn = sendBtn;
    this.titleOne = titleOne;
  }

  public abstract void setVm(@Nullable SetWechatViewModel vm);

  @Nullable
  public SetWechatViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRegisterInputWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterInputWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<ActivityRegisterInputWxBinding>inflateInternal(inflater, R.layout.activity_register_input_wx, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterInputWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterInputWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityRegisterInputWxBinding>inflateInternal(inflater, R.layout.activity_register_input_wx, null, false, component);
  }

  public static ActivityRegisterInputWxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterInputWxBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityRegisterInputWxBinding)bind(component, view, R.layout.activity_register_input_wx);
  }
}
