/*
 * Offers the inflate and bind entry points for the activity_wallet_bind_card layout, each
 * returning a binding of this type. Both rely on DataBindingUtil's default component, and the cast
 * in bind only holds for a view inflated from this layout.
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
 * Base type for activity_wallet_bind_card, which has no views or variables of its own.
 */
public abstract class ActivityWalletBindCardBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight through; the subclass supplies 0 because no field is
   * observed.
   */
  protected ActivityWalletBindCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWalletBindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWalletBindCardBinding>inflateInternal(inflater, R.layout.activity_wallet_bind_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalletBindCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityWalletBindCardBinding bind(@NonNull View view) {
    return (ActivityWalletBindCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wallet_bind_card);
  }
}
