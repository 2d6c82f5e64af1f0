/*
 * Factories for the item_one_inv binding. The inflate overloads inflate the layout and return its
 * binding. bind builds one for a view already inflated from it. Each call uses the default binding
 * component, and the object behind the abstract type is the concrete binding holding the
 * pending-rebind flag.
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
 * Base type for item_one_inv, which has no views or variables of its own.
 */
public abstract class ItemOneInvBinding extends ViewDataBinding {
  protected ItemOneInvBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemOneInvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemOneInvBinding>inflateInternal(inflater, R.layout.item_one_inv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOneInvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params from the XML are not applied until the view is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ItemOneInvBinding bind(@NonNull View view) {
    return (ItemOneInvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_one_inv);
  }
}
