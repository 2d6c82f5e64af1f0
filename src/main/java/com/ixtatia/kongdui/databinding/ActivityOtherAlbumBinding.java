/*
 * Exposes the single RecyclerView of the activity_other_album layout through the same inflate and
 * bind factories as the other layout bindings: overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate, and the rest pass
 * R.layout.activity_other_album to ViewDataBinding.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;

public abstract class ActivityOtherAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAlbum;

  /**
   * Only rvAlbum is kept here; the root view, component and field count go to ViewDataBinding.
   */
  protected ActivityOtherAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAlbum = rvAlbum;
  }

  @NonNull
  public static ActivityOtherAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated view only when attachToRoot is true.
    return ViewDataBinding.<ActivityOtherAlbumBinding>inflateInternal(inflater, R.layout.activity_other_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherAlbumBinding>inflateInternal(inflater, R.layout.activity_other_album, null, false, component);
  }

  public static ActivityOtherAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that ViewDataBinding produces for activity_other_album on this view,
    // cast to this type.
    return (ActivityOtherAlbumBinding)bind(component, view, R.layout.activity_other_album);
  }
}
