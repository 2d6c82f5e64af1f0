package com.melsatix.common.data

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.ixtatia.kongdui.R
import com.melsatix.common.data.db.User
import com.melsatix.common.event.EventBus

/**
 * App-wide state: the logged-in user (kept in preferences across starts), the last location, VIP state,
 * one-time flags and the picker dictionaries.
 */
object CommonInfo {
    private val sp get() = Utils.getApp().getSharedPreferences("common_info", Context.MODE_PRIVATE)
    private val gson = Gson()
    /** The app whose preferences [userInfo] was read from (another one, as in a new test, reads again). */
    private var loadedFor: Context? = null

    /** The logged-in user; null when nobody is logged in. Setting it also stores it. */
    var userInfo: User? = null
        get() {
            if (loadedFor !== Utils.getApp()) {
                loadedFor = Utils.getApp()
                field = sp.getString("user_info", null)?.let { runCatching { gson.fromJson(it, User::class.java) }.getOrNull() }
            }
            return field
        }
        set(value) {
            loadedFor = Utils.getApp()
            field = value
            sp.edit().putString("user_info", value?.let { gson.toJson(it) }).apply()
        }

    fun get(): User? = userInfo

    fun updateUserInfo(user: User) {
        userInfo = user
    }

    /** Logs out: forgets the user and tells the main screen ("logout"), which restarts the app. */
    fun logOut() {
        userInfo = null
        EventBus.getInstance().sendMessage("logout", true)
    }

    var lat = 0.0
    var lng = 0.0
    var city = ""
    var province = ""

    val isMan: Boolean get() = userInfo?.sex == 1
    val isWoman: Boolean get() = userInfo?.sex == 2

    /** appKey of the customer-service account behind the secretary entry. */
    val serKey: String get() = userInfo?.serKey.orEmpty()

    fun isDiamondVip(): Boolean = userInfo?.diamondVipActive == true
    fun isNormalVip(): Boolean = userInfo?.normalVipActive == true
    fun isVipInTime(): Boolean = isDiamondVip() || isNormalVip()

    /** Another user's badge: vip "1" is an active membership, vipLevel 2 diamond, 1 normal (men only). */
    fun otherIsDiamondVip(vipLevel: Int, vip: String?): Boolean = vip == "1" && vipLevel == 2
    fun otherIsNormalVip(sex: Int, vipLevel: Int, vip: String?): Boolean = vip == "1" && vipLevel == 1 && sex == 1

    var openDiamondVipSuccess = false
    private var openNormalVipSuccess = false
    fun setOpenNormalVipSuccess(success: Boolean) {
        openNormalVipSuccess = success
    }

    /** Whether the user auto-reveals masks (match setting openMaskAuto, 1 on). */
    var openMaskAuto = 0
    var isAlbumHasVideo = false
    val hasInvitation: Boolean get() = (userInfo?.invita?.size() ?: 0) > 0

    /** Analytics keys the pay result reports under. */
    var currentMarkSuccessKey = ""
    var currentMarkFailKey = ""

    /** A mask may be revealed by a VIP, or once the ten free chat rounds with [appKey] are used up (ChatActivity counts them down). */
    fun canOpenMask(appKey: String): Boolean =
        isVipInTime() || Utils.getApp().getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE).getInt(appKey, 10) <= 0

    private fun userKey(name: String) = name + "_" + userInfo?.appKey

    val realUserVipFirstSendWX: Boolean get() = sp.getBoolean(userKey("real_user_vip_first_send_wx"), false)
    fun saveRealUserVipFirstSendWX() = sp.edit().putBoolean(userKey("real_user_vip_first_send_wx"), true).apply()

    /** True until the recommended WeChat contacts have been fetched once for this user. */
    fun getRecommendGirlWeixin(): Boolean = !sp.getBoolean(userKey("recommend_girl_weixin"), false)
    fun saveRecommendGirlWeixin() = sp.edit().putBoolean(userKey("recommend_girl_weixin"), true).apply()

    /** The picture shown for another user: the mask while there is one, else the photo. */
    fun getOtherHeader(image: String?, imageMask: String?): String = if (!imageMask.isNullOrBlank()) imageMask else image.orEmpty()

    /** Placeholder for the other sex's avatar. */
    fun getOtherHeaderPlaceholder(circle: Boolean = false): Int = getHeaderPlaceholder(if (isMan) 2 else 1, circle)

    fun getHeaderPlaceholder(sex: Int, circle: Boolean = false): Int = when {
        sex == 1 -> if (circle) R.drawable.header_normal_man else R.drawable.meet_man_header_noramal
        else -> if (circle) R.drawable.header_normal_woman else R.drawable.meet_woman_header_normal
    }

    /** Picture for a mark without its own image; [type] is the mark's place category. */
    fun getMarkTypeDefRes(type: Int): Int = R.drawable.mark_type_def

    /** (value sent to the server, title shown) */
    val manTypeMap = listOf("1" to "商务精英", "2" to "阳光运动", "3" to "成熟稳重", "4" to "幽默风趣", "5" to "文艺青年")
    val womanTypeMap = listOf("1" to "温柔体贴", "2" to "知性优雅", "3" to "活泼开朗", "4" to "清新文艺", "5" to "独立自信")
    val manList = manTypeMap.map { it.second }
    val womanList = womanTypeMap.map { it.second }
    val manFigureMap = listOf("1" to "偏瘦", "2" to "匀称", "3" to "健壮", "4" to "微胖")
    val womanFigureMap = listOf("1" to "纤细", "2" to "匀称", "3" to "丰满", "4" to "微胖")
    val manFigureList = manFigureMap.map { it.second }
    val womanFigureList = womanFigureMap.map { it.second }
}
