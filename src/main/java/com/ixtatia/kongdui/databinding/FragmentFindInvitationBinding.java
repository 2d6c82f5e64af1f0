/*
 * Base binding for fragment_find_invitation. It exposes three of the layout's views, an image, a
 * list and the swipe-to-refresh container around it, as public final fields set once in the
 * constructor. The static inflate and bind methods obtain the concrete binding from the layout id
 * and the default DataBindingComponent, so callers never construct a binding themselves.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.kongdui.R;

/**
 * Base type for fragment_find_invitation.
 */
public abstract class FragmentFindInvitationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInvitation;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  protected FragmentFindInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInvitation,
      RecyclerView rv,
      SwipeRefreshLayout srlRefresh) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInvitation = ivInvitation;
    this.rv = rv;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentFindInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentFindInvitationBinding>inflateInternal(inflater, R.layout.fragment_find_invitation, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFindInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root leaves the inflated view detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentFindInvitationBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_find_invitation for this cast to hold.
    return (FragmentFindInvitationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find_invitation);
  }
}
