/*
 * Connects the time selector layout to an AddTravelViewModel, with a single observed value: the
 * view model's loading LiveData, which is forwarded to the included common loading layout. Setting
 * the view model, or a change in loading, only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads loading and pushes it
 * to the include. The include is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this binding.
 */
package com.ixtatia.kongdui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public class ActivityTimeSelectorBindingImpl extends ActivityTimeSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: slot 0 is the root, slot 2 is the included loading layout, and
        // the rest are filled from the id map below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_loading"},
            new int[] {2},
            new int[] {R.layout.common_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.week1, 3);
        sViewsWithIds.put(R.id.week2, 4);
        sViewsWithIds.put(R.id.week3, 5);
        sViewsWithIds.put(R.id.week4, 6);
        sViewsWithIds.put(R.id.week5, 7);
        sViewsWithIds.put(R.id.week6, 8);
        sViewsWithIds.put(R.id.week7, 9);
        // These two entries fill slots 10 and 11, which the constructor passes on as the
        // RecyclerView and the Button.
        sViewsWithIds.put(2131297221, 10);
        sViewsWithIds.put(2131296442, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ixtatia.kongdui.databinding.CommonLoadingBinding mboundView01;

    public ActivityTimeSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds each view once and fills the twelve-slot array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTimeSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable field: the loading LiveData at id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.ixtatia.kongdui.databinding.CommonLoadingBinding) bindings[2];
        // Makes the include a child so that it rebinds together with this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Called last so the first pass binds everything. It replaces the all-ones starting flags
        // with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so a full invalidate re-reads loading.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the include also counts as pending.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setAddTravelViewModel((com.melsatix.common.viewmodel.AddTravelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddTravelViewModel(@Nullable com.melsatix.common.viewmodel.AddTravelViewModel addTravelViewModel) {
        this.mAddTravelViewModel = addTravelViewModel;
        synchronized(this) {
            // Sets bit 0x2. notifyPropertyChanged(3) then announces the same id that setVariable
            // accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include's LiveData observers follow the same owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading LiveData, is observed; anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAddTravelViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddTravelViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddTravelViewModelLoading, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during binding set
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addTravelViewModelLoading = null;
        com.melsatix.common.viewmodel.AddTravelViewModel addTravelViewModel = mAddTravelViewModel;
        java.lang.Boolean addTravelViewModelLoadingGetValue = null;

        // Mask 0x7 covers all three flags, so any pending change re-reads loading. Example: after
        // setAddTravelViewModel(null) the flags are 0x2. Nothing is read, slot 0 stops observing
        // its old LiveData, and setData receives null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (addTravelViewModel != null) {
                    // read addTravelViewModel.loading
                    addTravelViewModelLoading = addTravelViewModel.getLoading();
                }
                updateLiveDataRegistration(0, addTravelViewModelLoading);


                if (addTravelViewModelLoading != null) {
                    // read addTravelViewModel.loading.getValue()
                    addTravelViewModelLoadingGetValue = addTravelViewModelLoading.getValue();
                }
        }
        // Uses the same mask as above, so the include receives the value whenever the block above
        // ran.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView01.setData(addTravelViewModelLoadingGetValue);
        }
        // Executes the include right after its data is set, within this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addTravelViewModel.loading
        flag 1 (0x2L): addTravelViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
