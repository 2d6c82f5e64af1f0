/*
 * Exposes typed references to the toolbar, the WeChat EditText and a label of the
 * activity_set_wechat layout, plus a bindable SetWechatViewModel slot. It also offers static
 * factories that inflate that layout or bind an existing view. getSetWechat reads the slot, while
 * the setter is abstract, so a subclass decides what a new model updates. Overloads without a
 * component pass DataBindingUtil's default component to the overload that takes one.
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

public abstract class ActivitySetWechatBinding extends ViewDataBinding {
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final TextView tvLabel;

  /**
   * Holds the model; it stays null until setSetWechat is called.
   */
  @Bindable
  protected SetWechatViewModel mSetWechat;

  /**
   * Each view is assigned once and held in a final field.
   */
  protected ActivitySetWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonToolbar, EditText etWechat, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.etWechat = etWechat;
    this.tvLabel = tvLabel;
  }

  /**
   * An implementation stores the value in mSetWechat so that getSetWechat can return it.
   */
  public abstract void setSetWechat(@Nullable SetWechatViewModel setWechat);

  @Nullable
  public SetWechatViewModel getSetWechat() {
    return mSetWechat;
  }

  @NonNull
  public static ActivitySetWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetWechatBinding>inflateInternal(inflater, R.layout.activity_set_wechat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ActivitySetWechatBinding>inflateInternal(inflater, R.layout.activity_set_wechat, null, false, component);
  }

  public static ActivitySetWechatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetWechatBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view as the activity_set_wechat layout, cast to this type.
    return (ActivitySetWechatBinding)bind(component, view, R.layout.activity_set_wechat);
  }
}
