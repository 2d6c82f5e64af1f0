/*
 * Connects the toolbar and RecyclerView of activity_image_picker to their base-class fields and
 * accepts the ImagePickerViewModel variable without binding any view to it. mapBindings fills a
 * three-slot array, with the root LinearLayout at 0 and the two mapped ids at 1 and 2, and the
 * constructor hands those views to the base. Setting the model stores it and notifies property
 * listeners without changing the dirty flag. executeBindings has nothing to write and only clears
 * the flag after the first pass.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;

/**
 * The views of activity_image_picker, found by id.
 */
public class ActivityImagePickerBindingImpl extends ActivityImagePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 1);
        // These indices match the casts in the constructor: bindings[1] is the toolbar and
        // bindings[2] is the RecyclerView.
        sViewsWithIds.put(R.id.rvImage, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityImagePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityImagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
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
        // Accepts only the view model's id, which is the same id the setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (22 == variableId) {
            setImagePickerViewModel((com.melsatix.common.viewmodel.ImagePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImagePickerViewModel(@Nullable com.melsatix.common.viewmodel.ImagePickerViewModel imagePickerViewModel) {
        // Stored for the code that reads it back; no expression of the layout reads it.
        this.mImagePickerViewModel = imagePickerViewModel;
        notifyPropertyChanged(22);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits stay set until invalidateAll in the constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
