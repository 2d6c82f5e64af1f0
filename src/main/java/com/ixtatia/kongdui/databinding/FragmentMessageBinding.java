/*
 * Exposes the contact ImageView and the chat ViewPager2 of fragment_message. It also holds two
 * bindable variables: a MessageViewModel and a NewNotificationLiveData. The setters are abstract
 * so the concrete binding can mark dirty bits and schedule a rebind. The getters return the stored
 * field, which is null until set. Instances come from the static inflate and bind methods.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.MessageViewModel;
import com.melsatix.common.viewmodel.NewNotificationLiveData;

/**
 * Base type for fragment_message.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ViewPager2 vpChat;

  /**
   * Read by FragmentMessageBindingImpl's click listeners and executeBindings. While it is null,
   * taps on the page titles do nothing and the first title shows selected.
   */
  @Bindable
  protected MessageViewModel mMessageViewModel;

  /**
   * Supplies the count FragmentMessageBindingImpl shows. A null object or null value counts as 0,
   * which hides the counter.
   */
  @Bindable
  protected NewNotificationLiveData mNewNotificationLiveData;

  /**
   * FragmentMessageBindingImpl passes 2 for _localFieldCount, one slot for each LiveData it
   * observes.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContact,
      ViewPager2 vpChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContact = ivContact;
    this.vpChat = vpChat;
  }

  /**
   * Must be used instead of writing mMessageViewModel directly, because only the implementation
   * marks the binding dirty and requests a rebind.
   */
  public abstract void setMessageViewModel(@Nullable MessageViewModel messageViewModel);

  @Nullable
  public MessageViewModel getMessageViewModel() {
    return mMessageViewModel;
  }

  /**
   * Same rule as setMessageViewModel: a direct write to the field would leave the counter stale.
   */
  public abstract void setNewNotificationLiveData(@Nullable NewNotificationLiveData newNotificationLiveData);

  @Nullable
  public NewNotificationLiveData getNewNotificationLiveData() {
    return mNewNotificationLiveData;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of a fragment_message layout.
    return (FragmentMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_message);
  }
}
