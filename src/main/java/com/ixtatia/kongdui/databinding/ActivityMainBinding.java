/*
 * Declares the typed handle to activity_main. It has one public final field per view with an id,
 * from the home fragment container and the four tab labels to the red dot, plus two observable
 * variables, mainViewModel and newNotificationLiveData. The subclass supplies the views through
 * the constructor and implements both setters; the getters here only read back what those setters
 * last stored. The static inflate and bind methods go through the data binding runtime's default
 * component, so callers get the subclass without naming it.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.MainViewModel;
import com.melsatix.common.viewmodel.NewNotificationLiveData;

/**
 * Base type for activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fgtContainerHome;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivIconBar;

  @NonNull
  public final ImageView ivIconFood;

  @NonNull
  public final ImageView ivIconHotel;

  @NonNull
  public final ImageView ivIconSchool;

  @NonNull
  public final ImageView ivIconView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTaskLabel;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vMark;

  @NonNull
  public final View vOutWork;

  @NonNull
  public final View vRedDot;

  @NonNull
  public final View vTask;

  @NonNull
  public final View vTravel;

  /**
   * Written only by the subclass setter; getMainViewModel returns null until a model is set.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Written only by the subclass setter, which marks the red dot for rebinding.
   */
  @Bindable
  protected NewNotificationLiveData mNewNotificationLiveData;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and goes unchanged to
   * the runtime; view arguments arrive in declared field order, not in the order of their binding
   * slots.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fgtContainerHome,
      FrameLayout flBg,
      ImageView ivAdd,
      ImageView ivIconBar,
      ImageView ivIconFood,
      ImageView ivIconHotel,
      ImageView ivIconSchool,
      ImageView ivIconView,
      LinearLayout llTab,
      TextView tvTab0,
      TextView tvTab1,
      TextView tvTab2,
      TextView tvTab3,
      TextView tvTaskLabel,
      View vBg,
      View vMark,
      View vOutWork,
      View vRedDot,
      View vTask,
      View vTravel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgtContainerHome = fgtContainerHome;
    this.flBg = flBg;
    this.ivAdd = ivAdd;
    this.ivIconBar = ivIconBar;
    this.ivIconFood = ivIconFood;
    this.ivIconHotel = ivIconHotel;
    this.ivIconSchool = ivIconSchool;
    this.ivIconView = ivIconView;
    this.llTab = llTab;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTaskLabel = tvTaskLabel;
    this.vBg = vBg;
    this.vMark = vMark;
    this.vOutWork = vOutWork;
    this.vRedDot = vRedDot;
    this.vTask = vTask;
    this.vTravel = vTravel;
  }

  /**
   * Implemented by the subclass, which marks the tabs and the sheet for rebinding.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setNewNotificationLiveData(@Nullable NewNotificationLiveData newNotificationLiveData);

  @Nullable
  public NewNotificationLiveData getNewNotificationLiveData() {
    return mNewNotificationLiveData;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, root
    // only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // For a view already inflated from activity_main; the layout id lets the runtime pick the
    // matching binding class.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
