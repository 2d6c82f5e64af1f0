/*
 * Gives fragment_dynamic_fragment a typed binding class with no views or variables beyond the base
 * ViewDataBinding. It is created with the inflate overloads or looked up for an existing root with
 * bind, and all use the default DataBindingComponent.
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
 * Base type for fragment_dynamic_fragment, which has no views or variables of its own.
 */
public abstract class FragmentDynamicFragmentBinding extends ViewDataBinding {
  protected FragmentDynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent may be null. Attachment happens only when a parent is given and attachToRoot is
    // true.
    return ViewDataBinding.<FragmentDynamicFragmentBinding>inflateInternal(inflater, R.layout.fragment_dynamic_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentDynamicFragmentBinding bind(@NonNull View view) {
    // The cast assumes view was inflated from fragment_dynamic_fragment.
    return (FragmentDynamicFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dynamic_fragment);
  }
}
