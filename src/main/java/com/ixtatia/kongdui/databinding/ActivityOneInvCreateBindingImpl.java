/*
 * Maps the 19 id-tagged views of activity_one_inv_create into a 20-slot array. Slots 1 to 19 go to
 * the base constructor in id-table order, and slot 0, the root ConstraintLayout, stays in this
 * class. Two variables can be set, a OneInvViewModel and a CommonInfo, either through their
 * setters or through setVariable by id. Each setter stores the value and notifies its property id.
 * No view is written from either variable: executeBindings only clears the one dirty bit, which is
 * set at construction and by invalidateAll.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_one_inv_create, found by id.
 */
public class ActivityOneInvCreateBindingImpl extends ActivityOneInvCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives the slot that id takes in the bindings array. Slot 0 is reserved for
        // the root, so numbering starts at 1; for example, mapBindings puts the view with
        // R.id.tvMoneyLabel into bindings[14].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.iv2, 3);
        sViewsWithIds.put(R.id.iv3, 4);
        sViewsWithIds.put(R.id.iv4, 5);
        sViewsWithIds.put(R.id.ivRight2, 6);
        sViewsWithIds.put(R.id.ivRight3, 7);
        sViewsWithIds.put(R.id.ivRight4, 8);
        sViewsWithIds.put(R.id.ivTypeIcon, 9);
        sViewsWithIds.put(R.id.tvContentLabel, 10);
        sViewsWithIds.put(R.id.tvDesBottom, 11);
        sViewsWithIds.put(R.id.tvGetMoreInfo, 12);
        sViewsWithIds.put(R.id.tvLocationLabel, 13);
        sViewsWithIds.put(R.id.tvMoneyLabel, 14);
        sViewsWithIds.put(R.id.tvTimeLabel, 15);
        sViewsWithIds.put(R.id.vContent, 16);
        sViewsWithIds.put(R.id.vLocation, 17);
        sViewsWithIds.put(R.id.vMoney, 18);
        sViewsWithIds.put(R.id.vTime, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneInvCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus the 19 ids above. The count must exceed the largest slot in the
        // table, or indexing into an array of that size goes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityOneInvCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget class that the layout declares at that slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // 38 is the id that setOneInvViewModel notifies and 9 the id that setCommonInfo notifies.
        // Any other id returns false. A value of the wrong class throws ClassCastException at the
        // cast.
        if (38 == variableId) {
            setOneInvViewModel((com.melsatix.common.viewmodel.OneInvViewModel) variable);
        }
        else if (9 == variableId) {
            setCommonInfo((com.melsatix.common.data.CommonInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOneInvViewModel(@Nullable com.melsatix.common.viewmodel.OneInvViewModel oneInvViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mOneInvViewModel = oneInvViewModel;
        // Only notifies listeners; no dirty bit is set and no rebind is requested, so the views
        // are untouched.
        notifyPropertyChanged(38);
    }

    @Override
    public void setCommonInfo(@Nullable com.melsatix.common.data.CommonInfo commonInfo) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mCommonInfo = commonInfo;
        // Same pattern as the view model setter: stores the value, fires id 9, and schedules no
        // binding pass.
        notifyPropertyChanged(9);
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
