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
 * Base type for item_find_search_list, which has no views or variables of its own.
 */
public abstract class ItemFindSearchListBinding extends ViewDataBinding {
  protected ItemFindSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFindSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemFindSearchListBinding>inflateInternal(inflater, R.layout.item_find_search_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFindSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFindSearchListBinding bind(@NonNull View view) {
    return (ItemFindSearchListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_find_search_list);
  }
}
