/*
 * executeBindings reads four LiveData fields from the model and registers each one as an observed
 * local field in slots 0 to 3. It then writes the content string to etContent and the three paths
 * to the image views through BindingAdapter.setNetSrc. In the other direction, a text watcher set
 * up in the constructor pushes every edit of etContent into the content LiveData. Setting a model,
 * or a change reported on an observed field, sets the one dirty bit, so each pass rewrites all
 * four views together.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixtatia.kongdui.R;
import com.melsatix.common.utilities.BindingAdapter;
import com.melsatix.common.viewmodel.HelpViewModel;

/**
 * Binds HelpViewModel to activity_help: content two-way with etContent, the three screenshots
 * (local paths) shown in iv1..iv3, an empty slot showing the add picture.
 */
public class ActivityHelpBindingImpl extends ActivityHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        sViewsWithIds.put(R.id.ivCopy, 2);
        sViewsWithIds.put(R.id.iv1, 3);
        sViewsWithIds.put(R.id.iv2, 4);
        sViewsWithIds.put(R.id.iv3, 5);
        sViewsWithIds.put(R.id.tvBtn, 6);
        sViewsWithIds.put(R.id.etContent, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Runs from the text watcher on each edit. It reads mHelpViewModel at call time, so it writes
     * to whichever model is current, and it does nothing while no model is set.
     */
    private final InverseBindingListener etContentChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            HelpViewModel viewModel = mHelpViewModel;
            if (viewModel != null) viewModel.getContent().setValue(TextViewBindingAdapter.getTextString(etContent));
        }
    };

    public ActivityHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observed-field slot for each LiveData that executeBindings registers,
        // so the slot index passed to updateLiveDataRegistration must stay below 4.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The watcher is registered before the first bind, so text written in executeBindings also
        // reaches it. TextViewBindingAdapter.setText skips a write whose text already matches,
        // which keeps the round trip from repeating.
        TextViewBindingAdapter.setTextWatcher(etContent, null, null, null, etContentChanged);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model's id is accepted; any other id returns false, telling the caller
        // that the variable is not in this layout.
        if (21 != variableId) return false;
        setHelpViewModel((HelpViewModel) variable);
        return true;
    }

    @Override
    public void setHelpViewModel(@Nullable HelpViewModel helpViewModel) {
        this.mHelpViewModel = helpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind. The rebind then registers the
        // new model's LiveData in place of the old model's.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        HelpViewModel viewModel = mHelpViewModel;
        // With no model, an array of four nulls keeps the same indexing. Registering null drops
        // any earlier observer, and the views receive null values.
        MutableLiveData<?>[] fields = viewModel == null ? new MutableLiveData<?>[4]
            : new MutableLiveData<?>[] {viewModel.getContent(), viewModel.getImage1(), viewModel.getImage2(), viewModel.getImage3()};
        // Index i here is the local field id that onFieldChange later receives: 0 is the content
        // and 1 to 3 are the three images.
        for (int i = 0; i < fields.length; i++) updateLiveDataRegistration(i, fields[i]);
        TextViewBindingAdapter.setText(etContent, fields[0] == null ? null : (String) fields[0].getValue());
        android.widget.ImageView[] slots = {iv1, iv2, iv3};
        for (int i = 0; i < slots.length; i++) {
            // fields[i + 1] lines up with slots[i], so image1 goes to iv1. For example, i = 2
            // reads fields[3], the third image, for iv3.
            String path = fields[i + 1] == null ? null : (String) fields[i + 1].getValue();
            // The add drawable is loaded from each slot's own context and passed as both drawable
            // arguments of setNetSrc.
            android.graphics.drawable.Drawable add = ContextCompat.getDrawable(slots[i].getContext(), R.drawable.icon_help_add_image);
            BindingAdapter.setNetSrc(slots[i], path, add, add, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change with fieldId 0 marks the binding dirty. Returning true lets the base class
        // schedule the rebind, while false leaves the views as they are.
        if (fieldId != 0) return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * All bits are set at construction; invalidateAll in the constructor then narrows the value to
     * 0x1, the only bit this class sets.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
