/*
 * Offers only the static inflate and bind methods for frgament_guide. Each returns the binding
 * that the data binding library creates for that layout, cast to this type.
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
 * Base type for frgament_guide, which has no views or variables of its own.
 */
public abstract class FrgamentGuideBinding extends ViewDataBinding {
  /**
   * FrgamentGuideBindingImpl passes 0 because it observes no fields.
   */
  protected FrgamentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FrgamentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FrgamentGuideBinding>inflateInternal(inflater, R.layout.frgament_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgamentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FrgamentGuideBinding bind(@NonNull View view) {
    // The view must be the root of a frgament_guide layout for the cast to hold.
    return (FrgamentGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frgament_guide);
  }
}
