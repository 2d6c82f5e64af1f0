/*
 * Exposes seven views of item_chat_list, a ConstraintLayout, an ImageView and the TextViews
 * tvContent, tvCount, tvDelete, tvName and tvTime, plus one bindable ChatUserInfo variable. The
 * setter is abstract so a concrete binding can record the change and rebind. The getter returns
 * the stored value, which is null until set. Instances come from the static inflate methods, or
 * from bind for an existing view.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.data.db.ChatUserInfo;

/**
 * Base type for item_chat_list.
 */
public abstract class ItemChatListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the value last passed to setChatUserInfo. It stays null until a value is set.
   */
  @Bindable
  protected ChatUserInfo mChatUserInfo;

  /**
   * Parameter order must match the order in which the concrete binding passes its mapped views.
   * Five parameters share the TextView type, so a swap would still compile but would wire the
   * wrong views.
   */
  protected ItemChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent,
      ImageView ivHeader,
      TextView tvContent,
      TextView tvCount,
      TextView tvDelete,
      TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivHeader = ivHeader;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Abstract so the concrete binding can mark itself dirty and schedule a rebind; writing
   * mChatUserInfo directly would not refresh the views.
   */
  public abstract void setChatUserInfo(@Nullable ChatUserInfo chatUserInfo);

  @Nullable
  public ChatUserInfo getChatUserInfo() {
    return mChatUserInfo;
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemChatListBinding>inflateInternal(inflater, R.layout.item_chat_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, as a detached root the caller must attach.
    return inflate(inflater, null, false);
  }

  public static ItemChatListBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of an item_chat_list layout.
    return (ItemChatListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_chat_list);
  }
}
