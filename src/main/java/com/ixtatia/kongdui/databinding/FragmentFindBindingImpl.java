/*
 * Binds fragment_find's views to a FindHomeViewModel: three LiveData values decide whether three
 * views show and what two of them say. Setting the view model, or a change in any observed
 * LiveData, sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose mask overlaps them. Dirty bits: 0x1 showCandyUi,
 * 0x2 showCandyUiStrOne, 0x4 showCandyUiStrTwo, 0x8 findVM replaced, 0x10 full invalidate.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of fragment_find, found by id.
 */
public class FragmentFindBindingImpl extends FragmentFindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root. Slot 6
        // is the text view without an id that still carries binding expressions, so the array
        // needs 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.tvMyPackageTask, 2);
        sViewsWithIds.put(R.id.redBg, 3);
        sViewsWithIds.put(R.id.redGo, 4);
        sViewsWithIds.put(R.id.fgt_container_find, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must equal the highest slot plus one, or reading bindings[6] in the private
        // constructor would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots. These are ids 0 to 2, the same ones
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.melsatix.common.ui.view.FindTab) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that let mapBindings find this view.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // this same instance.
        setRootTag(root);
        // Schedules the first executeBindings pass. Until a view model is set, that pass hides all
        // three banner views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing discards other pending bits. That is enough, because
            // 0x10 lies in every mask executeBindings tests.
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
        // 20 is the variable id of findVM. Any other id leaves the binding unchanged and is
        // reported with false.
        if (20 == variableId) {
            setFindVM((com.melsatix.common.viewmodel.FindHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFindVM(@Nullable com.melsatix.common.viewmodel.FindHomeViewModel findVM) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mFindVM = findVM;
        synchronized(this) {
            // 0x8 lies in all three masks, so a new view model refreshes the visibility and both
            // texts.
            mDirtyFlags |= 0x8L;
        }
        // Tells property-change listeners registered on this binding that the property with id 20
        // changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that lands during the update
            // sets a fresh bit and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The banner: findVM.showCandyUi shows it, showCandyUiStrOne is its text, showCandyUiStrTwo the button's.
        com.melsatix.common.viewmodel.FindHomeViewModel findVM = mFindVM;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> show = findVM != null ? findVM.getShowCandyUi() : null;
        androidx.lifecycle.MutableLiveData<java.lang.String> one = findVM != null ? findVM.getShowCandyUiStrOne() : null;
        androidx.lifecycle.MutableLiveData<java.lang.String> two = findVM != null ? findVM.getShowCandyUiStrTwo() : null;
        // Registration runs on every pass, whatever the dirty bits, so the observed LiveData
        // always follow the current view model. Passing null drops the observer on a replaced one.
        updateLiveDataRegistration(0, show);
        updateLiveDataRegistration(1, one);
        updateLiveDataRegistration(2, two);
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // hides all three views. For example, show holding true gives VISIBLE.
            int visibility = androidx.databinding.ViewDataBinding.safeUnbox(show != null ? show.getValue() : null) ? View.VISIBLE : View.GONE;
            this.redBg.setVisibility(visibility);
            this.redGo.setVisibility(visibility);
            this.mboundView6.setVisibility(visibility);
        }
        // 0x1a is 0x10 | 0x8 | 0x2: a full invalidate, a new view model, or a change in the first
        // string.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, one != null ? one.getValue() : null);
        }
        // 0x1c is 0x10 | 0x8 | 0x4: a full invalidate, a new view model, or a change in the second
        // string.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redGo, two != null ? two.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData reports. Slots outside 0 to 2 are never
        // registered, so they are ignored.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) return false;
        synchronized(this) {
            // Slot n maps to bit 1 << n. For example, slot 2 sets 0x4, which only the 0x1c mask
            // tests. Returning true lets the library request the rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
