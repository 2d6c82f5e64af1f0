package com.melsatix.common.data

import com.google.gson.Gson
import com.melsatix.common.bean.ContactItem
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.bean.MatchSetting
import com.melsatix.common.bean.WaitMessage
import com.melsatix.common.bean.WxPayParam
import com.melsatix.common.data.db.ChatUserInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi

/** The logged-in user's profile, settings, face checks and feed, and what the user does to others. */
class UserRepository private constructor(private val iApi: IApi) {

    /** Blacklists [uid] (or takes the user off the list when there already). */
    suspend fun addBlack(uid: String, appKey: String): BaseResponse<*> = iApi.addBlack(uid, appKey)

    /** Reports [uid] for reason [type] with an uploaded screenshot [image]. */
    suspend fun report(uid: String, type: Int, msg: String?, image: String?): BaseResponse<*> = iApi.report(uid, type, msg, image)

    suspend fun contactList(page: Int): BaseResponse<List<ContactItem>> = iApi.contactList(page)

    /** The pinned secretary entry of the chat list (customer service). */
    fun addServiceBean() = ChatUserInfo().apply {
        userType = 1
        appKey = "1"
        nick = "空陌小秘书"
        chat2UserAppKey = CommonInfo.userInfo?.appKey.orEmpty()
        dealSort()
    }

    suspend fun checkFaceRes(image: String): BaseResponse<*> = iApi.checkFace(image)

    suspend fun checkOldFaceRes(image: String): BaseResponse<*> = iApi.checkOldFace(image)

    suspend fun dynamicRes(page: Int, token: String, id: String): BaseResponse<List<DynamicItem>> = iApi.dynamicList(page, token, id)

    suspend fun delRes(id: String): BaseResponse<*> = iApi.dynamicDelete(id)

    /** Saves the edited profile; [imagePath] and [maskImagePath] are sent when a new picture was uploaded. */
    suspend fun editUserInfo(user: User, imagePath: String, maskImagePath: String, whRatio: String?): BaseResponse<*> =
        iApi.editUserInfo(fields(
            "nick" to user.nick, "sign" to user.sign, "birthday" to user.birthday, "height" to user.height, "figure" to user.figure,
            "education" to user.education, "occupation" to user.occupation, "location" to user.location, "from" to user.from,
            "weixin" to user.weixin, "travelCity" to user.travelCity, "image" to imagePath.ifEmpty { null },
            "imageMask" to maskImagePath.ifEmpty { null }, "whRatio" to whRatio,
        ))

    suspend fun editUserHead(imagePath: String): BaseResponse<*> = iApi.editUserHead(imagePath)

    suspend fun openMask(uid: String): BaseResponse<String> = iApi.openMask(uid)

    suspend fun saveUserData(item: MatchItem): BaseResponse<*> = iApi.saveUserData(fields(item))

    suspend fun v1UserData(): BaseResponse<MatchSetting> = iApi.v1UserData()

    /** Submits an asset proof: the uploaded ID card and ownership files, a car's ([useCar]) or a house's. */
    suspend fun submitInfo(front: String, back: String, hold: String, ownership: String, useCar: Boolean): BaseResponse<*> =
        iApi.submitInfo(front, back, hold, ownership, if (useCar) 2 else 1)

    suspend fun normalVipInfo(): BaseResponse<WaitMessage> = iApi.normalVipInfo()

    suspend fun normalVipOrderWx(): BaseResponse<WxPayParam> = iApi.normalVipOrderWx()

    /** The order as the Alipay SDK takes it. */
    suspend fun normalVipOrderAli(): BaseResponse<String> = iApi.normalVipOrderAli()

    companion object {
        @Volatile private var instance: UserRepository? = null

        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: UserRepository(iApi).also { instance = it } }
    }
}

/** Form fields from pairs, leaving out the null values. */
internal fun fields(vararg pairs: Pair<String, Any?>): Map<String, String> =
    pairs.filter { it.second != null }.associate { it.first to it.second.toString() }

/** Form fields from a bean's non-null properties. */
internal fun fields(bean: Any): Map<String, String> =
    Gson().toJsonTree(bean).asJsonObject.entrySet().associate { it.key to it.value.asString }
