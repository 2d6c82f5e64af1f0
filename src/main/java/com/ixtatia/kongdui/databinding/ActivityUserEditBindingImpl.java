/*
 * Binds activity_user_edit to a UserEditViewModel. The constructor maps fifteen ids and eight row
 * TextViews, and attaches text watchers so typing writes the nick and signature into the model's
 * current User. setUserEditViewModel sets dirty bit 0x2, which makes the next executeBindings
 * attach one click listener to every row. Each pass also registers the model's user LiveData as
 * observed field 0, and onFieldChange turns updates from it into bit 0x1. Every pass copies the
 * current user into the views. EditText writes are skipped when the shown text already matches,
 * because setText would fire the watchers and write the same value back.
 */
package com.ixtatia.kongdui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtatia.kongdui.R;
import com.melsatix.common.data.CommonInfo;
import com.melsatix.common.data.db.User;
import com.melsatix.common.viewmodel.UserEditViewModel;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of activity_user_edit; the user of userEditViewModel fills them, the nick and signature go back into it, each row opens its picker.
 */
public class ActivityUserEditBindingImpl extends ActivityUserEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * ROWS, LABELS and the values array in executeBindings are parallel. Row i shows LABELS[i]
     * before values[i], so all three must change together.
     */
    private static final int[] ROWS = {R.id.tvBirthday, R.id.tvHeight, R.id.tvFigure, R.id.tvEdu, R.id.tvOcc, R.id.tvCity, R.id.tvType, R.id.tvTravel};
    private static final String[] LABELS = {"生日", "身高", "身材", "学历", "职业", "所在城市", "我的特质", "想去的城市"};
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        int[] ids = {R.id.commonToolbar, R.id.etNickName, R.id.etSign, R.id.ivWechatError, R.id.llHeader, R.id.llShowWechat, R.id.llWechat,
            R.id.llWechatDes, R.id.pb, R.id.proParent, R.id.sSwitch, R.id.textPro, R.id.textProDes, R.id.tvWechat, R.id.ivHeader};
        // The ids get slots 1 to 15 in list order, so ivHeader, listed last, lands in slot 15.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
        // The rows continue after the ids. With 15 ids, tvBirthday gets slot 16 and tvTravel gets
        // slot 23.
        for (int i = 0; i < ROWS.length; i++) sViewsWithIds.put(ROWS[i], ids.length + 1 + i);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept here rather than in the base type, and filled from slot 15.
     */
    private final ImageView ivHeader;
    /**
     * Indexed like ROWS, so rows[0] is tvBirthday.
     */
    private final TextView[] rows = new TextView[ROWS.length];

    public ActivityUserEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 24 is the root plus 15 ids plus 8 rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityUserEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which is the user LiveData registered in executeBindings.
        // Slots 1 to 14 follow the ids list; slot 15 is taken separately below.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.melsatix.common.ui.view.MoYouProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivHeader = (ImageView) bindings[15];
        // Slot 16 + i matches the offset the static block used for ROWS.
        for (int i = 0; i < ROWS.length; i++) rows[i] = (TextView) bindings[16 + i];
        // Two-way nick and signature: what is typed goes into the edited user.
        etNickName.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(android.text.Editable s) {
                // The nick is written only while a model with a current user is set. Text typed
                // before that is not stored anywhere.
                User u = user();
                if (u != null) u.setNick(s.toString());
            }
        });
        etSign.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(android.text.Editable s) {
                // Same rule for the signature: with no model or no user, the input is dropped.
                User u = user();
                if (u != null) u.setSign(s.toString());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    private User user() {
        UserEditViewModel vm = mUserEditViewModel;
        // Returns null when no model is set or the LiveData holds no value yet.
        return vm == null ? null : vm.getUser().getValue();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Both bits are set, so the first pass copies the user (0x1) and also attaches the row
            // listeners (0x2).
            mDirtyFlags = 0x3L;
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
        // Only id 53 is accepted. The cast throws ClassCastException for any non-null value of
        // another type.
        if (53 == variableId) {
            setUserEditViewModel((com.melsatix.common.viewmodel.UserEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserEditViewModel(@Nullable com.melsatix.common.viewmodel.UserEditViewModel userEditViewModel) {
        this.mUserEditViewModel = userEditViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reattach the row listeners for the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        // Called after the notification so that the pass runs with the model already stored.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEditViewModel vm = mUserEditViewModel;
        androidx.lifecycle.MutableLiveData<User> live = vm != null ? vm.getUser() : null;
        // Runs on every pass. When the model changes, the observed LiveData moves to the new
        // model's user; a null value drops the old registration.
        updateLiveDataRegistration(0, live);
        // Runs only after a model change and only when the new model is non-null. A single
        // listener serves all eight rows.
        if ((dirtyFlags & 0x2L) != 0 && vm != null) {
            View.OnClickListener click = v -> {
                int id = v.getId();
                // Dispatches by the clicked view's id. The final else handles tvTravel and any id
                // not matched above.
                if (id == R.id.tvBirthday) vm.selectBirthday(v);
                else if (id == R.id.tvHeight) vm.showHeight(v);
                else if (id == R.id.tvFigure) vm.showFigure(v);
                else if (id == R.id.tvEdu) vm.showEdu(v);
                else if (id == R.id.tvOcc) vm.showOcc(v);
                else if (id == R.id.tvCity) vm.showCity(v);
                else if (id == R.id.tvType) vm.showMyType(v);
                else vm.showTravelCity(v);
            };
            for (TextView row : rows) row.setOnClickListener(click);
        }
        User u = live != null ? live.getValue() : null;
        // With no user yet, every view keeps whatever it showed before.
        if (u == null) return;
        // String.valueOf keeps the comparison from failing on a null nick. Equal text is not
        // rewritten, so the watcher does not fire again.
        if (!String.valueOf(u.getNick()).equals(etNickName.getText().toString())) etNickName.setText(u.getNick());
        // A null signature is shown as an empty field.
        String sign = u.getSign() == null ? "" : u.getSign();
        if (!sign.equals(etSign.getText().toString())) etSign.setText(sign);
        // Sex 1 selects the man maps; any other value, including 0, uses the woman maps.
        boolean man = u.getSex() == 1;
        // Each entry is the text for the row at the same index. A height of "170" becomes "170cm",
        // so its row reads the label, two spaces, then "170cm". Figure and type are shown by their
        // mapped names. Occupation falls back to the raw value when it has no text.
        String[] values = {u.getBirthday(), u.getHeight() == null || u.getHeight().isEmpty() ? null : u.getHeight() + "cm",
            name(man ? CommonInfo.INSTANCE.getManFigureMap() : CommonInfo.INSTANCE.getWomanFigureMap(), String.valueOf(u.getFigure())),
            u.getEducationText(), u.getOccupationText() != null ? u.getOccupationText() : u.getOccupation(), u.getLocation(),
            name(man ? CommonInfo.INSTANCE.getManTypeMap() : CommonInfo.INSTANCE.getWomanTypeMap(), u.getFrom()), u.getTravelCity()};
        // A null or empty value clears the row instead of showing a bare label.
        for (int i = 0; i < rows.length; i++) rows[i].setText(values[i] == null || values[i].isEmpty() ? "" : LABELS[i] + "  " + values[i]);
        tvWechat.setText(u.getWeixin());
        ivWechatError.setVisibility(u.isWechatError() ? View.VISIBLE : View.GONE);
        // The image mask is preferred whenever it is non-empty; otherwise the plain image is used.
        String head = u.getImageMask() != null && !u.getImageMask().isEmpty() ? u.getImageMask() : u.getImage();
        // When both are empty nothing loads, so the header keeps its previous image.
        if (head != null && !head.isEmpty()) com.bumptech.glide.Glide.with(ivHeader).load(head).into(ivHeader);
    }

    /** The shown name of [key] in a (key, name) list. */
    @Nullable
    private static String name(java.util.List<kotlin.Pair<String, String>> map, @Nullable String key) {
        // Linear scan in which the first matching pair wins. No match returns null, which
        // executeBindings turns into a blank row.
        for (kotlin.Pair<String, String> p : map) if (p.getFirst().equals(key)) return p.getSecond();
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed field 0 (the user LiveData) with fieldId 0 counts; anything else returns
        // false and causes no rebind.
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized(this) {
            // Bit 0x1 marks the user data stale. Returning true lets the base schedule a pass.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * The constructor's invalidateAll overwrites this initial all-ones value with 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
