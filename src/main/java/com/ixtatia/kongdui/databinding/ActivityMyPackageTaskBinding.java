/*
 * Supplies the ways to get an ActivityMyPackageTaskBinding for activity_my_package_task. Both
 * inflate overloads reach inflateInternal with the default binding component. bind wraps a view
 * already inflated from that layout and casts the result to this type.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * Base type for activity_my_package_task, which has no views or variables of its own.
 */
public abstract class ActivityMyPackageTaskBinding extends ViewDataBinding {
  protected ActivityMyPackageTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMyPackageTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMyPackageTaskBinding>inflateInternal(inflater, R.layout.activity_my_package_task, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPackageTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root view is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  public static ActivityMyPackageTaskBinding bind(@NonNull View view) {
    return (ActivityMyPackageTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_package_task);
  }
}
