/*
 * Abstract data-binding base for the activity_register layout. It holds final references to the
 * layout's twelve views, which a subclass passes to the constructor once, and a bindable
 * RegisterViewModel that only the subclass's setter writes. The static inflate methods inflate
 * R.layout.activity_register with the default binding component. The bind method wraps a view that
 * has already been inflated from that layout.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.RegisterViewModel;

/**
 * Base type for activity_register; ActivityRegisterBindingImpl binds it.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final Guideline glBegin;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPhoneAreaSelect;

  @NonNull
  public final TextView pvOne;

  @NonNull
  public final ImageView selectP;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPhoneArea;

  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  /**
   * The caller must already have cast each view argument to its declared type. _localFieldCount
   * goes up unchanged and sets how many observed-field slots ViewDataBinding keeps.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonToolbar,
      EditText etPhoneNumber,
      Guideline glBegin,
      Guideline glEnd,
      ImageView iv1,
      ImageView ivClose,
      ImageView ivNext,
      ImageView ivPhoneAreaSelect,
      TextView pvOne,
      ImageView selectP,
      TextView tv1,
      TextView tvPhoneArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.etPhoneNumber = etPhoneNumber;
    this.glBegin = glBegin;
    this.glEnd = glEnd;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPhoneAreaSelect = ivPhoneAreaSelect;
    this.pvOne = pvOne;
    this.selectP = selectP;
    this.tv1 = tv1;
    this.tvPhoneArea = tvPhoneArea;
  }

  /**
   * Abstract because storing the model and deciding what to rebind belong to the subclass. Null is
   * accepted.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    // Returns the value from the last setter call, or null if the setter has never been called.
    return mRegisterViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout parameters. The result is the
    // binding created for the inflated activity_register tree.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the root view gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Looks the view up as an activity_register root, so view must come from that layout.
    return (ActivityRegisterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_register);
  }
}
