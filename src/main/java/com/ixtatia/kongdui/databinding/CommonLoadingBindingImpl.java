/*
 * Keeps the visibility of the loading overlay's FrameLayout root in step with the data variable.
 * setData stores the value, raises dirty bit 0x1, notifies observers and requests a rebind, while
 * invalidateAll raises 0x2 instead. executeBindings takes and clears the flags under the lock. If
 * either bit was set, it passes the unboxed value to BindingAdapter.show for the root.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The loading overlay: its root is shown while data is true and gone otherwise. Dirty bits: 0x1
 * data changed, 0x2 full rebind.
 */
public class CommonLoadingBindingImpl extends CommonLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ProgressBar is id-mapped, into slot 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.pbLoading, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CommonLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommonLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 makes the first pass apply data even if setData was never called.
            mDirtyFlags = 0x2L;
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
        // Id 11 is the only variable, and a value that is not a Boolean fails the cast.
        if (11 == variableId) {
            setData((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable java.lang.Boolean data) {
        // The field is written before the flag is raised, so the pass this call schedules reads
        // the new value.
        this.mData = data;
        synchronized(this) {
            // The bit is ORed rather than assigned so that a pending 0x2 from invalidateAll
            // survives. For example, setData(true) before the first pass leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // super.requestRebind schedules the pass that ends in executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setData arriving during the
            // pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null value counts as false, so the overlay starts hidden.
            com.melsatix.common.utilities.BindingAdapter.show(this.mboundView0, ViewDataBinding.safeUnbox(mData));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing here triggers a rebind.
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
