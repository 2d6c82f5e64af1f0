/*
 * Binds the face-authentication screen's view model to its layout. A view model set through
 * setVariable or setFaceAuthViewModel is stored, its laterV and loading LiveData are observed, and
 * every change becomes a bit in mDirtyFlags. A rebind request leads to executeBindings, which
 * takes a snapshot of those bits, clears them and re-reads only the values whose bits are set. It
 * then sets the visibility of laterV and passes the loading value to the included common_loading
 * binding. The included binding shares invalidation, pending-state checks, the lifecycle owner and
 * each execution pass with this one.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFaceAuthBindingImpl extends ActivityFaceAuthBinding  {

    /**
     * Describes the single included layout, common_loading, which sits at binding slot 3 inside
     * the root view at slot 0, within an array of 8 binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_loading"},
            new int[] {3},
            new int[] {com.ixtatia.kongdui.R.layout.common_loading});
        // Maps view ids to binding slots so mapBindings can place views that carry no binding tag;
        // slots 0, 1 and 3 are not listed because they come from the root, tagged views and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.commonToolbar, 2);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.ivIcon, 4);
        sViewsWithIds.put(2131297448, 5);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.tvDesc, 6);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.btnStart, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ixtatia.kongdui.databinding.CommonLoadingBinding mboundView01;

    public ActivityFaceAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 8 views in one pass over the hierarchy and hands the array to the private
        // constructor, which casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFaceAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for laterV and slot 1 for loading,
        // the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[7]
            , (View) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clearing the binding tag on tagged views stops a later bind pass from mapping them
        // again; setContainedBinding links the include so this binding drives it, and the final
        // invalidateAll schedules the first full bind.
        this.laterV.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.ixtatia.kongdui.databinding.CommonLoadingBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x8, which lies in both masks 0xd and 0xe, so the next pass recomputes both
     * laterV visibility and loading; the include is invalidated too so its own views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included loading binding
     * still has pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 13, the same id notified by setFaceAuthViewModel; any other id
     * returns false and changes nothing, and a non-null object of the wrong type for id 13 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setFaceAuthViewModel((com.melsatix.common.viewmodel.FaceAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x4, which both masks include, so switching or clearing
     * the model makes the next pass re-read and re-register both LiveData fields.
     */
    @Override
    public void setFaceAuthViewModel(@Nullable com.melsatix.common.viewmodel.FaceAuthViewModel FaceAuthViewModel) {
        this.mFaceAuthViewModel = FaceAuthViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the include as well, so both bindings observe LiveData under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes observer callbacks by local field slot, 0 for laterV and 1 for loading; any other
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFaceAuthViewModelLaterV((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFaceAuthViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the field id equals BR._all; returning true tells the base class that
     * a rebind is needed, and any other field id leaves the flags untouched.
     */
    private boolean onChangeFaceAuthViewModelLaterV(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FaceAuthViewModelLaterV, int fieldId) {
        if (fieldId == com.ixtatia.kongdui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the laterV handler but sets bit 0x2, which only mask 0xe covers, so a change to
     * loading leaves laterV visibility as it is.
     */
    private boolean onChangeFaceAuthViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FaceAuthViewModelLoading, int fieldId) {
        if (fieldId == com.ixtatia.kongdui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // view writes below sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int faceAuthViewModelLaterViewVISIBLEViewGONE = 0;
        java.lang.Boolean faceAuthViewModelLoadingJavaLangObjectNullBoolean = null;
        com.melsatix.common.viewmodel.FaceAuthViewModel FaceAuthViewModel = mFaceAuthViewModel;
        java.lang.Boolean faceAuthViewModelLaterVGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> FaceAuthViewModelLaterV = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> FaceAuthViewModelLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after only a loading change the flags are 0x2, and 0x2 & 0xd is 0, so this
            // block is skipped and laterV keeps its current visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                if (FaceAuthViewModel != null) {
                    // read FaceAuthViewModel.laterV
                    FaceAuthViewModelLaterV = FaceAuthViewModel.getLaterV();
                }
                // Registration follows the LiveData read just above, so the laterV of a newly set
                // view model is the one observed from here on.
                updateLiveDataRegistration(0, FaceAuthViewModelLaterV);


                if (FaceAuthViewModelLaterV != null) {
                    // read FaceAuthViewModel.laterV.getValue()
                    faceAuthViewModelLaterVGetValue = FaceAuthViewModelLaterV.getValue();
                }


                // read safeUnbox(FaceAuthViewModel.laterV.getValue())
                boolean faceAuthViewModelLaterVGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(faceAuthViewModelLaterVGetValue);
            // Bits 0x20 and 0x10 record the branch taken, and they are set only in the local copy,
            // never in mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(faceAuthViewModelLaterVGetValueBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(FaceAuthViewModel.laterV.getValue()) ? View.VISIBLE : View.GONE
                faceAuthViewModelLaterViewVISIBLEViewGONE = ((faceAuthViewModelLaterVGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Loading is re-read only when bit 0x2, 0x4 or 0x8 is set; the Boolean is kept
                // boxed, so a null value reaches the include as null.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (FaceAuthViewModel != null) {
                            // read FaceAuthViewModel.loading
                            FaceAuthViewModelLoading = FaceAuthViewModel.getLoading();
                        }
                        updateLiveDataRegistration(1, FaceAuthViewModelLoading);

                        if (FaceAuthViewModelLoading != null) {
                            // read FaceAuthViewModel.loading.getValue()
                            faceAuthViewModelLoadingJavaLangObjectNullBoolean = FaceAuthViewModelLoading.getValue();
                        }
                }
        }

        // A null view model or a null LiveData value unboxes to false and makes laterV GONE; only
        // a true value makes it VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.laterV.setVisibility(faceAuthViewModelLaterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView01.setData(faceAuthViewModelLoadingJavaLangObjectNullBoolean);
        }
        // Runs the include's pending bindings in the same pass, so the loading view updates
        // together with this layout.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
