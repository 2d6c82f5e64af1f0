/*
 * Binds a verification view model to a VIP payment screen: a pay-success LiveData drives the pay
 * button's background, text and text color, and a wait-message LiveData drives the current and old
 * price texts. Setting the view model, a LiveData change and invalidateAll each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock and updates only the views whose bits are set. Bit 0x1 marks a pay-success change, 0x2
 * a wait-message change, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.ixtatia.kongdui.databinding;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.melsatix.common.bean.WaitMessage;
import com.melsatix.common.bean.WaitMoney;
import com.melsatix.common.viewmodel.WaitVerifyViewModel;
import com.ixtatia.kongdui.R;

public class ActivityNormalVipBindingImpl extends ActivityNormalVipBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 to 3 are
        // not listed, so those views (the root and the three text views written by
        // executeBindings) are located by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.vp, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.ivBg, 8);
        sViewsWithIds.put(R.id.tvRmbLabel, 9);
        sViewsWithIds.put(R.id.tvLimit, 10);
        sViewsWithIds.put(R.id.select_p, 11);
        sViewsWithIds.put(R.id.pv_one, 12);
        sViewsWithIds.put(R.id.xyxy, 13);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNormalVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Passes 14 as the slot count, one for each of the indices 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityNormalVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two LiveData slots registered
        // in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 2
                , (com.melsatix.common.ui.view.Indicator) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvNowPrice.setTag(null);
        this.tvOldPrice.setTag(null);
        this.tvPay.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass fill every bound view, including the text flag that
        // is applied only on full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits. 0x8 alone satisfies every mask
            // tested in executeBindings (0xf, 0xd, 0xe and 0x8), so nothing is skipped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is set and executeBindings has not yet
            // cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than the view model's, so a caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 59: waitVerifyViewModel
        if (59 == variableId) {
            setWaitVerifyViewModel((com.melsatix.common.viewmodel.WaitVerifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWaitVerifyViewModel(@Nullable com.melsatix.common.viewmodel.WaitVerifyViewModel WaitVerifyViewModel) {
        this.mWaitVerifyViewModel = WaitVerifyViewModel;
        synchronized (this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model recomputes both the
            // pay button and the prices and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for pay success
        // and 1 for the wait message. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeWaitVerifyViewModelPaySuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeWaitVerifyViewModelWaitMessage((androidx.lifecycle.MutableLiveData<com.melsatix.common.bean.WaitMessage>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWaitVerifyViewModelPaySuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WaitVerifyViewModelPaySuccess, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWaitVerifyViewModelWaitMessage(androidx.lifecycle.MutableLiveData<com.melsatix.common.bean.WaitMessage> WaitVerifyViewModelWaitMessage, int fieldId) {
        // Follows the same rule as the pay-success handler but sets bit 0x2, so only the price
        // texts are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WaitVerifyViewModel waitVerifyViewModel = mWaitVerifyViewModel;
        String nowPriceText = null;
        String oldPriceText = null;
        Drawable payBackground = null;
        String payTextColor = null;
        String payText = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers pay-success changes, a new view model and full invalidation. A
            // wait-message change alone gives 0x2 & 0xd = 0, so the pay button is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<Boolean> waitVerifyViewModelPaySuccess = null;
                if (waitVerifyViewModel != null) {
                    waitVerifyViewModelPaySuccess = waitVerifyViewModel.getPaySuccess();
                }
                // Re-registers slot 0 against the current LiveData on each pass, so replacing the
                // view model moves the observer to the new view model's LiveData.
                updateLiveDataRegistration(0, waitVerifyViewModelPaySuccess);

                Boolean paySuccessValue = null;
                if (waitVerifyViewModelPaySuccess != null) {
                    paySuccessValue = waitVerifyViewModelPaySuccess.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value shows the second, not-completed button state.
                boolean paySuccess = ViewDataBinding.safeUnbox(paySuccessValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(paySuccess) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // The drawable, the text color and the text all switch on the same paySuccess
                // value, so the three always describe one state.
                payBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tvPay.getContext(), paySuccess ? R.drawable.shap_30dp_e0e0e0 : R.drawable.verify_button_bg1);
                payTextColor = paySuccess ? "#000000" : "#FFFFFF";
                payText = paySuccess ? "\u5df2\u5b8c\u6210\u8ba4\u8bc1" : "\u7acb\u5373\u8ba4\u8bc1";
            }

            // Mask 0xe covers wait-message changes, a new view model and full invalidation; a
            // pay-success change alone (0x1) skips the price work.
            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<WaitMessage> waitVerifyViewModelWaitMessage = null;
                if (waitVerifyViewModel != null) {
                    waitVerifyViewModelWaitMessage = waitVerifyViewModel.getWaitMessage();
                }
                updateLiveDataRegistration(1, waitVerifyViewModelWaitMessage);

                WaitMessage waitMessage = null;
                if (waitVerifyViewModelWaitMessage != null) {
                    waitMessage = waitVerifyViewModelWaitMessage.getValue();
                }
                WaitMoney waitMoney = null;
                if (waitMessage != null) {
                    waitMoney = waitMessage.getMoney();
                }
                // Each step of the chain from LiveData to WaitMoney tolerates null. If any link is
                // missing, money and oldMoney stay null.
                String money = null;
                String oldMoney = null;
                if (waitMoney != null) {
                    money = waitMoney.getMoney();
                    oldMoney = waitMoney.getOldMoney();
                }
                nowPriceText = String.valueOf(money);
                oldPriceText = "原价¥" + oldMoney;
            }
        }
        // Views are written after the computation, and each setter runs only under its own mask,
        // using the values computed above.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNowPrice, nowPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOldPrice, oldPriceText);
        }
        // Only a full invalidation (bit 0x8) applies the text flag to the old price, because its
        // argument is a constant that never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            com.melsatix.common.utilities.BindingAdapter.setTextFlag(this.tvOldPrice, 16);
        }
        // Uses the same 0xd mask as the computation, so payBackground, payText and payTextColor
        // are applied only after they have been computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPay, payBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPay, payText);
            com.melsatix.common.utilities.BindingAdapter.setTextColor(this.tvPay, payTextColor);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
