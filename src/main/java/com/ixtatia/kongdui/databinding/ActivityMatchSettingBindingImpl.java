/*
 * Shows or hides the match settings' cover views based only on the isVip variable. setIsVip and
 * invalidateAll both set dirty bit 0x1 and request a rebind. When that bit is set, executeBindings
 * applies one visibility to all three covers. matchViewModel is only stored and announced, so
 * setting it schedules no work, and with no observed fields onFieldChange declines every change.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_match_setting. Unless isVip, the members-only areas (height, body type, more)
 * are covered by views that offer the membership.
 */
public class ActivityMatchSettingBindingImpl extends ActivityMatchSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills; slot 0 is the root, so eight ids
        // need nine slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.nsvScroll, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.rsbAgeRange, 4);
        sViewsWithIds.put(R.id.rsbHeightRange, 5);
        sViewsWithIds.put(R.id.vHeightCatch, 6);
        sViewsWithIds.put(R.id.vWeightCatch, 7);
        sViewsWithIds.put(R.id.flCatch, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMatchSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMatchSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.melsatix.common.ui.view.RangeSeekBar) bindings[4]
            , (com.melsatix.common.ui.view.RangeSeekBar) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is the same bit as isVip, so a full invalidate reruns the cover visibility.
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
        // Id 25 selects isVip and 31 matchViewModel; any other id returns false, which means the
        // variable is not part of this layout.
        if (25 == variableId) {
            setIsVip((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setMatchViewModel((com.melsatix.common.viewmodel.MatchSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsVip(@Nullable java.lang.Boolean isVip) {
        this.mIsVip = isVip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that observe this binding itself, separately from the rebind
        // requested next.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setMatchViewModel(@Nullable com.melsatix.common.viewmodel.MatchSettingViewModel matchViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mMatchViewModel = matchViewModel;
        notifyPropertyChanged(31);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapped under the lock, so a setter that runs during this pass sets bits for the
            // next pass instead of losing them.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Null and false both unbox to false, so the covers show: setIsVip(true) gives GONE
            // for all three views, while setIsVip(null) gives VISIBLE.
            int catchVisibility = safeUnbox(mIsVip) ? View.GONE : View.VISIBLE;
            vHeightCatch.setVisibility(catchVisibility);
            vWeightCatch.setVisibility(catchVisibility);
            flCatch.setVisibility(catchVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for observation.
        return false;
    }

    /**
     * Every bit is set at first; the invalidateAll call in the constructor narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
