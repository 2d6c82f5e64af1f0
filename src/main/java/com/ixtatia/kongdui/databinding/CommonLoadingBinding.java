/*
 * Declares the common_loading binding: a ProgressBar reached by id and one Boolean variable, data,
 * which subclasses apply to the layout. getData returns whatever setData last stored, and null
 * before any call. The static methods inflate the layout or bind an existing root through the
 * default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * Base type for common_loading.
 */
public abstract class CommonLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The type is a boxed Boolean, so null is a legal value distinct from false.
   */
  @Bindable
  protected Boolean mData;

  protected CommonLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
  }

  public abstract void setData(@Nullable Boolean data);

  @Nullable
  public Boolean getData() {
    return mData;
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root nothing is attached. Otherwise the view is attached only when attachToRoot
    // is true.
    return ViewDataBinding.<CommonLoadingBinding>inflateInternal(inflater, R.layout.common_loading, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  public static CommonLoadingBinding bind(@NonNull View view) {
    // Casts the looked-up binding, which holds only when view is a common_loading root.
    return (CommonLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_loading);
  }
}
