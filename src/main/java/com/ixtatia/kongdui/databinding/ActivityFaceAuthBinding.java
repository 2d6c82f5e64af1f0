/*
 * Exposes the six views of the activity_face_auth layout as final fields and keeps the
 * FaceAuthViewModel the layout is bound to. Callers get instances from inflate or bind, which pass
 * the layout id and the default binding component to the data binding library, rather than from
 * the constructor. A subclass fills the view fields once through the protected constructor and
 * stores the model in its setter, which getFaceAuthViewModel then reads back.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.FaceAuthViewModel;

/**
 * Base type for activity_face_auth; ActivityFaceAuthBindingImpl binds it.
 */
public abstract class ActivityFaceAuthBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final View commonToolbar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView laterV;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass's setter and null until a model is set; getFaceAuthViewModel
   * returns it as is, including null.
   */
  @Bindable
  protected FaceAuthViewModel mFaceAuthViewModel;

  protected ActivityFaceAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStart,
      View commonToolbar,
      ImageView ivIcon,
      TextView laterV,
      TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.commonToolbar = commonToolbar;
    this.ivIcon = ivIcon;
    this.laterV = laterV;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setFaceAuthViewModel(@Nullable FaceAuthViewModel faceAuthViewModel);

  @Nullable
  public FaceAuthViewModel getFaceAuthViewModel() {
    return mFaceAuthViewModel;
  }

  @NonNull
  public static ActivityFaceAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityFaceAuthBinding>inflateInternal(inflater, R.layout.activity_face_auth, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root unattached, so the caller
    // must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * The result is cast to this type, so the view must have been inflated from activity_face_auth.
   */
  public static ActivityFaceAuthBinding bind(@NonNull View view) {
    return (ActivityFaceAuthBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_face_auth);
  }
}
