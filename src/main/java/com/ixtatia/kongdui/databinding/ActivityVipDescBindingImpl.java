/*
 * Builds the activity_vip_desc binding by having mapBindings fill a six-slot array, with the root
 * in slot 0 and the five id'd views in the slots listed in sViewsWithIds, then handing them to the
 * base constructor. The view model is stored and announced through notifyPropertyChanged but
 * drives no view updates: executeBindings only clears the single dirty bit that invalidateAll
 * sets.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_vip_desc, found by id.
 */
public class ActivityVipDescBindingImpl extends ActivityVipDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.btnUpdateVip goes
        // to slot 5, which the constructor passes on as btnUpdateVip.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvVip, 1);
        sViewsWithIds.put(R.id.rvItem, 2);
        sViewsWithIds.put(R.id.selectP, 3);
        sViewsWithIds.put(R.id.xyxy, 4);
        sViewsWithIds.put(R.id.btnUpdateVip, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVipDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 plus the five ids mapped above, in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVipDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, which is why
        // slot 5 comes first and slots 1 to 4 follow.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]);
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
        // Only the id that setVipDescViewModel also notifies with is recognised; any other id
        // returns false and leaves the field untouched.
        if (56 == variableId) {
            setVipDescViewModel((com.melsatix.common.viewmodel.VipDescViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVipDescViewModel(@Nullable com.melsatix.common.viewmodel.VipDescViewModel vipDescViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mVipDescViewModel = vipDescViewModel;
        notifyPropertyChanged(56);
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

    /**
     * Every bit is set until the constructor's invalidateAll writes 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
