/*
 * Binding for item_vip_desc. It maps the root LinearLayout, ivIcon and tvName, and writes a
 * VipItem into them. setVipItem, or setVariable with id 57, stores the item, sets the single dirty
 * bit and requests a rebind. executeBindings then copies the item's name, money and check state
 * into the views. The flag is read and cleared under the lock, so a set arriving mid-bind triggers
 * another pass.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of item_vip_desc: an offer's name and price; its check mark and the selected frame show
 * while the offer is checked. Its fields are plain, so each setVipItem rebinds.
 */
public class ItemVipDescBindingImpl extends ItemVipDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivIcon and tvName get slots 1 and 2, matching the casts in the constructor; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVipDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, ivIcon and tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVipDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Id 57 is the only variable this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (57 == variableId) {
            setVipItem((com.melsatix.common.bean.VipItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVipItem(@Nullable com.melsatix.common.bean.VipItem vipItem) {
        this.mVipItem = vipItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for id 57 before asking for the rebind.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags atomically, so a setVipItem arriving during the bind
            // sets the bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatix.common.bean.VipItem vipItem = mVipItem;
        // A null item skips all view updates, so the views keep what the previous item put there.
        if ((dirtyFlags & 0x1L) != 0 && vipItem != null) {
            // Name and price on two lines. For example, name "Gold" and money "30" give "Gold"
            // then "￥30".
            tvName.setText(vipItem.getName() + "\n￥" + vipItem.getMoney());
            // INVISIBLE rather than GONE keeps the icon's space. An unchecked item hides it and
            // also clears the root's selected state on the next line.
            ivIcon.setVisibility(vipItem.isCheck() ? View.VISIBLE : View.INVISIBLE);
            mboundView0.setSelected(vipItem.isCheck());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits set until the constructor's invalidateAll sets 0x1. Only bit 0x1 is tested in
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
