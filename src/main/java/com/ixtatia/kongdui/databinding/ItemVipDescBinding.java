/*
 * Factories and the data slot for the item_vip_desc binding. It holds the icon and name views plus
 * the VipItem shown in them. inflate and bind produce the concrete binding through the default
 * component. The concrete binding's setVipItem stores the item in mVipItem and schedules the
 * rebind that writes it into the views. getVipItem reads back whatever was last stored.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.bean.VipItem;

/**
 * Base type for item_vip_desc.
 */
public abstract class ItemVipDescBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected VipItem mVipItem;

  protected ItemVipDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Implemented by the concrete binding to store the item, mark it dirty and request a rebind.
   */
  public abstract void setVipItem(@Nullable VipItem vipItem);

  @Nullable
  public VipItem getVipItem() {
    // Returns the last item passed to setVipItem, or null before any.
    return mVipItem;
  }

  @NonNull
  public static ItemVipDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemVipDescBinding>inflateInternal(inflater, R.layout.item_vip_desc, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so parent layout params are not applied yet.
    return inflate(inflater, null, false);
  }

  public static ItemVipDescBinding bind(@NonNull View view) {
    return (ItemVipDescBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vip_desc);
  }
}
