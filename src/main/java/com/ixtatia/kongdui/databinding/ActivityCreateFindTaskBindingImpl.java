/*
 * Implements the activity_create_find_task binding with one dirty bit per input. Bits 0x1, 0x2 and
 * 0x4 stand for vm's type, typeImageRes and totalMoneyStr LiveData (observer slots 0 to 2), 0x8
 * for a new vm and 0x10 for invalidateAll. The constructor maps twenty-two slots and invalidates.
 * setVm and LiveData changes set their bits, and executeBindings snapshots and clears the bits,
 * re-registers the three LiveData, and updates only the views whose inputs are dirty.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_create_find_task, found by id.
 */
public class ActivityCreateFindTaskBindingImpl extends ActivityCreateFindTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 19; slots 20 and 21 are bound views without an id, so they have no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.tvInvTips, 2);
        sViewsWithIds.put(R.id.flType, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.llJustShe, 5);
        sViewsWithIds.put(R.id.tvPeopleNum, 6);
        sViewsWithIds.put(R.id.etPeopleNum, 7);
        sViewsWithIds.put(R.id.ivPeopleNum, 8);
        sViewsWithIds.put(R.id.tvMoneyPre, 9);
        sViewsWithIds.put(R.id.tvMoney, 10);
        sViewsWithIds.put(R.id.tvMoneyBig, 11);
        sViewsWithIds.put(R.id.etMoney, 12);
        sViewsWithIds.put(R.id.ivMoney, 13);
        sViewsWithIds.put(R.id.llOne2OneMoney, 14);
        sViewsWithIds.put(R.id.flEtOneBg, 15);
        sViewsWithIds.put(R.id.etMoneyOne, 16);
        sViewsWithIds.put(R.id.tvOneDesBottom, 17);
        sViewsWithIds.put(R.id.tvTipsBottom, 18);
        sViewsWithIds.put(R.id.tvSend, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;

    public ActivityCreateFindTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0, nineteen ids, and the two id-less views at 20 and 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCreateFindTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per LiveData slot registered in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.melsatix.common.ui.view.ScrollTextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views are the type icon and the type text that executeBindings writes; they
        // are kept private because the layout gives them no id.
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the invalidate-all bit. Every mask in executeBindings includes it, so a full
            // pass updates all three targets.
            mDirtyFlags = 0x10L;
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
        // 58 is BR.vm; any other id returns false.
        if (58 == variableId) {
            setVm((com.melsatix.common.ui.find.task.CreateFindTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.melsatix.common.ui.find.task.CreateFindTaskViewModel vm) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mVm = vm;
        synchronized(this) {
            // A new vm sets 0x8, which every mask includes, so all three views refresh.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a change made during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The task's kind (vm.type, its icon vm.typeImageRes) in flType, and vm.totalMoneyStr in tvMoneyBig.
        com.melsatix.common.ui.find.task.CreateFindTaskViewModel vm = mVm;
        // A null vm yields null LiveData, which empties slots 0 to 2; safeUnbox below then turns
        // the missing values into 0.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> type = vm != null ? vm.getType() : null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> icon = vm != null ? vm.getTypeImageRes() : null;
        androidx.lifecycle.MutableLiveData<java.lang.String> total = vm != null ? vm.getTotalMoneyStr() : null;
        // Each slot number must match the bit that onFieldChange derives: slot 0 is 0x1, slot 1 is
        // 0x2 and slot 2 is 0x4.
        updateLiveDataRegistration(0, type);
        updateLiveDataRegistration(1, icon);
        updateLiveDataRegistration(2, total);
        // 0x19 is 0x10 | 0x8 | 0x1: an invalidate, a new vm or a type change.
        if ((dirtyFlags & 0x19L) != 0) {
            // For example, an unset type gives t = 0 and the placeholder prompt, while t = 2 shows
            // TaskTypes' name for 2.
            int t = androidx.databinding.ViewDataBinding.safeUnbox(type != null ? type.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21,
                t == 0 ? "点击选择任务类型" : com.melsatix.common.ui.find.task.TaskTypes.INSTANCE.name(t));
        }
        // 0x1a is 0x10 | 0x8 | 0x2: an invalidate, a new vm or an icon change.
        if ((dirtyFlags & 0x1aL) != 0) {
            int res = androidx.databinding.ViewDataBinding.safeUnbox(icon != null ? icon.getValue() : null);
            // A res of 0, from a null or unset value, leaves the current image in place.
            if (res != 0) this.mboundView20.setImageResource(res);
        }
        // 0x1c is 0x10 | 0x8 | 0x4: an invalidate, a new vm or a total change.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyBig, total != null ? total.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change in slot 1 (typeImageRes) sets 0x2, so on the next pass only the
        // 0x1a test passes and only the icon updates. Slots outside 0 to 2, and any field id other
        // than 0, are refused.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) return false;
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
