/*
 * Gives activity_limit_feed a typed binding with no view fields or variables. inflate and bind
 * pass the layout id and the default binding component to the data binding library and cast the
 * result to this type. Callers get instances through these methods rather than through the
 * protected constructor.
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
 * Base type for activity_limit_feed, which has no views or variables of its own.
 */
public abstract class ActivityLimitFeedBinding extends ViewDataBinding {
  protected ActivityLimitFeedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLimitFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLimitFeedBinding>inflateInternal(inflater, R.layout.activity_limit_feed, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLimitFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static ActivityLimitFeedBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_limit_feed; the cast requires that layout.
    return (ActivityLimitFeedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_limit_feed);
  }
}
