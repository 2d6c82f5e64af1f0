/*
 * Maps the four id-tagged views of activity_recently_plan into a 5-slot array under a root
 * LinearLayout kept in slot 0. The views are passed to the base constructor in the base's
 * parameter order rather than slot order. A RegisterViewModel can be set directly or by id 43.
 * Setting it stores the value and notifies, but no view is written from it. executeBindings only
 * clears the dirty bit that invalidateAll set.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_recently_plan, found by id.
 */
public class ActivityRecentlyPlanBindingImpl extends ActivityRecentlyPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers follow this registration order, so tvTravelPlan gets 2, tvOutWorkPlan 3
        // and tvNoPlan 4, while the base constructor expects them in reverse.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.tvTravelPlan, 2);
        sViewsWithIds.put(R.id.tvOutWorkPlan, 3);
        sViewsWithIds.put(R.id.tvNoPlan, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecentlyPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRecentlyPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read out of order so that each view reaches the right field: tvNoPlan sits
        // at slot 4 and is the second view argument, tvOutWorkPlan at 3 is the third, and
        // tvTravelPlan at 2 is the fourth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]);
        // The root is a LinearLayout here, so the cast would fail if the layout's root were of
        // another class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 43 is the id that setRegisterViewModel notifies; other ids return false, and a value of
        // another class throws ClassCastException.
        if (43 == variableId) {
            setRegisterViewModel((com.melsatix.common.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegisterViewModel(@Nullable com.melsatix.common.viewmodel.RegisterViewModel registerViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mRegisterViewModel = registerViewModel;
        // Only notifies listeners; no dirty bit is set, so the views are not rebound.
        notifyPropertyChanged(43);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
