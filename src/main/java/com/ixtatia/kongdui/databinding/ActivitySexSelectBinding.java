/*
 * Abstract base for the activity_sex_select layout, which has no views or variables exposed. It
 * passes its arguments to ViewDataBinding and offers inflate and bind entry points for
 * R.layout.activity_sex_select.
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
 * Base type for activity_sex_select, which has no views or variables of its own.
 */
public abstract class ActivitySexSelectBinding extends ViewDataBinding {
  /**
   * Passes all three arguments through unchanged. The subclass supplies 0 observed fields.
   */
  protected ActivitySexSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false only provides layout parameters to the inflated
    // view.
    return ViewDataBinding.<ActivitySexSelectBinding>inflateInternal(inflater, R.layout.activity_sex_select, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static ActivitySexSelectBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_sex_select layout, because it is looked up
    // by that layout id.
    return (ActivitySexSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sex_select);
  }
}
