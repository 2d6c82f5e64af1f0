/*
 * Connects the splash layout to a SplashViewModel. It maps the inflated views into fixed slots,
 * watches two Boolean LiveData values on the view model, and pushes them into the included loading
 * layout and into the visibility of tvDes. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. The included CommonLoadingBinding shares
 * invalidation, pending checks, the lifecycle owner and execution with this binding, so it stays
 * in step.
 */
package com.ixtatia.kongdui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public class ActivitySplashWithLogicBindingImpl extends ActivitySplashWithLogicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in all: slot 0 is the root, slot 2 is the included loading layout,
        // and slots 3 to 8 come from the id map below. mapBindings fills the array by these
        // indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include found under root index 0 is placed in slot 2 and inflated from
        // common_loading.
        sIncludes.setIncludes(0, 
            new String[] {"common_loading"},
            new int[] {2},
            new int[] {R.layout.common_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_bg_splash, 3);
        sViewsWithIds.put(R.id.ivLogo2, 4);
        sViewsWithIds.put(R.id.btnEnter, 5);
        sViewsWithIds.put(R.id.ll_agreement, 6);
        sViewsWithIds.put(R.id.iv_agreement, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ixtatia.kongdui.databinding.CommonLoadingBinding mboundView01;

    public ActivitySplashWithLogicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the nine-slot array, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySplashWithLogicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching LiveData ids 0 and 1 used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root for lookup, since mapBindings has already
        // found the view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.ixtatia.kongdui.databinding.CommonLoadingBinding) bindings[2];
        // Registers the include as a child, so it runs as part of this binding's rebinds.
        setContainedBinding(this.mboundView01);
        this.tvDes.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first pass binds every value. It replaces
        // the all-ones starting flags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 lies in both the 0xd and 0xe
                // masks, so every value is re-read.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too, so its own views refresh in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits from LiveData changes that are not yet bound, means work
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 49 is handled. Any other id leaves the view model unchanged and returns false,
        // so the caller knows the variable was not taken.
        if (49 == variableId) {
            setSplashViewModel((com.melsatix.common.viewmodel.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplashViewModel(@Nullable com.melsatix.common.viewmodel.SplashViewModel splashViewModel) {
        // The field is written before the flag. executeBindings reads mSplashViewModel after
        // clearing the flags, so it sees the new object.
        this.mSplashViewModel = splashViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new view model re-reads isShowSolo and loading and
            // moves both LiveData observers to the new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the same owner so that its LiveData bindings follow the same
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for isShowSolo and 1
        // for loading. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSplashViewModelIsShowSolo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSplashViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashViewModelIsShowSolo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SplashViewModelIsShowSolo, int fieldId) {
        // Only fieldId 0 sets the bit. Returning true makes the base class schedule a rebind;
        // returning false leaves the binding alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSplashViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SplashViewModelLoading, int fieldId) {
        // Follows the same rule, using bit 0x2, so only the loading path re-runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> splashViewModelIsShowSolo = null;
        java.lang.Boolean splashViewModelIsShowSoloGetValue = null;
        boolean splashViewModelIsShowSoloSafeUnbox = false;
        int splashViewModelIsShowSoloTvDesAndroidViewViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> splashViewModelLoading = null;
        com.melsatix.common.viewmodel.SplashViewModel splashViewModel = mSplashViewModel;
        java.lang.Boolean splashViewModelLoadingGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers isShowSolo, the view model and a full invalidate. Example: a loading
            // change alone leaves the flags at 0x2, and 0x2 & 0xd is 0, so this block and the
            // visibility update are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (splashViewModel != null) {
                        // read splashViewModel.isShowSolo
                        splashViewModelIsShowSolo = splashViewModel.isShowSolo();
                    }
                    // This runs even when the view model is null. With null, slot 0 drops its old
                    // observer; otherwise it observes the new LiveData.
                    updateLiveDataRegistration(0, splashViewModelIsShowSolo);


                    if (splashViewModelIsShowSolo != null) {
                        // read splashViewModel.isShowSolo.getValue()
                        splashViewModelIsShowSoloGetValue = splashViewModelIsShowSolo.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value hides tvDes.
                    splashViewModelIsShowSoloSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(splashViewModelIsShowSoloGetValue);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (splashViewModelIsShowSoloSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // true gives VISIBLE and false gives GONE, so a hidden tvDes takes up no
                    // space.
                    splashViewModelIsShowSoloTvDesAndroidViewViewGONEViewVISIBLE = splashViewModelIsShowSoloSafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0xe covers loading, the view model and a full invalidate. A setSplashViewModel
            // call (0x4) enters both this block and the 0xd block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (splashViewModel != null) {
                        // read splashViewModel.loading
                        splashViewModelLoading = splashViewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, splashViewModelLoading);


                    if (splashViewModelLoading != null) {
                        // read splashViewModel.loading.getValue()
                        splashViewModelLoadingGetValue = splashViewModelLoading.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The raw Boolean, which may be null, is passed to the include.
            this.mboundView01.setData(splashViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvDes.setVisibility(splashViewModelIsShowSoloTvDesAndroidViewViewGONEViewVISIBLE);
        }
        // Runs the include's pending work after its data is set, so it sees the new value in this
        // same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashViewModel.isShowSolo
        flag 1 (0x2L): splashViewModel.loading
        flag 2 (0x4L): splashViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): splashViewModel.isShowSolo ? View.VISIBLE : View.GONE
        flag 5 (0x20L): splashViewModel.isShowSolo ? View.VISIBLE : View.GONE
    flag mapping end*/
}
