/*
 * Wires fragment_message: six mapped views, two page titles and a notification counter. The
 * setters and LiveData callbacks OR bits into mDirtyFlags under the object lock. executeBindings
 * takes and clears those bits in one step, then refreshes only the groups whose bits are set.
 * LiveData registration is updated inside executeBindings, so replacing either variable moves
 * observation to the new object on the next pass.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of fragment_message. A tap on the chat or notification page title sets messageViewModel.index
 * to 0 or 1, the title equal to the index shows selected, and tvNoticeCount shows the unread notification
 * count while it is above 0. Dirty bits: 0x1 index, 0x2 the notification count, 0x4 messageViewModel
 * replaced, 0x8 full invalidate.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 feed the base class fields, and slots 3 to 5 feed pages and noticeCount.
        // The private constructor reads them by these numbers.
        sViewsWithIds.put(R.id.ivContact, 1);
        sViewsWithIds.put(R.id.vpChat, 2);
        sViewsWithIds.put(R.id.tvChatPage, 3);
        sViewsWithIds.put(R.id.tvNoticePage, 4);
        sViewsWithIds.put(R.id.tvNoticeCount, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Position in this array is the value a tap writes and the value the selection test compares
     * against: 0 for the chat title, 1 for the notice title.
     */
    private final TextView[] pages;
    private final TextView noticeCount;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: 0 index, 1 the notification count.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        pages = new TextView[]{(TextView) bindings[3], (TextView) bindings[4]};
        noticeCount = (TextView) bindings[5];
        for (int i = 0; i < pages.length; i++) {
            // Copied into a final local so each lambda captures its own position rather than the
            // loop counter.
            final int index = i;
            pages[i].setOnClickListener(v -> {
                // Reads the field when the tap happens, so a view model set after construction is
                // used. With none set, the tap is ignored.
                com.melsatix.common.viewmodel.MessageViewModel vm = mMessageViewModel;
                if (vm != null) vm.getIndex().setValue(index);
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is set by no setter and no field change, but both masks in executeBindings (0xd
            // and 0xa) include it, so a full invalidate refreshes every group.
            mDirtyFlags = 0x8L;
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
        // 33 and 36 are the variable ids this binding answers to, and the setters notify with the
        // same numbers. Any other id returns false, telling the caller the value was not taken.
        if (33 == variableId) {
            setMessageViewModel((com.melsatix.common.viewmodel.MessageViewModel) variable);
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
    public void setMessageViewModel(@Nullable com.melsatix.common.viewmodel.MessageViewModel messageViewModel) {
        this.mMessageViewModel = messageViewModel;
        synchronized(this) {
            // 0x4 is only in the 0xd mask, so a new view model refreshes the page selection and
            // re-registers its index LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setNewNotificationLiveData(@Nullable com.melsatix.common.viewmodel.NewNotificationLiveData newNotificationLiveData) {
        this.mNewNotificationLiveData = newNotificationLiveData;
        synchronized(this) {
            // 0x2 is only in the 0xa mask, so a new notification source refreshes just the
            // counter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only LiveData slots 0 and 1 with fieldId 0, meaning the whole value changed, mark the
        // binding dirty. Returning true lets the library schedule a rebind, while false schedules
        // none.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != 0) return false;
        synchronized(this) {
            // Slot 0 sets 0x1 (index) and slot 1 sets 0x2 (count), the bits the masks in
            // executeBindings test.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a change that arrives during the pass sets
        // fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatix.common.viewmodel.MessageViewModel vm = mMessageViewModel;
        // 0xd is 0x1 | 0x4 | 0x8: the index value changed, the view model was replaced, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> index = vm != null ? vm.getIndex() : null;
            // Observes the current index LiveData in slot 0, or stops observing when the view
            // model is null.
            updateLiveDataRegistration(0, index);
            // A null view model, LiveData or value unboxes to 0, so the chat title shows selected
            // by default. Example: with index 1, pages[0] is unselected and pages[1] selected;
            // with index 2 or more, neither title is selected.
            int selected = safeUnbox(index != null ? index.getValue() : null);
            for (int i = 0; i < pages.length; i++) pages[i].setSelected(selected == i);
        }
        // 0xa is 0x2 | 0x8: the count object was replaced or its value changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xaL) != 0) {
            com.melsatix.common.viewmodel.NewNotificationLiveData count = mNewNotificationLiveData;
            updateLiveDataRegistration(1, count);
            int n = safeUnbox(count != null ? count.getValue() : null);
            // Example: a count of 3 shows "3". A count of 0, a negative count or null hides the
            // view, though its text is still set.
            noticeCount.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            noticeCount.setText(String.valueOf(n));
        }
    }

    /**
     * Every bit is set at first, and the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
