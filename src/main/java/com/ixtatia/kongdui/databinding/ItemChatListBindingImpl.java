package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatix.common.data.db.ChatUserInfo;
import com.ixtatia.kongdui.R;

/**
 * One conversation row: the peer's avatar, nick, last message and time, and the unread count,
 * shown only while it is above zero. Dirty bits: 0x1 chatUserInfo replaced, 0x2 full rebind.
 */
public class ItemChatListBindingImpl extends ItemChatListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.tv_delete, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (6 == variableId) {
            setChatUserInfo((ChatUserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatUserInfo(@Nullable ChatUserInfo chatUserInfo) {
        this.mChatUserInfo = chatUserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ChatUserInfo info = mChatUserInfo;
        String nick = null;
        String header = null;
        String content = null;
        String time = null;
        int count = 0;
        if (info != null) {
            nick = info.getNick();
            header = info.getHeader();
            content = info.getLastMessageContent();
            time = String.valueOf(info.getLastTime());
            count = info.getNewCount();
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, nick);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, content);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, String.valueOf(count));
        com.melsatix.common.utilities.BindingAdapter.show(this.tvCount, count > 0);
        com.melsatix.common.utilities.BindingAdapter.setNetSrc(this.ivHeader, header, null, null, true);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
