/*
 * Implements the activity_chat binding. The constructor maps sixteen slots (the root plus fifteen
 * id-tagged views), hands the views to the base class and invalidates. Setting the view model or
 * the vip flag sets dirty bit 0x1 and requests a rebind. executeBindings then clears the bit,
 * registers the model's chat count LiveData in observer slot 0, and recomputes tvDes and
 * tvOpenMask from the model's type, the count and vip. A change in that LiveData sets the same bit
 * through onFieldChange.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_chat, found by id.
 */
public class ActivityChatBindingImpl extends ActivityChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its index in the bindings array. The constructor casts by these same
        // indexes, so any change here must be matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDes, 1);
        sViewsWithIds.put(R.id.rvChatList, 2);
        sViewsWithIds.put(R.id.pbLoading, 3);
        sViewsWithIds.put(R.id.tvOpenMask, 4);
        sViewsWithIds.put(R.id.llBottom, 5);
        sViewsWithIds.put(R.id.ivActionMenu, 6);
        sViewsWithIds.put(R.id.ivActionAudio, 7);
        sViewsWithIds.put(R.id.etSend, 8);
        sViewsWithIds.put(R.id.btnAudio, 9);
        sViewsWithIds.put(R.id.ivActionGift, 10);
        sViewsWithIds.put(R.id.llMenu, 11);
        sViewsWithIds.put(R.id.llMenuActionAlbum, 12);
        sViewsWithIds.put(R.id.llMenuActionCamera, 13);
        sViewsWithIds.put(R.id.llMenuActionRed, 14);
        sViewsWithIds.put(R.id.llMenuActionWeixin, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: index 0 is the root, and 1 to 15 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single LiveData slot that executeBindings registers.
        super(bindingComponent, root, 1
            , (com.melsatix.common.ui.view.AudioRecordButton) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links the root to this binding.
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
        // 7, 1 and 55 are BR.chattingViewModel, BR.CommInfo and BR.vip; any other id is refused
        // with false.
        if (7 == variableId) {
            setChattingViewModel((com.melsatix.common.viewmodel.ChattingViewModel) variable);
        }
        else if (1 == variableId) {
            setCommInfo((com.melsatix.common.data.CommonInfo) variable);
        }
        else if (55 == variableId) {
            setVip((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChattingViewModel(@Nullable com.melsatix.common.viewmodel.ChattingViewModel chattingViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mChattingViewModel = chattingViewModel;
        synchronized(this) {
            // Every input shares bit 0x1, so any change reruns the whole of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCommInfo(@Nullable com.melsatix.common.data.CommonInfo commInfo) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mCommInfo = commInfo;
        // Unlike the other two setters, this one sets no dirty bit and requests no rebind, so on
        // its own it leaves the views as they are.
        notifyPropertyChanged(1);
    }

    @Override
    public void setVip(@Nullable java.lang.Boolean vip) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mVip = vip;
        synchronized(this) {
            // vip changes the tvDes text, so it shares the single dirty bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are not read back, because every pass recomputes both views in full.
            mDirtyFlags = 0;
        }
        // tvDes tells how many chat rounds are left before the peer's mask can be opened.
        com.melsatix.common.viewmodel.ChattingViewModel viewModel = mChattingViewModel;
        // A null model gives a null LiveData, which clears observer slot 0, so an old model's
        // count is no longer observed.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> chatCount = viewModel == null ? null : viewModel.getChatCount();
        updateLiveDataRegistration(0, chatCount);
        java.lang.Integer count = chatCount == null ? null : chatCount.getValue();
        // Boolean.TRUE.equals treats a null mVip as false.
        boolean vip = java.lang.Boolean.TRUE.equals(mVip);
        // Only model type 2 shows the views; any other type, or a null model, hides both.
        boolean userChat = viewModel != null && viewModel.getType() == 2;
        // tvDes also needs a count, so it stays hidden until the LiveData holds a value.
        com.melsatix.common.utilities.BindingAdapter.show(this.tvDes, userChat && count != null);
        if (count != null) {
            // A null count keeps the previous text. For example, a non-vip user with count 3 gets
            // the message naming 3 rounds, while a count of 0 or less gets the ready message; vip
            // overrides both.
            this.tvDes.setText(vip ? "你是会员，可随时揭开对方面具" : count > 0 ? "再互聊" + count + "轮即可揭开对方面具" : "已可揭开对方面具");
        }
        com.melsatix.common.utilities.BindingAdapter.show(this.tvOpenMask, userChat);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with field id 0 (BR._all). The local field id is not checked,
        // because slot 0 is the only slot.
        if (fieldId != 0) return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
