/*
 * Keeps the register screen's views in step with a RegisterViewModel through a 64-bit dirty mask.
 * Setting the view model or changing any of its four LiveData values (showPhonePage, userPhone,
 * phonePageIsRead, loading) sets a bit and asks for a rebind. executeBindings then takes and
 * clears the mask under the lock and updates only the views whose inputs changed. Edits in the
 * phone field flow back into userPhone through an inverse listener, and clicks on the clear icon
 * reach clearPhone through a numbered callback. Three reusable listener holders forward taps on
 * the agreement, privacy and checkbox views to the view model, while the included loading layout
 * is invalidated, given the lifecycle owner and executed together with this binding.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtatia.kongdui.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.ixtatia.kongdui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at binding index 0 holds one include: the common_loading layout lands at
        // binding index 9. The array is sized for all 17 binding slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"common_loading"},
            new int[] {9},
            new int[] {com.ixtatia.kongdui.R.layout.common_loading});
        // Views without binding expressions are found by id and placed at these slots. The
        // constructor casts bindings[8] and bindings[10] to bindings[16] by the same numbers, so
        // an index changed here must change there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.commonToolbar, 8);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.tv1, 10);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.iv1, 11);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.tvPhoneArea, 12);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.ivPhoneAreaSelect, 13);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.pv_one, 14);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.glBegin, 15);
        sViewsWithIds.put(com.ixtatia.kongdui.R.id.glEnd, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    @NonNull
    private final com.ixtatia.kongdui.databinding.CommonLoadingBinding mCommonLoading;
    @NonNull
    private final android.widget.LinearLayout mContentLayout;
    @NonNull
    private final android.widget.TextView mUserAgreementView;
    @NonNull
    private final android.widget.TextView mPrivacyPolicyView;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mClearPhoneListener;
    private OnClickListenerImpl mRegisterViewModelGotoUserAgreementAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mRegisterViewModelGotoPrivacyPolicyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mRegisterViewModelCheckPhonePolicyAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has installed it as the watcher of
        // etPhoneNumber. Writing userPhone sets bit 0x2 through
        // onChangeRegisterViewModelUserPhone, which re-runs the phone-dependent bindings.
        @Override
        public void onChange() {
            // writes the edited text back to registerViewModel.userPhone
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhoneNumber);
            // Read once into a local so the null check and the write use the same reference; with
            // no view model or no userPhone LiveData the edit is simply not stored.
            com.melsatix.common.viewmodel.RegisterViewModel registerViewModel = mRegisterViewModel;
            if (registerViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> registerViewModelUserPhone = registerViewModel.getUserPhone();
                if (registerViewModelUserPhone != null) {
                    registerViewModelUserPhone.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x20. The bits
     * are 0x1 showPhonePage, 0x2 userPhone, 0x4 phonePageIsRead, 0x8 loading, 0x10 the view model
     * reference and 0x20 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 17-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves LiveData observer slots 0 to 3, the same slots that onFieldChange
        // switches on and that executeBindings registers.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.etPhoneNumber.setTag(null);
        this.ivClose.setTag(null);
        this.ivNext.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mCommonLoading = (com.ixtatia.kongdui.databinding.CommonLoadingBinding) bindings[9];
        // Marks the included loading binding as contained in this one, so it is rebound as part of
        // this binding.
        setContainedBinding(this.mCommonLoading);
        this.mContentLayout = (android.widget.LinearLayout) bindings[4];
        this.mContentLayout.setTag(null);
        this.mUserAgreementView = (android.widget.TextView) bindings[6];
        this.mUserAgreementView.setTag(null);
        this.mPrivacyPolicyView = (android.widget.TextView) bindings[7];
        this.mPrivacyPolicyView.setTag(null);
        this.selectP.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mClearPhoneListener = new com.ixtatia.kongdui.generated.callback.OnClickListener(this, 1);
        // mClearPhoneListener must already exist here, because the first pass, driven by bit 0x20,
        // attaches it to ivClose.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x20 lies inside every group mask tested in
                // executeBindings (0x31, 0x32, 0x34, 0x38, 0x30 and 0x20 itself), so this one bit
                // re-runs every block, including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        // The included loading layout is invalidated too, so it refreshes in the same pass.
        mCommonLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mCommonLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 43 is routed to setRegisterViewModel. Any other id returns false so the
        // caller can tell that the variable was not taken.
        if (43 == variableId) {
            setRegisterViewModel((com.melsatix.common.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterViewModel(@Nullable com.melsatix.common.viewmodel.RegisterViewModel RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            // Bit 0x10 alone makes every view-model-dependent group (0x31, 0x32, 0x34, 0x38, 0x30)
            // re-evaluate, because each reads through the new reference and re-registers its
            // observer.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle as this binding's.
        mCommonLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 showPhonePage, 1
        // userPhone, 2 phonePageIsRead, 3 loading. true means a rebind is needed; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelShowPhonePage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRegisterViewModelUserPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRegisterViewModelPhonePageIsRead((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRegisterViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModelShowPhonePage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RegisterViewModelShowPhonePage, int fieldId) {
        // A LiveData value change arrives with fieldId 0 and sets bit 0x1. The three handlers
        // below follow the same pattern for 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelUserPhone(androidx.lifecycle.MutableLiveData<java.lang.String> RegisterViewModelUserPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelPhonePageIsRead(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RegisterViewModelPhonePageIsRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RegisterViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A change that arrives while views are
        // updated then sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean registerViewModelUserPhoneLengthInt11 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> registerViewModelUserPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> registerViewModelShowPhonePage = null;
        android.graphics.drawable.Drawable registerViewModelUserPhoneLengthInt11Drawable = null;
        boolean registerViewModelUserPhoneLengthInt0 = false;
        boolean registerViewModelShowPhonePageGetValue = false;
        java.lang.Boolean registerViewModelLoadingGetValue = null;
        android.graphics.drawable.Drawable registerViewModelPhonePageIsReadDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> registerViewModelLoading = null;
        int registerViewModelShowPhonePageViewVISIBLEViewGONE = 0;
        // Read once so the whole pass works from one view model reference even if
        // setRegisterViewModel runs meanwhile.
        com.melsatix.common.viewmodel.RegisterViewModel registerViewModel = mRegisterViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> registerViewModelPhonePageIsRead = null;
        java.lang.String registerViewModelUserPhoneGetValue = null;
        int registerViewModelUserPhoneLength = 0;
        boolean registerViewModelPhonePageIsReadGetValue = false;
        OnClickListenerImpl registerViewModelGotoUserAgreementListener = null;
        OnClickListenerImpl1 registerViewModelGotoPrivacyPolicyListener = null;
        OnClickListenerImpl2 registerViewModelCheckPhonePolicyListener = null;

        // 0x3f covers all six dirty bits. Each inner block tests its own LiveData bit together
        // with 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.showPhonePage
                        registerViewModelShowPhonePage = registerViewModel.getShowPhonePage();
                    }
                    // Moves the slot-0 observer to whatever LiveData is current; with no view
                    // model this passes null and drops the previous observer.
                    updateLiveDataRegistration(0, registerViewModelShowPhonePage);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.showPhonePage.getValue())
                    registerViewModelShowPhonePageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelShowPhonePage != null ? registerViewModelShowPhonePage.getValue() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    // safeUnbox above turns a null or unset showPhonePage into false, so in that
                    // case the content layout becomes GONE.
                    if(registerViewModelShowPhonePageGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.showPhonePage.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    registerViewModelShowPhonePageViewVISIBLEViewGONE = ((registerViewModelShowPhonePageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The three listener holders are created once and reused across passes, and setValue
            // points them at the current view model. With a null view model this block is skipped,
            // the locals stay null, and the views below are given null listeners.
            if ((dirtyFlags & 0x30L) != 0 && registerViewModel != null) {

                if (mRegisterViewModelGotoUserAgreementAndroidViewViewOnClickListener == null) {
                    mRegisterViewModelGotoUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the holder itself, or null when it is given null.
                registerViewModelGotoUserAgreementListener = mRegisterViewModelGotoUserAgreementAndroidViewViewOnClickListener.setValue(registerViewModel);
                if (mRegisterViewModelGotoPrivacyPolicyAndroidViewViewOnClickListener == null) {
                    mRegisterViewModelGotoPrivacyPolicyAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                registerViewModelGotoPrivacyPolicyListener = mRegisterViewModelGotoPrivacyPolicyAndroidViewViewOnClickListener.setValue(registerViewModel);
                if (mRegisterViewModelCheckPhonePolicyAndroidViewViewOnClickListener == null) {
                    mRegisterViewModelCheckPhonePolicyAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                registerViewModelCheckPhonePolicyListener = mRegisterViewModelCheckPhonePolicyAndroidViewViewOnClickListener.setValue(registerViewModel);
            }
            // A worked case: a userPhone of "138" has length 3, so ivClose is passed true (length
            // > 0) and ivNext gets register_next_normal; an 11-character value switches ivNext to
            // register_active_next. A null value counts as length 0, so ivClose is passed false.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.userPhone
                        registerViewModelUserPhone = registerViewModel.getUserPhone();
                    }
                    updateLiveDataRegistration(1, registerViewModelUserPhone);


                    if (registerViewModelUserPhone != null) {
                        // read registerViewModel.userPhone.getValue()
                        registerViewModelUserPhoneGetValue = registerViewModelUserPhone.getValue();
                    }


                    if (registerViewModelUserPhoneGetValue != null) {
                        // read (registerViewModel.userPhone.getValue()).length()
                        registerViewModelUserPhoneLength = (registerViewModelUserPhoneGetValue).length();
                    }


                    // read (registerViewModel.userPhone.getValue()).length() > 0
                    registerViewModelUserPhoneLengthInt0 = (registerViewModelUserPhoneLength) > (0);
                    // read (registerViewModel.userPhone.getValue()).length() == 11
                    registerViewModelUserPhoneLengthInt11 = (registerViewModelUserPhoneLength) == (11);
                if((dirtyFlags & 0x32L) != 0) {
                    if(registerViewModelUserPhoneLengthInt11) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ((registerViewModel.userPhone.getValue()).length() == 11) ? @drawable/register_active_next : @drawable/register_next_normal
                    registerViewModelUserPhoneLengthInt11Drawable = AppCompatResources.getDrawable(ivNext.getContext(), (registerViewModelUserPhoneLengthInt11) ? (R.drawable.register_active_next) : (R.drawable.register_next_normal));
            }
            // A null or unset phonePageIsRead unboxes to false and selects check_normal for
            // selectP; true selects check_select.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.phonePageIsRead
                        registerViewModelPhonePageIsRead = registerViewModel.getPhonePageIsRead();
                    }
                    updateLiveDataRegistration(2, registerViewModelPhonePageIsRead);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.phonePageIsRead.getValue())
                    registerViewModelPhonePageIsReadGetValue = androidx.databinding.ViewDataBinding.safeUnbox(registerViewModelPhonePageIsRead != null ? registerViewModelPhonePageIsRead.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(registerViewModelPhonePageIsReadGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(registerViewModel.phonePageIsRead.getValue()) ? @drawable/check_select : @drawable/check_normal
                    registerViewModelPhonePageIsReadDrawable = AppCompatResources.getDrawable(selectP.getContext(), (registerViewModelPhonePageIsReadGetValue) ? (R.drawable.check_select) : (R.drawable.check_normal));
            }
            // The loading value is kept as a Boolean that may be null and is handed to the
            // included layout without unboxing.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (registerViewModel != null) {
                        // read registerViewModel.loading
                        registerViewModelLoading = registerViewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, registerViewModelLoading);


                    if (registerViewModelLoading != null) {
                        // read registerViewModel.loading.getValue()
                        registerViewModelLoadingGetValue = registerViewModelLoading.getValue();
                    }
            }
        }
        // View updates use the same masks as the reads above, so a change to one LiveData touches
        // only its own views.
        if ((dirtyFlags & 0x32L) != 0) {

            // This adapter leaves the field alone when the text is unchanged, which ends the loop
            // started when the inverse listener writes the typed text back into userPhone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, registerViewModelUserPhoneGetValue);
            com.melsatix.common.utilities.BindingAdapter.show(this.ivClose, registerViewModelUserPhoneLengthInt0);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivNext, registerViewModelUserPhoneLengthInt11Drawable);
        }
        // Only a full invalidate (0x20) reaches this block, so the text watcher and the clear
        // listener are attached once, not on every view model or value change.
        if ((dirtyFlags & 0x20L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumberandroidTextAttrChanged);
            this.ivClose.setOnClickListener(mClearPhoneListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // setData runs before executeBindingsOn below, so the included layout binds the
                // new loading value in this same pass.
                this.mCommonLoading.setData(registerViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mContentLayout.setVisibility(registerViewModelShowPhonePageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // These may be null when no view model is set, which leaves the three views without
            // click handling.
            this.mUserAgreementView.setOnClickListener(registerViewModelGotoUserAgreementListener);
            this.mPrivacyPolicyView.setOnClickListener(registerViewModelGotoPrivacyPolicyListener);
            this.selectP.setOnClickListener(registerViewModelCheckPhonePolicyListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectP, registerViewModelPhonePageIsReadDrawable);
        }
        // The included loading binding runs its pending updates at the end of this pass.
        executeBindingsOn(mCommonLoading);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melsatix.common.viewmodel.RegisterViewModel registerViewModel = mRegisterViewModel;
        // registerViewModel != null
        boolean registerViewModelJavaLangObjectNull = false;

        // Clicks routed through mClearPhoneListener end here. sourceId is not checked, and nothing
        // happens while no view model is set.
        registerViewModelJavaLangObjectNull = ((registerViewModel) != (null));
        if (registerViewModelJavaLangObjectNull) {


            registerViewModel.clearPhone();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model whose gotoUserAgreement handles the click, replaced on each pass that
         * runs the 0x30 group.
         */
        private com.melsatix.common.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl setValue(com.melsatix.common.viewmodel.RegisterViewModel value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings pass a null listener to
            // the view rather than a holder with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoUserAgreement(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same holder pattern as OnClickListenerImpl, forwarding to gotoPrivacyPolicy.
         */
        private com.melsatix.common.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl1 setValue(com.melsatix.common.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.gotoPrivacyPolicy(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Same holder pattern, forwarding clicks on selectP to checkPhonePolicy.
         */
        private com.melsatix.common.viewmodel.RegisterViewModel value;
        public OnClickListenerImpl2 setValue(com.melsatix.common.viewmodel.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.checkPhonePolicy(arg0); 
        }
    }
}
