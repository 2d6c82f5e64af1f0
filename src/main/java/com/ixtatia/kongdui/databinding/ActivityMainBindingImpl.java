package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_main, found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
        super(bindingComponent, root, 0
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
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mMainViewModel = mainViewModel;
        notifyPropertyChanged(30);
    }

    @Override
    public void setNewNotificationLiveData(@Nullable com.melsatix.common.viewmodel.NewNotificationLiveData newNotificationLiveData) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mNewNotificationLiveData = newNotificationLiveData;
        notifyPropertyChanged(36);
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
