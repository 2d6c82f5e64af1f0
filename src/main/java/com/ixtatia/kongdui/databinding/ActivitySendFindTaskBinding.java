/*
 * Exposes typed references to the toolbar, RecyclerView, TabLayout and description text of the
 * activity_send_find_task layout, plus a bindable SendFindTaskTypeViewModel slot. It also offers
 * static factories that inflate that layout or bind an existing view. getVm reads the slot, and
 * the setter is left abstract for a subclass. Overloads without a component pass DataBindingUtil's
 * default component to the overload that takes one.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsatix.common.ui.find.task.SendFindTaskTypeViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivitySendFindTaskBinding extends ViewDataBinding {
  @NonNull
  public final View commonToolbar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvDes;

  /**
   * Holds the model; it stays null until setVm is called.
   */
  @Bindable
  protected SendFindTaskTypeViewModel mVm;

  /**
   * Each view is assigned once and held in a final field.
   */
  protected ActivitySendFindTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View commonToolbar, RecyclerView rv, TabLayout tab, TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.rv = rv;
    this.tab = tab;
    this.tvDes = tvDes;
  }

  /**
   * ActivitySendFindTaskBindingImpl implements this by storing the value in mVm.
   */
  public abstract void setVm(@Nullable SendFindTaskTypeViewModel vm);

  @Nullable
  public SendFindTaskTypeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySendFindTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendFindTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendFindTaskBinding>inflateInternal(inflater, R.layout.activity_send_find_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendFindTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendFindTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ActivitySendFindTaskBinding>inflateInternal(inflater, R.layout.activity_send_find_task, null, false, component);
  }

  public static ActivitySendFindTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendFindTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view as the activity_send_find_task layout, cast to this type.
    return (ActivitySendFindTaskBinding)bind(component, view, R.layout.activity_send_find_task);
  }
}
