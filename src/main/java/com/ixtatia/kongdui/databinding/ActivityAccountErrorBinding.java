/*
 * Gives activity_account_error a typed binding with no view fields and no variables. It is created
 * either by inflating the layout or by binding a view already inflated from it, and both paths use
 * DataBindingUtil's default component.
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
 * Base type for activity_account_error, which has no views or variables of its own.
 */
public abstract class ActivityAccountErrorBinding extends ViewDataBinding {
  protected ActivityAccountErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAccountErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the new view is
    // added to root.
    return ViewDataBinding.<ActivityAccountErrorBinding>inflateInternal(inflater, R.layout.activity_account_error, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityAccountErrorBinding bind(@NonNull View view) {
    // The layout id tells the library which binding to build for a view that was inflated
    // elsewhere; the result is cast to this type.
    return (ActivityAccountErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_error);
  }
}
