/*
 * Binds the activity_register_input_wx layout to a SetWechatViewModel, observing only its
 * inputWxFlag LiveData. The Boolean from that flag chooses the send button's background drawable
 * and text color. Setting vm (bit 0x2), a change to inputWxFlag (bit 0x1) or invalidateAll (bit
 * 0x4) marks the mask. executeBindings then recomputes both styles from the current flag.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixtatia.kongdui.R;

public class ActivityRegisterInputWxBindingImpl extends ActivityRegisterInputWxBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The 5 binding slots are the root at 0, sendBtn at 1, and the views
        // found by id at 2 to 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 2);
        sViewsWithIds.put(R.id.title_one, 3);
        sViewsWithIds.put(R.id.input_wx, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The all-ones start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterInputWxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterInputWxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single LiveData slot, used for inputWxFlag.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so the next pass restyles the button.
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
        // Only variable id 58 is routed to setVm; any other id returns false.
        if (58 == variableId) {
            setVm((com.melsatix.common.viewmodel.SetWechatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.melsatix.common.viewmodel.SetWechatViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass read inputWxFlag through the new vm and move the
            // observer to that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputWxFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputWxFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmInputWxFlag, int fieldId) {
        // A LiveData value change arrives with fieldId 0 and sets bit 0x1.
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
        // The mask is snapshotted and reset under the lock, so flags set during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmInputWxFlag = null;
        boolean vmInputWxFlagGetValue = false;
        java.lang.String vmInputWxFlagTextColor = null;
        android.graphics.drawable.Drawable vmInputWxFlagBackground = null;
        com.melsatix.common.viewmodel.SetWechatViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                    // read vm.inputWxFlag
                    vmInputWxFlag = vm.getInputWxFlag();
            }
            // Moves the slot-0 observer to the current LiveData; with no vm it passes null and
            // drops the previous observer.
            updateLiveDataRegistration(0, vmInputWxFlag);


                    // read vm.inputWxFlag.getValue()
                    vmInputWxFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInputWxFlag != null ? vmInputWxFlag.getValue() : null);
                // safeUnbox maps null to false. A missing vm or unset flag therefore gives
                // shap_24dp_e6 with "#FFFFFF", while true gives shap_24dp_33 with "#E3C07A".
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmInputWxFlagGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                    if(vmInputWxFlagGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read (vm.inputWxFlag.getValue()) ? @drawable/shap_24dp_33 : @drawable/shap_24dp_e6
                vmInputWxFlagBackground = AppCompatResources.getDrawable(sendBtn.getContext(), (vmInputWxFlagGetValue) ? (R.drawable.shap_24dp_33) : (R.drawable.shap_24dp_e6));
                // read (vm.inputWxFlag.getValue()) ? "#E3C07A" : "#FFFFFF"
                vmInputWxFlagTextColor = ((vmInputWxFlagGetValue) ? ("#E3C07A") : ("#FFFFFF"));
        }
        // Both styles come from the same flag and are applied together. The color goes to
        // BindingAdapter.setTextColor as a string.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sendBtn, vmInputWxFlagBackground);
            com.melsatix.common.utilities.BindingAdapter.setTextColor(this.sendBtn, vmInputWxFlagTextColor);
        }
    }
}
