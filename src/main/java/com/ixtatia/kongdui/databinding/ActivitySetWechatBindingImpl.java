/*
 * Concrete binding for activity_set_wechat. The constructor maps three views by id into the base
 * fields. setVariable routes variable id 47 to setSetWechat, which stores a SetWechatViewModel and
 * notifies observers of that property. Because no view depends on the model, executeBindings only
 * clears the dirty flags.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_set_wechat, found by id.
 */
public class ActivitySetWechatBindingImpl extends ActivitySetWechatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3, in the order the private constructor casts them.
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.etWechat, 2);
        sViewsWithIds.put(R.id.tvLabel, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySetWechatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySetWechatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. bindings[2] is etWechat, cast to EditText.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the single initial pass.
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
        // Only id 47 is accepted. The cast throws ClassCastException for any non-null value that
        // is not a SetWechatViewModel.
        if (47 == variableId) {
            setSetWechat((com.melsatix.common.viewmodel.SetWechatViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSetWechat(@Nullable com.melsatix.common.viewmodel.SetWechatViewModel setWechat) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mSetWechat = setWechat;
        // Notifies property 47 but sets no dirty bit and requests no rebind, because no view reads
        // the model.
        notifyPropertyChanged(47);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on any variable, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    /**
     * The constructor's invalidateAll overwrites this initial all-ones value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
