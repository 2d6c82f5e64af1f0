package com.melsatix.common.utilities

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.ixtatia.kongdui.R
import com.melsatix.common.bean.SeeNumber
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.user.FaceAuthActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.ui.welcome.RegisterInputWeiXinActivity
import com.melsatix.common.ui.welcome.RegisterMessageActivity
import com.melsatix.common.ui.welcome.RegisterUploadAlbumActivity
import com.melsatix.common.ui.welcome.WomanMatchActivity
import com.melsatix.common.viewmodel.RegisterViewModel
import com.melsatix.common.ui.vip.DiamondVipActivity
import java.util.Locale
import org.jetbrains.anko.startActivity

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

    fun hideKeyboard(view: View) {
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

    /** Offers diamond VIP for [title]; the button runs [onOpen], by default opening the diamond-VIP page. */
    fun createDialogWithDiamondIcon(activity: Activity, title: String, content: String, onOpen: (() -> Unit)? = null): Dialog =
        PopUtil.createDialog(activity, R.layout.dialog_diamond_icon, closeId = R.id.ivPopClose, ids = listOf(R.id.btnPopSubmit)) { _, _ ->
            if (onOpen != null) onOpen() else activity.startActivity<DiamondVipActivity>()
        }.apply {
            findViewById<TextView>(R.id.tvPopTitle).text = title
            findViewById<TextView>(R.id.tvPopContent).text = content
        }

    /**
     * Greeting a user costs [see]: [use] spends candies when the balance covers them, [pay] pays online
     * (0 WeChat, 1 Alipay). With nothing to pay ([SeeNumber.money] blank) it runs [free]; [msg] replaces the text.
     */
    fun dealSeeMoney(activity: Activity, see: SeeNumber, msg: String, use: () -> Unit, free: () -> Unit, pay: (Int) -> Unit) {
        if (see.money.isBlank()) return free()
        val payOnline = { PopUtil.showPayDialog(activity, see.money, afterCreate = { it.show() }, buyListener = pay) }
        if (see.balance < see.candies) return payOnline()
        PopUtil.createControlDialog(activity, msg.ifEmpty { "打招呼需要${see.candies}糖果（余额${see.balance}），或在线支付" },
            cancelTxt = "在线支付", cancelListener = payOnline, okTxt = "使用糖果", okListener = use).show()
    }

    /** Seeing a user's WeChat id costs [see]: [use] spends candies when the balance covers them, [pay] as in [dealSeeMoney]. */
    fun dealWxMoney(activity: Activity, see: SeeNumber, maskImage: String, use: () -> Unit, pay: (Int) -> Unit) {
        val payOnline = { PopUtil.showPayDialog(activity, see.money, afterCreate = { it.show() }, buyListener = pay) }
        if (see.balance < see.candies && see.money.isNotBlank()) return payOnline()
        PopUtil.createControlDialog(activity, "查看TA的微信需要${see.candies}糖果（余额${see.balance}）" + if (see.money.isNotBlank()) "，或在线支付" else "",
            showCancel = see.money.isNotBlank(), cancelTxt = "在线支付", cancelListener = payOnline, okTxt = "使用糖果", okListener = use).show()
    }

    /**
     * Opens a woman's next registration step: the profile, the face check, the album, then her WeChat id
     * (where WeChat is shown and she has none) or the checklist of all three.
     */
    fun gotoNextWomanAct(vm: RegisterViewModel, ctx: Context) {
        when {
            vm.areSaveMessage.value != true -> ctx.startActivity<RegisterMessageActivity>()
            vm.areFaceAuth.value != true -> ctx.startActivity<FaceAuthActivity>("hideBack" to true)
            vm.areUploadAlbum.value != true -> ctx.startActivity<RegisterUploadAlbumActivity>("hideBack" to true)
            else -> {
                // Closes the album step.
                vm.register.value = 4
                if (!hideWechatFunc() && CommonInfo.userInfo?.weixin.isNullOrBlank()) ctx.startActivity<RegisterInputWeiXinActivity>()
                else ctx.startActivity<WomanMatchActivity>()
            }
        }
    }

    /**
     * The certified-membership page for what was refused ([msg] is the server's message): opening a mask
     * ([dealEnter] from a chat), publishing ([canUpgradeVip]), or the feature the flags name.
     */
    fun showNormalVipPayPage(context: Context, msg: String?, isFromMatch: Boolean = false, isFromJoinInv: Boolean = false,
                             isFromRoute: Boolean = false, isFromOpenMask: Boolean = false, dealEnter: Boolean = false, canUpgradeVip: Boolean = false) {
        NormalVipActivity.start(context, msg.orEmpty(), isFromMatch, isFromJoinInv, isFromRoute || canUpgradeVip, isFromOpenMask || dealEnter)
    }
}
