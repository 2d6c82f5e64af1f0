/*
 * Exposes the toolbar and image RecyclerView of activity_image_picker as final fields and holds
 * the ImagePickerViewModel set on the layout. inflate and bind build instances through the data
 * binding library from the layout id and the default component. A subclass assigns the views in
 * the protected constructor and stores the model in its setter, and getImagePickerViewModel reads
 * the model back.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.ImagePickerViewModel;

/**
 * Base type for activity_image_picker.
 */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Null until the setter runs; the getter returns whatever was last stored, including null.
   */
  @Bindable
  protected ImagePickerViewModel mImagePickerViewModel;

  protected ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar,
      RecyclerView rvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.rvImage = rvImage;
  }

  public abstract void setImagePickerViewModel(@Nullable ImagePickerViewModel imagePickerViewModel);

  @Nullable
  public ImagePickerViewModel getImagePickerViewModel() {
    return mImagePickerViewModel;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.activity_image_picker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImagePickerBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_image_picker, because the result is cast to
    // this type.
    return (ActivityImagePickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_image_picker);
  }
}
