/*
 * Drives a two-tab header from a view model's index LiveData: index 0 highlights tvMine and shows
 * vMine, and index 1 highlights tvInv and shows vInv. Clicks on the two text views go through
 * generated OnClickListener callbacks to _internalCallbackOnClick, which calls onChange with 0 or
 * 1 on the view model. Any change to the index LiveData marks the binding dirty, so
 * executeBindings restyles both tabs. Dirty bit 0x1 marks an index change, 0x2 a new view model
 * and 0x4 a full invalidation.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.melsatix.common.ui.user.OneInvViewModel;
import com.melsatix.common.utilities.BindingAdapter;
import com.ixtatia.kongdui.R;

public class ActivityOneInvBindingImpl extends ActivityOneInvBinding implements com.ixtatia.kongdui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are mapped by id here; slots 0 to 4 are found by
        // their layout tags.
        sViewsWithIds.put(R.id.iv_return, 5);
        sViewsWithIds.put(R.id.v, 6);
        sViewsWithIds.put(R.id.fgt_container_one_inv, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ActivityOneInvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count for indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityOneInvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the index LiveData registered at slot 0.
        super(bindingComponent, root, 1
                , (androidx.fragment.app.FragmentContainerView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[6]
                , (View) bindings[4]
                , (View) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInv.setTag(null);
        this.tvMine.setTag(null);
        this.vInv.setTag(null);
        this.vMine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.ixtatia.kongdui.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.ixtatia.kongdui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 and 0x4 masks, so the next pass restyles the tabs and
            // also attaches the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the view model's returns false without changing state.
        boolean variableSet = true;
        // 38: oneInvViewModel
        if (38 == variableId) {
            setOneInvViewModel((OneInvViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOneInvViewModel(@Nullable OneInvViewModel OneInvViewModel) {
        this.mOneInvViewModel = OneInvViewModel;
        synchronized (this) {
            // Bit 0x2 is inside the 0x7 mask but not the 0x4 mask. A new view model therefore
            // restyles both tabs but does not reattach the listeners, which read the field at
            // click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the index LiveData, is observed; other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeOneInvViewModelIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOneInvViewModelIndex(MutableLiveData<Integer> OneInvViewModelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OneInvViewModel oneInvViewModel = mOneInvViewModel;
        String tvInvTextColor = null;
        String tvMineTextColor = null;
        int tvInvSelectTextSize = 0;
        int tvMineSelectTextSize = 0;
        boolean indexIsInv = false;
        boolean indexIsMine = false;

        // Mask 0x7 is hit by an index change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                MutableLiveData<Integer> oneInvViewModelIndex = null;
                if (oneInvViewModel != null) {
                    oneInvViewModelIndex = oneInvViewModel.getIndex();
                }
                // Moves the slot-0 observer to the current view model's index LiveData on each
                // pass.
                updateLiveDataRegistration(0, oneInvViewModelIndex);

                Integer indexValue = null;
                if (oneInvViewModelIndex != null) {
                    indexValue = oneInvViewModelIndex.getValue();
                }
                // A null view model, LiveData or value unboxes to 0, which selects the tvMine tab.
                // Any value other than 0 or 1, such as 2, selects neither tab: both texts get
                // "#848484" at size 15 and both indicators get false.
                int index = ViewDataBinding.safeUnbox(indexValue);
                indexIsMine = index == 0;
                indexIsInv = index == 1;
                if((dirtyFlags & 0x7L) != 0) {
                    if(indexIsMine) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(indexIsInv) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // For index 1, tvInv gets "#CDA877" and size 22, tvMine gets "#848484" and size
                // 15, vInv is passed true and vMine is passed false.
                tvMineTextColor = indexIsMine ? "#CDA877" : "#848484";
                tvInvTextColor = indexIsInv ? "#CDA877" : "#848484";
                tvInvSelectTextSize = indexIsInv ? 22 : 15;
                tvMineSelectTextSize = indexIsMine ? 22 : 15;
        }
        // Listeners are attached only on full invalidation (0x4). They stay in place across later
        // passes because they look up the view model when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvInv.setOnClickListener(mCallback15);
            this.tvMine.setOnClickListener(mCallback14);
        }
        // Applies all six styles in one step, so the two tabs never show a mix of old and new
        // selection.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapter.setTextColor(this.tvInv, tvInvTextColor);
            BindingAdapter.setTextSize(this.tvInv, tvInvSelectTextSize);
            BindingAdapter.setTextColor(this.tvMine, tvMineTextColor);
            BindingAdapter.setTextSize(this.tvMine, tvMineSelectTextSize);
            BindingAdapter.setVisible(this.vInv, indexIsInv);
            BindingAdapter.setVisible(this.vMine, indexIsMine);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize the view model for thread safety
        com.melsatix.common.ui.user.OneInvViewModel OneInvViewModel = mOneInvViewModel;
        boolean oneInvViewModelJavaLangObjectNull = false;
        boolean oneInvViewModelJavaLangObjectNull1 = false;

        // sourceId 1 comes from the tvMine listener and requests index 0; sourceId 2 comes from
        // the tvInv listener and requests index 1; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // With no view model bound, the click is ignored.
                oneInvViewModelJavaLangObjectNull1 = (OneInvViewModel) == (null);
                if(!oneInvViewModelJavaLangObjectNull1) {
                    OneInvViewModel.onChange(0);
                }
                break;
            }
            case 2: {
                oneInvViewModelJavaLangObjectNull = (OneInvViewModel) != (null);
                if(oneInvViewModelJavaLangObjectNull) {
                    OneInvViewModel.onChange(1);
                }
                break;
            }
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
