/*
 * Declares the typed handle to activity_match_setting. It has public final fields for the toolbar,
 * the scroll content, the age and height RangeSeekBar controls and the cover views, plus two
 * bindable variables, isVip and matchViewModel. The subclass passes the views to the constructor
 * and implements both setters; the getters only return what those setters last stored, which is
 * null before the first call. Static inflate and bind obtain the subclass through the data binding
 * runtime's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.ui.view.RangeSeekBar;
import com.melsatix.common.viewmodel.MatchSettingViewModel;

/**
 * Base type for activity_match_setting.
 */
public abstract class ActivityMatchSettingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final FrameLayout flCatch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final RangeSeekBar rsbAgeRange;

  @NonNull
  public final RangeSeekBar rsbHeightRange;

  @NonNull
  public final View vHeightCatch;

  @NonNull
  public final View vWeightCatch;

  /**
   * A boxed Boolean, so it can be null; the subclass treats null like false and shows the covers.
   */
  @Bindable
  protected Boolean mIsVip;

  @Bindable
  protected MatchSettingViewModel mMatchViewModel;

  /**
   * View arguments arrive in declared field order, not in the order of their binding slots.
   */
  protected ActivityMatchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar,
      FrameLayout flCatch,
      LinearLayout llContent,
      NestedScrollView nsvScroll,
      RangeSeekBar rsbAgeRange,
      RangeSeekBar rsbHeightRange,
      View vHeightCatch,
      View vWeightCatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.flCatch = flCatch;
    this.llContent = llContent;
    this.nsvScroll = nsvScroll;
    this.rsbAgeRange = rsbAgeRange;
    this.rsbHeightRange = rsbHeightRange;
    this.vHeightCatch = vHeightCatch;
    this.vWeightCatch = vWeightCatch;
  }

  /**
   * Implemented by the subclass, which reapplies the cover visibility on the next rebind.
   */
  public abstract void setIsVip(@Nullable Boolean isVip);

  @Nullable
  public Boolean getIsVip() {
    return mIsVip;
  }

  public abstract void setMatchViewModel(@Nullable MatchSettingViewModel matchViewModel);

  @Nullable
  public MatchSettingViewModel getMatchViewModel() {
    return mMatchViewModel;
  }

  @NonNull
  public static ActivityMatchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<ActivityMatchSettingBinding>inflateInternal(inflater, R.layout.activity_match_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMatchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMatchSettingBinding bind(@NonNull View view) {
    // Expects a view already inflated from activity_match_setting.
    return (ActivityMatchSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_match_setting);
  }
}
