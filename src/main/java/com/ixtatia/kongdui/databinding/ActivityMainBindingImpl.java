/*
 * Keeps the main screen's tab bar, sheet and notification dot in step with two variables. Setters
 * and LiveData changes only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * swaps the flags for zero under the lock and refreshes only the view groups whose mask they hit.
 * It also re-registers the LiveData it reads, so later changes come back through onFieldChange.
 * The tab click listeners work the other way, passing the tapped index to the view model. LiveData
 * is observed only while a LifecycleOwner is set on the binding.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_main. A tab tap calls mainViewModel.onTabChange with its index, the tab equal to
 * mainViewModel.tabIndex shows selected, the publish sheet (flBg) follows mainViewModel.showDialog and the
 * red dot shows while newNotificationLiveData counts above 0. Dirty bits: 0x1 tabIndex, 0x2 showDialog,
 * 0x4 the notification count, 0x8 mainViewModel replaced, 0x10 full invalidate.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the array that mapBindings fills; slot 0 is the root, so
        // 20 ids need 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fgt_container_home, 1);
        sViewsWithIds.put(R.id.llTab, 2);
        sViewsWithIds.put(R.id.tvTab0, 3);
        sViewsWithIds.put(R.id.tvTab1, 4);
        sViewsWithIds.put(R.id.ivAdd, 5);
        sViewsWithIds.put(R.id.tvTab2, 6);
        sViewsWithIds.put(R.id.tvTab3, 7);
        sViewsWithIds.put(R.id.vRedDot, 8);
        sViewsWithIds.put(R.id.flBg, 9);
        sViewsWithIds.put(R.id.vBg, 10);
        sViewsWithIds.put(R.id.vOutWork, 11);
        sViewsWithIds.put(R.id.vTravel, 12);
        sViewsWithIds.put(R.id.tv_task_label, 13);
        sViewsWithIds.put(R.id.v_task, 14);
        sViewsWithIds.put(R.id.vMark, 15);
        sViewsWithIds.put(R.id.ivIconFood, 16);
        sViewsWithIds.put(R.id.ivIconBar, 17);
        sViewsWithIds.put(R.id.ivIconView, 18);
        sViewsWithIds.put(R.id.ivIconHotel, 19);
        sViewsWithIds.put(R.id.ivIconSchool, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData fields: 0 tabIndex, 1 showDialog, 2 the notification count.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Listeners are set once here rather than in executeBindings, so each tab keeps its fixed
        // index, 0 to 3.
        TextView[] tabs = {tvTab0, tvTab1, tvTab2, tvTab3};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // The view model is read at tap time, so a replaced one gets the taps.
            tabs[i].setOnClickListener(v -> {
                com.melsatix.common.viewmodel.MainViewModel mainViewModel = mMainViewModel;
                if (mainViewModel != null) mainViewModel.onTabChange(index);
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone hits all three masks in executeBindings (0x19, 0x1a and 0x14), so every
            // view group rebinds.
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
        // Id 30 selects mainViewModel and 36 newNotificationLiveData; any other id returns false,
        // which tells the caller the variable is not part of this layout.
        if (30 == variableId) {
            setMainViewModel((com.melsatix.common.viewmodel.MainViewModel) variable);
        }
        else if (36 == variableId) {
            setNewNotificationLiveData((com.melsatix.common.viewmodel.NewNotificationLiveData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.melsatix.common.viewmodel.MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized(this) {
            // 0x8 sends both the tab group and the sheet group through rebinding, so they re-read
            // the new model and move their observers to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setNewNotificationLiveData(@Nullable com.melsatix.common.viewmodel.NewNotificationLiveData newNotificationLiveData) {
        this.mNewNotificationLiveData = newNotificationLiveData;
        synchronized(this) {
            // 0x4 is the same bit a count change sets, so both a new holder and a new value
            // refresh only the red dot.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n marks bit 1 << n; only fieldId 0, the whole value, counts.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != 0) return false;
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes the runtime schedule a rebind for the bit just set.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single model.
        com.melsatix.common.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> tabIndex = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showDialog = null;
        if (mainViewModel != null) {
            tabIndex = mainViewModel.getTabIndex();
            showDialog = mainViewModel.getShowDialog();
        }
        // 0x19 covers a tabIndex change, a replaced model and a full invalidate. Example: tabIndex
        // becomes 2, so bit 0x1 is set and only tvTab2 turns selected; 0x1 misses both 0x1a and
        // 0x14, which leaves the sheet and the dot alone. A missing model or a null value unboxes
        // to 0, which selects tvTab0.
        if ((dirtyFlags & 0x19L) != 0) {
            // Registering null drops the observer of a replaced view model's LiveData.
            updateLiveDataRegistration(0, tabIndex);
            int selected = safeUnbox(tabIndex != null ? tabIndex.getValue() : null);
            tvTab0.setSelected(selected == 0);
            tvTab1.setSelected(selected == 1);
            tvTab2.setSelected(selected == 2);
            tvTab3.setSelected(selected == 3);
        }
        // 0x1a covers a showDialog change, a replaced model and a full invalidate; a null or false
        // value hides flBg with GONE.
        if ((dirtyFlags & 0x1aL) != 0) {
            updateLiveDataRegistration(1, showDialog);
            flBg.setVisibility(safeUnbox(showDialog != null ? showDialog.getValue() : null) ? View.VISIBLE : View.GONE);
        }
        // 0x14 covers a count change, a replaced holder and a full invalidate; the model bit is
        // left out because the count comes from its own variable. A null holder or a null value
        // unboxes to 0, which hides the dot.
        if ((dirtyFlags & 0x14L) != 0) {
            com.melsatix.common.viewmodel.NewNotificationLiveData count = mNewNotificationLiveData;
            updateLiveDataRegistration(2, count);
            vRedDot.setVisibility(safeUnbox(count != null ? count.getValue() : null) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every bit is set until the invalidateAll call in the constructor replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
