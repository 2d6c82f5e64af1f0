/*
 * Holds the registration flow's form state as LiveData and runs its network steps in
 * viewModelScope. It covers phone validation, sending codes with a 60-second countdown driven by a
 * main-looper Handler, code-based registration, profile saving with optional avatar and mask
 * uploads, gender changes, questionnaire submission, and album photo or video uploads. Most
 * actions set loading to true before the work and back to false after it, then publish outcomes
 * through LiveData such as codeResult, registerRes, saveSuccess and areUploadAlbum for screens to
 * observe. The height, figure and birthday pickers are built on first use and reused afterwards.
 * womanCanNext needs all three progress flags to be true.
 */
package com.melsatix.common.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.melsatix.common.AtyWeb
import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.bean.RegisterV2
import com.melsatix.common.bean.SelectItem
import com.melsatix.common.bean.SendCode
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.RegisterRepository
import com.melsatix.common.data.UserRepository
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.ResponseCode
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.BitmapUtil
import com.melsatix.common.utilities.NickName
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RegisterViewModel(
    internal val registerRepository: RegisterRepository,
    internal val commonRepository: CommonRepository,
    internal val userRepository: UserRepository
) : BaseAndroidViewModel() {


    //来源
    val source = MutableLiveData<String>()

    //关闭所有界面
    val finishAllRegisterActivity = MutableLiveData<Boolean>()

    //是否注册完毕
    val register = MutableLiveData<Int>()

    //选择的方案
    var planSelect = MutableLiveData<Int>(0)

    //在线问卷下一页
    var onlineSourceNext = MutableLiveData<Boolean>()

    //是否存了个人信息
    var areSaveMessage = MutableLiveData<Boolean>(false)

    //是否上传了相册
    var areUploadAlbum = MutableLiveData<Boolean>(false)

    //是否做了真人认证
    var areFaceAuth = MutableLiveData<Boolean>(false)

    //是否设置职业和旅游细节
    var isSelectTravel = MutableLiveData<Boolean>(false)

    //问卷数据
    val matchItem: MatchItem by lazy { createMatchItem() }

    //注册成功返回的数据
    var registerRes = MutableLiveData<RegisterV2>()

    //手机号 （输入和返回）
    val userPhone = MutableLiveData<String?>("")

    /**
     * 输入验证码
     */
    val code = MutableLiveData<String?>("")

    //自动生成的昵称
    val randomNickname = MutableLiveData<String>("")

    //自定义的昵称
    val customNickname = MutableLiveData<String>("")

    //性别
    var sex = MutableLiveData<Int>(0)

    //选择的性别
    var selectSex = MutableLiveData<Int>(0)

    //体型
    val weightText = MutableLiveData<String>("")

    //生日
    val birth = MutableLiveData<String>("")

    //验证码倒计时
    val codeTimer = MutableLiveData<Int>(-1)

    //身高
    val height = MutableLiveData<String>("")

    //头像图片地址
    var imageUrl = MutableLiveData<String>("")
    /**
     * Optional second image path. When it is non-empty, saveUserMessage uploads it after the
     * avatar and passes its path to saveRes, and a failed upload stops the save.
     */
    var imageMaskUrl: String? = null

    val limitTimer = MutableLiveData<SendCode>()

    //协议已读
    var phonePageIsRead = MutableLiveData<Boolean>(false)

    //允许输手机号
    var showPhonePage = MutableLiveData<Boolean>(false)

    //悬浮框
    private var pvFigureOptions: OptionsPickerView<String>? = null

    //悬浮框
    private var pvHeightOptions: OptionsPickerView<String>? = null

    //悬浮框
    var pvTimerPicker: TimePickerView? = null

    /**
     * Stays null until the first fetch. Once a response is stored, getOccCategory never fetches
     * again, whether that response succeeded or not.
     */
    val occupationList = MutableLiveData<BaseResponse<List<SelectItem>>?>()

    /**
     * Each message lowers codeTimer by one and reposts itself a second later until the value drops
     * below zero. Starting from 60, it reaches 0 after about 60 seconds, posts once more, and
     * stops at -1.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            codeTimer.value = codeTimer.value!! - 1
            if (codeTimer.value!! < 0) {
                removeCallbacksAndMessages(0)
            } else {
                sendMessageDelayed(Message.obtain(), 1000)
            }
        }
    }

    var codeResult = MutableLiveData<BaseResponse<SendCode>>()
    val saveSuccess = MutableLiveData<Boolean>()
    val manSubSuccess = MutableLiveData<Boolean>()
    var uuid: String? = null
    var openSource = false
    var openStatus = false

    /**
     * Set by the figure picker from the map pair whose second element equals the chosen label, or
     * 1 when no pair matches.
     */
    private var weight = 0

    /**
     * Lets the view model be built with no arguments by taking all three repositories from
     * InjectorFactory.
     */
    constructor() : this(
        InjectorFactory.provideRegisterRepository(),
        InjectorFactory.provideCommonRepository(),
        InjectorFactory.provideUserRepository()
    )

    /**
     * True only when face auth, album upload and profile save have all been marked done. A null
     * flag counts as not done.
     */
    fun womanCanNext(): Boolean {
        return areFaceAuth.value == true && areUploadAlbum.value == true && areSaveMessage.value == true
    }

    /**
     * 清除输入框
     */
    fun clearPhone() {
        userPhone.value = ""
    }

    /**
     * Checks the fields in a fixed order and shows one toast for the first missing field. The
     * avatar is required except on the two channels that SupportUtil checks.
     */
    fun saveUserMessage(view: View) {
        if (randomNickname.value.isNullOrEmpty()) {
            toast("昵称不能为空")
            return
        }
        if (height.value.isNullOrEmpty()) {
            toast("身高不能为空")
            return
        }

        if (birth.value.isNullOrEmpty()) {
            toast("生日不能为空")
            return
        }

        if (weightText.value.isNullOrEmpty()) {
            toast("体型不能为空")
            return
        }

        if (!SupportUtil.isHuaweiChannel() && !SupportUtil.isTencentChannel()) {
            if (imageUrl.value.isNullOrEmpty()) {
                toast("请上传头像")
                return
            }
        }


        if (!randomNickname.value.isNullOrEmpty()
            && !height.value.isNullOrEmpty()
            && !birth.value.isNullOrEmpty()
            && !weightText.value.isNullOrEmpty()
        ) {
            // A nickname made only of spaces passes the emptiness checks above, so it is cleared
            // here and rejected.
            if (randomNickname.value!!.trim().isEmpty()) {
                randomNickname.value = ""
                toast("昵称不能为空格")
                return
            }
        } else {
            return
        }
        viewModelScope.launch {
            loading.value = true
            //上传用户头像
            var headPath: String? = null
            var whRatio: String? = null
            // The avatar is uploaded only when a path is set. The width/height ratio read from the
            // local file goes to saveRes together with the uploaded path.
            if (!imageUrl.value.isNullOrBlank()) {
                var headResponse = catch { imageResponse() }
                whRatio = BitmapUtil.getWidthAndHeight(imageUrl.value!!)
                if (headResponse.errCode == ResponseCode.SUCCESS) {
                    headPath = headResponse.data!!.path
                } else {
                    toast("上传用户头像失败:" + headResponse.msg)
                    loading.value = false
                    return@launch
                }
            }

            var maskPath: String? = null
            if (imageMaskUrl?.isNotEmpty() == true) {
                var maskResponse = catch { imageMaskResponse() }
                if (maskResponse.errCode == ResponseCode.SUCCESS) {
                    maskPath = maskResponse.data!!.path
                } else {
                    toast("上传用户头像失败:" + maskResponse.msg)
                    loading.value = false
                    return@launch
                }
            }


            // On the two exempt channels with no uploaded avatar, a built-in image path is chosen
            // by sex: value 2 gets the first file, any other value the second.
            if ((SupportUtil.isHuaweiChannel() || SupportUtil.isTencentChannel()) && TextUtils.isEmpty(
                    headPath
                )
            ) {
                headPath = if (sex.value == 2) {
                    "2022-05-096278e5e0c1c121652090336.jpeg"
                } else {
                    "2022-05-096278e63740bac1652090423.jpeg"
                }
            }

            val registerResponse = catch { saveRes(headPath, maskPath, whRatio) }

            // On success with any sex other than 1, the step is marked, areSaveMessage is set,
            // SupportUtil moves to the next screen and the current activity is finished. Sex 1
            // only publishes saveSuccess for the screen to act on.
            if (registerResponse.getSuccess()) {
                if (sex.value != 1) {
                    val context = view.context
                    SupportUtil.mark(context, "reg_female_15")
                    areSaveMessage.value = true
                    SupportUtil.gotoNextWomanAct(this@RegisterViewModel, context)
                    (view.context as Activity).finish()
                } else {
                    saveSuccess.value = true
                }
            } else {
                toast(registerResponse.msg)
            }

            loading.value = false
        }


    }

    /**
     * 开始验证码倒计时
     */
    fun startTimer() {
        // Does nothing while the countdown is positive. Clearing pending messages before posting
        // keeps a single tick chain running, so codeTimer drops by exactly one per second.
        if (codeTimer.value!! > 0) {
            return
        }
        handler.removeCallbacksAndMessages(null)
        codeTimer.value = 60
        handler.sendMessageDelayed(Message.obtain(), 1000)
    }

    fun randomNickname() {
        randomNickname.value = NickName.randomName(3);
    }

    fun getOccCategory() {
        if (occupationList.value != null) {
            return
        }

        viewModelScope.launch {
            loading.value = true
            val response = catch { occCategoryRes() }
            occupationList.value = response
            loading.value = false
        }
    }


    /**
     * The phone must be 11 digits: an empty string passes isDigitsOnly but fails the length check.
     * The agreement gate applies only while showPhonePage is true. With again false, the response
     * goes to codeResult for an observer. With again true, a success starts the countdown here
     * instead.
     */
    fun sendCode(again: Boolean = false) {
        val phone = userPhone.value ?: ""
        if (!TextUtils.isDigitsOnly(phone) || phone.length != 11) {
            toast("请输入正确的手机号码")
            return
        }

        if (showPhonePage.value == true && phonePageIsRead.value == false) {
            toast("请先阅读并同意用户协议及隐私政策")
            return
        }

        if (codeTimer.value!! > 0) {
            return
        }

        viewModelScope.launch {
            loading.value = true
            val response = catch { sendCodeRes() }
            if (response.errCode == ResponseCode.SUCCESS) {
                code.value = ""
            }
            loading.value = false
            toast(response.msg)
            if (!again) {
                codeResult.value = response
            } else {
                if (response.getSuccess()) {
                    startTimer()
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendCodes(view: View) {
        val phone = userPhone.value ?: ""
        if (!TextUtils.isDigitsOnly(phone) || phone.length != 11) {
            toast("请输入正确的手机号码")
            return
        }

        if (showPhonePage.value == true && phonePageIsRead.value == false) {
            toast("请先阅读并同意用户协议及隐私政策")
            SupportUtil.hideKeyboard(view)
            return
        }

        if (codeTimer.value!! > 0) {
            return
        }

        viewModelScope.launch {
            loading.value = true
            val response = catch { sendCodesRes() }
            if (response.errCode == ResponseCode.SUCCESS) {
                code.value = ""
            }
            loading.value = false
            toast(response.msg)
            codeResult.value = response
        }
    }

    /**
     * selectSex may already show the new choice. On failure it is reset to the confirmed sex, and
     * sex changes only on success.
     */
    fun onSexChange(gender: Int) {
        viewModelScope.launch {
            loading.value = true
            var sexResponse = catch { sexRes(gender) }
            if (sexResponse.getSuccess()) {
                sex.value = gender
            } else {
                toast(sexResponse.msg)
                selectSex.value = sex.value
            }
            loading.value = false
        }
    }

    /**
     * The picker is created once and writes the picked date to birth through
     * TimeUtil.dateToString. It receives a start calendar set in 1960 and, for its last two
     * arguments, one calendar set 18 years before now.
     */
    fun selectBirthday(view: View) {
        if (pvTimerPicker != null) {
            pvTimerPicker!!.show()
        } else {
            val max = Calendar.getInstance().apply {
                add(Calendar.YEAR, -18)
            }
            pvTimerPicker = PopUtil.createTimerPicker(
                view.context,
                { date, v -> birth.value = TimeUtil.dateToString(date) },
                "选择生日",
                Calendar.getInstance().also {
                    it.set(1960, 1, 1)
                },
                max,
                max
            )
            pvTimerPicker?.show()
        }
    }

    /**
     * 在线问卷
     */
    fun submitSource() {
        // loading is raised before the coroutine starts. onlineSourceNext becomes true whatever
        // the submission returned.
        loading.value = true
        viewModelScope.launch {
            catch { submitSourceRes() }
            onlineSourceNext.value = true
            loading.value = false
        }
    }

    /**
     * 男用户提交的问卷
     */
    fun manSubSource() {
        // The result of manSubSourceRes is ignored. Only matchRes decides between setting
        // manSubSuccess and showing a toast.
        viewModelScope.launch {
            loading.value = true
            catch { manSubSourceRes() }
            val userResponse = catch { matchRes() }
            if (userResponse.getSuccess()) {
                manSubSuccess.value = true
            } else {
                toast(userResponse.msg)
            }
            loading.value = false
        }
    }

    /**
     * 注册
     */
    fun register() {
        // Requires a code of exactly four characters and no request in flight, so repeated taps
        // while loading do not send a second registration.
        if (code.value?.length != 4 || loading.value!!) {
            return
        }

        viewModelScope.launch {
            loading.value = true
            val registerResponse = catch { registerResult() }
            if (registerResponse.getSuccess()) {
                registerRes.value = registerResponse.data
            } else {
                toast(registerResponse.msg)
            }
            loading.value = false
        }
    }


    /**
     * 身高选择
     */
    private val heightList by lazy {
        // Holds 51 entries, "150" to "200". The picker shows them with " cm" appended, but height
        // stores only the number, for example index 35 gives "185".
        mutableListOf<String>().apply {
            (150..200).forEach {
                add(it.toString())
            }
        }
    }

    /**
     * The default index depends on sex: 35 gives 185 for sex 1 and 20 gives 170 for anything else.
     * It is read only when the picker is first built.
     */
    fun showHeight(view: View) {
        if (pvHeightOptions != null) {
            pvHeightOptions!!.show()
            return
        }
        pvHeightOptions = PopUtil.createOptionsPicker(
            context = view.context,
            title = "选择身高",
            listener = { options1, _, _, _ -> height.value = heightList[options1] },
            options1Items = heightList.map { "$it cm" },
            default1 = if (sex.value == 1) 35 else 20
        )
        pvHeightOptions?.show()
    }


    /**
     * 身材选择
     */
    fun showFigure(view: View) {
        // The lists are chosen by sex on every call, but the cached picker and its listener keep
        // the lists captured when it was first created.
        val figureList =
            if (sex.value == 1) CommonInfo.manFigureList else CommonInfo.womanFigureList
        val figureMap =
            if (sex.value == 1) CommonInfo.manFigureMap else CommonInfo.womanFigureMap

        if (pvFigureOptions != null) {
            pvFigureOptions!!.show()
            return
        }
        pvFigureOptions = PopUtil.createOptionsPicker(
            context = view.context,
            title = "选择身材",
            listener = { options1, _, _, _ ->
                val key = figureList[options1]
                weight = figureMap.find { it.second == key }?.first?.toInt() ?: 1
                weightText.value = key
            },
            options1Items = figureList
        )
        pvFigureOptions?.show()
    }



    /**
     * 相册上传
     * isFace = 0 普通认证  isFace = 1 是真人认证
     */
    fun upload(image: String, imageMask: String?, isFace: Int = 0) {
        // The image and the optional mask upload in parallel through async. With no mask,
        // maskResponse is null and the != false test passes. Both uploads must succeed before
        // uploadAlbum is called with their results and the ratio.
        viewModelScope.launch {
            loading.value = true
            val whRatio = BitmapUtil.getWidthAndHeight(image)
            val deferred = async { srcUpload(image) }
            var maskDeferred: Deferred<BaseResponse<UploadBean>>? = null
            if (!imageMask.isNullOrEmpty()) {
                maskDeferred = async { maskUpload(imageMask) }
            }
            val source = deferred.await()
            val maskResponse = maskDeferred?.await()
            if (source.getSuccess() && (maskResponse?.getSuccess() != false)) {
                val uploadAlbum = catch { uploadAlbum(source, maskResponse, whRatio, isFace) }
                if (uploadAlbum.getSuccess()) {
                    SupportUtil.mark(getApplication(), "reg_female_16")
                    areUploadAlbum.value = true
                } else {
                    toast(uploadAlbum.msg)
                }
            } else {
                toast("上传失败")
            }
            loading.value = false
        }
    }

    /**
     * A two-step upload: videoRes must succeed before uploadVideoAlbum runs. loading is cleared
     * before the toast on both branches.
     */
    fun uploadVideo(it: String) {
        viewModelScope.launch {
            loading.value = true
            val videoResponse = catch { videoRes(it) }
            if (videoResponse.getSuccess()) {
                val uploadAlbum = catch { uploadVideoAlbum(videoResponse, it) }
                loading.value = false
                if (uploadAlbum.getSuccess()) {
                    SupportUtil.mark(getApplication(), "reg_female_16")
                    areUploadAlbum.value = true
                } else {
                    toast(uploadAlbum.msg)
                }
            } else {
                loading.value = false
                toast(videoResponse.msg)
            }
        }
    }

    val userListRes = MutableLiveData<BaseResponse<List<BrowserWoman>>?>()
    /**
     * Calls the repository directly, without the loading flag or the catch wrapper, and stores
     * whatever it returns.
     */
    fun getRegisterUserList() {
        viewModelScope.launch {
            userListRes.value = registerRepository.registerUserList()
        }
    }


    /**
     * Opens the service agreement in AtyWeb with a fixed title.
     */
    fun gotoUserAgreement(view: View) {
        AtyWeb.start("服务协议", "http://agreement-site.example/Agreement/user.html")
    }

    /**
     * Opens the privacy policy in AtyWeb with a fixed title.
     */
    fun gotoPrivacyPolicy(view: View) {
        AtyWeb.start("隐私政策", "http://agreement-site.example/Agreement/privacy.html")
    }

    /**
     * Flips the agreement-read flag that sendCode and sendCodes check before sending.
     */
    fun checkPhonePolicy(view: View) {
        try {
            phonePageIsRead.value = !phonePageIsRead.value!!
        } catch (e: Exception) {

        }
    }

}
