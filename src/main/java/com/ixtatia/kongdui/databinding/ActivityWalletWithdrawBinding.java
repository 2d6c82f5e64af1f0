/*
 * Offers inflate and bind factories for activity_wallet_withdraw. Inflating builds a new view tree
 * from the layout, while bind wraps an existing root; both use the default component and cast to
 * this type.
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
 * Base type for activity_wallet_withdraw, which has no views or variables of its own.
 */
public abstract class ActivityWalletWithdrawBinding extends ViewDataBinding {
  /**
   * Forwards the local field count untouched; the subclass passes 0 because it observes nothing.
   */
  protected ActivityWalletWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWalletWithdrawBinding>inflateInternal(inflater, R.layout.activity_wallet_withdraw, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToRoot false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityWalletWithdrawBinding bind(@NonNull View view) {
    return (ActivityWalletWithdrawBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet_withdraw);
  }
}
