/*
 * Holds typed references to the seven views of activity_help and the HelpViewModel bound to them.
 * Callers create instances with inflate or bind, which build them through the data binding library
 * from the layout id and the default component. A subclass supplies the views through the
 * protected constructor and implements setHelpViewModel. It reads mHelpViewModel when it writes
 * the model's content and image paths into etContent and iv1 to iv3.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.viewmodel.HelpViewModel;

/**
 * Base type for activity_help.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvBtn;

  /**
   * Null until a model is set. The subclass's watcher on etContent checks this field for null
   * before writing back, so edits made while no model is set are dropped.
   */
  @Bindable
  protected HelpViewModel mHelpViewModel;

  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar commonToolbar,
      EditText etContent,
      ImageView iv1,
      ImageView iv2,
      ImageView iv3,
      ImageView ivCopy,
      TextView tvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.etContent = etContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivCopy = ivCopy;
    this.tvBtn = tvBtn;
  }

  public abstract void setHelpViewModel(@Nullable HelpViewModel helpViewModel);

  @Nullable
  public HelpViewModel getHelpViewModel() {
    return mHelpViewModel;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return (ActivityHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_help);
  }
}
