/*
 * Exposes the RecyclerView rv and the TextView tvNext of aty_media_picker to callers; the layout
 * has no data variables. Subclasses pass both views into the constructor. The static inflate
 * overloads create a binding from the layout, and bind wraps a root that has already been
 * inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;

/**
 * Base type for aty_media_picker.
 */
public abstract class AtyMediaPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNext;

  protected AtyMediaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvNext = tvNext;
  }

  @NonNull
  public static AtyMediaPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null, in which case nothing is attached whatever attachToRoot says.
    return ViewDataBinding.<AtyMediaPickerBinding>inflateInternal(inflater, R.layout.aty_media_picker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AtyMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static AtyMediaPickerBinding bind(@NonNull View view) {
    // For the cast to hold, view must be the root of an inflated aty_media_picker.
    return (AtyMediaPickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.aty_media_picker);
  }
}
