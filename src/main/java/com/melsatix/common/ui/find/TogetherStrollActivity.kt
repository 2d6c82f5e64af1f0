/*
 * Builds and publishes an invitation post. It seeds a TogetherStrollViewModel from intent extras,
 * binds it to the layout and reacts to its LiveData. Tapping the photo checks storage permission
 * and opens an image picker, whose choice returns through an EventBus key; tapping the location
 * opens FindSearchActivity for a result under request code 1001. A payRes result leads to one of
 * three things: a plain notice, the VIP pay page, or a dialog offering payment, face verification
 * or a VIP upgrade. Publish success, payment success and a true wx_pay_result all end in
 * createSuccess, and onDestroy clears both EventBus keys this screen observes.
 */
package com.melsatix.common.ui.find

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.user.DynamicActivity
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.user.ImagePickerActivity
import com.melsatix.common.ui.vip.DiamondVipActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.TogetherStrollViewModel
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityTogetherStrollBinding

import org.jetbrains.anko.startActivity

class TogetherStrollActivity : BaseBindingActivity<ActivityTogetherStrollBinding>() {

    override fun title(): String {
        return "一起逛逛"
    }

    /**
     * The view model is scoped to this activity through viewModels, so its fields and LiveData
     * outlive configuration changes and are shared by every observer below.
     */
    private val togetherStrollViewModel by viewModels<TogetherStrollViewModel>()
    override val layoutId = R.layout.activity_together_stroll

    override fun initData() {
        binding.ivPhoto.setOnClickListener {
            requestPermissionGo()
        }
        // Defaults when extras are absent: empty name, type 5 with its food icon, and the app-wide
        // city.
        togetherStrollViewModel.content.value = intent.getStringExtra("name") ?: ""
        togetherStrollViewModel.type = intent.getIntExtra("type", 5)
        // This stays null when the extra is absent and is forwarded as-is to FindSearchActivity.
        togetherStrollViewModel.citys = intent.getStringArrayExtra("citys")
        togetherStrollViewModel.iconRes.value = intent.getIntExtra("icon", R.drawable.find_pop_food)
        togetherStrollViewModel.city = intent.getStringExtra("city") ?: CommonInfo.city
        // The binding gets the view model only after the seeded values are set, so the layout
        // first renders the passed-in content and icon.
        binding.togetherStrollViewModel = togetherStrollViewModel
        binding.vLocation.setOnClickListener {
            initDataLocation()
        }
        // Every observer here uses this activity as lifecycle owner, so callbacks arrive only
        // while it is at least started and are detached on destroy.
        togetherStrollViewModel.pushSuccess.observe(this) {
            createSuccess()
        }
        togetherStrollViewModel.payRes.observe(this) {
            // A null data payload means there is no pay-per-post offer to show, so only the server
            // message appears in a one-button dialog.
            if (it.data == null) {
                PopUtil.createTextDialog(
                    context = this,
                    btnContent = "知道了",
                    content = it.msg
                ).show()
            } else {
                val sex = CommonInfo.userInfo?.sex
                val isVip = CommonInfo.isVipInTime()
                val isFace = CommonInfo.userInfo?.isFace == 1
                // A sex-1 user without an active VIP gets the VIP pay page instead of the
                // pay-per-post dialog; it.msg is passed on as its message.
                if (sex == 1 && !isVip) {
                    SupportUtil.showNormalVipPayPage(
                        context = this,
                        msg = it.msg,
                        canUpgradeVip = true
                    )
                } else {
                    PopUtil.createTextDialog(
                        context = this,
                        btnContent = "支付" + it.data?.money + "元单次发布",
                        content = when {
                            sex == 1 && isVip -> {
                                it.msg
                            }
                            sex == 2 && isVip && !isFace -> "发布邀约需先真人认证"
                            sex == 2 && !isVip && !isFace -> "发布邀约需先真人认证，也可升级VIP免费发布"
                            else -> it.msg
                        },
                        layoutId = R.layout.pop_vip_auth,
                        ids = listOf(R.id.btnUpdateVip, R.id.btnPopAuth),
                        clickListener = { id, pop ->
                            when {
                                id == R.id.btnPopAuth -> {
                                    startActivity<FaceAuthActivity>() //去认证
                                }
                                id == R.id.btnPopSubmit -> {
                                    // If data is null by the time the button is pressed, the pay
                                    // dialog gets an empty amount.
                                    val money = it.data?.money ?: ""
                                    PopUtil.showPayDialog(
                                        context = this,
                                        money = money,
                                        afterCreate = { it.show() },
                                        buyListener = { type ->
                                            when (type) {
                                                0 -> {
                                                    togetherStrollViewModel.payWxInv()
                                                }
                                                else -> {
                                                    togetherStrollViewModel.payAliInv(this@TogetherStrollActivity)
                                                }
                                            }
                                        }
                                    )
                                }
                                id == R.id.btnUpdateVip -> { //升级vip
                                    startActivity<DiamondVipActivity>()
                                }
                                else -> {

                                }
                            }
                        }
                    ).apply {
                        // Buttons that do not apply are hidden after the dialog is built. VIP
                        // status hides the upgrade button, and a verified or sex-1 user loses the
                        // auth button, so a sex-1 VIP sees neither.
                        val btnRAuth = findViewById<TextView>(R.id.btnPopAuth)
                        val btnUpVip = findViewById<TextView>(R.id.btnUpdateVip)
                        if (CommonInfo.isVipInTime()) {
                            btnUpVip.visibility = View.GONE
                        }
                        if (CommonInfo.userInfo?.isFace == 1) {
                            btnRAuth.visibility = View.GONE
                        } else if (CommonInfo.userInfo?.sex == 1) {
                            btnRAuth.visibility = View.GONE
                        }
                    }.show()
                }
            }
        }
        // The WeChat result arrives on a bus key rather than from the view model; a false value is
        // ignored.
        EventBus.getInstance().withPay("wx_pay_result").observe(this) {
            if (it) createSuccess()
        }
        togetherStrollViewModel.paySuccess.observe(this) {
            createSuccess()
        }
        // Glide shows the add-photo icon while loading and on failure, so an unreadable path looks
        // like the empty state.
        togetherStrollViewModel.photo.observe(this) {
            Glide.with(binding.ivPhoto)
                .load(it)
                .placeholder(R.drawable.icon_inv_btn_add_photo)
                .error(R.drawable.icon_inv_btn_add_photo)
                .into(binding.ivPhoto)
        }
        // The picker is launched with this same key as its sendKey, which routes its selection
        // back here.
        EventBus.getInstance()
            .with<List<String>>(togetherStrollViewModel.TOGETHER_STROLL_VIEWMODEL_IMAGE_PICKER_CHECK_SEND).observe(this, {
                // Only the first element of the picker payload is used.
                togetherStrollViewModel.photo.postValue(it[0])
            })
    }

    private fun initDataLocation(){
        // A blank city means no location was obtained, so the search screen is not opened.
        if(togetherStrollViewModel.city.isBlank()){
            Toast.makeText(this,"未获取到定位，请重启应用后再试",Toast.LENGTH_SHORT).show()
            return
        }
        // Request code 1001 matches the branch in onActivityResult that reads the chosen place.
        startActivityForResult(Intent(this, FindSearchActivity::class.java).apply {
            putExtra("city", togetherStrollViewModel.city)
            putExtra("citys", togetherStrollViewModel.citys)
            putExtra("categoryType", togetherStrollViewModel.type)
            putExtra("type", 1)
        }, 1001)
    }

    /**
     * Marks the current user's invita field with a fresh JsonObject, then navigates. The 500 ms
     * delay gives the toast time to appear, and finish removes this form so Back does not return
     * to a published post.
     */
    private fun createSuccess() {
        CommonInfo.userInfo?.apply {
            invita = JsonObject().apply {
                addProperty("info", "---------------------------邀约发布成功---------------------------")
            }
        }
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show()
        binding.root.postDelayed(Runnable {
            startActivity<DynamicActivity>()
            finish()
        }, 500)
    }

    /**
     * The bus keys are cleared for this owner so later events on them are not kept for a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance()
            .clearKey("wx_pay_result", this)
        EventBus.getInstance()
            .clearKey(
                togetherStrollViewModel.TOGETHER_STROLL_VIEWMODEL_IMAGE_PICKER_CHECK_SEND,
                this
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //搜索地点回调
            1001 -> {
                // Only result code 10 counts as a picked place; anything else, including a cancel,
                // keeps the previous location. Absent coordinates become 0.0 and absent strings
                // become empty.
                if (resultCode == 10) {
                    data?.run {
                        togetherStrollViewModel.locationName.value = data.getStringExtra("name")
                        togetherStrollViewModel.gdCode = data.getStringExtra("code") ?: ""
                        togetherStrollViewModel.lat = data.getDoubleExtra("lat", 0.0)
                        togetherStrollViewModel.lng = data.getDoubleExtra("lng", 0.0)
                        togetherStrollViewModel.address = data.getStringExtra("address") ?: ""
                        togetherStrollViewModel.cityName = data.getStringExtra("cityName") ?: ""
                    }
                }
            }
        }
    }

    /**
     * When permission is missing, a dialog explains the need first, and the system request is
     * launched only after the user confirms.
     */
    private fun requestPermissionGo() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            addPhoto()
        } else {
            PopUtil.createNormalDialog(
                this, "我们需要使用存储权限以便更改头像！",
                okListener = {
                    requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            ).apply {
                setOnDismissListener {

                }
            }.show()
        }
    }

    /**
     * The sendKey tells the picker which bus key to post on; the picker title is passed alongside
     * it.
     */
    fun addPhoto() {
        startActivity<ImagePickerActivity>(
            "title" to "选择图片",
            "sendKey" to togetherStrollViewModel.TOGETHER_STROLL_VIEWMODEL_IMAGE_PICKER_CHECK_SEND
        )
    }

    /**
     * The launcher is registered as a field initializer, before the activity starts, as
     * registerForActivityResult requires; a denial only shows a toast pointing to system settings.
     */
    private val requestReadPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                //权限获取成功
                addPhoto()
            } else {
                Toast.makeText(
                    this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


}
