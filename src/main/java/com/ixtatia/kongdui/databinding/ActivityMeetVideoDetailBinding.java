/*
 * Gives activity_meet_video_detail a typed binding that only creates itself. Both inflate
 * overloads and bind go through the data binding runtime's default component and return the
 * generated subclass; the constructor passes the local field count through unchanged.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * Base type for activity_meet_video_detail, which has no views or variables of its own.
 */
public abstract class ActivityMeetVideoDetailBinding extends ViewDataBinding {
  protected ActivityMeetVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMeetVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view stays detached, and root only supplies layout parameters.
    return ViewDataBinding.<ActivityMeetVideoDetailBinding>inflateInternal(inflater, R.layout.activity_meet_video_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMeetVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityMeetVideoDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (ActivityMeetVideoDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_meet_video_detail);
  }
}
