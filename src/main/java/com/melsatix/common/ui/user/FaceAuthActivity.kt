/*
 * Runs a face-authentication screen whose result arrives through FaceAuthViewModel.isSuccess and
 * is routed one of three ways: on to the next woman-registration step, to MainActivity when
 * re-checking an existing account, or back to the caller after posting a success event. The
 * checkOld intent extra marks a re-check. The hideBack extra hides the back control and turns on
 * the registration path. The start button hands the BaiDuFaceUtil result to faceLiveExpCallback.
 * Leaving a re-check before success logs out, clears preferences and returns to splash.
 */
package com.melsatix.common.ui.user

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.baidu_face.BaiDuFaceUtil
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.base.BaseBindingActivity
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.viewmodel.FaceAuthViewModel
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.viewmodel.ShareModeProvider
import com.ixtatia.kongdui.R
import com.ixtatia.kongdui.databinding.ActivityFaceAuthBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class FaceAuthActivity : BaseBindingActivity<ActivityFaceAuthBinding>() {

    /**
     * Comes from the shared ShareModeProvider store rather than this activity, so its registration
     * state is shared with any code requesting RegisterViewModel from that provider.
     */
    val registerViewModel = ViewModelProvider(ShareModeProvider.getInstance()).get(RegisterViewModel::class.java)

    internal val faceAuthViewModel by viewModels<FaceAuthViewModel> {
        faceAuthViewModelFactory
    }

    companion object{
        const val FACE_AUTH_SUCCESS = "FaceAuthActivity_faceAuthSuccess"

        /**
         * Only checkOld is set, so hideBack stays false: the back control shows and success leads
         * to MainActivity.
         */
        fun startFromLoginNeedFaceCheck(context: Context) {
            context.startActivity<FaceAuthActivity>("checkOld" to true)
        }
    }

    override val layoutId = R.layout.activity_face_auth

    override fun title(): String = "人脸认证"

    override fun showBack(): Boolean {
        return !intent.getBooleanExtra("hideBack", false)
    }

    override fun initData() {

        // A null intent or missing extra yields false, meaning a first-time authentication.
        faceAuthViewModel.isCheckOldFace = intent?.getBooleanExtra("checkOld", false)?: false
        faceAuthViewModel.laterV.value = intent.getBooleanExtra("hideBack", false)

        binding.tvDesc.text = if (CommonInfo.isMan) "面容认证由系统自动完成，认证成功后可获赠10次见一见机会。" else
            "面容认证由系统自动完成，认证成功后可免费使用大部分功能。"

        binding.faceAuthViewModel = faceAuthViewModel

        // observeForever ignores the lifecycle, so the matching removal in onDestroy is required;
        // it is attached only on the registration path.
        if (faceAuthViewModel.laterV.value == true) {
            registerViewModel.register.observeForever(finishActivity)
        }

        faceAuthViewModel.isSuccess.observe(this, Observer {
            if (!it) {
                return@Observer
            }

            // The registration path does not finish here; finishActivity closes the screen later
            // when register reaches 3.
            if (faceAuthViewModel.laterV.value == true) {
                womanRegisterGo()
            } else {
                if (faceAuthViewModel.isCheckOldFace) {
                    startActivity<MainActivity>("main_type" to 0)
                } else {
                    // Marks the cached user as face-verified, then posts true on the
                    // FACE_AUTH_SUCCESS channel before finishing.
                    CommonInfo.userInfo?.isFace = 1
                    EventBus.getInstance().with<Boolean>(FACE_AUTH_SUCCESS).postValue(true)
                }

               finish()
            }
        })

        binding.btnStart.setOnClickListener {
            BaiDuFaceUtil.getInstance().getFaceLiveExpFilePath(this) { faceLiveExpCallback(this).invoke(it) }
        }

        binding.laterV.setOnClickListener {
            womanRegisterGo()
        }
    }

    /**
     * A re-check that has not succeeded logs out and wipes shared preferences on a background
     * coroutine, then switches to the main thread to open splash; a normal check just closes.
     */
    private fun clearAccountInfoAndJump2Splash() {
        if (faceAuthViewModel.isCheckOldFace) {
            GlobalScope.launch {
                if (faceAuthViewModel.isSuccess.value != true) {
                    CommonInfo.logOut()
                    MeetYouApplication.sp.edit().clear().apply()
                }
                withContext(Dispatchers.Main) {
                    jumpToSplash(this@FaceAuthActivity)
                }
            }
        } else {
            finish()
        }
    }

    override fun onBackClick() {
        clearAccountInfoAndJump2Splash()
    }

    override fun onBackPressedSupport() {
        // With hideBack set, system back does nothing.
        if (!intent.getBooleanExtra("hideBack", false)) {
            clearAccountInfoAndJump2Splash()
        }
    }

    private fun womanRegisterGo() {
        // The skip control also calls this, so areFaceAuth becomes true whether or not
        // authentication succeeded.
        registerViewModel.areFaceAuth.value = true
        SupportUtil.gotoNextWomanAct(registerViewModel, this@FaceAuthActivity)
    }

    // Closes this screen once the registration flow reports state 3
    private val finishActivity = Observer<Int> {
        if (it == 3 && !isFinishing) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the forever-observer would keep this destroyed activity referenced from
        // the shared model.
        registerViewModel.register.removeObserver(finishActivity)
    }
}
