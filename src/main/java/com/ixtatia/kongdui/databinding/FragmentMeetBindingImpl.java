/*
 * Binds fragment_meet to a MeetViewModel, using its tabIndex LiveData to mark one of three tab
 * labels as selected. Setting the view model, a tabIndex change, or invalidateAll each sets a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers the current tabIndex, and sets the three labels' selected state from its value.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of fragment_meet; the list tab equal to meetViewModel.tabIndex shows selected.
 * Dirty bits: 0x1 tabIndex, 0x2 meetViewModel replaced, 0x4 full invalidate.
 */
public class FragmentMeetBindingImpl extends FragmentMeetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are read back by the private constructor at these same indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTab, 1);
        sViewsWithIds.put(R.id.tvHot, 2);
        sViewsWithIds.put(R.id.tvNear, 3);
        sViewsWithIds.put(R.id.tvNew, 4);
        sViewsWithIds.put(R.id.ivMatch, 5);
        sViewsWithIds.put(R.id.fgt_container_meet, 6);
        sViewsWithIds.put(R.id.rvVideo, 7);
        sViewsWithIds.put(R.id.pbVideo, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMeetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMeetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData field: 0 tabIndex.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind or getBinding on it returns this instance.
        setRootTag(root);
        // Schedules the first pass. With no view model yet, that pass selects tvHot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning discards other pending bits. That is harmless, since 0x4 alone passes the
            // 0x7 test.
            mDirtyFlags = 0x4L;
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
        // 32 is the variable id of meetViewModel. Any other id leaves the binding unchanged and
        // returns false.
        if (32 == variableId) {
            setMeetViewModel((com.melsatix.common.viewmodel.MeetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMeetViewModel(@Nullable com.melsatix.common.viewmodel.MeetViewModel meetViewModel) {
        this.mMeetViewModel = meetViewModel;
        synchronized(this) {
            // 0x2 passes the 0x7 test, so the next pass re-reads tabIndex from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that property 32 changed.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change during the pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits runs the whole block, because all three labels depend on the same
        // value.
        if ((dirtyFlags & 0x7L) != 0) {
            com.melsatix.common.viewmodel.MeetViewModel meetViewModel = mMeetViewModel;
            // A null view model yields a null LiveData here.
            androidx.lifecycle.MutableLiveData<java.lang.Integer> tabIndex = meetViewModel != null ? meetViewModel.getTabIndex() : null;
            // Registering null drops the observer of a replaced view model's LiveData.
            updateLiveDataRegistration(0, tabIndex);
            // safeUnbox maps null to 0, so a missing model or an unset value selects tvHot. For
            // example, tabIndex 1 selects only tvNear, and 3 selects none of the three.
            int selected = safeUnbox(tabIndex != null ? tabIndex.getValue() : null);
            tvHot.setSelected(selected == 0);
            tvNear.setSelected(selected == 1);
            tvNew.setSelected(selected == 2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, tabIndex, with the whole-object field id 0 counts as a change.
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized(this) {
            // Returning true after setting 0x1 lets the library request the rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * All bits set until the constructor's invalidateAll assigns 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
