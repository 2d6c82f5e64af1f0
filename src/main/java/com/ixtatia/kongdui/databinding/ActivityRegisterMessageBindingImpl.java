/*
 * Binds a RegisterViewModel to a form layout with three tappable fields for birth, height and
 * weight, a random-nickname icon, a next button and an included loading layout. A change to any of
 * the view model's five LiveData values, or a new view model, sets a bit in mDirtyFlags through
 * onFieldChange or setRegisterViewModel and asks for a rebind. executeBindings takes and clears
 * those bits and recomputes only the view groups whose bits are set. It then runs the loading
 * binding's own pending work. Clicks on the fields and the icon are routed back into whatever view
 * model is current when the click happens.
 */
package com.ixtatia.kongdui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.melsatix.common.utilities.BindingAdapter;
import com.melsatix.common.viewmodel.RegisterViewModel;
import com.ixtatia.kongdui.BR;
import com.ixtatia.kongdui.R;
import com.ixtatia.kongdui.generated.callback.OnClickListener;

/**
 * Low dirty bits mark inputs: 0x1 nickname, 0x2 birth, 0x4 weight, 0x8 height, 0x10 loading, 0x20
 * the view model variable and 0x40 a full invalidation. Higher bits are only set inside one
 * executeBindings pass, to record which side of an empty/non-empty test was taken.
 */
public class ActivityRegisterMessageBindingImpl extends ActivityRegisterMessageBinding implements OnClickListener.Listener {

    /**
     * Describes layouts pulled in by include, so mapBindings can place their bindings in the
     * shared binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the binding array for views that carry no binding expression.
     * Slots 0 to 5 are absent here and are found by their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 16 to match the 16 slots passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 0, the root, includes common_loading, whose binding lands in slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"common_loading"},
            new int[] {7},
            new int[] {R.layout.common_loading});
        // Slot numbers here must match the casts of bindings[...] in the private constructor, or
        // the wrong view type is cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 6);
        sViewsWithIds.put(R.id.ivUserIcon, 8);
        sViewsWithIds.put(R.id.tvNickLabel, 9);
        sViewsWithIds.put(R.id.etNickName, 10);
        sViewsWithIds.put(R.id.tvBirthLabel, 11);
        sViewsWithIds.put(R.id.tvHeightLabel, 12);
        sViewsWithIds.put(R.id.tvWeightLabel, 13);
        sViewsWithIds.put(R.id.glBegin, 14);
        sViewsWithIds.put(R.id.glEnd, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Child binding for the included loading layout. Invalidation, pending-binding checks,
     * lifecycle owner and execution are all forwarded to it.
     */
    @NonNull
    private final CommonLoadingBinding loadingBinding;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    // listeners
    private OnClickListenerImpl2 mRegisterViewModelSelectBirthdayAndroidViewViewOnClickListener;
    /**
     * Each listener field is created once on first use and then reused across rebinds with the
     * latest view model.
     */
    private OnClickListenerImpl1 mRegisterViewModelShowFigureAndroidViewViewOnClickListener;
    private OnClickListenerImpl mRegisterViewModelShowHeightAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root once and returns one object per slot, views or included
     * bindings, in the layout shown by sIncludes and sViewsWithIds.
     */
    public ActivityRegisterMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of observed local fields, matching the LiveData ids 0 to
     * 4 used by onFieldChange and updateLiveDataRegistration.
     */
    private ActivityRegisterMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (View) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[10]
            , (TextView) bindings[4]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        // Views found by tag have their tags cleared after mapping, so the tags are not mistaken
        // for user data later.
        this.etBirth.setTag(null);
        this.etHeight.setTag(null);
        this.etWeight.setTag(null);
        this.ivRandom.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 7 holds the included loading binding rather than a view.
        this.loadingBinding = (CommonLoadingBinding) bindings[7];
        // Registers the loading binding as a child, so it is tied to this binding rather than run
        // on its own.
        setContainedBinding(this.loadingBinding);
        this.nextBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings pass fills every view
        // group.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x40, which is enough because every group mask tested in
     * executeBindings contains 0x40. Pending finer bits are therefore covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, so a full refresh also reaches the loading view.
        loadingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included loading binding
     * still has pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 43, the same id notified by setRegisterViewModel. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setRegisterViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null view model is allowed. executeBindings then leaves the strings null, shows the
     * placeholder text, clears the field listeners and unregisters the LiveData slots.
     */
    @Override
    public void setRegisterViewModel(@Nullable RegisterViewModel RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            // Bit 0x20 triggers the listener group and every value group, since the getters must
            // be read again from the new object.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding first, then schedules a rebind. The views are not
        // updated until executeBindings runs.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the loading binding so its LiveData is observed under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a LiveData registered under a local id changes. Ids 0 to 4 set dirty bits 0x1,
     * 0x2, 0x4, 0x8 and 0x10. The return value says whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelRandomNickname((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeRegisterViewModelBirth((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeRegisterViewModelWeightText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeRegisterViewModelHeight((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeRegisterViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        // Unknown local ids return false, so no rebind follows.
        return false;
    }
    /**
     * Only a BR._all notification, meaning the whole value changed, sets the bit. Any other field
     * id is ignored and returns false.
     */
    private boolean onChangeRegisterViewModelRandomNickname(MutableLiveData<String> RegisterViewModelRandomNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelBirth(MutableLiveData<String> RegisterViewModelBirth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelWeightText(MutableLiveData<String> RegisterViewModelWeightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelHeight(MutableLiveData<String> RegisterViewModelHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModelLoading(MutableLiveData<Boolean> RegisterViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. Changes that arrive while binding set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if the field is
        // replaced meanwhile.
        RegisterViewModel registerViewModel = mRegisterViewModel;
        OnClickListenerImpl registerViewModelShowHeightListener = null;
        OnClickListenerImpl1 registerViewModelShowFigureListener = null;
        OnClickListenerImpl2 registerViewModelSelectBirthdayListener = null;
        MutableLiveData<String> registerViewModelRandomNickname = null;
        String registerViewModelRandomNickname1 = null;
        boolean randomNicknameNotEmpty = false;
        MutableLiveData<String> registerViewModelBirth = null;
        String registerViewModelBirth1 = null;
        int registerViewModelBirthLength = 0;
        boolean birthNotEmpty = false;
        int etBirthTextColor = 0;
        MutableLiveData<String> registerViewModelWeightText1 = null;
        String registerViewModelWeightText = null;
        int registerViewModelWeightTextLength = 0;
        boolean weightNotEmpty = false;
        int etWeightTextColor = 0;
        MutableLiveData<String> registerViewModelHeight1 = null;
        String registerViewModelHeight = null;
        int registerViewModelHeightLength = 0;
        boolean heightNotEmpty = false;
        int etHeightTextColor = 0;
        MutableLiveData<Boolean> registerViewModelLoading1 = null;
        Boolean registerViewModelLoading = null;

        // 0x7f covers every input bit. When none are set, this whole read phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

            // When the view model is null, these listeners stay null, so the later
            // setOnClickListener calls remove any old handlers.
            if (((dirtyFlags & 0x60L) != 0) && (registerViewModel != null)) {
                // read registerViewModel::showHeight
                registerViewModelShowHeightListener = ((mRegisterViewModelShowHeightAndroidViewViewOnClickListener == null) ? (mRegisterViewModelShowHeightAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRegisterViewModelShowHeightAndroidViewViewOnClickListener).setValue(registerViewModel);
                // read registerViewModel::showFigure
                registerViewModelShowFigureListener = ((mRegisterViewModelShowFigureAndroidViewViewOnClickListener == null) ? (mRegisterViewModelShowFigureAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mRegisterViewModelShowFigureAndroidViewViewOnClickListener).setValue(registerViewModel);
                // read registerViewModel::selectBirthday
                registerViewModelSelectBirthdayListener = ((mRegisterViewModelSelectBirthdayAndroidViewViewOnClickListener == null) ? (mRegisterViewModelSelectBirthdayAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mRegisterViewModelSelectBirthdayAndroidViewViewOnClickListener).setValue(registerViewModel);
            }
            // The nickname is read whenever any of the four text inputs or the view model changed,
            // because the next-button state depends on all four.
            if ((dirtyFlags & 0x6fL) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.randomNickname
                    registerViewModelRandomNickname = registerViewModel.getRandomNickname();
                }
                // Ties the LiveData to local id 0, so its later changes come back to onFieldChange
                // as id 0. A null argument drops the previous registration.
                updateLiveDataRegistration(0, registerViewModelRandomNickname);

                if (registerViewModelRandomNickname != null) {
                    // read registerViewModel.randomNickname.getValue()
                    registerViewModelRandomNickname1 = registerViewModelRandomNickname.getValue();
                }

                // read registerViewModel.randomNickname.getValue().length() >= 1
                randomNicknameNotEmpty = (((registerViewModelRandomNickname1) != null) ? (registerViewModelRandomNickname1).length() : 0) >= 1;
                // Records the branch taken. Bit 0x1000 means the nickname has at least one
                // character and enables the nickname-and-height check further down.
                if (randomNicknameNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Birth is recomputed when its own bit, the view model or a full invalidation is
            // pending.
            if ((dirtyFlags & 0x62L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.birth
                    registerViewModelBirth = registerViewModel.getBirth();
                }
                updateLiveDataRegistration(1, registerViewModelBirth);

                if (registerViewModelBirth != null) {
                    // read registerViewModel.birth.getValue()
                    registerViewModelBirth1 = registerViewModelBirth.getValue();
                }

                // read registerViewModel.birth.getValue().length()
                registerViewModelBirthLength = ((registerViewModelBirth1) != null) ? (registerViewModelBirth1).length() : 0;

                // read registerViewModel.birth.getValue().length() > 0
                birthNotEmpty = registerViewModelBirthLength > 0;
                // Bit 0x1000000 marks non-empty birth for the re-read below. 0x40000 and the
                // empty-side bits are set but not tested later in this pass.
                if (birthNotEmpty) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }

                // read registerViewModel.birth.getValue().length() > 0 ? @color/main_text_color : @color/tab_normal
                etBirthTextColor = getColorFromResource(this.etBirth, birthNotEmpty ? R.color.main_text_color : R.color.tab_normal);
            }
            // Weight follows the same pattern as birth, with 0x4000000 marking non-empty weight.
            if ((dirtyFlags & 0x64L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.weightText
                    registerViewModelWeightText1 = registerViewModel.getWeightText();
                }
                updateLiveDataRegistration(2, registerViewModelWeightText1);

                if (registerViewModelWeightText1 != null) {
                    // read registerViewModel.weightText.getValue()
                    registerViewModelWeightText = registerViewModelWeightText1.getValue();
                }

                // read registerViewModel.weightText.getValue().length()
                registerViewModelWeightTextLength = ((registerViewModelWeightText) != null) ? (registerViewModelWeightText).length() : 0;

                // read registerViewModel.weightText.getValue().length() > 0
                weightNotEmpty = registerViewModelWeightTextLength > 0;
                if (weightNotEmpty) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000000L;
                }

                // read registerViewModel.weightText.getValue().length() > 0 ? @color/main_text_color : @color/tab_normal
                etWeightTextColor = getColorFromResource(this.etWeight, weightNotEmpty ? R.color.main_text_color : R.color.tab_normal);
            }
            // Height follows the same pattern, with 0x10000000 marking non-empty height. That bit
            // lets the combined check run.
            if ((dirtyFlags & 0x68L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.height
                    registerViewModelHeight1 = registerViewModel.getHeight();
                }
                updateLiveDataRegistration(3, registerViewModelHeight1);

                if (registerViewModelHeight1 != null) {
                    // read registerViewModel.height.getValue()
                    registerViewModelHeight = registerViewModelHeight1.getValue();
                }

                // read registerViewModel.height.getValue().length()
                registerViewModelHeightLength = ((registerViewModelHeight) != null) ? (registerViewModelHeight).length() : 0;

                // read registerViewModel.height.getValue().length() > 0
                heightNotEmpty = registerViewModelHeightLength > 0;
                if (heightNotEmpty) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000000L;
                }

                // read registerViewModel.height.getValue().length() > 0 ? @color/main_text_color : @color/tab_normal
                etHeightTextColor = getColorFromResource(this.etHeight, heightNotEmpty ? R.color.main_text_color : R.color.tab_normal);
            }
            // The loading value is only read here and passed to the included layout. It does not
            // affect the next button.
            if ((dirtyFlags & 0x70L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.loading
                    registerViewModelLoading1 = registerViewModel.getLoading();
                }
                updateLiveDataRegistration(4, registerViewModelLoading1);

                if (registerViewModelLoading1 != null) {
                    // read registerViewModel.loading.getValue()
                    registerViewModelLoading = registerViewModelLoading1.getValue();
                }
            }
        }
        // Re-reads birth when it was found non-empty and registers it again under the same id 1,
        // so the value used later matches the registered LiveData.
        if ((dirtyFlags & 0x1000000L) != 0) {

            if (registerViewModel != null) {
                // read registerViewModel.birth
                registerViewModelBirth = registerViewModel.getBirth();
            }
            updateLiveDataRegistration(1, registerViewModelBirth);

            if (registerViewModelBirth != null) {
                // read registerViewModel.birth.getValue()
                registerViewModelBirth1 = registerViewModelBirth.getValue();
            }
        }
        // Same re-read for weight under id 2 when it was found non-empty.
        if ((dirtyFlags & 0x4000000L) != 0) {

            if (registerViewModel != null) {
                // read registerViewModel.weightText
                registerViewModelWeightText1 = registerViewModel.getWeightText();
            }
            updateLiveDataRegistration(2, registerViewModelWeightText1);

            if (registerViewModelWeightText1 != null) {
                // read registerViewModel.weightText.getValue()
                registerViewModelWeightText = registerViewModelWeightText1.getValue();
            }
        }
        // nickname and height both filled in
        boolean nicknameAndHeightNotEmpty = false;
        // Runs if the nickname or the height was found non-empty, then re-reads height under id 3.
        if ((dirtyFlags & 0x10001000L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.height
                    registerViewModelHeight1 = registerViewModel.getHeight();
                }
                updateLiveDataRegistration(3, registerViewModelHeight1);

                if (registerViewModelHeight1 != null) {
                    // read registerViewModel.height.getValue()
                    registerViewModelHeight = registerViewModelHeight1.getValue();
                }
                // True only if the nickname bit is set and the height has at least one character.
                // When the height value is null, the length computed earlier is used instead.
                // Example: nickname "Ab" and height "170" give true.
                nicknameAndHeightNotEmpty = ((dirtyFlags & 0x1000L) != 0) && (((registerViewModelHeight) != null) ? (registerViewModelHeight).length() : registerViewModelHeightLength) >= 1;
        }
        // This rule is only re-derived when a text input or the view model changed. An empty
        // nickname forces false, and the result sets 0x100000 or 0x80000.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (!randomNicknameNotEmpty) {
                nicknameAndHeightNotEmpty = false;
            }
            if (nicknameAndHeightNotEmpty) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        else {
            // When no text input changed, the combined result is simply false, and the next-button
            // update below is skipped too.
            nicknameAndHeightNotEmpty = false;
        }
        String etBirthText = null;
        // An empty or null birth shows the fixed placeholder string instead of the value. The
        // colour chosen earlier switches between two resource colours in the same way.
        if ((dirtyFlags & 0x62L) != 0) {

                // read registerViewModel.birth.getValue().length() > 0 ? registerViewModel.birth.getValue() : placeholder
                etBirthText = birthNotEmpty ? registerViewModelBirth1 : "\u8bf7\u9009\u62e9";
        }
        String etWeightText = null;
        if ((dirtyFlags & 0x64L) != 0) {

                // read registerViewModel.weightText.getValue().length() > 0 ? registerViewModel.weightText.getValue() : placeholder
                etWeightText = weightNotEmpty ? registerViewModelWeightText : "\u8bf7\u9009\u62e9";
        }
        String etHeightText = null;
        if ((dirtyFlags & 0x68L) != 0) {

                // read registerViewModel.height.getValue().length() > 0 ? registerViewModel.height.getValue() : placeholder
                etHeightText = heightNotEmpty ? registerViewModelHeight : "\u8bf7\u9009\u62e9";
        }
        // nickname, height and birth filled in
        boolean nicknameHeightBirthNotEmpty = false;
        // Reached only when nickname and height are both non-empty. It then checks birth.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.birth
                    registerViewModelBirth = registerViewModel.getBirth();
                }
                updateLiveDataRegistration(1, registerViewModelBirth);

                if (registerViewModelBirth != null) {
                    // read registerViewModel.birth.getValue()
                    registerViewModelBirth1 = registerViewModelBirth.getValue();
                }

                // Example: nickname "Ab", height "170" and birth "" give length 0, so the result
                // is false and 0x200000 is set.
                nicknameHeightBirthNotEmpty = (((registerViewModelBirth1) != null) ? (registerViewModelBirth1).length() : registerViewModelBirthLength) >= 1;
        }
        // Forces false unless nickname and height passed. Bit 0x400000 then lets the weight check
        // run.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (!nicknameAndHeightNotEmpty) {
                nicknameHeightBirthNotEmpty = false;
            }
            if (nicknameHeightBirthNotEmpty) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }
        else {
            nicknameHeightBirthNotEmpty = false;
        }
        // all fields filled in
        boolean allNotEmpty = false;
        // The last link of the chain: nickname, height and birth are non-empty, so weight decides.
        if ((dirtyFlags & 0x400000L) != 0) {

                if (registerViewModel != null) {
                    // read registerViewModel.weightText
                    registerViewModelWeightText1 = registerViewModel.getWeightText();
                }
                updateLiveDataRegistration(2, registerViewModelWeightText1);

                if (registerViewModelWeightText1 != null) {
                    // read registerViewModel.weightText.getValue()
                    registerViewModelWeightText = registerViewModelWeightText1.getValue();
                }

                // Example: all four fields "Ab", "2000-01-01", "170" and "60" give true.
                allNotEmpty = (((registerViewModelWeightText) != null) ? (registerViewModelWeightText).length() : registerViewModelWeightTextLength) >= 1;
        }
        Drawable nextBtnBackground = null;
        String nextBtnTextColor = null;
        // The next button is restyled whenever any text input or the view model changed. The style
        // depends on allNotEmpty, which is true only if every link of the chain passed.
        if ((dirtyFlags & 0x6fL) != 0) {
            if (!nicknameHeightBirthNotEmpty) {
                allNotEmpty = false;
            }
            if (allNotEmpty) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
            }

                // Picks one of two hex colour strings for the button text, depending on whether
                // every field is filled.
                nextBtnTextColor = allNotEmpty ? "#E3C07A" : "#FFFFFF";
                // read allNotEmpty ? @drawable/shap_24dp_333333 : @drawable/shap_24dp_e6
                nextBtnBackground = AppCompatResources.getDrawable(this.nextBtn.getContext(), allNotEmpty ? R.drawable.shap_24dp_333333 : R.drawable.shap_24dp_e6);
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            this.etBirth.setOnClickListener(registerViewModelSelectBirthdayListener);
            this.etHeight.setOnClickListener(registerViewModelShowHeightListener);
            this.etWeight.setOnClickListener(registerViewModelShowFigureListener);
        }
        // Birth text and colour are applied together under the same mask used to compute them, so
        // they never fall out of step.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etBirth, etBirthText);
            this.etBirth.setTextColor(etBirthTextColor);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etHeight, etHeightText);
            this.etHeight.setTextColor(etHeightTextColor);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.etWeight, etWeightText);
            this.etWeight.setTextColor(etWeightTextColor);
        }
        // Set only on full invalidation. mCallback1 never changes, and it finds the view model
        // when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.ivRandom.setOnClickListener(mCallback1);
        }
        // A null view model or null LiveData passes a null Boolean to the loading layout.
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            this.loadingBinding.setData(registerViewModelLoading);
        }
        // Background and text colour are applied from values computed in the same pass under the
        // same 0x6f mask.
        if ((dirtyFlags & 0x6fL) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.nextBtn, nextBtnBackground);
            BindingAdapter.setTextColor(this.nextBtn, nextBtnTextColor);
        }
        // Runs the included loading binding after this one, so the loading value set above is
        // shown in the same frame.
        executeBindingsOn(loadingBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id is not checked because only one callback, id 1, is wired. A click with no
        // view model does nothing.
        RegisterViewModel registerViewModel = mRegisterViewModel;
        if (registerViewModel != null) {
            registerViewModel.randomNickname();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        /**
         * Holds the view model passed by the latest executeBindings that had a non-null model.
         */
        private RegisterViewModel value;
        /**
         * Returns null when given null, so a view bound with the result gets no listener at all.
         */
        public OnClickListenerImpl2 setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to selectBirthday on the stored view model.
            this.value.selectBirthday(arg0); 
        }
    }
    /**
     * Listener for the weight field. It forwards the clicked view to showFigure.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private RegisterViewModel value;
        public OnClickListenerImpl1 setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showFigure(arg0); 
        }
    }
    /**
     * Listener for the height field. It forwards the clicked view to showHeight.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RegisterViewModel value;
        public OnClickListenerImpl setValue(RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showHeight(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
