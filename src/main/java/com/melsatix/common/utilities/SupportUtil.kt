package com.melsatix.common.utilities

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.SeePrice
import com.melsatix.common.data.CommonInfo
import java.util.Locale

object SupportUtil {
    /** The store this build is published on: the application meta-data "CHANNEL", "official" when absent. */
    val channel: String by lazy {
        val app = Utils.getApp()
        runCatching {
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData?.get("CHANNEL")?.toString()
        }.getOrNull()?.ifBlank { null }?.lowercase(Locale.US) ?: "official"
    }

    fun isHuaweiChannel() = channel == "huawei"

    fun isTencentChannel() = channel == "tencent"

    fun isOppoChannel() = channel == "oppo"

    /** The build for the OPPO store, which has its own WeChat pay endpoints. */
    fun isSeeYou() = isOppoChannel()

    /** WeChat-id features are left out where the store does not allow them. */
    fun hideWechatFunc() = isOppoChannel()

    /** A WeChat id: 6 to 20 letters, digits, "_" or "-" starting with a letter, or a mobile number. */
    fun isRightWx(wx: String?): Boolean =
        wx != null && (Regex("[a-zA-Z][-_a-zA-Z0-9]{5,19}").matches(wx) || Regex("1\\d{10}").matches(wx))

    fun copyTxt(ctx: Context, text: String) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(ctx, "已复制", Toast.LENGTH_SHORT).show()
    }

    private var lastClickTime: Long? = null

    /** True for a click within 500 ms of the previous one, which is then ignored. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime?.let { now - it < 500 } ?: false
        if (!fast) lastClickTime = now
        return fast
    }

    fun hideShowKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The provinces with their cities, as JSON, from assets/city.json; null when it cannot be read. */
    fun readCityJson(): String? = runCatching {
        Utils.getApp().assets.open("city.json").bufferedReader().use { it.readText() }
    }.getOrNull()

    /** A distance in metres as shown in lists: "800m", "1.2km". */
    fun getKmDistance(meters: Long): String =
        if (meters < 1000) "${meters}m" else String.format(Locale.US, "%.1fkm", meters / 1000.0)

    private var markAsUser = true

    /** Counts a usage event on the device, per user while one is logged in. */
    fun mark(ctx: Context, key: String) {
        if (key.isBlank()) return
        val user = if (markAsUser) CommonInfo.userInfo?.appKey.orEmpty() else ""
        val sp = ctx.applicationContext.getSharedPreferences("mark", Context.MODE_PRIVATE)
        val name = if (user.isEmpty()) key else "$user:$key"
        sp.edit().putInt(name, sp.getInt(name, 0) + 1).apply()
    }

    /** Events from now on are no longer counted for the logged-in user. */
    fun stopMarkAsUser() {
        markAsUser = false
    }

    /** Writes the counted events out before the process ends. */
    fun umOnKillProcess() {
        Utils.getApp().getSharedPreferences("mark", Context.MODE_PRIVATE).edit().commit()
    }

    /**
     * Asks how to pay for chatting with a user: [useCandy] spends [price]'s candies, [sayHi] opens the
     * chat with a greeting only, [pay] gets 0 for WeChat Pay or 1 for Alipay.
     */
    fun dealSeeMoney(ctx: Context, price: SeePrice, msg: String, useCandy: () -> Unit, sayHi: () -> Unit, pay: (Int) -> Unit) =
        PopUtil.createControlDialog(
            ctx, msg.ifBlank { "和TA畅聊需要${price.candy}糖果" + if (price.money.isNotBlank()) "，或支付${price.money}元" else "" },
            cancelTxt = "先打个招呼", cancelListener = sayHi, okTxt = "使用${price.candy}糖果", okListener = useCandy,
        ).apply { payButton(this, ctx, price.money, pay) }.show()

    /** Asks how to pay for a user's WeChat id: [useCandy] spends [price]'s candies, [pay] as in [dealSeeMoney]. */
    fun dealWxMoney(ctx: Context, price: SeePrice, maskImage: String, useCandy: () -> Unit, pay: (Int) -> Unit) =
        PopUtil.createControlDialog(
            ctx, "查看TA的微信需要${price.candy}糖果" + if (price.money.isNotBlank()) "，或支付${price.money}元" else "",
            showCancel = false, okTxt = "使用${price.candy}糖果", okListener = useCandy,
        ).apply { payButton(this, ctx, price.money, pay) }.show()

    /** Adds a pay button to [dialog] when [money] is set; it offers WeChat Pay and Alipay. */
    private fun payButton(dialog: Dialog, ctx: Context, money: String, pay: (Int) -> Unit) {
        if (money.isBlank()) return
        (dialog.findViewById<View>(R.id.btnPopSubmit).parent as ViewGroup).addView(TextView(ctx).apply {
            text = "支付${money}元"
            setPadding(30, 20, 30, 20)
            setOnClickListener { dialog.dismiss(); PopUtil.showPayDialog(ctx, money, afterCreate = { it.show() }, buyListener = pay) }
        })
    }
}
