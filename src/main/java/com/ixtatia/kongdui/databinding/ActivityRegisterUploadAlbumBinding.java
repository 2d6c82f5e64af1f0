/*
 * Holds typed references to six views of the activity_register_upload_album layout and offers
 * static ways to get an instance, either by inflating that layout or by binding a view that is
 * already inflated. Each overload that takes no component fetches DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one. That overload hands this
 * layout's id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is abstract,
 * so the object returned is whichever concrete subclass the data binding library maps to this
 * layout.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public abstract class ActivityRegisterUploadAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addMore;

  @NonNull
  public final View commonToolbar;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar proV;

  @NonNull
  public final TextView titleOne;

  /**
   * Each view reference is assigned once here and, being final, stays fixed for the life of the
   * binding. _localFieldCount is passed up unchanged to ViewDataBinding.
   */
  protected ActivityRegisterUploadAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addMore, View commonToolbar, TextView nextBtn,
      ImageView playIcon, ProgressBar proV, TextView titleOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMore = addMore;
    this.commonToolbar = commonToolbar;
    this.nextBtn = nextBtn;
    this.playIcon = playIcon;
    this.proV = proV;
    this.titleOne = titleOne;
  }

  @NonNull
  public static ActivityRegisterUploadAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterUploadAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterUploadAlbumBinding>inflateInternal(inflater, R.layout.activity_register_upload_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterUploadAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterUploadAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterUploadAlbumBinding>inflateInternal(inflater, R.layout.activity_register_upload_album, null, false, component);
  }

  public static ActivityRegisterUploadAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterUploadAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view as this layout, cast to this type.
    return (ActivityRegisterUploadAlbumBinding)bind(component, view, R.layout.activity_register_upload_album);
  }
}
