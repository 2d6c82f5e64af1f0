/*
 * Gives activity_limit a typed binding with no view fields or variables. The two inflate overloads
 * and bind pass the layout id and the default binding component to the data binding library and
 * cast what it returns to this type.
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
 * Base type for activity_limit, which has no views or variables of its own.
 */
public abstract class ActivityLimitBinding extends ViewDataBinding {
  protected ActivityLimitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLimitBinding>inflateInternal(inflater, R.layout.activity_limit, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent, so the caller must add the root to its hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityLimitBinding bind(@NonNull View view) {
    return (ActivityLimitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_limit);
  }
}
