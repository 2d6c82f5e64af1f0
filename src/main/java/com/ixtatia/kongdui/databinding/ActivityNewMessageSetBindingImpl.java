/*
 * Keeps five SwitchCompat toggles in step, in both directions, with five Boolean MutableLiveData
 * properties of a NewMessageSetViewModel. A 64-bit dirty mask records what changed. Setting the
 * view model, a LiveData change reported through onFieldChange, or invalidateAll each sets a bit
 * and asks for a rebind. executeBindings then takes a snapshot of the mask and clears it. It
 * re-registers observers on each affected LiveData and pushes their unboxed values into the
 * matching switches. In the other direction, each switch's inverse listener writes its checked
 * state back into its LiveData, and those listeners are attached only on a full rebind (bit 0x40).
 */
package com.ixtatia.kongdui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public class ActivityNewMessageSetBindingImpl extends ActivityNewMessageSetBinding {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6–10 of the bindings array for views that have an id but no binding
     * expression; slots 0–5 are filled from binding tags, giving the 11 slots the public
     * constructor asks mapBindings for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvChatMessage, 6);
        sViewsWithIds.put(R.id.tvVisitNotify, 7);
        sViewsWithIds.put(R.id.tvSameCityMessage, 8);
        sViewsWithIds.put(R.id.tvNearMessage, 9);
        sViewsWithIds.put(R.id.redChatMessage, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 2, 3 and 4 of the bindings array hold switches that are bound but not exposed as
     * public fields, so they are kept here.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes a user toggle of slot-2 switch back into newVisit; the view model is read at call
        // time, so a view model swapped in later receives the write.
        @Override
        public void onChange() {
            // newMessageSetViewModel.newVisit.setValue(mboundView2.isChecked())
            boolean checked = mboundView2.isChecked();
            com.melsatix.common.viewmodel.NewMessageSetViewModel newMessageSetViewModel = mNewMessageSetViewModel;
            // With no view model, or with getNewVisit returning null, the toggle is not written
            // anywhere and the switch keeps its own state.
            if (newMessageSetViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewVisit = newMessageSetViewModel.getNewVisit();
                if (newMessageSetViewModelNewVisit != null) {
                    // setValue notifies this binding's own observer on slot 1, which sets flag 0x2
                    // and schedules a rebind; that rebind calls setChecked with the same value, so
                    // it does not re-trigger this listener.
                    newMessageSetViewModelNewVisit.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back as above, for the slot-3 switch into newSameCity; that write later sets flag
     * 0x8.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // newMessageSetViewModel.newSameCity.setValue(mboundView3.isChecked())
            boolean checked = mboundView3.isChecked();
            com.melsatix.common.viewmodel.NewMessageSetViewModel newMessageSetViewModel = mNewMessageSetViewModel;
            if (newMessageSetViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewSameCity = newMessageSetViewModel.getNewSameCity();
                if (newMessageSetViewModelNewSameCity != null) {
                    newMessageSetViewModelNewSameCity.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back, for the slot-4 switch into newNear; that write later sets flag 0x10.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // newMessageSetViewModel.newNear.setValue(mboundView4.isChecked())
            boolean checked = mboundView4.isChecked();
            com.melsatix.common.viewmodel.NewMessageSetViewModel newMessageSetViewModel = mNewMessageSetViewModel;
            if (newMessageSetViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewNear = newMessageSetViewModel.getNewNear();
                if (newMessageSetViewModelNewNear != null) {
                    newMessageSetViewModelNewNear.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back, for redSwitch into redNoti; that write later sets flag 0x4.
     */
    private androidx.databinding.InverseBindingListener redSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // newMessageSetViewModel.redNoti.setValue(redSwitch.isChecked())
            boolean checked = redSwitch.isChecked();
            com.melsatix.common.viewmodel.NewMessageSetViewModel newMessageSetViewModel = mNewMessageSetViewModel;
            if (newMessageSetViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelRedNoti = newMessageSetViewModel.getRedNoti();
                if (newMessageSetViewModelRedNoti != null) {
                    newMessageSetViewModelRedNoti.setValue(checked);
                }
            }
        }
    };
    /**
     * Same write-back, for sSwitch into newChat; that write later sets flag 0x1.
     */
    private androidx.databinding.InverseBindingListener sSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // newMessageSetViewModel.newChat.setValue(sSwitch.isChecked())
            boolean checked = sSwitch.isChecked();
            com.melsatix.common.viewmodel.NewMessageSetViewModel newMessageSetViewModel = mNewMessageSetViewModel;
            if (newMessageSetViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewChat = newMessageSetViewModel.getNewChat();
                if (newMessageSetViewModelNewChat != null) {
                    newMessageSetViewModelNewChat.setValue(checked);
                }
            }
        }
    };

    /**
     * mapBindings walks the root hierarchy once and fills an 11-slot array, placing tagged views
     * by their tag index and id-only views by sViewsWithIds.
     */
    public ActivityNewMessageSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNewMessageSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots; it matches LiveData registrations 0–4 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings matched on, so these views carry no leftover tag
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.redSwitch.setTag(null);
        this.sSwitch.setTag(null);
        // Links this binding to its root view, so bind or getBinding on that view can find this
        // instance.
        setRootTag(root);
        // Forces the first pass to be a full one, which attaches the switch listeners and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is fine here, because every mask tested in
                // executeBindings includes 0x40; for example 0x61 & 0x40 != 0, so all five blocks
                // run anyway.
                mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings; the switches change later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change that has not yet been applied,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the only id accepted, the same id announced by notifyPropertyChanged below; any
        // other id returns false so the caller knows it was ignored.
        if (35 == variableId) {
            // A value of the wrong type throws ClassCastException from this cast.
            setNewMessageSetViewModel((com.melsatix.common.viewmodel.NewMessageSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewMessageSetViewModel(@Nullable com.melsatix.common.viewmodel.NewMessageSetViewModel NewMessageSetViewModel) {
        // Null is allowed; the next pass then unregisters all five LiveData observers and turns
        // every switch off.
        this.mNewMessageSetViewModel = NewMessageSetViewModel;
        synchronized(this) {
            // Flag 0x20 is part of all five read masks (0x61, 0x62, 0x64, 0x68, 0x70), so a new
            // view model re-reads and re-registers every property.
            mDirtyFlags |= 0x20L;
        }
        // Tells property-change callbacks registered on this binding that the view model variable
        // changed.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each slot n maps to
        // dirty bit 1<<n; for example slot 3, newSameCity, maps to 0x8. Returning true lets the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNewMessageSetViewModelNewChat((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeNewMessageSetViewModelNewVisit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeNewMessageSetViewModelRedNoti((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeNewMessageSetViewModelNewSameCity((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeNewMessageSetViewModelNewNear((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots report no change and schedule nothing.
        return false;
    }
    private boolean onChangeNewMessageSetViewModelNewChat(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NewMessageSetViewModelNewChat, int fieldId) {
        // LiveData change notifications arrive with fieldId 0; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewMessageSetViewModelNewVisit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NewMessageSetViewModelNewVisit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewMessageSetViewModelRedNoti(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NewMessageSetViewModelRedNoti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewMessageSetViewModelNewSameCity(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NewMessageSetViewModelNewSameCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewMessageSetViewModelNewNear(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NewMessageSetViewModelNewNear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a view model set during this pass does not mix old and new properties; its
        // own 0x20 bit triggers another pass.
        com.melsatix.common.viewmodel.NewMessageSetViewModel newMessageSetViewModel = mNewMessageSetViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewChatGet = null;
        java.lang.Boolean newMessageSetViewModelNewChatGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewChatGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewVisitGet = null;
        java.lang.Boolean newMessageSetViewModelNewVisitGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewVisitGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelRedNotiGet = null;
        java.lang.Boolean newMessageSetViewModelRedNotiGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelRedNotiGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewSameCityGet = null;
        java.lang.Boolean newMessageSetViewModelNewSameCityGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewSameCityGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> newMessageSetViewModelNewNearGet = null;
        java.lang.Boolean newMessageSetViewModelNewNearGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewNearGet = false;

        // 0x7f covers all seven flags; a pass with only bits outside that range would skip all
        // reads.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is newChat (0x1), view model (0x20) and full rebind (0x40); the other blocks
            // follow the same pattern with their own bits 0x2, 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0x61L) != 0) {

                    // With no view model, the LiveData stays null, the registration below drops
                    // any old observer, and safeUnbox turns the null value into false.
                    if (newMessageSetViewModel != null) {
                        // read newMessageSetViewModel.newChat
                        newMessageSetViewModelNewChatGet = newMessageSetViewModel.getNewChat();
                    }
                    // Replaces whatever LiveData slot 0 was watching with this one, so only the
                    // current view model's newChat reaches onFieldChange case 0.
                    updateLiveDataRegistration(0, newMessageSetViewModelNewChatGet);


                    // A LiveData that has never been set returns null here, which is also treated
                    // as false.
                    if (newMessageSetViewModelNewChatGet != null) {
                        // read newMessageSetViewModel.newChat.getValue()
                        newMessageSetViewModelNewChatGetValue = newMessageSetViewModelNewChatGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModel.newChat.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewChatGet = androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModelNewChatGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (newMessageSetViewModel != null) {
                        // read newMessageSetViewModel.newVisit
                        newMessageSetViewModelNewVisitGet = newMessageSetViewModel.getNewVisit();
                    }
                    // Slot 1 watches newVisit; its changes set flag 0x2.
                    updateLiveDataRegistration(1, newMessageSetViewModelNewVisitGet);


                    if (newMessageSetViewModelNewVisitGet != null) {
                        // read newMessageSetViewModel.newVisit.getValue()
                        newMessageSetViewModelNewVisitGetValue = newMessageSetViewModelNewVisitGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModel.newVisit.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewVisitGet = androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModelNewVisitGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (newMessageSetViewModel != null) {
                        // read newMessageSetViewModel.redNoti
                        newMessageSetViewModelRedNotiGet = newMessageSetViewModel.getRedNoti();
                    }
                    // Slot 2 watches redNoti; its changes set flag 0x4.
                    updateLiveDataRegistration(2, newMessageSetViewModelRedNotiGet);


                    if (newMessageSetViewModelRedNotiGet != null) {
                        // read newMessageSetViewModel.redNoti.getValue()
                        newMessageSetViewModelRedNotiGetValue = newMessageSetViewModelRedNotiGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModel.redNoti.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelRedNotiGet = androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModelRedNotiGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (newMessageSetViewModel != null) {
                        // read newMessageSetViewModel.newSameCity
                        newMessageSetViewModelNewSameCityGet = newMessageSetViewModel.getNewSameCity();
                    }
                    // Slot 3 watches newSameCity; its changes set flag 0x8.
                    updateLiveDataRegistration(3, newMessageSetViewModelNewSameCityGet);


                    if (newMessageSetViewModelNewSameCityGet != null) {
                        // read newMessageSetViewModel.newSameCity.getValue()
                        newMessageSetViewModelNewSameCityGetValue = newMessageSetViewModelNewSameCityGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModel.newSameCity.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewSameCityGet = androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModelNewSameCityGetValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (newMessageSetViewModel != null) {
                        // read newMessageSetViewModel.newNear
                        newMessageSetViewModelNewNearGet = newMessageSetViewModel.getNewNear();
                    }
                    // Slot 4 watches newNear; its changes set flag 0x10.
                    updateLiveDataRegistration(4, newMessageSetViewModelNewNearGet);


                    if (newMessageSetViewModelNewNearGet != null) {
                        // read newMessageSetViewModel.newNear.getValue()
                        newMessageSetViewModelNewNearGetValue = newMessageSetViewModelNewNearGet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModel.newNear.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewNearGet = androidx.databinding.ViewDataBinding.safeUnbox(newMessageSetViewModelNewNearGetValue);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The adapter calls setChecked only when the state differs, so echoing a value the
            // user just toggled does nothing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewVisitGet);
        }
        // Runs only on a full rebind; setListeners with a null plain listener installs one that
        // just calls the inverse listener, replacing any OnCheckedChangeListener set on these
        // switches elsewhere.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.redSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, redSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, sSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewSameCityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewNearGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.redSwitch, androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelRedNotiGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sSwitch, androidxDatabindingViewDataBindingSafeUnboxNewMessageSetViewModelNewChatGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newMessageSetViewModel.newChat
        flag 1 (0x2L): newMessageSetViewModel.newVisit
        flag 2 (0x4L): newMessageSetViewModel.redNoti
        flag 3 (0x8L): newMessageSetViewModel.newSameCity
        flag 4 (0x10L): newMessageSetViewModel.newNear
        flag 5 (0x20L): newMessageSetViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
