/*
 * Declares the typed view fields and factory methods for the activity_one_inv_create layout, which
 * carries two bindable variables: a OneInvViewModel and a CommonInfo. Both setters are abstract
 * and left to a generated subclass, while the getters return the protected fields as stored. The
 * overloads without a component argument fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those overloads inflate or bind the layout resource through
 * ViewDataBinding.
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

import com.melsatix.common.data.CommonInfo;
import com.melsatix.common.viewmodel.OneInvViewModel;
import com.ixtatia.kongdui.R;

public abstract class ActivityOneInvCreateBinding extends ViewDataBinding {
    /**
     * Typed as a plain View rather than a specific widget class, so only View methods are
     * available on it without a cast.
     */
    @NonNull
    public final View commonToolbar;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView iv2;
    @NonNull
    public final android.widget.ImageView iv3;
    @NonNull
    public final android.widget.ImageView iv4;
    @NonNull
    public final android.widget.ImageView ivRight2;
    @NonNull
    public final android.widget.ImageView ivRight3;
    @NonNull
    public final android.widget.ImageView ivRight4;
    @NonNull
    public final android.widget.ImageView ivTypeIcon;
    @NonNull
    public final TextView tvContentLabel;
    @NonNull
    public final TextView tvDesBottom;
    @NonNull
    public final TextView tvGetMoreInfo;
    @NonNull
    public final TextView tvLocationLabel;
    @NonNull
    public final TextView tvMoneyLabel;
    @NonNull
    public final TextView tvTimeLabel;
    @NonNull
    public final View vContent;
    @NonNull
    public final View vLocation;
    @NonNull
    public final View vMoney;
    @NonNull
    public final View vTime;
    /**
     * This OneInvViewModel comes from com.melsatix.common.viewmodel, not the com.melsatix.common.ui.user
     * class used by ActivityOneInvBinding.
     */
    @Bindable
    protected OneInvViewModel mOneInvViewModel;
    /**
     * Second bindable variable; it stays null until setCommonInfo is called, and getCommonInfo
     * returns it unchanged.
     */
    @Bindable
    protected CommonInfo mCommonInfo;

    /**
     * Receives the nineteen views in the same order they are assigned to the final fields.
     * _localFieldCount is the number of observable fields the subclass will track.
     */
    protected ActivityOneInvCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View commonToolbar
            , android.widget.ImageView imageView2
            , android.widget.ImageView iv2
            , android.widget.ImageView iv3
            , android.widget.ImageView iv4
            , android.widget.ImageView ivRight2
            , android.widget.ImageView ivRight3
            , android.widget.ImageView ivRight4
            , android.widget.ImageView ivTypeIcon
            , TextView tvContentLabel
            , TextView tvDesBottom
            , TextView tvGetMoreInfo
            , TextView tvLocationLabel
            , TextView tvMoneyLabel
            , TextView tvTimeLabel
            , View vContent
            , View vLocation
            , View vMoney
            , View vTime
    ) {
        // The base constructor runs first, so the view fields are assigned only after the base
        // binding is set up with the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonToolbar = commonToolbar;
        this.imageView2 = imageView2;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.ivRight2 = ivRight2;
        this.ivRight3 = ivRight3;
        this.ivRight4 = ivRight4;
        this.ivTypeIcon = ivTypeIcon;
        this.tvContentLabel = tvContentLabel;
        this.tvDesBottom = tvDesBottom;
        this.tvGetMoreInfo = tvGetMoreInfo;
        this.tvLocationLabel = tvLocationLabel;
        this.tvMoneyLabel = tvMoneyLabel;
        this.tvTimeLabel = tvTimeLabel;
        this.vContent = vContent;
        this.vLocation = vLocation;
        this.vMoney = vMoney;
        this.vTime = vTime;
    }

    /**
     * This is the default-component overload for inflating into a parent; attachToRoot decides
     * whether the inflated root is added to root.
     */
    public static ActivityOneInvCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneInvCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every inflate path produces a binding for
        // activity_one_inv_create.
        return ViewDataBinding.<ActivityOneInvCreateBinding>inflateInternal(inflater, R.layout.activity_one_inv_create, root, attachToRoot, component);
    }

    public static ActivityOneInvCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneInvCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and with no parent, leaving the caller to place the returned root
        // view.
        return ViewDataBinding.<ActivityOneInvCreateBinding>inflateInternal(inflater, R.layout.activity_one_inv_create, null, false, component);
    }

    public static ActivityOneInvCreateBinding bind(@NonNull View view) {
        // Binds a view that has already been inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOneInvCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding created for the activity_one_inv_create layout id to this type.
        return (ActivityOneInvCreateBinding) bind(component, view, R.layout.activity_one_inv_create);
    }

    /**
     * Setting the view model and setting CommonInfo are separate calls, so either one may be null
     * while the other is set.
     */
    public abstract void setOneInvViewModel(@Nullable OneInvViewModel oneInvViewModel);

    @Nullable
    public OneInvViewModel getOneInvViewModel() {
        return mOneInvViewModel;
    }

    /**
     * Abstract like the view model setter, so the subclass decides how CommonInfo is stored and
     * when the views rebind.
     */
    public abstract void setCommonInfo(@Nullable CommonInfo commonInfo);

    @Nullable
    public CommonInfo getCommonInfo() {
        return mCommonInfo;
    }
}
