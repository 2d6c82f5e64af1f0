/*
 * Offers only the static inflate and bind methods for item_black_list. They return the binding
 * that the data binding library builds for that layout under this type.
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
 * Base type for item_black_list, which has no views or variables of its own.
 */
public abstract class ItemBlackListBinding extends ViewDataBinding {
  /**
   * ItemBlackListBindingImpl passes 0, as it observes nothing.
   */
  protected ItemBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemBlackListBinding>inflateInternal(inflater, R.layout.item_black_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  public static ItemBlackListBinding bind(@NonNull View view) {
    // Works only for a view that is the root of an item_black_list layout.
    return (ItemBlackListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_black_list);
  }
}
