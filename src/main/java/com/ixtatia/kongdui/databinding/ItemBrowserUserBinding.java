/*
 * Offers only the static inflate and bind methods for item_browser_user. Each hands back the
 * binding that the data binding library creates for that layout, typed as this class.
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
 * Base type for item_browser_user, which has no views or variables of its own.
 */
public abstract class ItemBrowserUserBinding extends ViewDataBinding {
  /**
   * ItemBrowserUserBindingImpl passes 0 because no field is observed.
   */
  protected ItemBrowserUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBrowserUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemBrowserUserBinding>inflateInternal(inflater, R.layout.item_browser_user, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBrowserUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ItemBrowserUserBinding bind(@NonNull View view) {
    // The cast holds only for the root view of an item_browser_user layout.
    return (ItemBrowserUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_browser_user);
  }
}
