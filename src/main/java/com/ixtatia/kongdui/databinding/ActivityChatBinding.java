/*
 * Declares the typed binding for activity_chat: fifteen views reached by id, plus three variables
 * — the chat view model, a CommonInfo and a vip flag. The subclass finds and casts the views, and
 * the protected constructor stores each one once in a final field. Every variable has a getter
 * here and an abstract setter, which the subclass implements so that setting the variable can
 * schedule a rebind. The static inflate and bind methods create the binding through
 * DataBindingUtil's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;
import com.melsatix.common.data.CommonInfo;
import com.melsatix.common.ui.view.AudioRecordButton;
import com.melsatix.common.viewmodel.ChattingViewModel;

/**
 * Base type for activity_chat.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor and are non-null, because the subclass casts them
   * from mapped slots.
   */
  @NonNull
  public final AudioRecordButton btnAudio;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final ImageView ivActionAudio;

  @NonNull
  public final ImageView ivActionGift;

  @NonNull
  public final ImageView ivActionMenu;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llMenuActionAlbum;

  @NonNull
  public final LinearLayout llMenuActionCamera;

  @NonNull
  public final LinearLayout llMenuActionRed;

  @NonNull
  public final LinearLayout llMenuActionWeixin;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOpenMask;

  @Bindable
  protected ChattingViewModel mChattingViewModel;

  /**
   * BR id CommInfo (1); the subclass stores and announces it through setCommInfo.
   */
  @Bindable
  protected CommonInfo mCommInfo;

  /**
   * Boxed and nullable; where the subclass reads it, a null counts as not vip.
   */
  @Bindable
  protected Boolean mVip;

  /**
   * _localFieldCount is the number of observer slots the subclass uses, and
   * ActivityChatBindingImpl passes 1 for its chat count LiveData. The view arguments arrive in the
   * order declared here, not in their slot order.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioRecordButton btnAudio,
      EditText etSend,
      ImageView ivActionAudio,
      ImageView ivActionGift,
      ImageView ivActionMenu,
      LinearLayout llBottom,
      LinearLayout llMenu,
      LinearLayout llMenuActionAlbum,
      LinearLayout llMenuActionCamera,
      LinearLayout llMenuActionRed,
      LinearLayout llMenuActionWeixin,
      ProgressBar pbLoading,
      RecyclerView rvChatList,
      TextView tvDes,
      TextView tvOpenMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudio = btnAudio;
    this.etSend = etSend;
    this.ivActionAudio = ivActionAudio;
    this.ivActionGift = ivActionGift;
    this.ivActionMenu = ivActionMenu;
    this.llBottom = llBottom;
    this.llMenu = llMenu;
    this.llMenuActionAlbum = llMenuActionAlbum;
    this.llMenuActionCamera = llMenuActionCamera;
    this.llMenuActionRed = llMenuActionRed;
    this.llMenuActionWeixin = llMenuActionWeixin;
    this.pbLoading = pbLoading;
    this.rvChatList = rvChatList;
    this.tvDes = tvDes;
    this.tvOpenMask = tvOpenMask;
  }

  /**
   * Abstract so that the subclass can also mark itself dirty and request a rebind when the model
   * changes.
   */
  public abstract void setChattingViewModel(@Nullable ChattingViewModel chattingViewModel);

  @Nullable
  public ChattingViewModel getChattingViewModel() {
    return mChattingViewModel;
  }

  /**
   * The subclass implementation stores the value and notifies BR id 1.
   */
  public abstract void setCommInfo(@Nullable CommonInfo commInfo);

  @Nullable
  public CommonInfo getCommInfo() {
    return mCommInfo;
  }

  /**
   * The subclass marks the binding dirty, so a new flag changes the tvDes text on the next pass.
   */
  public abstract void setVip(@Nullable Boolean vip);

  @Nullable
  public Boolean getVip() {
    return mVip;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_chat and builds its binding; attachToRoot controls whether the view joins
    // root.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller places the root view.
    return inflate(inflater, null, false);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    // Binds an already inflated activity_chat view; the layout id picks the binding, and the
    // result is cast.
    return (ActivityChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_chat);
  }
}
