/*
 * Maps the ten id-tagged views of activity_out_worker_select into an 11-slot array. Slots 1 to 10
 * go to the base constructor, and the root ConstraintLayout in slot 0 stays here. One variable, an
 * OutWorkSelectViewModel, can be set directly or through setVariable. Its setter stores the value
 * and notifies property 41, but no view is written from it. invalidateAll sets one dirty bit that
 * schedules a pass, and executeBindings only clears that bit.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_out_worker_select, found by id.
 */
public class ActivityOutWorkerSelectBindingImpl extends ActivityOutWorkerSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; for example, the ViewPager2 with
        // R.id.vpPager is read from bindings[10], and the Guideline glToolBar from bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etSearch, 1);
        sViewsWithIds.put(R.id.glToolBar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ivSearch, 5);
        sViewsWithIds.put(R.id.tvInCountry, 6);
        sViewsWithIds.put(R.id.tvOutCountry, 7);
        sViewsWithIds.put(R.id.vIndex1, 8);
        sViewsWithIds.put(R.id.vSearchBg, 9);
        sViewsWithIds.put(R.id.vpPager, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOutWorkerSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten ids; a smaller count would leave a slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOutWorkerSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class the layout uses at that slot, including the Guideline and
        // the ViewPager2, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]);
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
        // 41 is the id that setOutWork notifies; any other id returns false, and a value that is
        // not an OutWorkSelectViewModel throws ClassCastException.
        if (41 == variableId) {
            setOutWork((com.melsatix.common.viewmodel.OutWorkSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOutWork(@Nullable com.melsatix.common.viewmodel.OutWorkSelectViewModel outWork) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mOutWork = outWork;
        // Fires the change for listeners without marking the binding dirty, so no rebind follows.
        notifyPropertyChanged(41);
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
