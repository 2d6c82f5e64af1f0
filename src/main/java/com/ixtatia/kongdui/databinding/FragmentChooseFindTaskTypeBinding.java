/*
 * Supplies a typed binding class for fragment_choose_find_task_type that adds nothing to the base
 * ViewDataBinding state. It can be created by inflating the layout with or without a parent, or
 * obtained for a root that is already inflated. All three routes pass through the default
 * DataBindingComponent.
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
 * Base type for fragment_choose_find_task_type, which has no views or variables of its own.
 */
public abstract class FragmentChooseFindTaskTypeBinding extends ViewDataBinding {
  protected FragmentChooseFindTaskTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentChooseFindTaskTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is attached to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentChooseFindTaskTypeBinding>inflateInternal(inflater, R.layout.fragment_choose_find_task_type, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseFindTaskTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentChooseFindTaskTypeBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of this layout.
    return (FragmentChooseFindTaskTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_choose_find_task_type);
  }
}
