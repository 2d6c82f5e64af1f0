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
 * Base type for item_find_detail_user_list, which has no views or variables of its own.
 */
public abstract class ItemFindDetailUserListBinding extends ViewDataBinding {
  protected ItemFindDetailUserListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFindDetailUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemFindDetailUserListBinding>inflateInternal(inflater, R.layout.item_find_detail_user_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFindDetailUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFindDetailUserListBinding bind(@NonNull View view) {
    return (ItemFindDetailUserListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_find_detail_user_list);
  }
}
