/*
 * Holds typed references to the user-edit screen's views and its bound UserEditViewModel, and
 * creates instances from the activity_user_edit layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one. Those
 * overloads hand the layout id to ViewDataBinding, which maps the views and creates the concrete
 * binding.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatix.common.ui.view.MoYouProgressBar;
import com.melsatix.common.viewmodel.UserEditViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityUserEditBinding extends ViewDataBinding {
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final ImageView ivWechatError;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llShowWechat;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatDes;

  @NonNull
  public final MoYouProgressBar pb;

  @NonNull
  public final LinearLayout proParent;

  @NonNull
  public final SwitchCompat sSwitch;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textProDes;

  @NonNull
  public final TextView tvWechat;

  @Bindable
  protected UserEditViewModel mUserEditViewModel;

  /**
   * Views are assigned in the same order as the parameters. _localFieldCount tells the base class
   * how many observable fields the concrete binding tracks.
   */
  protected ActivityUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonToolbar, EditText etNickName, EditText etSign, ImageView ivWechatError,
      LinearLayout llHeader, LinearLayout llShowWechat, LinearLayout llWechat,
      LinearLayout llWechatDes, MoYouProgressBar pb, LinearLayout proParent, SwitchCompat sSwitch,
      TextView textPro, TextView textProDes, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.etNickName = etNickName;
    this.etSign = etSign;
    this.ivWechatError = ivWechatError;
    this.llHeader = llHeader;
    this.llShowWechat = llShowWechat;
    this.llWechat = llWechat;
    this.llWechatDes = llWechatDes;
    this.pb = pb;
    this.proParent = proParent;
    this.sSwitch = sSwitch;
    this.textPro = textPro;
    this.textProDes = textProDes;
    this.tvWechat = tvWechat;
  }

  /**
   * The setter is abstract so that the concrete binding can store the model and schedule a rebind;
   * the getter only returns the stored field.
   */
  public abstract void setUserEditViewModel(@Nullable UserEditViewModel userEditViewModel);

  @Nullable
  public UserEditViewModel getUserEditViewModel() {
    return mUserEditViewModel;
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; root may be null, and then nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserEditBinding>inflateInternal(inflater, R.layout.activity_user_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the layout is inflated without a parent and left
    // unattached.
    return ViewDataBinding.<ActivityUserEditBinding>inflateInternal(inflater, R.layout.activity_user_edit, null, false, component);
  }

  public static ActivityUserEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserEditBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds to an already inflated view; the cast assumes that view came from
    // activity_user_edit.
    return (ActivityUserEditBinding)bind(component, view, R.layout.activity_user_edit);
  }
}
