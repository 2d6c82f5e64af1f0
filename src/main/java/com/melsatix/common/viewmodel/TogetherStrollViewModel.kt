/*
 * Gathers an invitation's fields through pickers and bound LiveData. publish() uploads the
 * optional photo and sends everything; a success sets pushSuccess, and any other answer goes to
 * payRes so the screen can offer payment. The two pay methods resend the same fields, with the
 * time as a string and without cityName or the image, to get a WeChat or Alipay order. Alipay sets
 * paySuccess itself, while WeChat's outcome arrives on the "wx_pay_result" event.
 */
package com.melsatix.common.viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.melsatix.common.bean.PublishInv
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.FindRepository
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.TimeUtil
import com.melsatix.common.utilities.catch
import com.ixtatia.kongdui.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Publishing an invitation ("一起逛逛"): what to do ([type] 1 room share, 2 bar, 3 sights, 4 campus, 5 a meal),
 * where, when, the budget and a photo. The server publishes it free, or answers what publishing costs
 * ([payRes]), which is then paid by WeChat or Alipay.
 */
class TogetherStrollViewModel(
    private val findRepository: FindRepository = InjectorFactory.provideFindRepository(),
    private val commonRepository: CommonRepository = InjectorFactory.provideCommonRepository(),
) : BaseAndroidViewModel() {
    val TOGETHER_STROLL_VIEWMODEL_IMAGE_PICKER_CHECK_SEND = "together_stroll_viewmodel_image_picker_check_send"

    /**
     * Starts as 5 (a meal), matching the default of iconRes.
     */
    var type = 5
    val content = MutableLiveData("")
    val iconRes = MutableLiveData(R.drawable.find_pop_food)
    var city = ""
    var citys: Array<String>? = null

    /** The place, as the search screen picked it. */
    val locationName = MutableLiveData("")
    var gdCode = ""
    var lat = 0.0
    var lng = 0.0
    var address = ""
    var cityName = ""

    /** The time as shown, and as sent (seconds). */
    val time = MutableLiveData("")
    /**
     * Zero means no time has been picked yet, and publish refuses it.
     */
    private var timeValue = 0

    /** The budget as shown; sent in yuan, "0" when it has no limit. */
    val money = MutableLiveData("")
    /**
     * Empty until a budget is picked, and publish refuses it while empty.
     */
    private var budget = ""

    /** A local photo to upload with the invitation. */
    val photo = MutableLiveData<String>()

    val pushSuccess = MutableLiveData<Boolean>()
    val payRes = MutableLiveData<BaseResponse<PublishInv>>()
    val paySuccess = MutableLiveData<Boolean>()

    fun showTypeSelect(view: View) {
        // The sheet lists the entries in the order of the types table, so the picked index maps
        // back to its code. Index 3, for example, gives type 1, "拼房".
        PopUtil.createBottomSheetDialog(view.context, types.map { it.second }, {
            type = types[it].first
            content.value = types[it].second
            iconRes.value = types[it].third
        }, true).show()
    }

    fun showTimeSelect(view: View) {
        // A day of the coming week, at this time of day plus an hour.
        val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        val end = Calendar.getInstance().apply { add(Calendar.DATE, 7) }
        PopUtil.createTimerPicker(view.context, OnTimeSelectListener { date, _ ->
            if (date.time < System.currentTimeMillis()) return@OnTimeSelectListener toast("请选择以后的时间")
            // Converts milliseconds to epoch seconds held in an Int, so 1,700,000,000,000 ms
            // becomes 1,700,000,000.
            timeValue = (date.time / 1000).toInt()
            time.value = TimeUtil.findFormat(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date))
        }, "选择时间", Calendar.getInstance(), at, end).show()
    }

    fun showMoneySelect(view: View) {
        PopUtil.createOptionsPicker(view.context, "选择预算", { i, _, _, _ ->
            budget = budgets[i]
            // "0" shows as 不限 but is still sent as "0"; "300" shows as 300元.
            money.value = if (budget == "0") "不限" else "${budget}元"
        }, budgets.map { if (it == "0") "不限" else "${it}元" }).show()
    }

    fun publish() {
        val missing = when {
            // The checks run in this order, and only the first missing field is reported.
            locationName.value.isNullOrEmpty() -> "请选择地点"
            timeValue == 0 -> "请选择时间"
            budget.isEmpty() -> "请选择预算"
            else -> null
        }
        if (missing != null) return toast(missing)
        // Setting loading only after validation means a refused publish never leaves it stuck.
        // While a publish is running, a second one is ignored.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            val image = photo.value?.let { path ->
                val up = catch { commonRepository.uploadImageFile(path) }
                // The path is kept only when the upload succeeded. Otherwise the whole publish
                // stops, with loading cleared.
                up.data?.path.takeIf { up.getSuccess() } ?: run {
                    loading.value = false
                    return@launch toast("图片上传失败，请重试")
                }
            }
            val res = catch {
                // image is null when no photo was picked.
                findRepository.publishInvitation(type, timeValue, locationName.value, gdCode, address, budget, 0, lat, lng, cityName, image)
            }
            loading.value = false
            // Every unsuccessful answer goes to payRes, plain errors included, so the screen
            // decides between paying and showing the message.
            if (res.getSuccess()) pushSuccess.value = true else payRes.value = res
        }
    }

    fun payWxInv() {
        viewModelScope.launch {
            // startWxPay shows the error or the missing-WeChat toast itself; no LiveData here
            // changes.
            startWxPay(catch { findRepository.publishWxPay(type, timeValue.toString(), locationName.value, gdCode, address, budget, 0, lat, lng) })
        }
    }

    fun payAliInv(activity: Activity) {
        viewModelScope.launch {
            val res = catch { findRepository.publishAliPay(type, timeValue.toString(), locationName.value, gdCode, address, budget, 0, lat, lng) }
            // aliPaid has already shown any failure toast, so only success needs handling here.
            if (aliPaid(activity, res)) paySuccess.value = true
        }
    }

    private companion object {
        /**
         * Shown in this order in the sheet. first is the code sent to the server, second the
         * label, and third the icon.
         */
        val types = listOf(
            Triple(5, "吃饭", R.drawable.find_pop_food), Triple(2, "泡吧", R.drawable.find_pop_bar),
            Triple(3, "逛景点", R.drawable.find_pop_view), Triple(1, "拼房", R.drawable.find_pop_house),
            Triple(4, "逛学校", R.drawable.find_pop_school),
        )
        /**
         * Yuan amounts as strings, where "0" stands for no limit.
         */
        val budgets = listOf("0", "100", "200", "300", "500", "1000")
    }
}
