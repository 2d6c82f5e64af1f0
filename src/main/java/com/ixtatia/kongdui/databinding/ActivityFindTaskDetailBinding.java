/*
 * Declares the typed view holder for the find-task-detail layout. It holds twenty public final
 * view references, set once in the constructor, covering the toolbar, loading and package frames,
 * two horizontal scroll rows, a list, a refresh layout and text fields. It declares no bindable
 * variable or setter, so it exposes views only. Static inflate and bind overloads build instances
 * for R.layout.activity_find_task_detail or attach to views already inflated from it.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.kongdui.R;

public abstract class ActivityFindTaskDetailBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flPackage;

  @NonNull
  public final HorizontalScrollView hsc;

  @NonNull
  public final HorizontalScrollView hsc2;

  @NonNull
  public final ImageView ivTaskType;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinearLayout llPeople2;

  @NonNull
  public final RecyclerView rv;

  /**
   * A SwipeRefreshLayout, the androidx pull-to-refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskBlock;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores the references; _localFieldCount goes to the base class as the number of observed
   * fields.
   */
  protected ActivityFindTaskDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View commonToolbar, FrameLayout flLoading, FrameLayout flPackage,
      HorizontalScrollView hsc, HorizontalScrollView hsc2, ImageView ivTaskType,
      ImageView ivUserHeader, LinearLayout llPeople, LinearLayout llPeople2, RecyclerView rv,
      SwipeRefreshLayout srl, TextView tvComment, TextView tvMoney, TextView tvStatus,
      TextView tvTaskAddress, TextView tvTaskBlock, TextView tvTaskName, TextView tvTaskType,
      TextView tvUserDes, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.flLoading = flLoading;
    this.flPackage = flPackage;
    this.hsc = hsc;
    this.hsc2 = hsc2;
    this.ivTaskType = ivTaskType;
    this.ivUserHeader = ivUserHeader;
    this.llPeople = llPeople;
    this.llPeople2 = llPeople2;
    this.rv = rv;
    this.srl = srl;
    this.tvComment = tvComment;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskBlock = tvTaskBlock;
    this.tvTaskName = tvTaskName;
    this.tvTaskType = tvTaskType;
    this.tvUserDes = tvUserDes;
    this.tvUserName = tvUserName;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityFindTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the three-argument form delegates here
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityFindTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindTaskDetailBinding>inflateInternal(inflater, R.layout.activity_find_task_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached.
   */
  @NonNull
  public static ActivityFindTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindTaskDetailBinding>inflateInternal(inflater, R.layout.activity_find_task_detail, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component; the view must come from
   * R.layout.activity_find_task_detail.
   */
  public static ActivityFindTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind to this holder type.
   */
  @Deprecated
  public static ActivityFindTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindTaskDetailBinding)bind(component, view, R.layout.activity_find_task_detail);
  }
}
