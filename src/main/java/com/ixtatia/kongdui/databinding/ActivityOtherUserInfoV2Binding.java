/*
 * Describes the binding for activity_other_user_info_v2: eight view references plus two bindable
 * variables, an OtherUserInfoViewModel and a CommonInfo. The variable setters are abstract, so a
 * subclass decides how setting one updates the views, while the getters here just return the
 * stored fields. Instances come from the inflate and bind factories, which pass the layout id and
 * a component, the default one when none is given, to ViewDataBinding.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatix.common.data.CommonInfo;
import com.melsatix.common.viewmodel.OtherUserInfoViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityOtherUserInfoV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCatWechat;

  @NonNull
  public final ImageView ivMeet;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ConstraintLayout mlLayout;

  /**
   * Written by the subclass's setter; null until a view model has been set.
   */
  @Bindable
  protected OtherUserInfoViewModel mOtherInfoViewModel;

  /**
   * Likewise null until setCommInfo stores a value.
   */
  @Bindable
  protected CommonInfo mCommInfo;

  /**
   * The parameter order fixes which view lands in which field; the five ImageViews share a type,
   * so swapping two would compile yet point fields at the wrong views.
   */
  protected ActivityOtherUserInfoV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBg, FrameLayout flContainer, ImageView ivBack,
      ImageView ivCatWechat, ImageView ivMeet, ImageView ivMore, ImageView ivRedPacket,
      ConstraintLayout mlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivCatWechat = ivCatWechat;
    this.ivMeet = ivMeet;
    this.ivMore = ivMore;
    this.ivRedPacket = ivRedPacket;
    this.mlLayout = mlLayout;
  }

  /**
   * getOtherInfoViewModel reads mOtherInfoViewModel directly, so it reflects only what an
   * implementation of this method writes there.
   */
  public abstract void setOtherInfoViewModel(@Nullable OtherUserInfoViewModel otherInfoViewModel);

  @Nullable
  public OtherUserInfoViewModel getOtherInfoViewModel() {
    return mOtherInfoViewModel;
  }

  public abstract void setCommInfo(@Nullable CommonInfo commInfo);

  @Nullable
  public CommonInfo getCommInfo() {
    return mCommInfo;
  }

  @NonNull
  public static ActivityOtherUserInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherUserInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both factory paths end in ViewDataBinding with R.layout.activity_other_user_info_v2, so the
    // returned object is whatever binding that layout id produces.
    return ViewDataBinding.<ActivityOtherUserInfoV2Binding>inflateInternal(inflater, R.layout.activity_other_user_info_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherUserInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherUserInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherUserInfoV2Binding>inflateInternal(inflater, R.layout.activity_other_user_info_v2, null, false, component);
  }

  public static ActivityOtherUserInfoV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserInfoV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOtherUserInfoV2Binding)bind(component, view, R.layout.activity_other_user_info_v2);
  }
}
