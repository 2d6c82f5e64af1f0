package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_create_find_task, found by id.
 */
public class ActivityCreateFindTaskBindingImpl extends ActivityCreateFindTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.tvInvTips, 2);
        sViewsWithIds.put(R.id.flType, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.llJustShe, 5);
        sViewsWithIds.put(R.id.tvPeopleNum, 6);
        sViewsWithIds.put(R.id.etPeopleNum, 7);
        sViewsWithIds.put(R.id.ivPeopleNum, 8);
        sViewsWithIds.put(R.id.tvMoneyPre, 9);
        sViewsWithIds.put(R.id.tvMoney, 10);
        sViewsWithIds.put(R.id.tvMoneyBig, 11);
        sViewsWithIds.put(R.id.etMoney, 12);
        sViewsWithIds.put(R.id.ivMoney, 13);
        sViewsWithIds.put(R.id.llOne2OneMoney, 14);
        sViewsWithIds.put(R.id.flEtOneBg, 15);
        sViewsWithIds.put(R.id.etMoneyOne, 16);
        sViewsWithIds.put(R.id.tvOneDesBottom, 17);
        sViewsWithIds.put(R.id.tvTipsBottom, 18);
        sViewsWithIds.put(R.id.tvSend, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateFindTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCreateFindTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.melsatix.common.ui.view.ScrollTextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]);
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
        if (58 == variableId) {
            setVm((com.melsatix.common.ui.find.task.CreateFindTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.melsatix.common.ui.find.task.CreateFindTaskViewModel vm) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mVm = vm;
        notifyPropertyChanged(58);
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
