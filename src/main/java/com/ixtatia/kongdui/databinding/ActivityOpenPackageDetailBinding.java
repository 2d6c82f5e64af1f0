/*
 * Holds typed references to nine views of the activity_open_package_detail layout and gives static
 * entry points that build a binding either by inflating that layout or by attaching to a view tree
 * already inflated from it. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, which passes
 * the layout id to ViewDataBinding. The view fields are final and set once by the constructor,
 * which a subclass calls with views it has already looked up.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public abstract class ActivityOpenPackageDetailBinding extends ViewDataBinding {
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCandy;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final TextView tvDoTask;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskDes;

  @NonNull
  public final TextView tvTaskName;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the remaining arguments are stored in the
   * matching fields in the order given.
   */
  protected ActivityOpenPackageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View commonToolbar, ImageView ivBg, ImageView ivCandy,
      ImageView ivUserHeader, TextView tvDoTask, TextView tvMoney, TextView tvStatus,
      TextView tvTaskDes, TextView tvTaskName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.ivBg = ivBg;
    this.ivCandy = ivCandy;
    this.ivUserHeader = ivUserHeader;
    this.tvDoTask = tvDoTask;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTaskDes = tvTaskDes;
    this.tvTaskName = tvTaskName;
  }

  @NonNull
  public static ActivityOpenPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false root only lends
    // layout parameters to the inflater.
    return ViewDataBinding.<ActivityOpenPackageDetailBinding>inflateInternal(inflater, R.layout.activity_open_package_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the layout is inflated on its own, and the caller
    // must attach the returned root view itself.
    return ViewDataBinding.<ActivityOpenPackageDetailBinding>inflateInternal(inflater, R.layout.activity_open_package_detail, null, false, component);
  }

  public static ActivityOpenPackageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenPackageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding produced for this layout id being of this type, so view
    // should be the root of a tree inflated from activity_open_package_detail.
    return (ActivityOpenPackageDetailBinding)bind(component, view, R.layout.activity_open_package_detail);
  }
}
