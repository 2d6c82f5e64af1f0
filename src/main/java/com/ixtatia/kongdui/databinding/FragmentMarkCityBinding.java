/*
 * Base binding for fragment_mark_city. It exposes no views and no variables; only the static
 * inflate and bind methods, which obtain the concrete binding by layout id through the default
 * DataBindingComponent.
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
 * Base type for fragment_mark_city, which has no views or variables of its own.
 */
public abstract class FragmentMarkCityBinding extends ViewDataBinding {
  protected FragmentMarkCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes 0 here, since the layout has nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMarkCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<FragmentMarkCityBinding>inflateInternal(inflater, R.layout.fragment_mark_city, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMarkCityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root leaves the view detached.
    return inflate(inflater, null, false);
  }

  public static FragmentMarkCityBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_mark_city for this cast to hold.
    return (FragmentMarkCityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mark_city);
  }
}
