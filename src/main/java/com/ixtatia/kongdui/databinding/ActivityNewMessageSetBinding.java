/*
 * Declares what activity_new_message_set exposes: seven views and one bindable variable. The
 * constructor takes the seven views and keeps them as final public fields. The
 * NewMessageSetViewModel sits in a protected field marked @Bindable. Storing it is left to the
 * subclass's setter, and the getter returns whatever that setter last stored, so it is null until
 * one is set. Inflation and bind both use the default binding component with the
 * activity_new_message_set layout.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.NewMessageSetViewModel;

/**
 * Base type for activity_new_message_set; ActivityNewMessageSetBindingImpl binds it.
 */
public abstract class ActivityNewMessageSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView redChatMessage;

  @NonNull
  public final SwitchCompat redSwitch;

  @NonNull
  public final SwitchCompat sSwitch;

  @NonNull
  public final TextView tvChatMessage;

  @NonNull
  public final TextView tvNearMessage;

  @NonNull
  public final TextView tvSameCityMessage;

  @NonNull
  public final TextView tvVisitNotify;

  @Bindable
  protected NewMessageSetViewModel mNewMessageSetViewModel;

  protected ActivityNewMessageSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView redChatMessage,
      SwitchCompat redSwitch,
      SwitchCompat sSwitch,
      TextView tvChatMessage,
      TextView tvNearMessage,
      TextView tvSameCityMessage,
      TextView tvVisitNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redChatMessage = redChatMessage;
    this.redSwitch = redSwitch;
    this.sSwitch = sSwitch;
    this.tvChatMessage = tvChatMessage;
    this.tvNearMessage = tvNearMessage;
    this.tvSameCityMessage = tvSameCityMessage;
    this.tvVisitNotify = tvVisitNotify;
  }

  public abstract void setNewMessageSetViewModel(@Nullable NewMessageSetViewModel newMessageSetViewModel);

  @Nullable
  public NewMessageSetViewModel getNewMessageSetViewModel() {
    // Returns the stored reference as is; nothing is computed or copied here.
    return mNewMessageSetViewModel;
  }

  @NonNull
  public static ActivityNewMessageSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityNewMessageSetBinding>inflateInternal(inflater, R.layout.activity_new_message_set, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewMessageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller is responsible for adding the root view.
    return inflate(inflater, null, false);
  }

  public static ActivityNewMessageSetBinding bind(@NonNull View view) {
    return (ActivityNewMessageSetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_message_set);
  }
}
