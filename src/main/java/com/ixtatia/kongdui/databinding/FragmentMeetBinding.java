/*
 * Base binding for fragment_meet. It exposes the layout's tab row, its three tab labels, a
 * container, an image, a list and a progress bar as public final fields set once in the
 * constructor. It also holds one @Bindable MeetViewModel: the subclass setter stores it and
 * triggers a rebind, and getMeetViewModel reads it back. The static inflate and bind methods
 * obtain the concrete binding by layout id with the default DataBindingComponent.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.MeetViewModel;

/**
 * Base type for fragment_meet.
 */
public abstract class FragmentMeetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final FrameLayout fgtContainerMeet;

  @NonNull
  public final ImageView ivMatch;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNear;

  @NonNull
  public final TextView tvNew;

  /**
   * Written only through setMeetViewModel, which also marks it dirty; assigning the field directly
   * would not update the tabs.
   */
  @Bindable
  protected MeetViewModel mMeetViewModel;

  protected FragmentMeetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTab,
      FrameLayout fgtContainerMeet,
      ImageView ivMatch,
      ProgressBar pbVideo,
      RecyclerView rvVideo,
      TextView tvHot,
      TextView tvNear,
      TextView tvNew) {
    // The subclass passes 1, for the single tabIndex LiveData it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTab = clTab;
    this.fgtContainerMeet = fgtContainerMeet;
    this.ivMatch = ivMatch;
    this.pbVideo = pbVideo;
    this.rvVideo = rvVideo;
    this.tvHot = tvHot;
    this.tvNear = tvNear;
    this.tvNew = tvNew;
  }

  /**
   * Implementations store the model, set its dirty bit, notify property listeners and request a
   * rebind, in that order.
   */
  public abstract void setMeetViewModel(@Nullable MeetViewModel meetViewModel);

  @Nullable
  public MeetViewModel getMeetViewModel() {
    // Returns whatever the last setMeetViewModel call stored, or null if none was made.
    return mMeetViewModel;
  }

  @NonNull
  public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false lets root supply layout parameters without adding the view.
    return ViewDataBinding.<FragmentMeetBinding>inflateInternal(inflater, R.layout.fragment_meet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new view detached.
    return inflate(inflater, null, false);
  }

  public static FragmentMeetBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_meet for this cast to hold.
    return (FragmentMeetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_meet);
  }
}
