/*
 * Finds the five id-mapped views of activity_woman_match in one pass over the inflated tree, hands
 * them to the base class, and then accepts the two view-model variables by numeric id. Setting
 * either variable stores it and notifies property observers, but raises no dirty bit.
 * executeBindings therefore has nothing to write and only clears the single flag that
 * invalidateAll sets. Dirty state lives in mDirtyFlags and is read and changed only under the
 * object's lock.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_woman_match, found by id.
 */
public class ActivityWomanMatchBindingImpl extends ActivityWomanMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the array that mapBindings fills. Slot 0 is the root, so
        // the array needs 6 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.v1, 2);
        sViewsWithIds.put(R.id.v2, 3);
        sViewsWithIds.put(R.id.v3, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWomanMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWomanMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: btnSubmit comes from slot
        // 5, commonToolbar from slot 1, and v1 to v3 from slots 2 to 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it. setRootTag then stores
        // this binding on the root so lookups from that view return this instance.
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
        // Any other id leaves variableSet false, telling the caller this layout has no such
        // variable. A value of the wrong type for 43 or 59 fails the cast with ClassCastException.
        if (43 == variableId) {
            setRegisterViewModel((com.melsatix.common.viewmodel.RegisterViewModel) variable);
        }
        else if (59 == variableId) {
            setWaitVerifyViewModel((com.melsatix.common.viewmodel.WaitVerifyViewModel) variable);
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
        // Observers registered on this binding hear of the change under id 43, the same id that
        // setVariable routes here.
        notifyPropertyChanged(43);
    }

    @Override
    public void setWaitVerifyViewModel(@Nullable com.melsatix.common.viewmodel.WaitVerifyViewModel waitVerifyViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mWaitVerifyViewModel = waitVerifyViewModel;
        // Observers are notified under id 59, matching the branch in setVariable.
        notifyPropertyChanged(59);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Apart from its starting value, only invalidateAll sets bits here, and no binding
            // expression reads a variable, so a pass just clears them.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The field starts as all ones, and the constructor's invalidateAll replaces it with 0x1
     * before any pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
