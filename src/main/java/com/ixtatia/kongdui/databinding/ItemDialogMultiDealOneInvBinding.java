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
 * Base type for item_dialog_multi_deal_one_inv, which has no views or variables of its own.
 */
public abstract class ItemDialogMultiDealOneInvBinding extends ViewDataBinding {
  protected ItemDialogMultiDealOneInvBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDialogMultiDealOneInvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDialogMultiDealOneInvBinding>inflateInternal(inflater, R.layout.item_dialog_multi_deal_one_inv, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogMultiDealOneInvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDialogMultiDealOneInvBinding bind(@NonNull View view) {
    return (ItemDialogMultiDealOneInvBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_multi_deal_one_inv);
  }
}
