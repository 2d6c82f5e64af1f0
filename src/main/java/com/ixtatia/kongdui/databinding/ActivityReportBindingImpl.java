/*
 * Keeps the activity_report views in step with a ReportViewModel. The msg LiveData and the reason
 * EditText are bound both ways, the image LiveData drives ivAdd and ivReport, and the loading
 * LiveData is passed to an included common_loading binding. Each change is recorded as a bit in
 * mDirtyFlags, whether it is a LiveData update, a new model or a full invalidation, and
 * requestRebind schedules executeBindings. That method takes and clears the bits under the lock
 * and refreshes only the views those bits cover. Typing writes back to msg, and a submit click
 * calls report on the model.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReportBindingImpl extends ActivityReportBinding implements com.ixtatia.kongdui.generated.callback.OnClickListener.Listener {

    /**
     * The bindings array has 11 slots. The view in slot 1 includes common_loading, and that inner
     * binding lands in slot 7.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"common_loading"},
            new int[] {7},
            new int[] {com.ixtatia.kongdui.R.layout.common_loading});
        // These views have ids but no expressions; each id maps to its slot in the bindings array
        // so mapBindings can find the view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.commonToolbar, 6);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.tvReasonDesc, 8);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.glLeft, 9);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.glEnd, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Parent of the included loading layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The included loading binding. Invalidation, pending checks, the lifecycle owner and
     * execution are all chained from this binding to it.
     */
    @NonNull
    private final com.ixtatia.kongdui.databinding.CommonLoadingBinding mboundView11;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etReasonandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text and writes it to msg only when both the model and msg are
        // non-null; otherwise the edit is not stored anywhere. Setting msg raises flag 0x1 and a
        // rebind, and TextViewBindingAdapter.setText leaves the EditText alone when the text is
        // unchanged, so the write-back does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.msg.getValue()
            //         is viewModel.msg.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReason);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.msg != null
            boolean viewModelMsgJavaLangObjectNull = false;
            // viewModel.msg.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMsg = null;
            // viewModel
            com.melsatix.common.viewmodel.ReportViewModel viewModel = mReportViewModel;



            // With no model set, typed text is kept in the view only.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMsg = viewModel.getMsg();

                viewModelMsgJavaLangObjectNull = (viewModelMsg) != (null);
                if (viewModelMsgJavaLangObjectNull) {




                    viewModelMsg.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching localFieldId 0 to 2 in
        // onFieldChange: msg, loading and image.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnSubmit.setTag(null);
        this.etReason.setTag(null);
        this.ivAdd.setTag(null);
        this.ivReport.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.ixtatia.kongdui.databinding.CommonLoadingBinding) bindings[7];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView11);
        // Stores this binding on the root view so a later bind call on that view finds it.
        setRootTag(root);
        // listeners
        mCallback13 = new com.ixtatia.kongdui.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Sets only 0x10, but every mask in executeBindings includes that bit. For example 0x10 & 0x19
     * = 0x10, which is non-zero, so every view part refreshes. Assigning the value rather than
     * OR-ing it also drops any partial bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so its own views refresh in the same pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Bindings count as pending if this binding or the included one still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 44 is accepted. Any other id returns false so the caller knows the value
     * was not used.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setReportViewModel((com.melsatix.common.viewmodel.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * OR-ing 0x8 marks a new model. That bit appears in 0x19, 0x1a and 0x1c (for example 0x8 &
     * 0x1c = 0x8), so all three LiveData values are read again and re-registered against the new
     * model.
     */
    public void setReportViewModel(@Nullable com.melsatix.common.viewmodel.ReportViewModel ReportViewModel) {
        this.mReportViewModel = ReportViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding as well. LiveData registered by a binding is
     * observed only while a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is msg, 1 is loading and 2
     * is image. Unknown slots return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReportViewModelMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeReportViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeReportViewModelImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0x1 and returns true so the base class
     * schedules a rebind.
     */
    private boolean onChangeReportViewModelMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for loading, using bit 0x2.
     */
    private boolean onChangeReportViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReportViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for image, using bit 0x4.
     */
    private boolean onChangeReportViewModelImage(androidx.lifecycle.MutableLiveData<java.lang.String> ReportViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives while
        // views are updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element values
        com.melsatix.common.viewmodel.ReportViewModel viewModel = mReportViewModel;
        java.lang.String viewModelMsgGetValue = null;
        java.lang.String viewModelImageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImage = null;
        // viewModel.image.getValue() == null
        boolean viewModelImageGetValueNull = false;
        // viewModel.image.getValue() != null
        boolean viewModelImageGetValueNotNull = false;

        // 0x1f covers all five bits; if none is set, no model values are read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 combines the msg bit, the model bit and the full-invalidation bit.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.msg
                            viewModelMsg = viewModel.getMsg();
                        }
                    // Called even when viewModelMsg is null, which drops any observer left on slot
                    // 0 from an earlier model.
                    updateLiveDataRegistration(0, viewModelMsg);


                    if (viewModelMsg != null) {
                        // read viewModel.msg.getValue()
                        viewModelMsgGetValue = viewModelMsg.getValue();
                    }
                }
                // 0x1a combines the loading bit, the model bit and the full-invalidation bit.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                }
                // 0x1c combines the image bit, the model bit and the full-invalidation bit.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.image
                            viewModelImage = viewModel.getImage();
                        }
                    updateLiveDataRegistration(2, viewModelImage);


                    if (viewModelImage != null) {
                        // read viewModel.image.getValue()
                        viewModelImageGetValue = viewModelImage.getValue();
                    }


                    // The two flags are always complements. A null image gives ivAdd true and
                    // ivReport false, and a non-null image gives the reverse.
                    viewModelImageGetValueNotNull = (viewModelImageGetValue) != (null);
                    viewModelImageGetValueNull = !(viewModelImageGetValueNotNull);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // This block runs only on a full invalidation (bit 0x10), because its arguments do not
            // depend on the model. A new model does not reinstall these.
            this.btnSubmit.setOnClickListener(mCallback13);
            com.melsatix.common.utilities.BindingAdapter.setRoundBg(this.etReason, 10, getColorFromResource(this.etReason, com.ixtatia.kongdui.R.color.cf5f5f5), (java.lang.Integer) null, (java.lang.Integer) null);
            // Installs the watcher that calls etReasonandroidTextAttrChanged after each text
            // change, which is the write-back path to msg.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReason, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReasonandroidTextAttrChanged);
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The value may be null when there is no model, no msg or no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReason, viewModelMsgGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                com.melsatix.common.utilities.BindingAdapter.show(this.ivAdd, viewModelImageGetValueNull);
                com.melsatix.common.utilities.BindingAdapter.show(this.ivReport, viewModelImageGetValueNotNull);
                // ivReport is given the image string even when it is null.
                com.melsatix.common.utilities.BindingAdapter.setNetSrc(this.ivReport, viewModelImageGetValue, null, null, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // Passes a Boolean that is null if there is no model, no loading LiveData or no
                // value yet.
                this.mboundView11.setData(viewModelLoadingGetValue);
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.melsatix.common.viewmodel.ReportViewModel viewModel = mReportViewModel;



        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The only callback created uses source id 1, so sourceId is not inspected. A click with
        // no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.report();
        }
    }
}
// flag mapping
//    flag 0 (0x1L): reportViewModel.msg
//    flag 1 (0x2L): reportViewModel.loading
//    flag 2 (0x4L): reportViewModel.image
//    flag 3 (0x8L): reportViewModel
//    flag 4 (0x10L): null
//  flag mapping end
