/*
 * Gives callers two ways to get a binding for the activity_verify_v2 layout: inflate the layout
 * fresh, or wrap a view that was already inflated. Both routes pass DataBindingUtil's default
 * component, and the result is cast to this type, so the layout id must map to a binding of this
 * class.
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
 * Base type for activity_verify_v2, which has no views or variables of its own.
 */
public abstract class ActivityVerifyV2Binding extends ViewDataBinding {
  protected ActivityVerifyV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVerifyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityVerifyV2Binding>inflateInternal(inflater, R.layout.activity_verify_v2, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and attachToRoot false, so the returned root is
    // detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityVerifyV2Binding bind(@NonNull View view) {
    return (ActivityVerifyV2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_verify_v2);
  }
}
