/*
 * Declares the typed binding for activity_create_find_task: nineteen id-tagged views, among them
 * the toolbar, the name, people-count and money inputs, and the send text, plus one variable vm of
 * type CreateFindTaskViewModel. The subclass finds and casts the views, and the protected
 * constructor stores each one in a final field. setVm is abstract so that the subclass can tie it
 * to its dirty bits, and getVm returns the last value set. inflate and bind create the binding
 * through DataBindingUtil's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.ui.find.task.CreateFindTaskViewModel;
import com.melsatix.common.ui.view.ScrollTextView;

/**
 * Base type for activity_create_find_task.
 */
public abstract class ActivityCreateFindTaskBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor and are non-null, because the subclass casts them
   * from mapped slots.
   */
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etMoneyOne;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPeopleNum;

  @NonNull
  public final FrameLayout flEtOneBg;

  /**
   * The chosen task type is shown by two id-less views that the subclass holds privately, not by
   * fields declared here.
   */
  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivPeopleNum;

  @NonNull
  public final LinearLayout llJustShe;

  @NonNull
  public final LinearLayout llOne2OneMoney;

  @NonNull
  public final ScrollTextView tvInvTips;

  @NonNull
  public final TextView tvMoney;

  /**
   * The only view field that the subclass writes to, with vm.totalMoneyStr.
   */
  @NonNull
  public final TextView tvMoneyBig;

  @NonNull
  public final TextView tvMoneyPre;

  @NonNull
  public final TextView tvOneDesBottom;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTipsBottom;

  /**
   * BR id vm (58); it is written by the subclass's setVm and read by its executeBindings.
   */
  @Bindable
  protected CreateFindTaskViewModel mVm;

  /**
   * _localFieldCount is 3 from the subclass, one slot for each LiveData of vm that it observes.
   * The view arguments follow the declaration order here, not the slot order.
   */
  protected ActivityCreateFindTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar,
      EditText etMoney,
      EditText etMoneyOne,
      EditText etName,
      EditText etPeopleNum,
      FrameLayout flEtOneBg,
      FrameLayout flType,
      ImageView ivMoney,
      ImageView ivPeopleNum,
      LinearLayout llJustShe,
      LinearLayout llOne2OneMoney,
      ScrollTextView tvInvTips,
      TextView tvMoney,
      TextView tvMoneyBig,
      TextView tvMoneyPre,
      TextView tvOneDesBottom,
      TextView tvPeopleNum,
      TextView tvSend,
      TextView tvTipsBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.etMoney = etMoney;
    this.etMoneyOne = etMoneyOne;
    this.etName = etName;
    this.etPeopleNum = etPeopleNum;
    this.flEtOneBg = flEtOneBg;
    this.flType = flType;
    this.ivMoney = ivMoney;
    this.ivPeopleNum = ivPeopleNum;
    this.llJustShe = llJustShe;
    this.llOne2OneMoney = llOne2OneMoney;
    this.tvInvTips = tvInvTips;
    this.tvMoney = tvMoney;
    this.tvMoneyBig = tvMoneyBig;
    this.tvMoneyPre = tvMoneyPre;
    this.tvOneDesBottom = tvOneDesBottom;
    this.tvPeopleNum = tvPeopleNum;
    this.tvSend = tvSend;
    this.tvTipsBottom = tvTipsBottom;
  }

  /**
   * Abstract so that the subclass can set its vm dirty bit and request a rebind.
   */
  public abstract void setVm(@Nullable CreateFindTaskViewModel vm);

  @Nullable
  public CreateFindTaskViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCreateFindTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_create_find_task and builds its binding; attachToRoot controls whether the
    // view is attached to root.
    return ViewDataBinding.<ActivityCreateFindTaskBinding>inflateInternal(inflater, R.layout.activity_create_find_task, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCreateFindTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller places the root view.
    return inflate(inflater, null, false);
  }

  public static ActivityCreateFindTaskBinding bind(@NonNull View view) {
    // Builds the binding for an already inflated view of this layout, selected by the layout id,
    // and casts it.
    return (ActivityCreateFindTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_create_find_task);
  }
}
