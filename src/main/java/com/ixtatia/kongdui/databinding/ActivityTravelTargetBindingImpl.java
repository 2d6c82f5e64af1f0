/*
 * Binds the travel-target screen's views to a TravelTargetViewModel and keeps its search box in
 * two-way sync with the model's searchKey LiveData. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later copies and clears those bits and
 * updates the views. The bits are 0x1 when searchKey's value changed, 0x2 when the view model was
 * replaced and 0x4 for a full invalidate. Text typed into etSearch goes back into searchKey
 * through etSearchandroidTextAttrChanged, which then triggers the same rebind path.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.kongdui.R;

public class ActivityTravelTargetBindingImpl extends ActivityTravelTargetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view that is found by id is mapped to its slot in the bindings array. Slots 0 to 3
        // hold the views found by tag: the root, vSearchBg, ivClose and etSearch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBarBg, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivSearch, 6);
        sViewsWithIds.put(R.id.rvTab, 7);
        sViewsWithIds.put(R.id.rvDestination, 8);
        sViewsWithIds.put(R.id.rvSearch, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTravelTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array, one slot per index used
        // in the static map and the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTravelTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observer slot, used for the searchKey
        // LiveData at index 0. The casts must follow the superclass parameter order; for example,
        // bindings[2] is ivClose.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.etSearch.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vSearchBg.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x4, so the first
        // pass runs every branch, including the one-time text watcher and background setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted; any other id stores nothing and returns false, so the
        // caller knows the variable was not handled.
        if (52 == variableId) {
            setTravelTarget((com.melsatix.common.viewmodel.TravelTargetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTravelTarget(@Nullable com.melsatix.common.viewmodel.TravelTargetViewModel TravelTarget) {
        this.mTravelTarget = TravelTarget;
        synchronized(this) {
            // 0x2 makes executeBindings read searchKey again and point the observer at the new
            // model's LiveData instead of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only observed field: the searchKey LiveData registered in
        // executeBindings. Changes on any other index are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTravelTargetSearchKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTravelTargetSearchKey(androidx.lifecycle.MutableLiveData<java.lang.String> TravelTargetSearchKey, int fieldId) {
        // Only fieldId 0 marks 0x1; returning true tells the base class that a rebind is needed.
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
            // Flags are copied and cleared under the lock, so bits set by a change during this
            // pass start a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String travelTargetSearchKeyValue = null;
        boolean travelTargetSearchKeyValueJavaLangObjectNull = false;
        boolean travelTargetSearchKeyValueInvalidateAll = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> travelTargetSearchKey = null;
        com.melsatix.common.viewmodel.TravelTargetViewModel travelTarget = mTravelTarget;

        if ((dirtyFlags & 0x7L) != 0) {



                // read travelTarget.searchKey
                travelTargetSearchKey = (travelTarget != null) ? travelTarget.getSearchKey() : null;
                // Registering slot 0 against the current LiveData, or null, ties the observer to
                // whichever model is bound now.
                updateLiveDataRegistration(0, travelTargetSearchKey);


                if (travelTargetSearchKey != null) {
                    // read travelTarget.searchKey.getValue()
                    travelTargetSearchKeyValue = travelTargetSearchKey.getValue();
                }


                // Chooses the local branch bit: 0x10 when the value is non-null, 0x8 when it is
                // null. These bits exist only in this pass.
                travelTargetSearchKeyValueJavaLangObjectNull = (travelTargetSearchKeyValue) != (null);
            // 0x10: value is non-null, 0x8: value is null
            if((dirtyFlags & 0x7L) != 0) {
                if(travelTargetSearchKeyValueJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // For example, "abc" gives true and "" gives false; a null value never reaches this
        // branch.
        if ((dirtyFlags & 0x10L) != 0) {
                // read !travelTarget.searchKey.getValue().isEmpty()
                travelTargetSearchKeyValueInvalidateAll = travelTargetSearchKeyValue != null && !travelTargetSearchKeyValue.isEmpty();
        }

        boolean travelTargetSearchKeyValueJavaLangObjectNullTravelTargetSearchKeyGetValueNull1 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // read (travelTarget.searchKey.getValue() != null) ? (!travelTarget.searchKey.getValue().isEmpty()) : false
                travelTargetSearchKeyValueJavaLangObjectNullTravelTargetSearchKeyGetValueNull1 = ((travelTargetSearchKeyValueJavaLangObjectNull) ? (travelTargetSearchKeyValueInvalidateAll) : (false));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This runs for any of 0x1, 0x2 or 0x4, so the text and the close button always
            // reflect the latest value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, travelTargetSearchKeyValue);
            com.melsatix.common.utilities.BindingAdapter.show(this.ivClose, travelTargetSearchKeyValueJavaLangObjectNullTravelTargetSearchKeyGetValueNull1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on a full invalidate (0x4). Replacing the view model alone does not
            // attach the watcher again or redraw the round background with radius 16 and colour
            // cf5f5f5.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (null), (null), (null), etSearchandroidTextAttrChanged);
            com.melsatix.common.utilities.BindingAdapter.setRoundBg(this.vSearchBg, 16, getColorFromResource(vSearchBg, R.color.cf5f5f5), (java.lang.Integer) null, (java.lang.Integer) null);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of travelTarget.searchKey.getValue()
            //         is travelTarget.searchKey.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // travelTarget
            com.melsatix.common.viewmodel.TravelTargetViewModel travelTarget = mTravelTarget;
            // travelTarget != null
            boolean travelTargetJavaLangObjectNull = false;
            // travelTarget.searchKey
            androidx.lifecycle.MutableLiveData<java.lang.String> travelTargetSearchKey = null;



            // The view model is read once into a local, so a concurrent setTravelTarget cannot
            // change it partway through.
            travelTargetJavaLangObjectNull = (travelTarget) != (null);
            if (travelTargetJavaLangObjectNull) {


                travelTargetSearchKey = travelTarget.getSearchKey();




                // With no view model or no LiveData, typed text is dropped. Otherwise setValue
                // fires the observer, marks 0x1 and sends the value back through setText.
                if (travelTargetSearchKey != null) {
                    // read travelTarget.searchKey.setValue(callbackArg_0)
                    travelTargetSearchKey.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
