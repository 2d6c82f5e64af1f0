/*
 * Declares the typed view fields and factory methods for the activity_one_inv layout, which has
 * one bindable variable, a OneInvViewModel; its setter is left to a generated subclass. The
 * inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads inflate or bind the layout
 * resource through ViewDataBinding.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsatix.common.ui.user.OneInvViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityOneInvBinding extends ViewDataBinding {
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fgtContainerOneInv;
    @NonNull
    public final android.widget.ImageView ivReturn;
    @NonNull
    public final TextView tvInv;
    @NonNull
    public final TextView tvMine;
    @NonNull
    public final View v;
    @NonNull
    public final View vInv;
    @NonNull
    public final View vMine;
    /**
     * Written by the subclass's setter and read back by getOneInvViewModel; it stays null until a
     * view model is set.
     */
    @Bindable
    protected OneInvViewModel mOneInvViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * view references are stored once in final fields and never change.
     */
    protected ActivityOneInvBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.fragment.app.FragmentContainerView fgtContainerOneInv
            , android.widget.ImageView ivReturn
            , TextView tvInv
            , TextView tvMine
            , View v
            , View vInv
            , View vMine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fgtContainerOneInv = fgtContainerOneInv;
        this.ivReturn = ivReturn;
        this.tvInv = tvInv;
        this.tvMine = tvMine;
        this.v = v;
        this.vInv = vInv;
        this.vMine = vMine;
    }

    /**
     * attachToRoot decides whether the inflated root is added to the given parent.
     */
    public static ActivityOneInvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneInvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOneInvBinding>inflateInternal(inflater, R.layout.activity_one_inv, root, attachToRoot, component);
    }

    public static ActivityOneInvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneInvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ActivityOneInvBinding>inflateInternal(inflater, R.layout.activity_one_inv, null, false, component);
    }

    public static ActivityOneInvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneInvBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding created for the activity_one_inv layout id to this type.
        return (ActivityOneInvBinding) bind(component, view, R.layout.activity_one_inv);
    }

    /**
     * The shown implementation, ActivityOneInvBindingImpl, stores the view model in
     * mOneInvViewModel, sets a dirty bit and requests a rebind.
     */
    public abstract void setOneInvViewModel(@Nullable OneInvViewModel oneInvViewModel);

    @Nullable
    public OneInvViewModel getOneInvViewModel() {
        return mOneInvViewModel;
    }
}
