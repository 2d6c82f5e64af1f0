/*
 * Declares the fragment_find binding: five views reached by id, including a FrameLayout container
 * and a FindTab, plus one FindHomeViewModel variable. Subclasses pass the views in and implement
 * setFindVM. getFindVM returns the last value stored, and null before any set. The inflate and
 * bind methods build a binding or attach one to an existing root through the default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.ui.view.FindTab;
import com.melsatix.common.viewmodel.FindHomeViewModel;

/**
 * Base type for fragment_find.
 */
public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fgtContainerFind;

  @NonNull
  public final ImageView redBg;

  @NonNull
  public final TextView redGo;

  @NonNull
  public final FindTab tab;

  @NonNull
  public final TextView tvMyPackageTask;

  @Bindable
  protected FindHomeViewModel mFindVM;

  /**
   * The five views arrive already found in the inflated tree. _localFieldCount tells the base how
   * many observable fields the subclass watches.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fgtContainerFind,
      ImageView redBg,
      TextView redGo,
      FindTab tab,
      TextView tvMyPackageTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgtContainerFind = fgtContainerFind;
    this.redBg = redBg;
    this.redGo = redGo;
    this.tab = tab;
    this.tvMyPackageTask = tvMyPackageTask;
  }

  public abstract void setFindVM(@Nullable FindHomeViewModel findVM);

  @Nullable
  public FindHomeViewModel getFindVM() {
    return mFindVM;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given and attachToRoot is false, root still supplies layout params, but the
    // view is not added to it.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragmentFindBinding bind(@NonNull View view) {
    // The cast holds only when view is a fragment_find root.
    return (FragmentFindBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find);
  }
}
