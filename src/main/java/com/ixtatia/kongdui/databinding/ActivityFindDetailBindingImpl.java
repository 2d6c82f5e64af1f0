/*
 * Fills the find-detail screen from a FindDetailViewModel in a single pass. Setting the model
 * marks a dirty bit and requests a rebind. executeBindings then copies the model's plain getters
 * into the background image, the distance text, the name and a combined address line. No LiveData
 * or observable fields are tracked, so the views change only when the model is set again or
 * invalidateAll runs.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.kongdui.R;

public class ActivityFindDetailBindingImpl extends ActivityFindDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the id map covers the views without binding tags, while
        // slots 0 to 4 come from the root and tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.ivMap, 5);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.ivMark, 6);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.rvInUserList, 7);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.btMark, 8);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.glLeft, 9);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.glRight, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityFindDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 11 slots, indices 0 to 10, each of which the constructor below casts to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFindDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is also why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared on the root and on the four tagged views that executeBindings writes,
        // so they are not mapped twice.
        this.ivBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAddress.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, while setFindDetailViewModel sets bit 0x1; executeBindings acts on either one
     * through mask 0x3.
     */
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

    /**
     * Handles only variable id 14, the id notified when the model is set; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setFindDetailViewModel((com.melsatix.common.viewmodel.FindDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting a new model, or null, marks bit 0x1 and requests a rebind; because the getters are
     * read once per pass, later changes inside the same model object appear only after another set
     * or invalidateAll.
     */
    @Override
    public void setFindDetailViewModel(@Nullable com.melsatix.common.viewmodel.FindDetailViewModel FindDetailViewModel) {
        this.mFindDetailViewModel = FindDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a set that arrives during the view
        // writes triggers a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String findDetailViewModelName = null;
        java.lang.String findDetailViewModelAddress = null;
        java.lang.String findDetailViewModelAdName = null;
        java.lang.String findDetailViewModelBg = null;
        java.lang.String findDetailViewModelCityName = null;
        java.lang.String findDetailViewModelPName = null;
        java.lang.String findDetailViewModelDistance = null;
        java.lang.String findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress = null;
        com.melsatix.common.viewmodel.FindDetailViewModel FindDetailViewModel = mFindDetailViewModel;


        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string stays null, and setText then receives null for
                // both name and distance.
                if (FindDetailViewModel != null) {
                    // read FindDetailViewModel.name
                    findDetailViewModelName = FindDetailViewModel.getName();
                    // read FindDetailViewModel.address
                    findDetailViewModelAddress = FindDetailViewModel.getAddress();
                    // read FindDetailViewModel.adName
                    findDetailViewModelAdName = FindDetailViewModel.getAdName();
                    // read FindDetailViewModel.bg
                    findDetailViewModelBg = FindDetailViewModel.getBg();
                    // read FindDetailViewModel.cityName
                    findDetailViewModelCityName = FindDetailViewModel.getCityName();
                    // read FindDetailViewModel.pName
                    findDetailViewModelPName = FindDetailViewModel.getPName();
                    // read FindDetailViewModel.distance
                    findDetailViewModelDistance = FindDetailViewModel.getDistance();
                }


                // read (FindDetailViewModel.pName) + (FindDetailViewModel.cityName)
                findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress = (findDetailViewModelPName) + (findDetailViewModelCityName);


                // read ((FindDetailViewModel.pName) + (FindDetailViewModel.cityName)) + (FindDetailViewModel.adName)
                findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress = (findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress) + (findDetailViewModelAdName);


                // read (((FindDetailViewModel.pName) + (FindDetailViewModel.cityName)) + (FindDetailViewModel.adName)) + (FindDetailViewModel.address)
                findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress = (findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress) + (findDetailViewModelAddress);
        }
        // tvAddress shows pName, cityName, adName and address joined with no separator, so values
        // "P", "C", "A", "D" give "PCAD"; Java string concatenation writes any null part as the
        // text "null".
        if ((dirtyFlags & 0x3L) != 0) {

            // Loads bg into ivBg through the project's BindingAdapter, passing the normal_empty
            // drawable for both drawable arguments.
            com.melsatix.common.utilities.BindingAdapter.setNetSrc2(this.ivBg, findDetailViewModelBg, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBg.getContext(), R.drawable.normal_empty), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivBg.getContext(), R.drawable.normal_empty));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, findDetailViewModelDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, findDetailViewModelNameFindDetailViewModelCityNameFindDetailViewModelAdNameFindDetailViewModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, findDetailViewModelName);
        }
    }

    /**
     * No fields are observed, so no callback can mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
