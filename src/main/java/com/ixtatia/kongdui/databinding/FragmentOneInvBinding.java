/*
 * Offers only the static inflate and bind methods for fragment_one_inv. Both return the binding
 * that the data binding library builds for that layout, typed as this class.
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
 * Base type for fragment_one_inv, which has no views or variables of its own.
 */
public abstract class FragmentOneInvBinding extends ViewDataBinding {
  /**
   * FragmentOneInvBindingImpl passes 0 because no field is observed.
   */
  protected FragmentOneInvBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOneInvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOneInvBinding>inflateInternal(inflater, R.layout.fragment_one_inv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOneInvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  public static FragmentOneInvBinding bind(@NonNull View view) {
    // Valid only for a view that is the root of a fragment_one_inv layout.
    return (FragmentOneInvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_one_inv);
  }
}
