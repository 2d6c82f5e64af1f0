/*
 * Collects the avatar and nickname for a registration step, using a RegisterViewModel taken from
 * ShareModeProvider rather than from this activity. initData wires observers and listeners, then
 * asks the view model for a random nickname. Tapping the avatar goes through a storage-permission
 * check to ImagePickerActivity, and the chosen image comes back over the EventBus key
 * "image_picker_check_send". The next button calls saveUserMessage; saveSuccess opens MainActivity
 * and sets finishAllRegisterActivity to true, which finishes this screen. The two forever
 * observers added in initData are removed in onDestroy.
 */
package com.melsatix.common.ui.welcome

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import coil.imageLoader
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.ui.other.HelpAndFeedBackActivity
import com.melsatix.common.ui.user.ImagePickerActivity
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.setStopFastClickListener
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityRegisterMessageBinding
import org.jetbrains.anko.startActivity

/**
 * 用户的性别直接在 RegisterViewModel中取值即可
 */
class RegisterMessageActivity: BaseBindingActivity<ActivityRegisterMessageBinding>(){

    companion object {
        const val USER_ICON_MASK_KEY = "user_icon_mask_key"
    }

    /**
     * Built at construction from ShareModeProvider, not from this activity's own ViewModelStore,
     * so sex, image and nickname state can be shared with other screens using the same provider.
     */
    private var registerViewModel: RegisterViewModel = ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_help){
            startActivity<HelpAndFeedBackActivity>("help" to true, "name" to "帮助")
        }
        // Falls through to super even after opening help, so default menu handling still runs.
        return super.onOptionsItemSelected(item)
    }

    override fun initData(){
        binding.registerViewModel = registerViewModel

        // observeForever ignores this activity's lifecycle, so the same field instance must be
        // removed in onDestroy or the observer would keep the finished activity referenced.
        registerViewModel.finishAllRegisterActivity.observeForever(finishActivityObserver)
        if (!registerViewModel.imageUrl.value.isNullOrEmpty()){
            // Prefers imageMaskUrl when it is non-empty, otherwise the raw imageUrl; e.g. imageUrl
            // "a.jpg" with an empty mask loads "a.jpg".
            Glide.with(this).load(if (registerViewModel.imageMaskUrl.isNullOrEmpty()) registerViewModel.imageUrl.value else registerViewModel.imageMaskUrl)
                .circleCrop()
                .into(binding.ivUserIcon)
        }

        registerViewModel.saveSuccess.observe(this, Observer {
            startActivity<MainActivity>("main_type" to 1)
            SupportUtil.mark(this, "reg_male_done")
            // Clears the in-progress registration flag before signalling every observer of
            // finishAllRegisterActivity to finish.
            getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).edit().putBoolean("is_register_progress", false).apply()
            registerViewModel.finishAllRegisterActivity.value = true
        })

        val sex = registerViewModel.sex.value
        // Only sex 1 selects the male mark; any other value, including null, selects the female
        // one.
        SupportUtil.mark(this, if (sex == 1) "reg_male_11" else "reg_female_09")

        binding.ivUserIcon.apply {
            setStopFastClickListener {
                val sex = registerViewModel.sex.value
                SupportUtil.mark(this@RegisterMessageActivity, if (sex == 1) "reg_male_12" else "reg_female_11")
                requestPermissionGo()
            }
        }

        // Forever observer, so it is removed by the same instance in onDestroy.
        EventBus.getInstance().withCleanPre<List<String>>("image_picker_check_send").observeForever(createMaskObserver)

        registerViewModel.randomNickname.observe(this, Observer {
            binding.etNickName.setText(it)
        })

        binding.etNickName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, and surrounding whitespace is dropped.
                val trim = s?.trim()?.toString() ?: ""
                // Text equal to the random nickname, including text set by the randomNickname
                // observer, is not stored as custom; postValue applies the value asynchronously on
                // the main thread.
                if (registerViewModel.randomNickname.value != trim) {
                    registerViewModel.customNickname.postValue(trim)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.nextBtn.setOnClickListener {
            // With no custom name, the field is refilled with the random one; afterTextChanged
            // then skips posting because the text matches randomNickname.
            if (registerViewModel.customNickname.value.isNullOrBlank()){
                binding.etNickName.setText(registerViewModel.randomNickname.value)
            }
            registerViewModel.saveUserMessage(it)
        }

        if (SupportUtil.isHuaweiChannel() || SupportUtil.isTencentChannel()) {
            binding.ivUserIcon.apply {
                // For these channels the avatar is reset to the placeholder through Coil,
                // replacing any Glide image loaded above.
                val imageLoader = context.imageLoader
                imageLoader.enqueue(ImageRequest.Builder(context).data(R.drawable.icon_mine_header_placeholder).target(this).build())
            }
        }


        // The result arrives through the randomNickname observer, which fills the nickname field.
        registerViewModel.randomNickname()

        // After 100 ms, simulates a tap on ivRandom so whatever click handling the layout binds to
        // it runs once.
        binding.ivRandom.postDelayed({
            binding.ivRandom.performClick()
        }, 100)
    }

    /**
     * Requires a non-empty list and uses only the first path; clearing imageMaskUrl makes the new
     * imageUrl the one preferred on the next load, then the picker is told to close.
     */
    private val createMask:(List<String>)-> Unit = {
        registerViewModel.imageMaskUrl = ""
        registerViewModel.imageUrl.value = it[0]
        Glide.with(this).load(it[0])
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.icon_mine_header_placeholder)
            .dontAnimate()
            .into(binding.ivUserIcon)

        EventBus.getInstance().sendMessage("image_picker_close", true)
    }

    /**
     * Only true finishes; false is ignored.
     */
    private val finishActivity:(Boolean)-> Unit = {
        if (it) finish()
    }

    // Same instances for observe and removeObserver
    private val createMaskObserver = Observer<List<String>> { createMask(it) }
    private val finishActivityObserver = Observer<Boolean> { finishActivity(it) }


    /**
     * 动态请求权限
     */
    private val requestReadPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()){ result->
        if (result) {
            openImagePicker()
        }else{
            Toast.makeText(this, "存储权限授权失败,上传失败,请到系统设置页面,手动开启", Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestPermissionGo(){
        // Skips the explanation dialog when access is already granted; otherwise the dialog's OK
        // button launches the system request handled by requestReadPermission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        ) {
            /**
             * 表示用戶授權
             */
            openImagePicker()
        } else {
            PopUtil.createNormalDialog(this, "我们需要使用存储权限以便更改头像！", okListener = {
                requestReadPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }).let {
                it.setOnDismissListener {  }
                it.show()
            }
        }
    }

    private fun openImagePicker() {
        val sex = registerViewModel.sex.value
        val isMan = sex == 1
        // isMan is true only for sex 1; nextIsClose and checkFace are passed fixed as true.
        startActivity<ImagePickerActivity>("isMan" to isMan, "showExp" to false, "nextIsClose" to true, "checkFace" to true)
    }

    override val layoutId: Int = R.layout.activity_register_message

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the forever observer by the same instance registered in initData, then clears
        // the key for this owner.
        EventBus.getInstance().with<List<String>>("image_picker_check_send").removeObserver(createMaskObserver)
        EventBus.getInstance().clearKey("image_picker_check_send", this)
        registerViewModel.finishAllRegisterActivity.removeObserver(finishActivityObserver)
    }

    override fun title(): String = "完善资料"

}
