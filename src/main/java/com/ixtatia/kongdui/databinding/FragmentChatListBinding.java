/*
 * Gives fragment_chat_list a typed binding class that carries only the base ViewDataBinding state.
 * Callers create it with the inflate overloads or attach it to an existing root with bind, and all
 * three use the default DataBindingComponent.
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
 * Base type for fragment_chat_list, which has no views or variables of its own.
 */
public abstract class FragmentChatListBinding extends ViewDataBinding {
  protected FragmentChatListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. When attachToRoot is false, the returned root is left for the caller to
    // add.
    return ViewDataBinding.<FragmentChatListBinding>inflateInternal(inflater, R.layout.fragment_chat_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentChatListBinding bind(@NonNull View view) {
    // The cast assumes view is a fragment_chat_list root.
    return (FragmentChatListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chat_list);
  }
}
