/*
 * Abstract data-binding base for activity_splash_with_logic. It holds final references to the
 * layout's seven views and a bindable SplashViewModel. A subclass fills the views once through the
 * constructor and stores the model through setSplashViewModel. The static inflate methods inflate
 * R.layout.activity_splash_with_logic with the default component. The bind method wraps an already
 * inflated root of that layout.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.SplashViewModel;

/**
 * Base type for activity_splash_with_logic; ActivitySplashWithLogicBindingImpl binds it.
 */
public abstract class ActivitySplashWithLogicBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEnter;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final ImageView vBgSplash;

  @Bindable
  protected SplashViewModel mSplashViewModel;

  /**
   * The caller must pass each view already cast to its declared type. _localFieldCount goes up
   * unchanged and sets the number of observed-field slots.
   */
  protected ActivitySplashWithLogicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEnter,
      ImageView ivAgreement,
      ImageView ivLogo2,
      LinearLayout llAgreement,
      TextView tvAgreement,
      TextView tvDes,
      ImageView vBgSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnter = btnEnter;
    this.ivAgreement = ivAgreement;
    this.ivLogo2 = ivLogo2;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvDes = tvDes;
    this.vBgSplash = vBgSplash;
  }

  /**
   * Abstract so the subclass decides how to store and rebind the model. Null is accepted.
   */
  public abstract void setSplashViewModel(@Nullable SplashViewModel splashViewModel);

  @Nullable
  public SplashViewModel getSplashViewModel() {
    // Returns the last value the setter stored, or null if the setter has never been called.
    return mSplashViewModel;
  }

  @NonNull
  public static ActivitySplashWithLogicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false only provides layout parameters to the inflated
    // tree.
    return ViewDataBinding.<ActivitySplashWithLogicBinding>inflateInternal(inflater, R.layout.activity_splash_with_logic, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashWithLogicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashWithLogicBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_splash_with_logic layout, because it is
    // looked up by that layout id.
    return (ActivitySplashWithLogicBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash_with_logic);
  }
}
