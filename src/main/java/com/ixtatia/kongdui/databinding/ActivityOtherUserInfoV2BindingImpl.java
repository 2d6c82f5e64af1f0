/*
 * Concrete binding for activity_other_user_info_v2 that drives the clBg layout from the view
 * model's areSelf value. The constructor collects views into an eight-slot array through
 * mapBindings, passes them to the base constructor and calls invalidateAll to schedule a first
 * pass. Setters and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed.
 */
package com.ixtatia.kongdui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

public class ActivityOtherUserInfoV2BindingImpl extends ActivityOtherUserInfoV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1, used for mlLayout and clBg,
        // are not listed and belong to the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.ivCatWechat, 3);
        sViewsWithIds.put(R.id.ivMeet, 4);
        sViewsWithIds.put(R.id.iv_red_packet, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
    }

    public ActivityOtherUserInfoV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one more than the highest slot index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOtherUserInfoV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the two bound views after mapping, then setRootTag ties this binding
        // to the root.
        this.clBg.setTag(null);
        this.mlLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x4, so the first executeBindings pass evaluates clBg even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping bits from earlier setters; 0x4 alone still
                // passes the 0x5 test in executeBindings, so nothing is skipped.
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
        // An unknown id returns false without touching state; a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        boolean variableSet = true;
        // 40: otherInfoViewModel, 1: commInfo
        if (40 == variableId) {
            setOtherInfoViewModel((com.melsatix.common.viewmodel.OtherUserInfoViewModel) variable);
        }
        else if (1 == variableId) {
            setCommInfo((com.melsatix.common.data.CommonInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOtherInfoViewModel(@Nullable com.melsatix.common.viewmodel.OtherUserInfoViewModel OtherInfoViewModel) {
        this.mOtherInfoViewModel = OtherInfoViewModel;
        synchronized(this) {
            // Marks flag 0 so the next pass re-reads areSelf; notifyPropertyChanged(40) then
            // reports the otherInfoViewModel change to this binding's observers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setCommInfo(@Nullable com.melsatix.common.data.CommonInfo CommInfo) {
        // Only stores the field: no dirty bit is set and executeBindings never reads it.
        this.mCommInfo = CommInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor got a local field count of 0, so no observed fields exist and there
        // is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running during this pass
        // sets bits for the next pass instead of having them wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean otherInfoViewModelGetAreSelf = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxOtherInfoViewModelGetAreSelf = false;
        com.melsatix.common.viewmodel.OtherUserInfoViewModel otherInfoViewModel = mOtherInfoViewModel;

        // 0x5 covers flag 0 (view model set) and flag 2 (full invalidate); for example dirtyFlags
        // 0x2 gives 0x2 & 0x5 = 0 and skips the work, while 0x4 gives 4 and runs it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model areSelf stays false, so the value passed on becomes true.
                if (otherInfoViewModel != null) {
                    // read otherInfoViewModel.areSelf
                    otherInfoViewModelGetAreSelf = otherInfoViewModel.getAreSelf();
                }


                // read !(otherInfoViewModel.areSelf)
                androidxDatabindingViewDataBindingSafeUnboxOtherInfoViewModelGetAreSelf = !otherInfoViewModelGetAreSelf;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // clBg receives the negation of areSelf, recomputed only when one of the two checked
            // bits was set.
            com.melsatix.common.utilities.BindingAdapter.show(this.clBg, androidxDatabindingViewDataBindingSafeUnboxOtherInfoViewModelGetAreSelf);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): otherInfoViewModel
        flag 1 (0x2L): commInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
