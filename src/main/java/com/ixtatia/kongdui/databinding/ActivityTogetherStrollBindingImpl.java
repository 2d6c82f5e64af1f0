/*
 * Binds the together-stroll screen's views to a TogetherStrollViewModel. The constructor unpacks
 * the inflated layout into view fields. executeBindings copies six LiveData values (money, icon
 * resource, time, loading, location name and content) into texts, text colors, the type icon and
 * the loading overlay, and attaches click listeners. A change arrives either through
 * setTogetherStrollViewModel or through a LiveData observer routed by onFieldChange, and either
 * way it sets a bit in mDirtyFlags and leads to a rebind. executeBindings then takes and clears
 * those bits, so only views whose data changed are touched. Bits 0x1 to 0x20 belong to the six
 * LiveData fields, 0x40 to the view-model variable and 0x80 to a full invalidate, and the included
 * loading layout is a nested binding that receives invalidation, lifecycle owner and execution
 * from this one.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.kongdui.R;

public class ActivityTogetherStrollBindingImpl extends ActivityTogetherStrollBinding implements com.ixtatia.kongdui.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: it sits under slot 0 of the bindings array (the root),
     * and its own binding is stored at slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the size of the bindings array that mapBindings fills, so slots run from
        // 0 to 25.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"common_loading"},
            new int[] {11},
            new int[] {R.layout.common_loading});
        // Maps view ids to their slots in the bindings array. Slots 1 to 9 have no entry here;
        // mapBindings finds them through their binding tags, which the constructor then clears
        // with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonToolbar, 10);
        sViewsWithIds.put(R.id.tvContentLabel, 12);
        sViewsWithIds.put(R.id.imageView2, 13);
        sViewsWithIds.put(R.id.iv2, 14);
        sViewsWithIds.put(R.id.tvTimeLabel, 15);
        sViewsWithIds.put(R.id.ivRight2, 16);
        sViewsWithIds.put(R.id.vLocation, 17);
        sViewsWithIds.put(R.id.iv3, 18);
        sViewsWithIds.put(R.id.tvLocationLabel, 19);
        sViewsWithIds.put(R.id.ivRight3, 20);
        sViewsWithIds.put(R.id.iv4, 21);
        sViewsWithIds.put(R.id.tvMoneyLabel, 22);
        sViewsWithIds.put(R.id.ivRight4, 23);
        sViewsWithIds.put(R.id.tv_photo_des, 24);
        sViewsWithIds.put(R.id.iv_photo, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included loading layout. The constructor registers it as a contained binding
     * so that invalidation, lifecycle owner and execution are forwarded to it.
     */
    @Nullable
    private final com.ixtatia.kongdui.databinding.CommonLoadingBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Button whose click is routed through mCallback12 to the view model's publish method.
     */
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    private com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl mTogetherStrollViewModelShowMoneySelectAndroidViewViewOnClickListener;
    /**
     * These listener objects are created lazily in executeBindings and reused on later passes,
     * with setValue swapping in the current view model each time.
     */
    private com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl1 mTogetherStrollViewModelShowTimeSelectAndroidViewViewOnClickListener;
    private com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl2 mTogetherStrollViewModelShowTypeSelectAndroidViewViewOnClickListener;
    // View Listeners
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the root view and fills a 26-slot array using
     * sIncludes and sViewsWithIds, which the private constructor then unpacks by slot.
     */
    public ActivityTogetherStrollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityTogetherStrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable fields, matching the LiveData registration ids 0
        // to 5 used by executeBindings and onFieldChange. The remaining arguments hand the located
        // views to the base class in its parameter order.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            );
        // Clearing the tag on each bound view removes the binding tag that mapBindings used to
        // locate it.
        this.ivTypeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.ixtatia.kongdui.databinding.CommonLoadingBinding) bindings[11];
        // Links the included loading binding to this one as its parent.
        setContainedBinding(this.mboundView01);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.vContent.setTag(null);
        this.vMoney.setTag(null);
        this.vTime.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback12 = new com.ixtatia.kongdui.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind pending. invalidateAll replaces the all-ones initial flag
        // value with 0x80 alone, which selects every update in executeBindings because every mask
        // it tests contains 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR, because 0x80 by itself already selects every
                // binding block, so any older bits add nothing.
                mDirtyFlags = 0x80L;
        }
        // The included loading binding keeps its own dirty state, so it is invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits from LiveData changes not yet executed, means some view
            // is stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the included binding also counts, so this binding stays reported as
        // pending until that one is clean.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the binding id of togetherStrollViewModel
        if (51 == variableId) {
            setTogetherStrollViewModel((com.melsatix.common.viewmodel.TogetherStrollViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTogetherStrollViewModel(@Nullable com.melsatix.common.viewmodel.TogetherStrollViewModel TogetherStrollViewModel) {
        // The field is stored before the dirty bit is set, so the next executeBindings reads the
        // new view model.
        this.mTogetherStrollViewModel = TogetherStrollViewModel;
        synchronized(this) {
            // Bit 0x40 marks the view-model variable as replaced. Every view-model block in
            // executeBindings tests a mask that includes it, so all six LiveData are read again
            // and their observers re-registered.
            mDirtyFlags |= 0x40L;
        }
        // Notifies this binding's own observers of property 51 before scheduling the rebind.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is also forwarded to the included binding, so its LiveData observers
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData changes. localFieldId is the id that was passed to
        // updateLiveDataRegistration: 0 is money, 1 icon resource, 2 time, 3 loading, 4 location
        // name and 5 content. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTogetherStrollViewModelMoney((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTogetherStrollViewModelIconRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeTogetherStrollViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTogetherStrollViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTogetherStrollViewModelLocationName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTogetherStrollViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 5 reports no change, so no rebind follows.
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0x1, so the next executeBindings refreshes
     * the money text and its color.
     */
    private boolean onChangeTogetherStrollViewModelMoney(androidx.lifecycle.MutableLiveData<java.lang.String> TogetherStrollViewModelMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the type icon update.
     */
    private boolean onChangeTogetherStrollViewModelIconRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> TogetherStrollViewModelIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the time text together with its color.
     */
    private boolean onChangeTogetherStrollViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> TogetherStrollViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the visibility flag passed to the loading overlay.
     */
    private boolean onChangeTogetherStrollViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TogetherStrollViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the location text and its color.
     */
    private boolean onChangeTogetherStrollViewModelLocationName(androidx.lifecycle.MutableLiveData<java.lang.String> TogetherStrollViewModelLocationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the content text.
     */
    private boolean onChangeTogetherStrollViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> TogetherStrollViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass uses the same view model even if the
        // field is replaced meanwhile.
        com.melsatix.common.viewmodel.TogetherStrollViewModel togetherStrollViewModel = mTogetherStrollViewModel;
        java.lang.String togetherStrollViewModelMoneyValue = null;
        boolean togetherStrollViewModelMoneyEmpty = false;
        int togetherStrollViewModelMoneyColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTogetherStrollViewModelIconRes = 0;
        java.lang.String togetherStrollViewModelTimeValue = null;
        boolean togetherStrollViewModelTimeEmpty = false;
        int togetherStrollViewModelTimeColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTogetherStrollViewModelLoading = false;
        java.lang.String togetherStrollViewModelLocationNameValue = null;
        boolean togetherStrollViewModelLocationNameEmpty = false;
        int togetherStrollViewModelLocationNameColor = 0;
        java.lang.String stringValueOfTogetherStrollViewModelContent = null;
        com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl togetherStrollViewModelShowMoneySelect = null;
        com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl1 togetherStrollViewModelShowTimeSelect = null;
        com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl2 togetherStrollViewModelShowTypeSelect = null;
        java.lang.String togetherStrollViewModelMoneyText = null;
        java.lang.String togetherStrollViewModelTimeText = null;
        java.lang.String togetherStrollViewModelLocationNameText = null;

        // 0xff covers all eight meaningful bits. Each block below tests its own field bit plus
        // 0x40 and 0x80. For example, after only a money change the flags are 0x1, so only the
        // 0xc1 work runs. After setTogetherStrollViewModel the flags are 0x40, so every block
        // except the button listener runs.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> togetherStrollViewModelMoney = null;
                if (togetherStrollViewModel != null) {
                    // read togetherStrollViewModel.money
                    togetherStrollViewModelMoney = togetherStrollViewModel.getMoney();
                }
                // Registering under id 0 moves the observer to the current money LiveData, or
                // drops it when the view model or its LiveData is null, so later changes reach
                // onFieldChange case 0.
                updateLiveDataRegistration(0, togetherStrollViewModelMoney);

                if (togetherStrollViewModelMoney != null) {
                    // read togetherStrollViewModel.money.getValue()
                    togetherStrollViewModelMoneyValue = togetherStrollViewModelMoney.getValue();
                }
                // read togetherStrollViewModel.money.getValue() != ""
                boolean togetherStrollViewModelMoneyNotEmpty = togetherStrollViewModelMoneyValue != "";
                // read togetherStrollViewModel.money.getValue() == ""
                togetherStrollViewModelMoneyEmpty = togetherStrollViewModelMoneyValue == "";
                if((dirtyFlags & 0xc1L) != 0) {
                    if(togetherStrollViewModelMoneyNotEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(togetherStrollViewModelMoneyEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read togetherStrollViewModel.money.getValue() != "" ? @color/c4d4d4d : @color/edit_hint_color
                togetherStrollViewModelMoneyColor = ((togetherStrollViewModelMoneyNotEmpty) ? (getColorFromResource(mboundView8, R.color.c4d4d4d)) : (getColorFromResource(mboundView8, R.color.edit_hint_color)));
            }
            // The icon resource goes through safeUnbox, so a missing view model, LiveData or value
            // yields 0 for setSrc.
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> togetherStrollViewModelIconRes = null;
                if (togetherStrollViewModel != null) {
                    // read togetherStrollViewModel.iconRes
                    togetherStrollViewModelIconRes = togetherStrollViewModel.getIconRes();
                }
                // Id 1 ties this LiveData's changes to onFieldChange case 1 and bit 0x2.
                updateLiveDataRegistration(1, togetherStrollViewModelIconRes);


                // read androidx.databinding.ViewDataBinding.safeUnbox(togetherStrollViewModel.iconRes.getValue())
                androidxDatabindingViewDataBindingSafeUnboxTogetherStrollViewModelIconRes = androidx.databinding.ViewDataBinding.safeUnbox(togetherStrollViewModelIconRes != null ? togetherStrollViewModelIconRes.getValue() : null);
            }
            // Time follows the same steps as money: register under id 2, read the value, then pick
            // the text color from one of two resources depending on the not-empty check.
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> togetherStrollViewModelTime = null;
                if (togetherStrollViewModel != null) {
                    // read togetherStrollViewModel.time
                    togetherStrollViewModelTime = togetherStrollViewModel.getTime();
                }
                updateLiveDataRegistration(2, togetherStrollViewModelTime);

                if (togetherStrollViewModelTime != null) {
                    // read togetherStrollViewModel.time.getValue()
                    togetherStrollViewModelTimeValue = togetherStrollViewModelTime.getValue();
                }
                // read togetherStrollViewModel.time.getValue() != ""
                boolean togetherStrollViewModelTimeNotEmpty = togetherStrollViewModelTimeValue != "";
                // read togetherStrollViewModel.time.getValue() == ""
                togetherStrollViewModelTimeEmpty = togetherStrollViewModelTimeValue == "";
                if((dirtyFlags & 0xc4L) != 0) {
                    if(togetherStrollViewModelTimeNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(togetherStrollViewModelTimeEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read togetherStrollViewModel.time.getValue() != "" ? @color/c4d4d4d : @color/edit_hint_color
                togetherStrollViewModelTimeColor = ((togetherStrollViewModelTimeNotEmpty) ? (getColorFromResource(mboundView5, R.color.c4d4d4d)) : (getColorFromResource(mboundView5, R.color.edit_hint_color)));
            }
            // safeUnbox turns a null loading value into false, which is what the overlay's show
            // call receives when no value is known.
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> togetherStrollViewModelLoading = null;
                if (togetherStrollViewModel != null) {
                    // read togetherStrollViewModel.loading
                    togetherStrollViewModelLoading = togetherStrollViewModel.getLoading();
                }
                updateLiveDataRegistration(3, togetherStrollViewModelLoading);


                // read androidx.databinding.ViewDataBinding.safeUnbox(togetherStrollViewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxTogetherStrollViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(togetherStrollViewModelLoading != null ? togetherStrollViewModelLoading.getValue() : null);
            }
            // Location follows the same steps under id 4. Its color picks the resource id first
            // and resolves it once against mboundView6, which gives the same two colors as money
            // and time.
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> togetherStrollViewModelLocationName = null;
                if (togetherStrollViewModel != null) {
                    // read togetherStrollViewModel.locationName
                    togetherStrollViewModelLocationName = togetherStrollViewModel.getLocationName();
                }
                updateLiveDataRegistration(4, togetherStrollViewModelLocationName);

                if (togetherStrollViewModelLocationName != null) {
                    // read togetherStrollViewModel.locationName.getValue()
                    togetherStrollViewModelLocationNameValue = togetherStrollViewModelLocationName.getValue();
                }
                // read togetherStrollViewModel.locationName.getValue() == ""
                togetherStrollViewModelLocationNameEmpty = togetherStrollViewModelLocationNameValue == "";
                // read togetherStrollViewModel.locationName.getValue() != ""
                boolean togetherStrollViewModelLocationNameNotEmpty = togetherStrollViewModelLocationNameValue != "";
                if((dirtyFlags & 0xd0L) != 0) {
                    if(togetherStrollViewModelLocationNameEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(togetherStrollViewModelLocationNameNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read togetherStrollViewModel.locationName.getValue() != "" ? @color/c4d4d4d : @color/edit_hint_color
                togetherStrollViewModelLocationNameColor = getColorFromResource(mboundView6, ((togetherStrollViewModelLocationNameNotEmpty) ? (R.color.c4d4d4d) : (R.color.edit_hint_color)));
            }
            // Listeners are built only when a view model exists. Otherwise the three locals stay
            // null, and the views below receive null listeners, which replaces any old ones. Each
            // listener object is created once and pointed at the current view model through
            // setValue.
            if ((dirtyFlags & 0xc0L) != 0 && togetherStrollViewModel != null) {
                // read togetherStrollViewModel::showMoneySelect
                togetherStrollViewModelShowMoneySelect = (((mTogetherStrollViewModelShowMoneySelectAndroidViewViewOnClickListener == null) ? (mTogetherStrollViewModelShowMoneySelectAndroidViewViewOnClickListener = new com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl()) : mTogetherStrollViewModelShowMoneySelectAndroidViewViewOnClickListener).setValue(togetherStrollViewModel));

                // read togetherStrollViewModel::showTimeSelect
                togetherStrollViewModelShowTimeSelect = (((mTogetherStrollViewModelShowTimeSelectAndroidViewViewOnClickListener == null) ? (mTogetherStrollViewModelShowTimeSelectAndroidViewViewOnClickListener = new com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl1()) : mTogetherStrollViewModelShowTimeSelectAndroidViewViewOnClickListener).setValue(togetherStrollViewModel));

                // read togetherStrollViewModel::showTypeSelect
                togetherStrollViewModelShowTypeSelect = (((mTogetherStrollViewModelShowTypeSelectAndroidViewViewOnClickListener == null) ? (mTogetherStrollViewModelShowTypeSelectAndroidViewViewOnClickListener = new com.ixtatia.kongdui.databinding.ActivityTogetherStrollBindingImpl.OnClickListenerImpl2()) : mTogetherStrollViewModelShowTypeSelectAndroidViewViewOnClickListener).setValue(togetherStrollViewModel));
            }
            // The content value goes to its text view as read, with no placeholder text or color
            // change, unlike money, time and location.
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> togetherStrollViewModelContent = null;
                if (togetherStrollViewModel != null) {
                    // read togetherStrollViewModel.content
                    togetherStrollViewModelContent = togetherStrollViewModel.getContent();
                }
                updateLiveDataRegistration(5, togetherStrollViewModelContent);

                if (togetherStrollViewModelContent != null) {
                    // read togetherStrollViewModel.content.getValue()
                    stringValueOfTogetherStrollViewModelContent = togetherStrollViewModelContent.getValue();
                }
            }
        }
        // Text selection sits outside the 0xff block but uses the same mask, so it runs only when
        // the value was just read. When the empty check succeeds, the fixed placeholder text is
        // shown instead of the value.
        if ((dirtyFlags & 0xc1L) != 0) {
            // read togetherStrollViewModel.money.getValue() == "" ? "点击选择" : togetherStrollViewModel.money.getValue()
            togetherStrollViewModelMoneyText = ((togetherStrollViewModelMoneyEmpty) ? ("点击选择") : (togetherStrollViewModelMoneyValue));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // read togetherStrollViewModel.time.getValue() == "" ? "点击选择" : togetherStrollViewModel.time.getValue()
            togetherStrollViewModelTimeText = ((togetherStrollViewModelTimeEmpty) ? ("点击选择") : (togetherStrollViewModelTimeValue));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // read togetherStrollViewModel.locationName.getValue() == "" ? "点击选择" : togetherStrollViewModel.locationName.getValue()
            togetherStrollViewModelLocationNameText = ((togetherStrollViewModelLocationNameEmpty) ? ("点击选择") : (togetherStrollViewModelLocationNameValue));
        }
        // Each view update is guarded by the mask of the data it shows, so views whose data did
        // not change are not reset.
        if ((dirtyFlags & 0xc2L) != 0) {
            com.melsatix.common.utilities.BindingAdapter.setSrc(this.ivTypeIcon, androidxDatabindingViewDataBindingSafeUnboxTogetherStrollViewModelIconRes);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The loading layout's root view is shown or not according to the unboxed loading
            // flag.
            com.melsatix.common.utilities.BindingAdapter.show(this.mboundView01.getRoot(), androidxDatabindingViewDataBindingSafeUnboxTogetherStrollViewModelLoading);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfTogetherStrollViewModelContent);
        }
        // Text and color come from the same read, so the color stays in step with whether the
        // placeholder is shown.
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, togetherStrollViewModelTimeText);
            this.mboundView5.setTextColor(togetherStrollViewModelTimeColor);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, togetherStrollViewModelLocationNameText);
            this.mboundView6.setTextColor(togetherStrollViewModelLocationNameColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, togetherStrollViewModelMoneyText);
            this.mboundView8.setTextColor(togetherStrollViewModelMoneyColor);
        }
        // The button's listener does not depend on the view model, because the callback reads it
        // at click time. It is therefore attached only on a full invalidate (0x80).
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView9.setOnClickListener(mCallback12);
        }
        // vContent opens the type selection, vMoney the money selection and vTime the time
        // selection, each through the listener prepared above.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.vContent.setOnClickListener(togetherStrollViewModelShowTypeSelect);
            this.vMoney.setOnClickListener(togetherStrollViewModelShowMoneySelect);
            this.vTime.setOnClickListener(togetherStrollViewModelShowTimeSelect);
        }
        // Runs the included loading binding's pending updates after this binding's own, in the
        // same pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // togetherStrollViewModel != null
        boolean togetherStrollViewModelJavaLangObjectNull = false;
        // togetherStrollViewModel
        com.melsatix.common.viewmodel.TogetherStrollViewModel togetherStrollViewModel = mTogetherStrollViewModel;

        // The view model is read once into a local and checked, so a click while no view model is
        // set does nothing. sourceId is not consulted; mCallback12 is the only callback created.
        togetherStrollViewModelJavaLangObjectNull = (togetherStrollViewModel) != (null);
        if (togetherStrollViewModelJavaLangObjectNull) {
            togetherStrollViewModel.publish();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each rebind through setValue.
         */
        private com.melsatix.common.viewmodel.TogetherStrollViewModel value;
        /**
         * Returns null for a null view model, so the caller attaches no listener; otherwise it
         * returns this same reused instance.
         */
        public OnClickListenerImpl setValue(com.melsatix.common.viewmodel.TogetherStrollViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's money selection.
            this.value.showMoneySelect(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to showTimeSelect; attached to vTime.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatix.common.viewmodel.TogetherStrollViewModel value;
        public OnClickListenerImpl1 setValue(com.melsatix.common.viewmodel.TogetherStrollViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showTimeSelect(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding clicks to showTypeSelect; attached to vContent.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.melsatix.common.viewmodel.TogetherStrollViewModel value;
        public OnClickListenerImpl2 setValue(com.melsatix.common.viewmodel.TogetherStrollViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showTypeSelect(arg0); 
        }
    }
}
