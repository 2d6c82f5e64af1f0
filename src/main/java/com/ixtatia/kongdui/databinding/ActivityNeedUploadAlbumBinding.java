/*
 * Gives the entry points for getting an ActivityNeedUploadAlbumBinding from
 * activity_need_upload_album. The inflate overloads go through inflateInternal with the default
 * binding component. bind attaches to an existing view of that layout and casts the result to this
 * type.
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
 * Base type for activity_need_upload_album, which has no views or variables of its own.
 */
public abstract class ActivityNeedUploadAlbumBinding extends ViewDataBinding {
  protected ActivityNeedUploadAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNeedUploadAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityNeedUploadAlbumBinding>inflateInternal(inflater, R.layout.activity_need_upload_album, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNeedUploadAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to place the root view in
    // its hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityNeedUploadAlbumBinding bind(@NonNull View view) {
    return (ActivityNeedUploadAlbumBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_need_upload_album);
  }
}
