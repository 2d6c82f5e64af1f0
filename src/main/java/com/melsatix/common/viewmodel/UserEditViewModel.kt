/*
 * Backs a profile-editing screen by holding the signed-in user's record and letting picker dialogs
 * write chosen values into it. Each show* method builds a picker from fixed, sex-dependent or
 * loaded lists, caches it, and its listener changes a field on the user object and reposts it so
 * bound views refresh. Occupation data must come from getOccCategory before showOcc can open, and
 * city data comes from getCity or, failing that, from bundled JSON the first time showCity runs.
 * save checks the WeChat id and nickname, uploads changed pictures when isModifyPicture is set,
 * sends the edit, then reports through updateSuccess and an event-bus key. The shared loading flag
 * blocks a second save while one is running.
 */
package com.melsatix.common.viewmodel

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsatix.common.bean.Province
import com.melsatix.common.bean.SelectItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.UserRepository
import com.melsatix.common.data.db.User
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.ui.find.TravelTargetActivity
import com.melsatix.common.utilities.BitmapUtil
import com.melsatix.common.utilities.EmptyUtils
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.StrUtils
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserEditViewModel(
    private val userRepository: UserRepository,
    private val commonRepository: CommonRepository
) : BaseAndroidViewModel() {

    /**
     * Starts with a reference to CommonInfo.userInfo itself rather than a copy, so every picker
     * edit changes that shared object in place, even before save is called.
     */
    val user = MutableLiveData<User>(CommonInfo.userInfo)

    /**
     * Set to true after a successful profile edit; editUserHead also sets it to false when the
     * upload or the edit fails.
     */
    val updateSuccess = MutableLiveData<Boolean>()

    /**
     * When true, save uploads data.image, and data.imageMask if it has one, before sending the
     * edit; when false, empty paths and a null ratio are sent.
     */
    var isModifyPicture = false

    /**
     * Built once, on first access, and then reused by every height picker.
     */
    private val heightList by lazy { heightListSource() }

    private val eduList by lazy { eduListSource() }

    /**
     * Index-aligned pair: occupationSecond[i] holds the sub-items of occupationFirst[i]. Both stay
     * null until getOccCategory succeeds.
     */
    private var occupationFirst: List<SelectItem>? = null
    private var occupationSecond: MutableList<List<SelectItem>>? = null

    /**
     * Cached pickers; each is re-shown only while the calling view has the same context as the
     * picker's dialog container, and is rebuilt otherwise.
     */
    private var pvHeightOptions: OptionsPickerView<String>? = null
    private var pvEduOptions: OptionsPickerView<String>? = null
    private var pvOccOptions: OptionsPickerView<String>? = null
    private var pvWantOptions: OptionsPickerView<String>? = null
    private var pvFigureOptions: OptionsPickerView<String>? = null
    private var pvCityOptions: OptionsPickerView<String>? = null
    private var pvTimerPicker: TimePickerView? = null

    /**
     * Index-aligned with city: city[i] lists the city names of province[i]. Filled by getCity or
     * by the JSON fallback in showCity.
     */
    private var province: List<String>? = null

    private var city: List<List<String>>? = null

    fun showMyType(v: View) {
        // Each picker is built once per screen and then re-shown, so its list and listener stay
        // those captured on first use, including the sex-based choice.
        if (pvWantOptions?.dialogContainerLayout?.context == v.context) {
            pvWantOptions?.show()
            return
        }

        // sex 1 selects the man lists; any other value, or a null user, selects the woman lists.
        val showList = if (CommonInfo.userInfo?.sex == 1) {
            CommonInfo.manList
        } else {
            CommonInfo.womanList
        }

        pvWantOptions = PopUtil
            .createOptionsPicker(
                v.context,
                "我的特质",
                OnOptionsSelectListener { options1, _, _, _ ->
                    val showTitle = showList[options1]
                    // The picker shows display titles, so the chosen title is matched against the
                    // second element of each pair to recover the stored first element.
                    var realTitle: String? = null
                    if (CommonInfo.userInfo?.sex == 1) {
                        val pair = CommonInfo.manTypeMap.find { it.second == showTitle }
                        realTitle = pair?.first

                    } else {
                        val pair = CommonInfo.womanTypeMap.find { it.second == showTitle }
                        realTitle = pair?.first
                    }
                    // Falls back to "1" when no pair matches the title.
                    user.value!!.from = realTitle ?: "1"
                    // Posts the same, now-changed object so observers run again.
                    user.postValue(user.value)
                },
                showList
            )
            .apply {
                show()
            }

    }

    fun getCity() {
        // The repository call runs on IO, while loading is set on the scope's main dispatcher. A
        // failure is only printed, which leaves province and city as they were, so showCity can
        // still use its JSON fallback.
        viewModelScope.launch {
            loading.value = true
            try {
                val cityList = withContext(Dispatchers.IO) {
                    commonRepository.loadCountryList()
                }
                city = cityList
                    .map {
                        it.item.map { it.name }
                    }

                province = cityList.map { it.name }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loading.value = false
            }
        }
    }

    fun selectBirthday(view: View) {
        if (pvTimerPicker?.dialogContainerLayout?.context == view.context) {
            pvTimerPicker?.show()
            return
        }
        // Going back 18 years from today makes the latest date that can be picked the date of
        // turning 18.
        val maxDate = Calendar.getInstance()
        //设置最大日期 ，然后只能选择18岁
        maxDate.add(Calendar.YEAR, -18)
        val currentDate = Calendar.getInstance()
        // The picker opens on the stored birthday; if it is null or cannot be parsed, it opens on
        // the current date.
        val birthDate = user.value?.birthday
        if (birthDate != null) {
            try {
                currentDate.time = Date(TimeUtil.birthToLong(birthDate))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Calendar months are zero-based, so the earliest date allowed is 1 February 1960.
        // createTimerPicker can return null, and in that case the next call builds the picker
        // again.
        pvTimerPicker = PopUtil
            .createTimerPicker(
                view.context,
                OnTimeSelectListener { date, _ ->
                    user.value!!.birthday = TimeUtil.dateToString(date)
                    user.postValue(user.value)
                },
                "选择生日",
                Calendar.getInstance().apply {
                    set(1960, 1, 1)
                },
                currentDate,
                maxDate
            )
            ?.apply { show() }
    }

    fun showCity(view: View) {
        // Loads only when no city data exists yet. Gson needs the TypeToken to keep the generic
        // List<Province> element type.
        if (province == null) {
            val dataStr = SupportUtil.readCityJson()
            if (dataStr == null) {
                Toast.makeText(view.context, "城市数据加载失败", Toast.LENGTH_SHORT).show()
                return
            }
            val cityList: List<Province> =
                Gson().fromJson(dataStr, object : TypeToken<List<Province>>() {}.type)
            city = cityList
                .map {
                    it.item.map { it.name }
                }

            province = cityList.map { it.name }
        }
        // The data check comes first, so a re-shown picker always has data behind it.
        if (pvCityOptions?.dialogContainerLayout?.context == view.context) {
            pvCityOptions?.show()
            return
        }
        pvCityOptions = PopUtil
            .createOptionsPicker(
                view.context,
                "选择城市",
                OnOptionsSelectListener { options1: Int, option2: Int, _, _ ->
                    user.value!!.location = city?.get(options1)?.get(option2) ?: ""
                    user.postValue(user.value)
                },
                province!!,
                city
            )
            .apply {
                show()
            }
    }

    fun showTravelCity(view: View){
        TravelTargetActivity.startForSetWantTravelCity(view.context)
    }

    fun showHeight(v: View) {

        if (pvHeightOptions?.dialogContainerLayout?.context == v.context) {
            pvHeightOptions?.show()
            return
        }

        pvHeightOptions = PopUtil
            .createOptionsPicker(
                v.context,
                "选择身高",
                OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                    val height = heightList[options1]
                    user.value!!.height = height
                    user.postValue(user.value)
                },
                heightList.map { "$it cm" }
            )
            .apply {
                show()
            }
    }

    fun showFigure(v: View) {
        val showList = if (CommonInfo.userInfo?.sex == 1) {
            CommonInfo.manFigureList
        } else {
            CommonInfo.womanFigureList
        }

        // Both lists are worked out before the cache check, but a re-shown picker keeps the lists
        // and listener it captured when it was first built.
        val realList = if (CommonInfo.userInfo?.sex == 1) {
            CommonInfo.manFigureMap
        } else {
            CommonInfo.womanFigureMap
        }

        if (pvFigureOptions?.dialogContainerLayout?.context == v.context) {
            pvFigureOptions?.show()
            return
        }

        pvFigureOptions = PopUtil
            .createOptionsPicker(
                v.context,
                "选择身材",
                OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                    val showTitle = showList[options1]
                    val realTitle = realList.find { it.second == showTitle }?.first
                    // The matched code is parsed as an Int; if no title matches, figure becomes 1.
                    user.value?.figure = realTitle?.toInt() ?: 1
                    user.postValue(user.value)
                },
                showList
            )
            .apply {
                show()
            }
    }

    fun showEdu(v: View) {
        if (pvEduOptions?.dialogContainerLayout?.context == v.context) {
            pvEduOptions?.show()
            return
        }
        pvEduOptions = PopUtil
            .createOptionsPicker(
                v.context,
                "选择学历",
                OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                    user.value!!.education = options1 + 1
                    user.value!!.educationText = eduList[options1]
                    user.postValue(user.value)
                },
                eduList
            )
            .apply {
                show()
            }
    }

    fun getOccCategory() {
        // Once loaded, the categories are never fetched again for this ViewModel.
        if (occupationFirst != null) {
            return
        }
        viewModelScope.launch {
            val occCategory = catch {
                commonRepository.loadOccCategory()
            }
            if (occCategory.getSuccess()) {
                occupationFirst = occCategory.data
                // A category with a null item list becomes an empty list, so the second level
                // stays aligned with the first.
                occupationSecond = occCategory.data!!
                    .map {
                        it.item ?: ArrayList()
                    }
                    .toMutableList()
            }
        }
    }

    fun showOcc(v: View) {

        // Requires getOccCategory to have finished successfully; otherwise the user only sees a
        // toast.
        if (occupationFirst == null) {
            toast("加载职业数据失败")
            return
        }

        if (pvOccOptions?.dialogContainerLayout?.context == v.context) {
            pvOccOptions?.show()
            return
        }

        pvOccOptions = PopUtil
            .createOptionsPicker(
                v.context,
                "选择职业",
                OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, _: View? ->
                    val item = occupationSecond!![options1].getOrNull(option2) ?: return@OnOptionsSelectListener
                    user.value!!.occupation = item.id
                    user.value!!.occupationText = item.name
                    user.postValue(user.value)
                },
                occupationFirst!!.map { it.name },
                occupationSecond!!.map { it.map { it.name } }
            )
            .apply {
                show()
            }
    }

    fun save() {
        // Ignores the call while any request that uses loading is still running.
        if (loading.value!!) {
            return
        }

        // The WeChat id is checked only when it is non-empty, so a blank id passes.
        if (user.value?.weixin?.isNullOrEmpty() == false) {
            if (!SupportUtil.isRightWx(user.value?.weixin!!)) {
                toast("请设置正确的微信号")
                return
            }
        }
        Log.e("用户昵称", "${user.value?.nick}看看")

        // The emptiness check below runs on the nickname as returned by StrUtils.trimSpaces, and that
        // result is also what gets saved.
        user.value?.nick = StrUtils.trimSpaces(user.value?.nick)

        Log.e("用户昵称去空格", "${user.value?.nick}看看")

        if (EmptyUtils.isEmpty(user.value?.nick)) {
            toast("用户昵称不能为空")
            return
        }
        viewModelScope.launch {
            loading.value = true

            // A second check on the trimmed nickname, made inside the coroutine, with loading
            // cleared before returning.
            val nickName = user.value?.nick?.trim()

            if (nickName.isNullOrEmpty()) {
                toast("昵称不能为空")
                loading.value = false
                return@launch
            }

            // data is the same shared user object, so the uploads and the edit use its fields as
            // they are at this point.
            val data = user.value ?: return@launch
            var imagePath = ""
            var maskImagePath = ""
            var whRatio: String? = null

            if (isModifyPicture) {
                // The main image upload starts at once, so it runs alongside the mask upload,
                // while the width/height ratio is read from the local file.
                val image = async { catch { commonRepository.uploadImageFile(data.image!!) } }
                whRatio = BitmapUtil.getWidthAndHeight(data.image!!)
                // With no mask, only the image result is awaited and maskImagePath stays empty.
                if (data.imageMask.isNullOrEmpty()) {
                    imagePath = image.await().let {
                        if (!it.getSuccess()) {
                            toast(it.msg)
                            loading.value = false
                            return@launch
                        }
                        it.data!!.path
                    }
                } else {
                    // With a mask, it is awaited first and then the image. Any failed upload shows
                    // its message, clears loading and stops before the edit request is sent.
                    val imageMask = async { catch { commonRepository.uploadImageFile(data.imageMask!!) } }
                    imageMask.await().let {
                        if (!it.getSuccess()) {
                            toast(it.msg)
                            loading.value = false
                            return@launch
                        }
                        maskImagePath = it.data!!.path
                    }
                    imagePath = image.await().let {
                        if (!it.getSuccess()) {
                            toast(it.msg)
                            loading.value = false
                            return@launch
                        }
                        it.data!!.path
                    }
                }
            }

            // If isModifyPicture is false, this sends empty image paths and a null ratio.
            val editRes = catch {
                userRepository.editUserInfo(data, imagePath, maskImagePath, whRatio)
            }
            if (editRes.getSuccess()) {
                updateSuccess.value = true
                // Announces the change under the "update_user_info" key for other screens.
                EventBus.getInstance().with<Boolean>("update_user_info").value = true
            }
            // The server message is shown whether the edit succeeded or not.
            toast(editRes.msg)

            loading.value = false
        }
    }


    /**
     * Uploads a single avatar file, then sends the returned server path to editUserHead, and
     * updateSuccess reports the result of whichever step ended the flow.
     */
    fun editUserHead(userHead: String) {
        viewModelScope.launch {
            var imagePath = ""
            val imageDeferred = async {
                catch {
                    commonRepository.uploadImageFile(userHead)
                }
            }
            val imageRes = imageDeferred.await()
            if (!imageRes.getSuccess()) {
                toast(imageRes.msg)
                loading.value = false
                // Reports failure when the upload fails, so the view can react without a separate
                // error signal.
                updateSuccess.value = false
                return@launch
            }
            imagePath = imageRes.data!!.path
            val editRes = catch {
                userRepository.editUserHead(imagePath)
            }
            updateSuccess.value = editRes.getSuccess()
            toast(editRes.msg)
        }
    }

}

/**
 * Builds the ViewModel with repositories from InjectorFactory without looking at modelClass, so
 * the unchecked cast is only valid when UserEditViewModel is requested.
 */
class UserEditViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UserEditViewModel(InjectorFactory.provideUserRepository(), InjectorFactory.provideCommonRepository()) as T
}
