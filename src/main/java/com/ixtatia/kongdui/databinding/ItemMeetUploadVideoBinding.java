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
 * Base type for item_meet_upload_video, which has no views or variables of its own.
 */
public abstract class ItemMeetUploadVideoBinding extends ViewDataBinding {
  protected ItemMeetUploadVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMeetUploadVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemMeetUploadVideoBinding>inflateInternal(inflater, R.layout.item_meet_upload_video, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMeetUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMeetUploadVideoBinding bind(@NonNull View view) {
    return (ItemMeetUploadVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_meet_upload_video);
  }
}
