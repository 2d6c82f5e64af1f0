/*
 * Declares the typed view handles and the VipDescViewModel slot of the activity_vip_desc layout,
 * plus the inflate and bind entry points that return them. A subclass passes the five located
 * views to the constructor and must implement setVipDescViewModel; getVipDescViewModel only reads
 * back the protected field that setter fills.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.VipDescViewModel;

/**
 * Base type for activity_vip_desc.
 */
public abstract class ActivityVipDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUpdateVip;

  @NonNull
  public final ComposeView cvVip;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final ImageView selectP;

  @NonNull
  public final TextView xyxy;

  @Bindable
  protected VipDescViewModel mVipDescViewModel;

  /**
   * Views arrive already located and cast, so the fields are final and are never looked up again.
   */
  protected ActivityVipDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUpdateVip,
      ComposeView cvVip,
      RecyclerView rvItem,
      ImageView selectP,
      TextView xyxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateVip = btnUpdateVip;
    this.cvVip = cvVip;
    this.rvItem = rvItem;
    this.selectP = selectP;
    this.xyxy = xyxy;
  }

  public abstract void setVipDescViewModel(@Nullable VipDescViewModel vipDescViewModel);

  @Nullable
  public VipDescViewModel getVipDescViewModel() {
    return mVipDescViewModel;
  }

  @NonNull
  public static ActivityVipDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityVipDescBinding>inflateInternal(inflater, R.layout.activity_vip_desc, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false returns a detached root for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an already inflated view; the cast assumes the view came from activity_vip_desc.
   */
  public static ActivityVipDescBinding bind(@NonNull View view) {
    return (ActivityVipDescBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip_desc);
  }
}
