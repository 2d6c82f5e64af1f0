/*
 * Gives activity_black_list a typed binding with no view fields and no variables. It is built by
 * inflating the layout or by binding an existing view, and both ways go through DataBindingUtil's
 * default component.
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
 * Base type for activity_black_list, which has no views or variables of its own.
 */
public abstract class ActivityBlackListBinding extends ViewDataBinding {
  protected ActivityBlackListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_black_list; root and attachToRoot decide the parent and whether the view
    // is added to it.
    return ViewDataBinding.<ActivityBlackListBinding>inflateInternal(inflater, R.layout.activity_black_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityBlackListBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_black_list; the layout id selects the binding to
    // build, and the result is cast.
    return (ActivityBlackListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_black_list);
  }
}
