/*
 * Declares the binding type for the activity_normal_vip layout. It holds thirteen public view
 * references, which the constructor assigns from a subclass, and a bindable WaitVerifyViewModel
 * that is read back through a getter and set through an abstract setter. The static inflate and
 * bind methods hand off to ViewDataBinding with that layout id, and the instance they return comes
 * from the data binding framework.
 */
package com.ixtatia.kongdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melsatix.common.ui.view.Indicator;
import com.ixtatia.kongdui.R;

public abstract class ActivityNormalVipBinding extends ViewDataBinding {
    public final Indicator indicator;
    public final ImageView ivBg;
    public final ImageView ivClose;
    public final TextView pvOne;
    public final ImageView selectP;
    public final TextView tvLimit;
    public final TextView tvNowPrice;
    public final TextView tvOldPrice;
    public final TextView tvPay;
    public final TextView tvRmbLabel;
    public final TextView tvTitle;
    public final ViewPager2 vp;
    public final TextView xyxy;
    /**
     * Read as is by getWaitVerifyViewModel; it is null until something assigns it.
     */
    @Bindable
    protected com.melsatix.common.viewmodel.WaitVerifyViewModel mWaitVerifyViewModel;
    protected ActivityNormalVipBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Indicator indicator, ImageView ivBg, ImageView ivClose,
            TextView pvOne, ImageView selectP, TextView tvLimit, TextView tvNowPrice,
            TextView tvOldPrice, TextView tvPay, TextView tvRmbLabel, TextView tvTitle,
            ViewPager2 vp, TextView xyxy) {
        // _localFieldCount sizes the base class's table of observer slots for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.pvOne = pvOne;
        this.selectP = selectP;
        this.tvLimit = tvLimit;
        this.tvNowPrice = tvNowPrice;
        this.tvOldPrice = tvOldPrice;
        this.tvPay = tvPay;
        this.tvRmbLabel = tvRmbLabel;
        this.tvTitle = tvTitle;
        this.vp = vp;
        this.xyxy = xyxy;
    }
    public abstract void setWaitVerifyViewModel(@Nullable com.melsatix.common.viewmodel.WaitVerifyViewModel waitVerifyViewModel);

    @Nullable
    public com.melsatix.common.viewmodel.WaitVerifyViewModel getWaitVerifyViewModel() {
        return mWaitVerifyViewModel;
    }

    @NonNull
    public static ActivityNormalVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; root and attachToRoot work as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNormalVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, so the layout must produce a binding of this class.
        return ViewDataBinding.<ActivityNormalVipBinding>inflateInternal(inflater, R.layout.activity_normal_vip, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNormalVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNormalVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root element's layout params are not resolved
        // against any parent.
        return ViewDataBinding.<ActivityNormalVipBinding>inflateInternal(inflater, R.layout.activity_normal_vip, null, false, component);
    }
    public static ActivityNormalVipBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNormalVipBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNormalVipBinding)bind(component, view, R.layout.activity_normal_vip);
    }
}
