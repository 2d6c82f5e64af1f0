/*
 * Edits the signed-in user's profile: the view model loads city and occupation choices, a progress
 * bar shows how complete the profile is, and the user can change avatar, nickname, signature and
 * WeChat ID before saving from a toolbar button. The avatar change passes through EventBus keys:
 * after the permission check the image picker posts chosen paths on
 * "edit_image_picker_check_send", openMaskMaker opens the mask maker with USER_EDIT_MASK_KEY, and
 * createMask takes the image and mask it posts back. These two callbacks are observed forever in
 * initData and removed in onDestroy, and a save ends the activity when updateSuccess emits.
 */
package com.melsatix.common.ui.user

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.moneyTrans
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.utilities.show
import com.melsatix.common.viewmodel.UserEditViewModel
import com.melsatix.common.viewmodel.UserEditViewModelFactory
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityUserEditBinding

import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class UserEditActivity : BaseBindingActivity<ActivityUserEditBinding>(), View.OnFocusChangeListener {
    override val layoutId = R.layout.activity_user_edit

    private val userEditViewModel by viewModels<UserEditViewModel> { UserEditViewModelFactory() }
    /**
     * The bar takes the truncated integer (66.7 becomes 66), while the label formats the float's
     * string with moneyTrans and appends "%".
     */
    private fun renderProgress(progressValue: Float) {
        binding.pb.progress = progressValue.toInt()
        binding.textPro.text = progressValue.toString().moneyTrans() + "%"
    }

    companion object {
        const val USER_EDIT_MASK_KEY: String = "user_edit_mask_key"
    }

    /**
     * Only the first picked path is used; an empty list opens nothing.
     */
    private val openMaskMaker: (pathList: List<String>) -> Unit = {
        if (it.size > 0) {
            startActivity<MaskMakeActivity>("imagePath" to it[0], "maskKey" to USER_EDIT_MASK_KEY)
        }
    }

    /**
     * Expects index 0 to be the image and index 1 the mask; it throws if the user value is null or
     * the array has fewer than two entries.
     */
    private val createMask: (result: Array<String>) -> Unit = {
        userEditViewModel.user.value!!.image = it[0]
        userEditViewModel.user.value!!.imageMask = it[1]
        userEditViewModel.isModifyPicture = true
        userEditViewModel.user.value = userEditViewModel.user.value
        EventBus.getInstance().with<Boolean>("image_picker_close").value = true
        EventBus.getInstance().with<Boolean>("image_mask_close").value = true
    }

    override fun initData() {
        binding.userEditViewModel = userEditViewModel
        userEditViewModel.getCity()
        userEditViewModel.getOccCategory()
        userEditViewModel.updateSuccess.observe(this, Observer { finish() })
        // observeForever keeps these callbacks firing while the activity sits stopped behind the
        // picker and mask screens, so they must be removed by hand in onDestroy.
        EventBus.getInstance().withCleanPre<List<String>>("edit_image_picker_check_send")
            .observeForever(openMaskMaker)
        EventBus.getInstance().withCleanPre<Array<String>>(USER_EDIT_MASK_KEY).observeForever(createMask)
        EventBus.getInstance().with<String>("event_set_user_want_travel_city").observe(this) {
            Log.e("travelCity", it)
            userEditViewModel.user.value?.travelCity = it
            // The object was changed in place, so the same value is posted again to notify
            // observers such as the progress renderer.
            userEditViewModel.user.postValue(userEditViewModel.user.value)
        }

        // 设置头像
        binding.llHeader.setStopFastClickListener {
            requestPermissionGo()
        }
        // 设置昵称
        binding.etNickName.onFocusChangeListener = this
        // 设置微信号
        binding.llWechat.show(!SupportUtil.hideWechatFunc())
        binding.llWechat.setStopFastClickListener {
            showEditWechatDialog()
        }

        //	微信号说明
        binding.llWechatDes.show(SupportUtil.hideWechatFunc().not())

        binding.llShowWechat.show(SupportUtil.hideWechatFunc().not())
        //	签名
        binding.etSign.onFocusChangeListener = this
        userEditViewModel.user.observe(this) {
            renderProgress(it.userDataProgress)
        }
    }

    /**
     * The new ID is only written into the in-memory user and the label; it reaches the server only
     * through the toolbar save.
     */
    private fun showEditWechatDialog() {
        val isError = userEditViewModel.user.value?.isWechatError ?: false
        val curWx: String = userEditViewModel.user.value?.weixin ?: ""
        // An ID already flagged invalid cannot be saved unchanged: if "abc" is flagged, typing
        // "abc1" enables saving, and typing "abc" again disables it.
        var canSave = isError.not()
        // Built once when the dialog opens, so it always names the original ID, not the typed
        // text.
        val errorText = if (curWx.isBlank()) "微信号为空不可保存" else "${curWx}无效，请输入有效微信号"
        PopUtil.createDialog(
            this,
            R.layout.pop_edit_wechat,
            closeId = R.id.ivPopClose
        ).also { dialog ->
            val tvError = dialog.findViewById<TextView>(R.id.tv_error)
            val etWechat = dialog.findViewById<EditText>(R.id.et_wechat)
            val btnPopSubmit = dialog.findViewById<TextView>(R.id.btnPopSubmit)
            tvError.visibility = if (isError) View.VISIBLE else View.GONE
            etWechat.textChangedListener {
                afterTextChanged {
                    // 仍是已判定无效的原微信号时不可保存
                    val input = etWechat.text.toString()
                    if (isError && input == curWx) {
                        canSave = false
                        tvError.visibility = View.VISIBLE
                    } else {
                        canSave = true
                        tvError.visibility = View.GONE
                    }
                }
            }
            // The checks run in order: blank, then format, then the invalid-original flag, and the
            // first failure shows its toast.
            btnPopSubmit.setOnClickListener {
                val str = etWechat.text.toString()
                if (str.isBlank()) {
                    toast("微信号为空不可保存")
                    return@setOnClickListener
                }
                if (SupportUtil.isRightWx(str).not()) {
                    toast("微信号格式不正确")
                    return@setOnClickListener
                }
                if (canSave.not()) {
                    toast(errorText)
                    return@setOnClickListener
                } else {
                    userEditViewModel.user.value?.weixin = str
                    binding.tvWechat.text = str
                    dialog.dismiss()
                }
            }
        }.show()
    }

    /**
     * Registered as a field because an activity-result launcher must be registered before the
     * activity is started.
     */
    private val requestReadPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Permission is granted. Continue the action or workflow in your
                // app。
                showImagePicker()
            } else {
                toast("存储权限授权失败,上传失败,请到系统设置页面,手动开启")
            }
        }

    /**
     * If permission is already granted, the picker opens at once; otherwise an explanatory dialog
     * is shown, and the request is launched only from its confirm action.
     */
    private fun requestPermissionGo() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showImagePicker()
        } else {
            PopUtil.createNormalDialog(
                this, "我们需要使用存储权限以便更改头像！"
            ) {
                requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }.also {
                it.setOnDismissListener { d ->

                }
            }.show()
        }
    }

    /**
     * Shared by the nickname and signature fields, so the keyboard is hidden whenever either loses
     * focus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                v.windowToken,
                0
            ) //强制隐藏键盘
        }
    }

    fun showImagePicker() {
        // isMan is true only when sex is 1 (1 man, 2 woman).
        val sex = CommonInfo.userInfo!!.sex
        // The sendKey must match the key openMaskMaker listens on, or the chosen image never
        // reaches the mask maker; CommonInfo.userInfo must be non-null here.
        startActivity<ImagePickerActivity>("isMan" to (sex == 1), "showExp" to true, "title" to "选择头像", "sendKey" to "edit_image_picker_check_send", "nextIsClose" to false, "checkFace" to true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            menuInflater.inflate(R.menu.user_edit, it)
            // Replaces the first menu item's view with a plain "保存" label whose click saves; a
            // successful save finishes the activity through updateSuccess.
            it.getItem(0).actionView = with(this) {
                TextView(this).apply {
                    setTextColor(resources.getColor(R.color.colorAppText))
                    text = "保存"
                    id = R.id.menu_save
                    setPadding(0, 0, this@UserEditActivity.dip(15), 0)
                    setOnClickListener {
                        userEditViewModel.save()
                    }
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the two observeForever registrations in initData, then clears both keys for this
        // owner.
        EventBus.getInstance().with<List<String>>("edit_image_picker_check_send")
            .removeObserver(openMaskMaker)
        EventBus.getInstance().with<Array<String>>(USER_EDIT_MASK_KEY).removeObserver(createMask)
        EventBus.getInstance().clearKey("edit_image_picker_check_send", this)
        EventBus.getInstance().clearKey(USER_EDIT_MASK_KEY, this)
    }

    override fun title(): String = "编辑资料"
}
