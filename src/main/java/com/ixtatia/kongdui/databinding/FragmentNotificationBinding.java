/*
 * Offers only the static inflate and bind methods, which ask the data binding library for the
 * fragment_notification binding and return it under this type. Callers get nothing beyond the root
 * view.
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
 * Base type for fragment_notification, which has no views or variables of its own.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
  /**
   * FragmentNotificationBindingImpl passes 0 for _localFieldCount because it observes nothing.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragmentNotificationBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of a fragment_notification layout.
    return (FragmentNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_notification);
  }
}
