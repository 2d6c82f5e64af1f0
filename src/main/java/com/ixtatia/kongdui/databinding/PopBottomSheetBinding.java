/*
 * Factories for the pop_bottom_sheet binding. inflate creates the layout's views along with the
 * binding. bind attaches a binding to an already inflated view of that layout. Both use the
 * default binding component, and the returned concrete binding keeps only a pending-rebind flag.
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
 * Base type for pop_bottom_sheet, which has no views or variables of its own.
 */
public abstract class PopBottomSheetBinding extends ViewDataBinding {
  protected PopBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PopBottomSheetBinding>inflateInternal(inflater, R.layout.pop_bottom_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  public static PopBottomSheetBinding bind(@NonNull View view) {
    return (PopBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_bottom_sheet);
  }
}
