/*
 * Declares the typed handle to activity_my_album, exposing an ImageView and the album RecyclerView
 * as public final fields that the subclass supplies through its constructor. No variables are
 * declared, so the handle only gives access to views. inflate and bind create the subclass through
 * the data binding runtime's default component.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;

/**
 * Base type for activity_my_album.
 */
public abstract class ActivityMyAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLifeShow;

  @NonNull
  public final RecyclerView rvAlbum;

  protected ActivityMyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLifeShow,
      RecyclerView rvAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLifeShow = ivLifeShow;
    this.rvAlbum = rvAlbum;
  }

  @NonNull
  public static ActivityMyAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view stays detached, and root only supplies layout parameters.
    return ViewDataBinding.<ActivityMyAlbumBinding>inflateInternal(inflater, R.layout.activity_my_album, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyAlbumBinding bind(@NonNull View view) {
    // For a view already inflated from activity_my_album.
    return (ActivityMyAlbumBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_album);
  }
}
