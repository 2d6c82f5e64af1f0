/*
 * Holds references to the views of the activity_user_need_upload_head layout: four image views, a
 * text view and a progress bar. It has no view model or bindable fields. Every inflate and bind
 * overload resolves to ViewDataBinding with this layout id; the overloads without a component fill
 * in DataBindingUtil's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public abstract class ActivityUserNeedUploadHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView oneI;

  @NonNull
  public final ImageView threeI;

  @NonNull
  public final TextView tipsDes;

  @NonNull
  public final ImageView twoI;

  @NonNull
  public final ProgressBar upPro;

  @NonNull
  public final ImageView userUpHead;

  /**
   * Each parameter is stored in the field of the same name; the base class receives only the
   * component, the root and the observed-field count.
   */
  protected ActivityUserNeedUploadHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView oneI, ImageView threeI, TextView tipsDes, ImageView twoI,
      ProgressBar upPro, ImageView userUpHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oneI = oneI;
    this.threeI = threeI;
    this.tipsDes = tipsDes;
    this.twoI = twoI;
    this.upPro = upPro;
    this.userUpHead = userUpHead;
  }

  @NonNull
  public static ActivityUserNeedUploadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserNeedUploadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserNeedUploadHeadBinding>inflateInternal(inflater, R.layout.activity_user_need_upload_head, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserNeedUploadHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserNeedUploadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent and not attached, leaving the caller to add the root
    // view.
    return ViewDataBinding.<ActivityUserNeedUploadHeadBinding>inflateInternal(inflater, R.layout.activity_user_need_upload_head, null, false, component);
  }

  public static ActivityUserNeedUploadHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserNeedUploadHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_user_need_upload_head, or the cast to this type fails.
    return (ActivityUserNeedUploadHeadBinding)bind(component, view, R.layout.activity_user_need_upload_head);
  }
}
