/*
 * Supplies the inflate and bind entry points for the activity_withdraw_fail layout, each returning
 * this binding type. Both rely on DataBindingUtil's default component, and bind's cast succeeds
 * only for a view inflated from this layout.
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
 * Base type for activity_withdraw_fail, which has no views or variables of its own.
 */
public abstract class ActivityWithdrawFailBinding extends ViewDataBinding {
  protected ActivityWithdrawFailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWithdrawFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWithdrawFailBinding>inflateInternal(inflater, R.layout.activity_withdraw_fail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawFailBinding bind(@NonNull View view) {
    return (ActivityWithdrawFailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_withdraw_fail);
  }
}
