/*
 * Finds the twenty views of activity_find_task_detail by id and passes them to the base class, but
 * binds no data. It accepts no variables, watches no observable fields, and its executeBindings
 * only clears the dirty flag. The static table maps each view id to a slot in the array that
 * mapBindings fills, with slot 0 holding the root ConstraintLayout. The constructor then casts
 * each slot to its view type in the order of the base constructor's parameters. One rebind is
 * still scheduled at construction, so hasPendingBindings reports true until that pass has run.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_find_task_detail, found by id.
 */
public class ActivityFindTaskDetailBindingImpl extends ActivityFindTaskDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The number given to each id is its index in the bindings array, and the constructor
        // reads these same indices. Adding or reordering a view therefore means changing the
        // table, the casts and the array size passed to mapBindings together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.flLoading, 2);
        sViewsWithIds.put(R.id.flPackage, 3);
        sViewsWithIds.put(R.id.hsc, 4);
        sViewsWithIds.put(R.id.hsc2, 5);
        sViewsWithIds.put(R.id.ivTaskType, 6);
        sViewsWithIds.put(R.id.ivUserHeader, 7);
        sViewsWithIds.put(R.id.llPeople, 8);
        sViewsWithIds.put(R.id.llPeople2, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.srl, 11);
        sViewsWithIds.put(R.id.tvComment, 12);
        sViewsWithIds.put(R.id.tvMoney, 13);
        sViewsWithIds.put(R.id.tvStatus, 14);
        sViewsWithIds.put(R.id.tvTaskAddress, 15);
        sViewsWithIds.put(R.id.tvTaskBlock, 16);
        sViewsWithIds.put(R.id.tvTaskName, 17);
        sViewsWithIds.put(R.id.tvTaskType, 18);
        sViewsWithIds.put(R.id.tvUserDes, 19);
        sViewsWithIds.put(R.id.tvUserName, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFindTaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root at index 0 plus the twenty mapped ids, whose highest
        // index is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityFindTaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing in this layout is watched for
        // changes.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag left on the root and then calling setRootTag links the root view to
        // this binding, so a later bind on the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending pass, and 0x1 is the only bit this class sets.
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
        // This layout has no variables, so every id is refused with false.
        return false;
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

    /**
     * Starts with all bits set, so the object counts as dirty before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
