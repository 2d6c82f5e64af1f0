/*
 * Gives activity_container a typed binding that exposes one FrameLayout, fgtContainer, and has no
 * variables. The subclass finds the frame and passes it to the protected constructor. inflate and
 * bind create the binding through DataBindingUtil's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * Base type for activity_container.
 */
public abstract class ActivityContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fgtContainer;

  protected ActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fgtContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once and non-null; the subclass casts it from slot 1.
    this.fgtContainer = fgtContainer;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_container; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller adds the root view.
    return inflate(inflater, null, false);
  }

  public static ActivityContainerBinding bind(@NonNull View view) {
    // Builds the binding for an existing activity_container view, selected by the layout id, and
    // casts it.
    return (ActivityContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_container);
  }
}
