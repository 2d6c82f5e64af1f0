/*
 * Thin suspend wrapper over IApi for the discover and stroll screens, covering place lists and
 * details, user profiles, blocking, invitations with their payment orders, and tasks with their
 * comments. Nearly every method passes its arguments unchanged to one IApi call and returns the
 * BaseResponse as is, so errors and empty results come straight from IApi. The exceptions turn a
 * Boolean into an integer code, choose between two endpoint variants by SupportUtil.isSeeYou(), or
 * build a request path. One instance is shared through getInstance.
 */
package com.melsatix.common.data

import com.melsatix.common.bean.Find
import com.melsatix.common.bean.FindData
import com.melsatix.common.bean.FindDetail
import com.melsatix.common.bean.FindItem
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.bean.PublishInv
import com.melsatix.common.bean.TravelItem
import com.melsatix.common.bean.WxPayParam
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.find.task.SendFindTaskDefItem
import com.melsatix.common.utilities.SupportUtil

/**
 * 发现,闲逛
 */
class FindRepository private constructor(private val iApi: IApi) {

    suspend fun travelAddress(): List<TravelItem> {
        return iApi.travelAddress()
    }

    /**
     * The defaults for type, keywords and page (0, null, 1) mean a basic first-page query needs
     * only city and coordinates.
     */
    suspend fun findV1(city: String?, lat: Double?, lng: Double?, type: Int = 0, keywords: String? = null, page: Int = 1): BaseResponse<List<Find>> {
        return iApi.findV1(city, lat, lng, type, keywords, page)
    }

    suspend fun findFilter(lat: Double?, lng: Double?, type: String?, page: Int, cityID: String? = ""): BaseResponse<FindData> {
        return iApi.findFilter(lat, lng, type, page, cityID)
    }

    suspend fun getStrollCity(): BaseResponse<List<FindItem>> {
        return iApi.getStrollCity()
    }

    /**
     * Unlike findV1, lat and lng are non-null here, and isRoute defaults to 0.
     */
    suspend fun placeList(city: String?, lat: Double, lng: Double, type: Int = 0, keywords: String? = null, page: Int = 1, isRoute: Int = 0): BaseResponse<List<FindSearch>> {
        return iApi.placeList(city, lat, lng, type, keywords, page, isRoute)
    }

    suspend fun findDetail(gdCode: String?, lat: Double, lng: Double, type: Int, page: Int, adName: String?, cityName: String?, name: String?, pName: String?, address: String?): BaseResponse<FindDetail> {
        return iApi.findDetail(gdCode, lat, lng, type, page, adName, cityName, name, pName, address)
    }

    suspend fun mark(locationLat: Double, locationLng: Double, lat: Double, lng: Double, gdCode: String?, type: Int, name: String?, address: String?, pName: String?, cityName: String?, adName: String?): BaseResponse<Int> {
        return iApi.mark(locationLat, locationLng, lat, lng, gdCode, type, name, address, pName, cityName, adName)
    }

    /** 获取个人用,用户信息 */
    suspend fun getUserInfo(uid: String? = null, userAppKey: String? = null, latitude: Double, longitude: Double): BaseResponse<OtherUserInfo> {
        // IApi takes the coordinates first, so the arguments are reordered here. uid and
        // userAppKey both default to null, so a caller can pass either one.
        return iApi.getUserInfo(latitude, longitude, uid, userAppKey)
    }

    /** Another user's profile by id or appKey, with the distance from the user's last location. */
    suspend fun otherUserInfo(uid: String?, userAppKey: String?): BaseResponse<OtherUserInfo> =
        getUserInfo(uid, userAppKey, CommonInfo.lat, CommonInfo.lng)

    /** (求约、看你)发送通知 */
    suspend fun sendNoticeInvit(isFace: Boolean, toUser: String?): BaseResponse<*> {
        // isFace picks the integer notice type sent to the server: true sends 10 and false sends
        // 9.
        return iApi.sendNoticeInvita(if (isFace) 10 else 9, toUser)
    }

    /** 拉黑用户 */
    suspend fun addBlack(uid: String?): BaseResponse<*> {
        return iApi.addBlack(uid)
    }

    /** 发布邀约 */
    suspend fun publishInvitation(type: Int, time: Int, name: String?, gdCode: String?,
                                  address: String?, budget: String?, isSame: Int,
                                  lat: Double, lng: Double, cityName: String?, image: String?): BaseResponse<PublishInv> {
        // Unlike publishWxPay and publishAliPay, time is an Int here, and cityName and image are
        // also sent.
        return iApi.publishInvitation(type, time, name, gdCode, address, budget,
            isSame, lat, lng, cityName, image)
    }

    /** 我要上车 (参与约) */
    suspend fun invitationSign(inId: String?, isUse: Int = 0): BaseResponse<PublishInv> {
        // isUse defaults to 0 and is forwarded as is; routeJoin uses the same default.
        return iApi.invitationSign(inId, isUse)
    }

    /** 下一步（路线参与邀约） */
    suspend fun routeJoin(rid: String?, isUse: Int = 0): BaseResponse<PublishInv> {
        return iApi.routeJoin(rid, isUse)
    }

    /** 创建约 微信 */
    suspend fun publishWxPay(type: Int, time: String?, name: String?, gdCode: String?,
                             address: String?, budget: String?, isSame: Int,
                             lat: Double, lng: Double): BaseResponse<WxPayParam> {
        // When SupportUtil.isSeeYou() is true, the order goes to the alternate endpoint variant,
        // otherwise to the plain one. Both take the same nine arguments and return WxPayParam.
        return if (SupportUtil.isSeeYou())
            iApi.publishInvitationOrderWxPayOPPO(type, time, name, gdCode, address, budget,
                isSame, lat, lng)
        else
            iApi.publishInvitationOrderWxPay(type, time, name, gdCode, address, budget,
                isSame, lat, lng)
    }

    /** 创建约 支付宝 */
    suspend fun publishAliPay(type: Int, time: String?, name: String?, gdCode: String?,
                              address: String?, budget: String?, isSame: Int,
                              lat: Double, lng: Double): BaseResponse<String> {
        // The Ali order has a single endpoint, so SupportUtil.isSeeYou() plays no part here.
        return iApi.publishInvitationOrderAliPay(type, time, name, gdCode, address, budget, isSame, lat, lng)
    }



    /** 参与约 微信 */
    suspend fun enterPayWx(id: String?): BaseResponse<WxPayParam> {
        // The same isSeeYou() switch as publishWxPay, applied to the join-order endpoint.
        return if (SupportUtil.isSeeYou()) iApi.invitationSignWxOPPO(id) else iApi.invitationSignWx(id)
    }

    /** 参与约约 支付宝 */
    suspend fun enterPayAli(id: String?): BaseResponse<String> {
        return iApi.invitationSignAli(id)
    }

    /** 路线参与 微信 */
    suspend fun routeJoinOrderWxPay(id: String?): BaseResponse<WxPayParam> {
        // The same isSeeYou() switch again; routeJoinOrderAliPay below has only one endpoint.
        return if (SupportUtil.isSeeYou()) iApi.routeJoinOrderWxPayOPPO(id) else iApi.routeJoinOrderWxPay(id)
    }

    /** 路线参与 支付宝 */
    suspend fun routeJoinOrderAliPay(id: String?): BaseResponse<String> {
        return iApi.routeJoinOrderAliPay(id)
    }

    /** 趣事活动：发单 */
    suspend fun sendFindTask(type: Int, content: String?, num: String?, money: String?, city: String?,
                             appointUid: String? = null, status: Int): BaseResponse<String> {
        // appointUid defaults to null when no user is chosen; status is forwarded unchanged.
        return iApi.sendFindTask(type, content, num, money, city, appointUid, status)
    }
    /** 趣事活动：获取默认任务列表 */
    // one2one：是否为一对一任务
    suspend fun getDefaultTaskList(type: Int, page: Int, one2one: Boolean = false): BaseResponse<List<SendFindTaskDefItem>> {
        // one2one is sent as an integer flag: true becomes 2 and false, the default, becomes 1.
        return iApi.getDefaultTaskList(type, page, if (one2one) 2 else 1)
    }
    /** 趣事活动：获取任务列表 */
    suspend fun getTaskList(page: Int): BaseResponse<List<FindTaskListItem>> {
        return iApi.getTaskList(page)
    }

    /** 趣事活动：获取任务详情 */
    suspend fun getTaskByID(id: String?): BaseResponse<FindTaskListItem> {
        return iApi.getTaskByID(id)
    }
    /** 趣事活动：我的任务列表 */
    suspend fun getMyTaskList(page: Int): BaseResponse<List<FindTaskListItem>> {
        return iApi.myTaskList(page)
    }

    /** 趣事活动：获取红包 */
    suspend fun taskGetRedEnvelopes(id: String?, city: String?): BaseResponse<Int> {
        return iApi.taskGetRedEnvelopes(id, city)
    }
    /** 趣事活动：获取评论列表 */
    suspend fun getTaskComment(id: String?, page: Int): BaseResponse<List<FindTaskListItem.Review>> {
        return iApi.getTaskComment(id, page)
    }
    /** 趣事活动：发表评论和回复评论 */
    suspend fun taskCommentReview(id: String?, content: String?, type: Int, replyid: String? = "0"): BaseResponse<Int> {
        // replyid defaults to "0" when the caller gives no reply target; type is forwarded
        // unchanged.
        return iApi.taskCommentReview(id, content, type, replyid)
    }
    /** 趣事活动：评论点赞 */
    suspend fun taskCommentPraise(id: String?): BaseResponse<*> {
        return iApi.taskCommentPraise(id)
    }

    suspend fun getUserInfoByUrl(uid: String? = null, appKey: String? = null): BaseResponse<OtherUserInfo> {
        // A null or blank uid switches to the userAppKey query. For example, uid "" with appKey
        // "k1" gives gl/v127/other_user_info?userAppKey=k1, while uid "42" gives
        // gl/v127/other_user_info?user=42 whatever appKey is.
        return iApi.getUserInfoByUrl(if (uid.isNullOrBlank()) "gl/v127/other_user_info?userAppKey=$appKey"
        else "gl/v127/other_user_info?user=$uid")
    }

    companion object {
        /**
         * Volatile makes the write inside synchronized visible to threads doing the unlocked first
         * read.
         */
        @Volatile private var instance: FindRepository? = null
        /**
         * Double-checked locking: the fast path returns an existing instance without locking, and
         * the second check under the lock stops two threads that both saw null from each building
         * one. Only the first successful call's iApi is kept, and later arguments are ignored.
         */
        fun getInstance(iApi: IApi) =
            instance ?: synchronized(this) {
                instance ?: FindRepository(iApi).also { instance = it }
            }
    }
}
