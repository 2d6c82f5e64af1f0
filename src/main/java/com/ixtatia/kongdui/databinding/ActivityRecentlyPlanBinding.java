/*
 * Declares the public face of activity_recently_plan: a Toolbar and three TextViews as final
 * fields, filled once by the constructor, plus a RegisterViewModel variable. The variable's setter
 * is abstract and left to the subclass. The getter returns the protected @Bindable field, which is
 * null until that setter runs. inflate and bind both use the default binding component with this
 * layout.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.RegisterViewModel;

/**
 * Base type for activity_recently_plan.
 */
public abstract class ActivityRecentlyPlanBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final TextView tvNoPlan;

  @NonNull
  public final TextView tvOutWorkPlan;

  @NonNull
  public final TextView tvTravelPlan;

  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  /**
   * The parameter order fixes which field each view is stored in, so the subclass must pass the
   * views in this order.
   */
  protected ActivityRecentlyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar,
      TextView tvNoPlan,
      TextView tvOutWorkPlan,
      TextView tvTravelPlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.tvNoPlan = tvNoPlan;
    this.tvOutWorkPlan = tvOutWorkPlan;
    this.tvTravelPlan = tvTravelPlan;
  }

  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  @NonNull
  public static ActivityRecentlyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRecentlyPlanBinding>inflateInternal(inflater, R.layout.activity_recently_plan, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentlyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityRecentlyPlanBinding bind(@NonNull View view) {
    return (ActivityRecentlyPlanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recently_plan);
  }
}
