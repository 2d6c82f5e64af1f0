/*
 * Factories for the item_pop_bottom_sheet binding, which exposes the layout's TextView as tv.
 * inflate creates the views and the binding in one call. bind wraps an existing view from the same
 * layout. Both use the default binding component. The concrete subclass supplies tv from the views
 * it maps in its constructor.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * Base type for item_pop_bottom_sheet.
 */
public abstract class ItemPopBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv;

  protected ItemPopBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static ItemPopBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemPopBottomSheetBinding>inflateInternal(inflater, R.layout.item_pop_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static ItemPopBottomSheetBinding bind(@NonNull View view) {
    return (ItemPopBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pop_bottom_sheet);
  }
}
