package com.melsatix.common.data.net

import com.google.gson.JsonObject
import com.melsatix.common.bean.APPVersionInfo
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.bean.CandyChargeItem
import com.melsatix.common.bean.CandyLog
import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.bean.ContactItem
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.Find
import com.melsatix.common.bean.FindData
import com.melsatix.common.bean.FindDetail
import com.melsatix.common.bean.FindItem
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.GiftItem
import com.melsatix.common.bean.MatchSetting
import com.melsatix.common.bean.MeetVideoListItem
import com.melsatix.common.bean.NotDealOneInvItem
import com.melsatix.common.bean.NotReplayItem
import com.melsatix.common.bean.NotificationItem
import com.melsatix.common.bean.OfflineMessage
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.bean.PublishInv
import com.melsatix.common.bean.RecommendGirlWeiXinBean
import com.melsatix.common.bean.RegisterV2
import com.melsatix.common.bean.RichInfoItemBean
import com.melsatix.common.ui.user.fragment.lady.FgtLady
import com.melsatix.common.bean.See
import com.melsatix.common.bean.SeeNumber
import com.melsatix.common.bean.SeeWxStatusBean
import com.melsatix.common.bean.SelectItem
import com.melsatix.common.bean.SendCode
import com.melsatix.common.bean.TJScenicItem
import com.melsatix.common.bean.TaskCenterListItem
import com.melsatix.common.bean.TravelItem
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.bean.VipItem
import com.melsatix.common.bean.WaitMessage
import com.melsatix.common.bean.WxPayParam
import com.melsatix.common.data.db.User
import com.melsatix.common.ui.find.task.SendFindTaskDefItem
import com.melsatix.common.ui.user.fragment.FgtLifeShow
import com.melsatix.common.ui.user.fragment.PickupNewUserItem
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The app's HTTP API, relative to the base URL. A call with parameters is a form POST (fields named
 * as below; a null field is left out); a read without parameters is a GET, an action without them an
 * empty POST. Every answer is a [BaseResponse] except [travelAddress].
 */
@JvmSuppressWildcards
interface IApi {
    // Places, marks, strolling
    @GET("gl/v127/travel_address")
    suspend fun travelAddress(): List<TravelItem>

    @FormUrlEncoded @POST("gl/v127/find_v1")
    suspend fun findV1(@Field("city") city: String?, @Field("lat") lat: Double?, @Field("lng") lng: Double?, @Field("type") type: Int,
                       @Field("keywords") keywords: String?, @Field("page") page: Int): BaseResponse<List<Find>>

    @FormUrlEncoded @POST("gl/v127/find_filter")
    suspend fun findFilter(@Field("lat") lat: Double?, @Field("lng") lng: Double?, @Field("type") type: String?, @Field("page") page: Int,
                           @Field("cityID") cityID: String?): BaseResponse<FindData>

    @GET("gl/v127/stroll_city")
    suspend fun getStrollCity(): BaseResponse<List<FindItem>>

    @FormUrlEncoded @POST("gl/v127/place_list")
    suspend fun placeList(@Field("city") city: String?, @Field("lat") lat: Double, @Field("lng") lng: Double, @Field("type") type: Int,
                          @Field("keywords") keywords: String?, @Field("page") page: Int, @Field("isRoute") isRoute: Int): BaseResponse<List<FindSearch>>

    @FormUrlEncoded @POST("gl/v127/find_detail")
    suspend fun findDetail(@Field("gdCode") gdCode: String?, @Field("lat") lat: Double, @Field("lng") lng: Double, @Field("type") type: Int,
                           @Field("page") page: Int, @Field("adName") adName: String?, @Field("cityName") cityName: String?,
                           @Field("name") name: String?, @Field("pName") pName: String?, @Field("address") address: String?): BaseResponse<FindDetail>

    @FormUrlEncoded @POST("gl/v127/mark")
    suspend fun mark(@Field("locationLat") locationLat: Double, @Field("locationLng") locationLng: Double, @Field("lat") lat: Double,
                     @Field("lng") lng: Double, @Field("gdCode") gdCode: String?, @Field("type") type: Int, @Field("name") name: String?,
                     @Field("address") address: String?, @Field("pName") pName: String?, @Field("cityName") cityName: String?,
                     @Field("adName") adName: String?): BaseResponse<Int>

    @FormUrlEncoded @POST("gl/v127/around")
    suspend fun getAround(@Field("lat") lat: String, @Field("lng") lng: String): BaseResponse<List<FindSearch>>

    @GET("gl/v127/tj_scenic")
    suspend fun getTjScenic(): BaseResponse<List<TJScenicItem>>

    // Users
    @GET("gl/v127/user_info")
    suspend fun getUserInfo(): BaseResponse<User>

    /** Another user by id ([uid], field "user") or by [userAppKey]; the same resource as [getUserInfoByUrl]. */
    @FormUrlEncoded @POST("gl/v127/other_user_info")
    suspend fun getUserInfo(@Field("lat") latitude: Double, @Field("lng") longitude: Double, @Field("user") uid: String?,
                            @Field("userAppKey") userAppKey: String?): BaseResponse<OtherUserInfo>

    @GET
    suspend fun getUserInfoByUrl(@Url url: String): BaseResponse<OtherUserInfo>

    /** Header data of users by appKey; [appKeys] comma-separated. */
    @FormUrlEncoded @POST("gl/v127/user_label")
    suspend fun getUserLabel(@Field("appKeys") appKeys: String): BaseResponse<List<ChatLabelItem>>

    @FormUrlEncoded @POST("gl/v127/see_list")
    suspend fun getSeeList(@Field("page") page: Int, @Field("lat") lat: Double, @Field("lng") lng: Double, @Field("city") city: String): BaseResponse<List<See>>

    @FormUrlEncoded @POST("gl/v127/video_list")
    suspend fun getMeetVideoList(@Field("page") page: Int): BaseResponse<List<MeetVideoListItem>>

    /** Whether the user may greet [uid]; [isUse] 1 spends candies. A refusal's data says what greeting costs. */
    @FormUrlEncoded @POST("gl/v127/chat_number")
    suspend fun chatNumber(@Field("user") uid: String, @Field("isUse") isUse: Int): BaseResponse<SeeNumber>

    @GET("gl/v127/black_list")
    suspend fun blackList(): BaseResponse<List<ChatLabelItem>>

    /** How many notifications the user hasn't seen yet. */
    @GET("gl/v127/new_notification")
    suspend fun getNewNotification(): BaseResponse<Int>

    @FormUrlEncoded @POST("gl/v127/new_user_list")
    suspend fun getNewUser(@Field("page") page: Int): BaseResponse<List<PickupNewUserItem>>

    @FormUrlEncoded @POST("gl/v127/no_reply_users")
    suspend fun getNoReplyUsers(@Field("page") page: Int): BaseResponse<NotReplayItem>

    /** Adds [uid] to the blacklist, or takes the user off it when there already. */
    @FormUrlEncoded @POST("gl/v127/add_black")
    suspend fun addBlack(@Field("user") uid: String?): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/add_black")
    suspend fun addBlack(@Field("user") uid: String, @Field("appKey") appKey: String): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/weixin_order_wx")
    suspend fun weixinOrderWx(@Field("user") uid: String): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/weixin_order_ali")
    suspend fun weixinOrderAli(@Field("user") uid: String): BaseResponse<String>

    @FormUrlEncoded @POST("gl/v127/unlock_album")
    suspend fun unlockAlbum(@Field("user") uid: String): BaseResponse<Any>

    /** The mask's WeChat id of [uid]; errCode 3 when the user may not open it yet. */
    @FormUrlEncoded @POST("gl/v127/open_mask")
    suspend fun openMask(@Field("user") uid: String): BaseResponse<String>

    // The user's own profile and settings
    /** The fields of [com.melsatix.common.data.UserRepository.editUserInfo]. */
    @FormUrlEncoded @POST("gl/v127/edit_user_info")
    suspend fun editUserInfo(@FieldMap fields: Map<String, String>): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/edit_user_head")
    suspend fun editUserHead(@Field("image") image: String): BaseResponse<Any>

    @GET("gl/v127/user_data")
    suspend fun v1UserData(): BaseResponse<MatchSetting>

    /** Any of MatchItem's fields. */
    @FormUrlEncoded @POST("gl/v127/save_user_data")
    suspend fun saveUserData(@FieldMap fields: Map<String, String>): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/check_face")
    suspend fun checkFace(@Field("image") image: String): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/check_old_face")
    suspend fun checkOldFace(@Field("image") image: String): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/dynamic_list")
    suspend fun dynamicList(@Field("page") page: Int, @Field("token") token: String, @Field("user") id: String): BaseResponse<List<DynamicItem>>

    @FormUrlEncoded @POST("gl/v127/dynamic_delete")
    suspend fun dynamicDelete(@Field("id") id: String): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/life_delete")
    suspend fun deleteLife(@Field("id") id: String): BaseResponse<Any>

    /** Asset proof: [assetsType] 1 house, 2 car; the fields are the uploaded files' paths. */
    @FormUrlEncoded @POST("gl/v127/submit_rich_info")
    suspend fun submitInfo(@Field("id_card_front") front: String, @Field("id_card_back") back: String, @Field("id_card_hold") hold: String,
                           @Field("ownership") ownership: String, @Field("assets_type") assetsType: Int): BaseResponse<Any>

    /** The user's rich-man certifications, one per way (recharge or asset) and asset. */
    @GET("gl/v127/rich_info")
    suspend fun getRichInfo(): BaseResponse<List<RichInfoItemBean>>

    /** The rich-man certification: status 2 when certified, amount the recharge total that certifies. */
    @GET("gl/v127/rich_status")
    suspend fun getRichStatus(): BaseResponse<FgtLady.LadyStatus>

    /** The goddess certification: status 2 when certified. */
    @GET("gl/v127/lady_status")
    suspend fun getLadyStatus(): BaseResponse<FgtLady.LadyStatus>

    /** How far the user meets the goddess conditions. */
    @GET("gl/v127/lady_requirement")
    suspend fun getLadyRequirement(): BaseResponse<FgtLady.LadyRequirement>

    /** Certifies by the recharge total once it reaches the amount. */
    @POST("gl/v127/rich_recharge_auth")
    suspend fun richRechargeAuth(): BaseResponse<Any>

    /** Moves the balance ([type] 1 into candies, 2 out as cash). */
    @FormUrlEncoded @POST("gl/v127/trans_money")
    suspend fun transMoney(@Field("type") type: Int): BaseResponse<Any>

    @GET("gl/v127/life_list")
    suspend fun getLife(): BaseResponse<List<FgtLifeShow.LifeShowItem>>

    /** A life-show picture in slot [type] 1..4 (it replaces the slot's picture). */
    @FormUrlEncoded @POST("gl/v127/life_add")
    suspend fun addLife(@Field("path") path: String, @Field("name") name: String, @Field("type") type: Int): BaseResponse<Any>

    @GET("gl/v127/album_list")
    suspend fun albumList(): BaseResponse<MutableList<AlbumItem>>

    @FormUrlEncoded @POST("gl/v127/album_delete")
    suspend fun albumDelete(@Field("id") id: Long): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/album_name")
    suspend fun albumName(@Field("id") id: Long, @Field("name") name: String): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/apply_lady")
    suspend fun applyLady(@Field("video") video: String): BaseResponse<Any>

    @GET("gl/v127/task_center")
    suspend fun getTask(): BaseResponse<List<TaskCenterListItem>>

    // Registration
    @FormUrlEncoded @POST("gl/v127/send_code")
    suspend fun sendCode(@Field("phone") phone: String): BaseResponse<SendCode>

    /** Registers the phone, or logs it in when it has an account. */
    @FormUrlEncoded @POST("gl/v127/register")
    suspend fun register(@Field("phone") phone: String, @Field("code") code: String): BaseResponse<RegisterV2>

    @FormUrlEncoded @POST("gl/v127/set_sex")
    suspend fun setSex(@Field("sex") sex: Int): BaseResponse<Any>

    /** nick, height, birthday, figure, image, imageMask, whRatio. */
    @FormUrlEncoded @POST("gl/v127/save_register_info")
    suspend fun saveRegisterInfo(@FieldMap fields: Map<String, String>): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/questionnaire")
    suspend fun questionnaire(@Field("source") source: String): BaseResponse<Any>

    /** Any of MatchItem's fields. */
    @FormUrlEncoded @POST("gl/v127/match")
    suspend fun match(@FieldMap fields: Map<String, String>): BaseResponse<Any>

    /** type 1 picture (image, imageMask, whRatio, isFace), 2 video (image is the video). */
    @FormUrlEncoded @POST("gl/v127/album_add")
    suspend fun albumAdd(@FieldMap fields: Map<String, String>): BaseResponse<Any>

    @GET("gl/v127/register_user_list")
    suspend fun registerUserList(): BaseResponse<List<BrowserWoman>>

    // Common
    @Multipart @POST("gl/v127/upload")
    suspend fun upload(@Part("type") type: RequestBody, @Part file: MultipartBody.Part): BaseResponse<UploadBean>

    @GET("gl/v127/occupation_list")
    suspend fun occupationList(): BaseResponse<List<SelectItem>>

    @GET("gl/v127/version")
    suspend fun getVersionInfo(): BaseResponse<APPVersionInfo>

    // Invitations
    @FormUrlEncoded @POST("gl/v127/send_notice")
    suspend fun sendNoticeInvita(@Field("type") type: Int, @Field("toUser") toUser: String?): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/publish_invitation")
    suspend fun publishInvitation(@Field("type") type: Int, @Field("time") time: Int, @Field("name") name: String?, @Field("gdCode") gdCode: String?,
                                  @Field("address") address: String?, @Field("budget") budget: String?, @Field("isSame") isSame: Int,
                                  @Field("lat") lat: Double, @Field("lng") lng: Double, @Field("cityName") cityName: String?,
                                  @Field("image") image: String?): BaseResponse<PublishInv>

    @FormUrlEncoded @POST("gl/v127/invitation_sign")
    suspend fun invitationSign(@Field("id") inId: String?, @Field("isUse") isUse: Int): BaseResponse<PublishInv>

    @FormUrlEncoded @POST("gl/v127/route_join")
    suspend fun routeJoin(@Field("id") rid: String?, @Field("isUse") isUse: Int): BaseResponse<PublishInv>

    @FormUrlEncoded @POST("gl/v127/not_deal_invitation_one")
    suspend fun getNotDealInvitationOne(@Field("page") page: Int): BaseResponse<NotDealOneInvItem>

    /** Invites [toUser] alone to [type] (as the invitation types) at [name] on [time]; [payType] "1" the inviter pays, "2" each their own. */
    @FormUrlEncoded @POST("gl/v127/invitation_one_send")
    suspend fun invitationOneSend(@Field("toUser") toUser: String, @Field("type") type: Int, @Field("name") name: String,
                                  @Field("payType") payType: String, @Field("time") time: String): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/invitation_one_status")
    suspend fun setInvitationOneStatus(@Field("id") id: String, @Field("status") status: Int): BaseResponse<Any>

    // Orders (an order is created unpaid; the pay SDK pays it)
    @FormUrlEncoded @POST("gl/v127/publish_invitation_order_wx")
    suspend fun publishInvitationOrderWxPay(@Field("type") type: Int, @Field("time") time: String?, @Field("name") name: String?,
                                            @Field("gdCode") gdCode: String?, @Field("address") address: String?, @Field("budget") budget: String?,
                                            @Field("isSame") isSame: Int, @Field("lat") lat: Double, @Field("lng") lng: Double): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/publish_invitation_order_wx_oppo")
    suspend fun publishInvitationOrderWxPayOPPO(@Field("type") type: Int, @Field("time") time: String?, @Field("name") name: String?,
                                                @Field("gdCode") gdCode: String?, @Field("address") address: String?, @Field("budget") budget: String?,
                                                @Field("isSame") isSame: Int, @Field("lat") lat: Double, @Field("lng") lng: Double): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/publish_invitation_order_ali")
    suspend fun publishInvitationOrderAliPay(@Field("type") type: Int, @Field("time") time: String?, @Field("name") name: String?,
                                             @Field("gdCode") gdCode: String?, @Field("address") address: String?, @Field("budget") budget: String?,
                                             @Field("isSame") isSame: Int, @Field("lat") lat: Double, @Field("lng") lng: Double): BaseResponse<String>

    @FormUrlEncoded @POST("gl/v127/invitation_sign_wx")
    suspend fun invitationSignWx(@Field("id") id: String?): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/invitation_sign_wx_oppo")
    suspend fun invitationSignWxOPPO(@Field("id") id: String?): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/invitation_sign_ali")
    suspend fun invitationSignAli(@Field("id") id: String?): BaseResponse<String>

    @FormUrlEncoded @POST("gl/v127/route_join_order_wx")
    suspend fun routeJoinOrderWxPay(@Field("id") id: String?): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/route_join_order_wx_oppo")
    suspend fun routeJoinOrderWxPayOPPO(@Field("id") id: String?): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/route_join_order_ali")
    suspend fun routeJoinOrderAliPay(@Field("id") id: String?): BaseResponse<String>

    @FormUrlEncoded @POST("gl/v127/chat_order_wx")
    suspend fun chatOrderWx(@Field("user") uid: String): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/chat_order_ali")
    suspend fun chatOrderAli(@Field("user") uid: String): BaseResponse<String>

    /** The diamond-VIP offers. */
    @GET("gl/v127/vip_list")
    suspend fun getVipList(): BaseResponse<List<VipItem>>

    @FormUrlEncoded @POST("gl/v127/vip_order_wx")
    suspend fun vipOrderWx(@Field("index") index: Int): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/vip_order_ali")
    suspend fun vipOrderAli(@Field("index") index: Int): BaseResponse<String>

    // Red-packet tasks
    @FormUrlEncoded @POST("gl/v127/send_task")
    suspend fun sendFindTask(@Field("type") type: Int, @Field("content") content: String?, @Field("num") num: String?, @Field("money") money: String?,
                             @Field("city") city: String?, @Field("appointUid") appointUid: String?, @Field("status") status: Int): BaseResponse<String>

    @FormUrlEncoded @POST("gl/v127/default_task_list")
    suspend fun getDefaultTaskList(@Field("type") type: Int, @Field("page") page: Int, @Field("one2one") one2one: Int): BaseResponse<List<SendFindTaskDefItem>>

    @FormUrlEncoded @POST("gl/v127/task_list")
    suspend fun getTaskList(@Field("page") page: Int): BaseResponse<List<FindTaskListItem>>

    @FormUrlEncoded @POST("gl/v127/task_detail")
    suspend fun getTaskByID(@Field("id") id: String?): BaseResponse<FindTaskListItem>

    @FormUrlEncoded @POST("gl/v127/my_task_list")
    suspend fun myTaskList(@Field("page") page: Int): BaseResponse<List<FindTaskListItem>>

    @FormUrlEncoded @POST("gl/v127/task_get_red_envelope")
    suspend fun taskGetRedEnvelopes(@Field("id") id: String?, @Field("city") city: String?): BaseResponse<Int>

    @FormUrlEncoded @POST("gl/v127/task_comment_list")
    suspend fun getTaskComment(@Field("id") id: String?, @Field("page") page: Int): BaseResponse<List<FindTaskListItem.Review>>

    /** A comment of [type] (1 text, 2 photo, 3 voice; [content] the uploaded file's path), answering [replyid] unless "0"; data is the new comment's id. */
    @FormUrlEncoded @POST("gl/v127/task_comment")
    suspend fun taskCommentReview(@Field("id") id: String?, @Field("content") content: String?, @Field("type") type: Int,
                                  @Field("replyid") replyid: String?): BaseResponse<Int>

    @FormUrlEncoded @POST("gl/v127/task_comment_praise")
    suspend fun taskCommentPraise(@Field("id") id: String?): BaseResponse<Any>

    // WeChat ids
    @FormUrlEncoded @POST("gl/v127/wx_paid")
    suspend fun wxPaid(@Field("user") userId: String?): BaseResponse<SeeWxStatusBean>

    @FormUrlEncoded @POST("gl/v127/edit_weixin")
    suspend fun editUserWXData(@Field("weixin") wxNum: String?): BaseResponse<Any>

    @FormUrlEncoded @POST("gl/v127/unlock_weixin")
    suspend fun unlockWeiXinNum(@Field("user") userId: String?): BaseResponse<SeeWxStatusBean>

    /** The id, or on failure a code "1".."4" in data. */
    @FormUrlEncoded @POST("gl/v127/weixin_by_user")
    suspend fun getWxByUserCenter(@Field("user") userId: String?): BaseResponse<String>

    @FormUrlEncoded @POST("gl/v127/send_weixin_card")
    suspend fun sendWeiXinCard(@Field("type") type: String?, @Field("is_use") is_use: String?): BaseResponse<SeeWxStatusBean>

    // Chat
    @GET("gl/v127/offline_message_chat")
    suspend fun offlineMessageChat(): BaseResponse<List<OfflineMessage>>

    /** The messages [appKey] sent while the user was away; they are handed over once. */
    @FormUrlEncoded @POST("gl/v127/offline_message")
    suspend fun getOfflineMessage(@Field("appKey") appKey: String): BaseResponse<List<OfflineMessage>>

    @GET("gl/v127/customer_offline_message")
    suspend fun getCustomerOfflineMessage(): BaseResponse<List<OfflineMessage>>

    @GET("gl/v127/recommend_girl_weixin")
    suspend fun manGetRecommendGirlWx(): BaseResponse<List<RecommendGirlWeiXinBean>>

    // Reports, feedback, notifications, contacts
    /** Reports [uid]; [type] 1..5 the reason chosen, 6 a WeChat id that doesn't work; [image] an uploaded screenshot. */
    @FormUrlEncoded @POST("gl/v127/report")
    suspend fun report(@Field("user") uid: String, @Field("type") type: Int, @Field("msg") msg: String?, @Field("image") image: String?): BaseResponse<Any>

    /** [type] 2 help, 3 feedback; [images] uploaded screenshots, comma-separated. */
    @FormUrlEncoded @POST("gl/v127/feedback")
    suspend fun feedback(@Field("type") type: Int, @Field("msg") msg: String?, @Field("images") images: String?): BaseResponse<Any>

    /** The user's notifications, newest first; reading them marks them seen (see [getNewNotification]). */
    @FormUrlEncoded @POST("gl/v127/notification_list")
    suspend fun notificationList(@Field("page") page: Int): BaseResponse<List<NotificationItem>>

    /** The users the user has chatted with. */
    @FormUrlEncoded @POST("gl/v127/contact_list")
    suspend fun contactList(@Field("page") page: Int): BaseResponse<List<ContactItem>>

    // Candies, points and gifts
    @GET("gl/v127/candy_list")
    suspend fun candyList(): BaseResponse<List<CandyChargeItem>>

    @FormUrlEncoded @POST("gl/v127/candy_order_wx")
    suspend fun candyOrderWx(@Field("id") id: String): BaseResponse<WxPayParam>

    @FormUrlEncoded @POST("gl/v127/candy_order_ali")
    suspend fun candyOrderAli(@Field("id") id: String): BaseResponse<String>

    /** The points balance, the payout account and what the points can become (FgtMyCandy.IntegralInfo). */
    @GET("gl/v127/integral_list")
    suspend fun integralList(): BaseResponse<JsonObject>

    @FormUrlEncoded @POST("gl/v127/integral_change")
    suspend fun integralChange(@Field("id") id: String): BaseResponse<Any>

    /** The Alipay account points are paid out to. */
    @FormUrlEncoded @POST("gl/v127/bind_account")
    suspend fun bindAccount(@Field("name") name: String, @Field("account") account: String): BaseResponse<Any>

    /** [type] 1 candies, 2 points. */
    @FormUrlEncoded @POST("gl/v127/candy_log")
    suspend fun candyLog(@Field("type") type: Int): BaseResponse<List<CandyLog>>

    @GET("gl/v127/gift_list")
    suspend fun giftList(): BaseResponse<List<GiftItem>>

    /**
     * Pays the gift [giftId] for the user [uid] or [appKey] with candies (data: the candies left, or 1 when
     * there aren't enough); the gift itself goes as a chat message.
     */
    @FormUrlEncoded @POST("gl/v127/send_gift")
    suspend fun sendGift(@Field("user") uid: String?, @Field("appKey") appKey: String, @Field("gift") giftId: String): BaseResponse<Any>

    // The men's certified membership (normal VIP): its price and its orders
    @GET("gl/v127/normal_vip_info")
    suspend fun normalVipInfo(): BaseResponse<WaitMessage>

    @POST("gl/v127/normal_vip_order_wx")
    suspend fun normalVipOrderWx(): BaseResponse<WxPayParam>

    @POST("gl/v127/normal_vip_order_ali")
    suspend fun normalVipOrderAli(): BaseResponse<String>
}
