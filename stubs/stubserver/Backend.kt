/*
 * Stand-in for the app's backend (the server behind gl/v127/ and the chat socket), which can't be had:
 * the in-memory state and one handler per IApi endpoint, each answering from the state and the request.
 * StubServer carries it over HTTP and WebSocket.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.bean.APPVersionInfo
import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.bean.CandyChargeItem
import com.melsatix.common.bean.CandyLog
import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.bean.ContactItem
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.bean.Find
import com.melsatix.common.bean.FindData
import com.melsatix.common.bean.FindDetail
import com.melsatix.common.bean.FindFilterItem
import com.melsatix.common.bean.FindItem
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.GiftItem
import com.melsatix.common.bean.MatchSetting
import com.melsatix.common.bean.MeetVideoListItem
import com.melsatix.common.bean.MessageData
import com.melsatix.common.bean.MsgType
import com.melsatix.common.bean.NotDealOneInvItem
import com.melsatix.common.bean.NotReplayItem
import com.melsatix.common.bean.NotificationItem
import com.melsatix.common.bean.OfflineMessage
import com.melsatix.common.bean.OtherUserInfo
import com.melsatix.common.bean.PublishInv
import com.melsatix.common.bean.ReceiveSocketMessage
import com.melsatix.common.bean.RecommendGirlWeiXinBean
import com.melsatix.common.bean.RegisterV2
import com.melsatix.common.bean.RichInfoItemBean
import com.melsatix.common.bean.RouteData
import com.melsatix.common.bean.See
import com.melsatix.common.bean.SeeItem
import com.melsatix.common.bean.SeeNumber
import com.melsatix.common.bean.SeeWxStatusBean
import com.melsatix.common.bean.SelectItem
import com.melsatix.common.bean.SendCode
import com.melsatix.common.bean.SendSocketMessage
import com.melsatix.common.bean.TJScenicItem
import com.melsatix.common.bean.TaskCenterListItem
import com.melsatix.common.bean.TravelItem
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.bean.VipItem
import com.melsatix.common.bean.WaitMessage
import com.melsatix.common.bean.WaitMoney
import com.melsatix.common.bean.WxPayParam
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.ResponseCode
import com.melsatix.common.ui.find.task.SendFindTaskDefItem
import com.melsatix.common.ui.user.fragment.PickupNewUserItem
import okhttp3.WebSocket
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The envelope of every answer but travel_address's. */
class Reply(val errCode: Int, val msg: String, val data: Any?)

internal fun ok(data: Any? = null, msg: String = "成功") = Reply(ResponseCode.SUCCESS, msg, data)
/** A refusal; its msg names no ban or deleted account, which the app's account interceptor takes for its own user's. */
internal fun fail(msg: String, data: Any? = null, code: Int = ResponseCode.SUCCESS_EMPTY) = Reply(code, msg, data)

/** A file sent to gl/v127/upload. */
class Upload(val name: String, val bytes: ByteArray)

/** One request: its query and form fields, the file it carries, and the signed-in account ([me], null on public paths). */
class Req(val params: Map<String, String>, val me: Account?, val version: String = "", val appId: String = "", val file: Upload? = null) {
    /** A field; blank and the text "null" (what a null in a relative @Url becomes) count as absent. */
    fun s(k: String) = params[k]?.takeIf { it.isNotBlank() && it != "null" }
    fun i(k: String, def: Int = 0) = params[k]?.toIntOrNull() ?: def
    fun d(k: String) = params[k]?.toDoubleOrNull() ?: 0.0
    val page get() = i("page", 1).coerceAtLeast(1)
    val user get() = me!!
}

class Account(val id: Int, val phone: String) {
    val user = User().also { it.userId = id.toString(); it.money = "0"; it.pushMsg = 1; it.pushVisitor = 1; it.pushInvitation = 1; it.pushClock = 1; it.pushRedPackage = 1 }
    val created = now()
    var lastSeen = created
    /** Users the new-users list offered this one, and when this one last greeted one of them. */
    val offered = mutableSetOf<Int>()
    var greeted = 0L
    var lat = 0.0
    var lng = 0.0
    var city = ""
    val album = mutableListOf<AlbumItem>()
    val life = mutableListOf<Life>()
    val black = mutableSetOf<Int>()
    val match = LinkedHashMap<String, String>()
    var source = ""
    var face: String? = null
    var ladyVideo: String? = null
    /** Rich-man certifications: one by the recharge total (auth_type 1), asset proofs (2) under review. */
    val rich = mutableListOf<RichInfoItemBean>()
    /** Yuan earned from other users' unlocks, to move into candies or out as cash: the user's money. */
    var income: Double
        get() = user.money?.toDoubleOrNull() ?: 0.0
        set(value) { user.money = String.format(Locale.US, "%.2f", value) }
    val seesWx = mutableSetOf<Int>()
    val seesAlbum = mutableSetOf<Int>()
    val credited = mutableSetOf<String>()
    val notices = mutableListOf<Notice>()
    /** How many of [notices] the user has seen. */
    var noticesSeen = 0
    /** Users this one has paid to greet. */
    val greets = mutableSetOf<Int>()
    val offline = mutableListOf<OfflineMessage>()
    var gifts = 0
    /** Points earned from gifts and red packets, the account they are paid out to, candy (1) and points (2) records. */
    var integral: Int
        get() = user.integral?.toIntOrNull() ?: 0
        set(value) { user.integral = value.toString() }
    var payAccount = ""
    val logs = mutableListOf<Pair<Int, CandyLog>>()
    val vip get() = user.diamondVipActive || user.normalVipActive
    val candies get() = user.candy?.toIntOrNull() ?: 0
    fun addCandies(n: Int) { user.candy = (candies + n).toString() }
    val key get() = user.appKey.orEmpty()
    val image get() = user.image.orEmpty()
    val mask get() = user.imageMask.orEmpty()
}

class Life(val id: Int, val name: String, val path: String, val status: Int, val time: String, val type: Int)
class Notice(val id: Int, val from: Int, val type: Int, val msg: String, val time: Long = now())
class Report(val from: Int, val to: Int, val type: Int, val msg: String?, val image: String?)
class Feedback(val from: Int, val type: Int, val msg: String?, val images: List<String>)
class Mark(val id: Int, val owner: Int, val place: FindSearch, val time: Long = now())

/** A published invitation ([kind] 2, one companion, joined on the owner's consent) or a trip ([kind] 5 business, 6 travel, joined at once). */
class Outing(val id: Int, val owner: Int, val kind: Int, val type: Int, val place: FindSearch, val time: String, val budget: String?,
             val isSame: Int, val image: String?, val from: String = "", val to: String = "") {
    val created = now()
    var published = false
    val members = mutableListOf<Int>()
    val numbers get() = if (kind == 2) 1 else 2
    val trip get() = kind == 5 || kind == 6
    val open get() = published && members.size < numbers && !past(time)
}

/**
 * A request to join an invitation; [status] 0 waiting, 1 accepted, 2 declined. [direct]: the outing's owner invited
 * [user] one to one, and [user] answers.
 */
class JoinRequest(val id: Int, val outing: Int, val user: Int, var status: Int = 0, val direct: Boolean = false)
class RedTask(val id: Int, val owner: Int, val type: Int, val content: String, val num: Int, val money: Int, val city: String,
              val appoint: Int?, val draft: Boolean) {
    val created = now()
    val grabs = LinkedHashMap<Int, Int>()
    /** Users who did the task: commented on it, or, for a one-to-one task, sent its owner a message since. */
    val done = mutableSetOf<Int>()
}
class Comment(val id: Int, val task: Int, val author: Int, val content: String, val type: Int, val reply: String) {
    val created = now()
    val likers = mutableSetOf<Int>()
}

/** An order; only [Backend.markPaid] (a test's own call) pays it. */
class Order(val id: String, val owner: Int, val what: String, val target: Int, val fen: Int, val channel: String) {
    var paid = false
}

/** Chat rounds left between two users: a reply ends a round. */
class Round(var left: Int = 10, var last: Int = 0)

/** What things cost: candies, or fen for an order. */
internal object Price {
    const val JOIN_CANDIES = 20
    const val WX_CANDIES = 30
    const val CARD_CANDIES = 10
    const val ALBUM_CANDIES = 10
    const val PUBLISH_FEN = 990
    const val JOIN_FEN = 990
    const val NORMAL_VIP_FEN = 6800
    const val NORMAL_VIP_OLD_FEN = 19800
    const val CHAT_CANDIES = 10
    const val CHAT_FEN = 990
    const val WX_FEN = 1990
    /** The recharge total (yuan) that certifies a rich man. */
    const val RICH_YUAN = 500
    /** Yuan a user earns per candy another user spends on her. */
    const val INCOME_PER_CANDY = 0.1
    /** The diamond-VIP offers: months and fen. */
    val DIAMOND = listOf(1 to 9800, 3 to 25800, 12 to 68800)
}

internal fun now() = System.currentTimeMillis()
internal fun yuan(fen: Int) = String.format(Locale.US, "%.2f", fen / 100.0)
internal fun fmt(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
internal fun parse(s: String?): Long? = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s!!)!!.time }.getOrNull()
internal fun past(time: String) = (parse(time) ?: Long.MAX_VALUE) < now()
internal fun today(ms: Long) = ms > 0 && fmt(ms).take(10) == fmt(now()).take(10)
internal fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }

/** Kilometres between two points. */
internal fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val h = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 12742 * asin(sqrt(h))
}

/** A city's name as the app sends it: LocationLiveData strips "市" and the like from the city it locates. */
internal fun cityKey(name: String?) = listOf("市", "特别行政区", "自治区", "直辖市", "地区", "自治州").fold(name.orEmpty()) { c, s -> c.replace(s, "") }

/** Place categories as the app names them. */
internal fun typeName(type: Int) = when (type) { 1 -> "拼房"; 2 -> "泡吧"; 3 -> "逛景点"; 4 -> "逛学校"; 5 -> "吃饭"; else -> "玩" }

class Backend(@Volatile var latestVersion: String = "1.0.5", private val log: (String) -> Unit = {}) {
    internal val lock = Any()
    private val gson = Gson()
    private val random = SecureRandom()
    private var seq = 0
    private fun next() = ++seq
    private fun token(n: Int) = ByteArray(n).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /** The server's own address, for the URLs of uploaded files. */
    var base = ""
    val accounts = LinkedHashMap<Int, Account>()
    private val codes = HashMap<String, Pair<String, Long>>()
    val places = LinkedHashMap<String, FindSearch>()
    val marks = mutableListOf<Mark>()
    val outings = LinkedHashMap<Int, Outing>()
    val requests = LinkedHashMap<Int, JoinRequest>()
    val tasks = LinkedHashMap<Int, RedTask>()
    val comments = LinkedHashMap<Int, Comment>()
    val orders = LinkedHashMap<String, Order>()
    val reports = mutableListOf<Report>()
    val feedbacks = mutableListOf<Feedback>()
    val uploads = HashMap<String, Upload>()
    private val rounds = HashMap<String, Round>()
    val sockets = HashMap<Int, WebSocket>()

    /** The customer-service account: chats to the app's secretary entry go to it. */
    val service = newAccount("").apply { user.nick = "客服" }

    private fun newAccount(phone: String) = Account(next(), phone).also {
        it.user.appKey = token(8); it.user.appSercet = token(16); it.user.token = token(16)
        accounts[it.id] = it
    }

    fun byKey(appKey: String?) = if (appKey.isNullOrEmpty()) null else accounts.values.firstOrNull { it.key == appKey }
    private fun byId(id: String?) = id?.toIntOrNull()?.let(accounts::get)
    private fun Req.target() = byId(s("user")) ?: byKey(s("userAppKey") ?: s("appKey"))
    private fun hidden(a: Account, b: Account) = b.id in a.black || a.id in b.black
    private fun others(me: Account) = accounts.values.filter { it !== me && it !== service && it.user.sex != 0 && !hidden(me, it) }
    private fun Account.opposite(o: Account) = user.sex == 0 || o.user.sex != user.sex
    private fun online(a: Account) = if (a.id in sockets) 1 else if (now() - a.lastSeen < 86_400_000) 2 else 0
    private fun dist(me: Account, lat: Double, lng: Double, a: Account) =
        if (lat == 0.0 && lng == 0.0 || a.lat == 0.0 && a.lng == 0.0) null else "%.1fkm".format(km(lat, lng, a.lat, a.lng))

    /** The code last sent to [phone]; it stands in for the text message. */
    fun codeFor(phone: String) = synchronized(lock) { codes[phone]?.first }

    /** Pays [orderId] and carries out what it bought; false when there is no such unpaid order. */
    fun markPaid(orderId: String): Boolean = synchronized(lock) {
        val order = orders[orderId]?.takeIf { !it.paid } ?: return false
        order.paid = true
        val buyer = accounts.getValue(order.owner)
        when (order.what) {
            "normal_vip" -> buyer.user.normalVipActive = true
            "candy" -> { credit(buyer, 1, order.target, "充值"); return true }
            "chat" -> { buyer.greets += order.target; return true }
            "weixin" -> { buyer.seesWx += order.target; return true }
            "diamond" -> { buyer.user.diamondVipActive = true; return true }
        }
        val outing = outings[order.target] ?: return true
        when (order.what) {
            "publish" -> outing.published = true
            "join" -> requests[next()] = JoinRequest(seq, outing.id, order.owner).also { notice(outing.owner, order.owner, 6, "有人申请参与你的邀约") }
            "route" -> outing.members += order.owner
        }
        true
    }

    private fun notice(to: Int, from: Int, type: Int, msg: String) { accounts[to]?.notices?.add(Notice(next(), from, type, msg)) }

    private fun media(path: String?) = path?.let { if (it in uploads) base + it else it }

    private fun place(r: Req, latKey: String = "lat", lngKey: String = "lng", city: String? = r.s("cityName")): FindSearch {
        val p = FindSearch(r.s("name").orEmpty(), r.s("address").orEmpty(), r.s("gdCode").orEmpty(), r.i("type"), r.d(latKey), r.d(lngKey),
            r.s("pName").orEmpty(), city.orEmpty(), r.s("adName").orEmpty())
        val key = p.gdCode.ifEmpty { "${p.name}@${p.lat},${p.lng}" }
        return places.getOrPut(key) { p }
    }

    /** A place as sent: with the picture of its latest invitation and its distance from [lat], [lng]. */
    private fun shown(p: FindSearch, lat: Double, lng: Double) =
        p.copy(photo = outings.values.lastOrNull { it.place === p && it.image != null }?.image.orEmpty(), km = "%.1fkm".format(km(lat, lng, p.lat, p.lng)))

    private fun <T> List<T>.paged(page: Int, size: Int = 10) =
        drop((page - 1) * size).take(size).let { if (it.isEmpty()) fail("没有更多了", it) else ok(it) }

    private fun age(birthday: String?) = runCatching {
        val b = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd").parse(birthday!!)!! }
        val n = Calendar.getInstance()
        n.get(Calendar.YEAR) - b.get(Calendar.YEAR) - if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) 1 else 0
    }.getOrDefault(0)

    private fun invitation(a: Account) = outings.values.lastOrNull { it.owner == a.id && it.kind == 2 && it.published && !past(it.time) }

    /** The signed-in user as user_info and register send it, its derived fields brought up to date. */
    private fun self(a: Account): User = a.user.apply {
        settleTasks(a)
        // No head picture is sent as an empty image.
        image = image.orEmpty()
        age = age(birthday)
        userDataProgress = progress(this)
        serKey = service.key
        vipTimeDescSimple = if (a.vip) "会员" else ""
        chargeTotal = "%.2f".format(orders.values.filter { it.owner == a.id && it.paid }.sumOf { it.fen } / 100.0)
        album = if (a.album.any { it.type == 2 }) 1 else 0
        invita = invitation(a)?.let { gson.toJsonTree(mapOf("id" to it.id.toString(), "type" to it.type, "name" to it.place.name, "time" to it.time)) as JsonObject }
    }

    // Tasks of the task centre: done when the state shows it; the candies are paid once, when first seen done.
    private fun tasksOf(a: Account): List<TaskCenterListItem> {
        val mine = outings.values.filter { it.owner == a.id && it.published }
        val list = mutableListOf(
            TaskCenterListItem(1, "上传相册照片", 10, "jump2album", if (a.album.any { it.type == 1 }) 1 else 0),
            TaskCenterListItem(1, "上传相册视频", 10, "jump2video", if (a.album.any { it.type == 2 }) 1 else 0),
            TaskCenterListItem(1, "完善个人资料", 20, "jump2perfectUserData", if (progress(a.user) >= 100f) 1 else 0),
            TaskCenterListItem(1, "发布生活秀", 10, "jump2life", if (a.life.isNotEmpty()) 1 else 0),
            TaskCenterListItem(2, "和新人打招呼", 5, "jump2accost", if (today(a.greeted)) 1 else 0),
            TaskCenterListItem(2, "发布邀约", 5, "jump2invite", if (mine.any { today(it.created) }) 1 else 0),
        )
        if (a.user.sex == 2) list += TaskCenterListItem(1, "申请成为女神", 20, "jump2goddess", if (a.ladyVideo != null) 1 else 0)
        return list
    }

    private fun progress(u: User) = (listOf(u.nick, u.image, u.birthday, u.height, u.occupation, u.location, u.weixin, u.from)
        .count { !it.isNullOrBlank() } + listOf(u.figure, u.education).count { it > 0 }) * 10f

    private fun settleTasks(a: Account) = tasksOf(a).filter { it.yet == 1 }.forEach {
        val key = if (it.type == 2) it.jump + fmt(now()).take(10) else it.jump
        if (a.credited.add(key)) a.addCandies(it.integral)
    }

    private fun label(a: Account) = ChatLabelItem(a.key, a.id.toString(), a.user.nick.orEmpty(), a.user.image, a.user.imageMask,
        trip(a)?.let { "${it.from}-${it.to}" }, a.user.sex, if (a.vip) "1" else "", vipLevel(a), a.user.isFace)

    private fun vipLevel(a: Account) = if (a.user.diamondVipActive) 2 else if (a.user.normalVipActive) 1 else 0
    private fun trip(a: Account) = outings.values.lastOrNull { it.owner == a.id && it.trip }

    /** Replaces the user's trip when the city the user wants to go to or the trip's [type] (1 business, 2 travel) changes; it starts from [start]. */
    private fun setTravel(a: Account, city: String?, type: Int = 2, start: String? = null) {
        val kind = if (type == 1) 5 else 6
        if (city.isNullOrBlank() || city == a.user.travelCity && trip(a)?.kind == kind) return
        a.user.travelCity = city
        outings.values.removeAll { it.owner == a.id && it.trip }
        val from = start ?: a.city.ifEmpty { a.user.location.orEmpty() }
        val p = FindSearch(name = city, cityName = city)
        outings[next()] = Outing(seq, a.id, kind, 0, p, fmt(now() + 7 * 86_400_000L), null, 0, null, from, city).also { it.published = true }
    }

    private fun dynamics(a: Account, viewer: Account): List<DynamicItem> {
        val list = marks.filter { it.owner == a.id }.map {
            DynamicItem(it.id.toString(), 1, it.place.type.toString(), it.place.name, time = fmt(it.time), createTime = fmt(it.time))
        } + outings.values.filter { it.owner == a.id && it.published }.map {
            DynamicItem(it.id.toString(), it.kind, it.type.toString(), it.place.name, it.from, it.to, it.time, fmt(it.created),
                it.id.toString(), if (it.open && viewer.id !in it.members) 0 else 1, it.numbers,
                it.members.size, it.budget, typeName(it.type))
        }
        return list.sortedByDescending { it.createTime }
    }

    private fun shownAge(a: Account) = age(a.user.birthday).takeIf { it > 0 }?.toString()

    /** An invitation (type 4, cType its place's kind) or a trip (type 1 business, 2 travel; city where it starts). */
    private fun filterItem(o: Outing, viewer: Account): FindFilterItem {
        val a = accounts.getValue(o.owner)
        // Signed up: a member, or a request still waiting (joinable refuses a second one).
        val joined = viewer.id in o.members || requests.values.any { it.outing == o.id && it.user == viewer.id && it.status == 0 }
        return FindFilterItem(o.id.toString(), a.id.toString(), a.key, a.user.nick.orEmpty(), a.user.sex, shownAge(a), when (o.kind) { 5 -> 1; 6 -> 2; else -> 4 },
            o.type.toString(), o.place.name, if (o.trip) o.from else o.place.cityName, if (joined) 1 else 0, o.id,
            o.budget, o.time, o.time, o.open && o.owner != viewer.id && !joined, o.image, a.user.image, a.user.imageMask,
            a.album.firstOrNull { it.type == 1 }?.image)
    }

    /** A check-in (type 3, cType its place's kind). */
    private fun markItem(m: Mark, viewer: Account): FindFilterItem {
        val a = accounts.getValue(m.owner)
        return FindFilterItem(m.id.toString(), a.id.toString(), a.key, a.user.nick.orEmpty(), a.user.sex, shownAge(a), 3, m.place.type.toString(),
            m.place.name, m.place.cityName, time = fmt(m.time), endTime = fmt(m.time), userImage = a.user.image, userImageMask = a.user.imageMask)
    }

    private fun taskItem(t: RedTask, viewer: Account): FindTaskListItem {
        val a = accounts.getValue(t.owner)
        return FindTaskListItem(t.id.toString(), a.id.toString(), a.key, a.user.nick.orEmpty(), a.user.sex, a.image, a.mask, t.type, t.content,
            t.money.toString(), t.num, t.city, fmt(t.created), viewer.id in t.grabs, hidden(a, viewer), false, false, t.draft,
            t.grabs.size >= t.num, now() - t.created > 86_400_000, comments.values.filter { it.task == t.id }.take(3).map(::review).toMutableList())
    }

    private fun review(c: Comment): FindTaskListItem.Review {
        val a = accounts.getValue(c.author)
        return FindTaskListItem.Review(c.id.toString(), c.task.toString(), a.user.sex, a.user.nick.orEmpty(), a.image, a.mask, c.content, c.type,
            c.reply, c.likers.size, fmt(c.created))
    }

    private fun wxOrder(r: Req, what: String, target: Int, fen: Int): WxPayParam {
        val o = Order(token(12), r.user.id, what, target, fen, "wx").also { orders[it.id] = it }
        val nonce = token(8)
        val time = (now() / 1000).toString()
        // The partnerid is fixed at "stub". The sign below is the upper-case MD5 of these fields
        // sorted by name and joined as name=value with &, which matches WeChat Pay's MD5 signing.
        // WeChat Pay, however, appends the merchant key before hashing, and nothing is appended
        // here.
        val fields = sortedMapOf("appid" to r.appId, "partnerid" to "stub", "prepayid" to o.id, "package" to "Sign=WXPay", "noncestr" to nonce, "timestamp" to time)
        return WxPayParam(r.appId, "stub", o.id, "Sign=WXPay", nonce, time, md5(fields.entries.joinToString("&")))
    }

    private fun aliOrder(r: Req, what: String, target: Int, fen: Int): String {
        val o = Order(token(12), r.user.id, what, target, fen, "ali").also { orders[it.id] = it }
        // Alipay's app order string carries the order fields in a biz_content JSON and is signed
        // with RSA or RSA2, as named by sign_type. This one lists the fields flat and appends an
        // MD5 of that text as the sign.
        val info = "app_id=${r.appId}&out_trade_no=${o.id}&total_amount=${"%.2f".format(fen / 100.0)}&subject=$what"
        return "$info&sign=${md5(info)}"
    }

    /** An unpublished invitation waiting for its order, or the reason it can't be made. */
    private fun draftInvitation(r: Req, time: String?): Any {
        if (invitation(r.user) != null) return fail("你已经发布了一个邀约")
        val when_ = time?.toLongOrNull()?.let { if (it > 1_000_000_000) fmt(it * 1000) else fmt(now() + it * 86_400_000) } ?: time
        if (when_ == null || parse(when_) == null) return fail("邀约时间不正确", code = ResponseCode.PARAM_ERROR)
        if (r.s("name") == null) return fail("请选择地点", code = ResponseCode.PARAM_ERROR)
        return Outing(next(), r.user.id, 2, r.i("type"), place(r), when_, r.s("budget"), r.i("isSame"), media(r.s("image"))).also { outings[it.id] = it }
    }

    /** The outing [r] wants to join, or the reason it can't. */
    private fun joinable(r: Req, kind: Int): Any {
        val o = outings[r.i("id")]?.takeIf { (if (kind == 6) it.trip else it.kind == kind) && it.published } ?: return fail("邀约不存在")
        return when {
            o.owner == r.user.id -> fail("不能参与自己的邀约")
            r.user.id in o.members || requests.values.any { it.outing == o.id && it.user == r.user.id && it.status == 0 } -> fail("你已经参与了")
            !o.open -> fail("邀约已满或已过期")
            hidden(r.user, accounts.getValue(o.owner)) -> fail("无法参与")
            else -> o
        }
    }

    private fun join(r: Req, kind: Int): Reply {
        val o = joinable(r, kind).let { it as? Outing ?: return it as Reply }
        val free = r.user.user.sex == 2 || r.user.vip
        if (!free) {
            if (r.i("isUse") != 1 || r.user.candies < Price.JOIN_CANDIES) return fail("参与需要支付", PublishInv(o.id.toString(), 0, yuan(Price.JOIN_FEN)))
            r.user.addCandies(-Price.JOIN_CANDIES)
        }
        return if (kind == 6) {
            o.members += r.user.id
            ok(PublishInv(o.id.toString(), 1), "已加入")
        } else {
            requests[next()] = JoinRequest(seq, o.id, r.user.id)
            notice(o.owner, r.user.id, 6, "有人申请参与你的邀约")
            ok(PublishInv(o.id.toString(), 0), "已申请，等待对方同意")
        }
    }

    /** The goddess conditions: five photos, face check, days since sign-up; goddess 1 in review, 2 certified (video and face). */
    private fun ladyRequirement(a: Account) = mapOf(
        "album" to if (a.album.count { it.type == 1 } >= 5) 1 else 0, "date" to ((now() - a.created) / 86_400_000L).toInt(),
        "goddess" to if (a.ladyVideo == null) 0 else if (a.user.isFace == 1) 2 else 1, "isFace" to a.user.isFace,
    )

    private fun spend(a: Account, n: Int) = (a.candies >= n).also { if (it) a.addCandies(-n) }

    private fun validWx(wx: String) = Regex("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$|^1\\d{10}$").matches(wx)

    val routes = HashMap<String, Req.() -> Any>()
    val public = mutableSetOf<String>()
    private fun on(name: String, open: Boolean = false, h: Req.() -> Any) { routes[name] = h; if (open) public += name }

    init {
        // Registration and login
        on("send_code", true) {
            val phone = s("phone") ?: ""
            if (!Regex("^1\\d{10}$").matches(phone)) return@on fail("手机号格式不正确", code = ResponseCode.PARAM_ERROR)
            val wait = 60 - ((now() - (codes[phone]?.second ?: 0)) / 1000).toInt()
            if (wait > 0) return@on fail("请${wait}秒后再试", SendCode(wait))
            val code = (1000 + random.nextInt(9000)).toString()
            codes[phone] = code to now()
            log("code for $phone: $code")
            ok(SendCode(60), "验证码已发送")
        }
        on("register", true) {
            val phone = s("phone") ?: ""
            val sent = codes[phone]
            if (sent == null || sent.first != s("code") || now() - sent.second > 600_000) return@on fail("验证码错误", code = ResponseCode.PARAM_ERROR)
            codes.remove(phone)
            val old = accounts.values.firstOrNull { it.phone == phone }
            val a = old ?: newAccount(phone)
            if (old != null) {  // a login: new credentials, the other device's are lost
                a.user.appSercet = token(16); a.user.token = token(16)
                sockets.remove(a.id)?.close(4001, "signed in elsewhere")
            }
            ok(RegisterV2(self(a), if (old == null) 1 else 0, if (old?.face != null) 1 else 0), if (old == null) "注册成功" else "登录成功")
        }
        on("set_sex") {
            val sex = i("sex")
            when {
                sex !in 1..2 -> fail("性别不正确", code = ResponseCode.PARAM_ERROR)
                user.user.sex != 0 && user.user.sex != sex -> fail("性别设置后不可修改")
                else -> ok().also { user.user.sex = sex }
            }
        }
        on("save_register_info") {
            val u = user.user
            s("nick")?.let { u.nick = it }; s("height")?.let { u.height = it }; s("birthday")?.let { u.birthday = it }
            s("figure")?.toIntOrNull()?.let { u.figure = it }
            s("image")?.let { u.image = media(it) }; s("imageMask")?.let { u.imageMask = media(it) }
            ok()
        }
        on("questionnaire") { s("source")?.let { user.source = it; ok() } ?: fail("请选择", code = ResponseCode.PARAM_ERROR) }
        on("album_add") {
            val image = s("image") ?: return@on fail("请上传文件", code = ResponseCode.PARAM_ERROR)
            if (image !in uploads) return@on fail("文件不存在", code = ResponseCode.PARAM_ERROR)
            user.album += AlbumItem(next().toLong(), media(image)!!, media(s("imageMask")), s("whRatio").orEmpty(), uploads.getValue(image).name, i("type", 1))
            if (i("isFace") == 1) user.user.isFace = 1
            ok()
        }
        on("register_user_list") {
            ok(others(user).filter { it.user.sex == 2 && it.image.isNotEmpty() && ladyRequirement(it)["goddess"] == 2 }.take(20)
                .map { BrowserWoman(it.id.toString(), it.user.nick.orEmpty(), it.image) })
        }

        // The user's own profile and settings
        on("user_info") { ok(self(user)) }
        on("normal_vip_info") { ok(WaitMessage(WaitMoney(yuan(Price.NORMAL_VIP_FEN), yuan(Price.NORMAL_VIP_OLD_FEN)))) }
        on("normal_vip_order_wx") { if (user.user.normalVipActive) fail("你已是认证会员") else ok(wxOrder(this, "normal_vip", 0, Price.NORMAL_VIP_FEN)) }
        on("normal_vip_order_ali") { if (user.user.normalVipActive) fail("你已是认证会员") else ok(aliOrder(this, "normal_vip", 0, Price.NORMAL_VIP_FEN)) }
        on("edit_user_info") {
            val u = user.user
            s("nick")?.let { u.nick = it }; s("birthday")?.let { u.birthday = it }; s("height")?.let { u.height = it }
            params["sign"]?.let { u.sign = it }
            s("figure")?.toIntOrNull()?.let { u.figure = it }; s("education")?.toIntOrNull()?.let { u.education = it }
            s("occupation")?.let { u.occupation = it }; s("location")?.let { u.location = it }; s("from")?.let { u.from = it }
            s("weixin")?.let { if (validWx(it)) { u.weixin = it; u.weixinStatus = "1" } else u.weixinStatus = "2" }
            s("image")?.let { u.image = media(it); u.headerIsUnderReview = false }; s("imageMask")?.let { u.imageMask = media(it) }
            setTravel(user, s("travelCity"))
            ok(msg = "保存成功")
        }
        on("edit_user_head") { s("image")?.let { user.user.image = media(it); ok() } ?: fail("请上传头像", code = ResponseCode.PARAM_ERROR) }
        on("user_data") {
            val m = user.match
            fun n(k: String, def: Int) = m[k]?.toIntOrNull() ?: def
            val u = user.user
            ok(MatchSetting(u.pushMsg, u.pushVisitor, u.pushInvitation, u.pushClock, u.pushRedPackage, n("openMaskAuto", 0),
                n("currentMin", 18), n("currentMax", 60), n("currentHeightMin", 150), n("currentHeightMax", 200)))
        }
        val settings: Req.() -> Any = {
            user.match.putAll(params)
            val u = user.user
            i("pushMsg", u.pushMsg).let { u.pushMsg = it }; i("pushVisitor", u.pushVisitor).let { u.pushVisitor = it }
            i("pushInvitation", u.pushInvitation).let { u.pushInvitation = it }; i("pushClock", u.pushClock).let { u.pushClock = it }
            i("pushRedPackage", u.pushRedPackage).let { u.pushRedPackage = it }
            setTravel(user, s("travelCity"), i("travelType", 2), s("startCity"))
            ok(msg = "保存成功")
        }
        routes["save_user_data"] = settings
        routes["match"] = settings
        on("check_face") {
            val image = s("image")?.takeIf { it in uploads } ?: return@on fail("认证失败，请重新拍摄")
            user.face = image; user.user.isFace = 1; user.user.isFaceAuth = true
            ok(msg = "认证成功")
        }
        on("check_old_face") {
            // The face on record again: the same picture content as the one that passed check_face.
            val face = user.face?.let(uploads::get)
            if (face == null || !face.bytes.contentEquals(uploads[s("image")]?.bytes)) fail("认证失败，请重新拍摄") else ok(msg = "认证成功")
        }
        on("apply_lady") {
            when {
                user.user.sex != 2 -> fail("仅限女生申请")
                s("video") !in uploads -> fail("请上传视频", code = ResponseCode.PARAM_ERROR)
                else -> { user.ladyVideo = s("video"); ok(msg = "已提交，等待审核") }
            }
        }
        on("submit_rich_info") {
            val files = listOf("id_card_front", "id_card_back", "id_card_hold", "ownership").map { s(it) }
            val assets = i("assets_type")
            when {
                files.any { it == null || it !in uploads } -> fail("本页所有图片都需要上传", code = ResponseCode.PARAM_ERROR)
                assets !in 1..2 -> fail("请选择认证资产", code = ResponseCode.PARAM_ERROR)
                user.rich.any { it.authType == 2 && it.assetsType == assets && it.status != 2 } -> fail("该资产已提交认证")
                else -> {
                    user.rich += RichInfoItemBean(assets, 2, next(), files[1]!!, files[0]!!, files[2]!!, "审核中", files[3]!!, 0, user.id)
                    ok(msg = "已提交，等待审核")
                }
            }
        }
        on("rich_info") { ok(user.rich) }
        on("rich_status") {
            ok(mapOf("status" to if (user.rich.any { it.status == 1 }) 2 else if (user.rich.isNotEmpty()) 1 else 0,
                "msg" to "", "amount" to Price.RICH_YUAN.toString()))
        }
        on("rich_recharge_auth") {
            val total = orders.values.filter { it.owner == user.id && it.paid }.sumOf { it.fen } / 100.0
            when {
                user.rich.any { it.authType == 1 } -> fail("已完成充值认证")
                total < Price.RICH_YUAN -> fail("累计充值${Price.RICH_YUAN}元即可认证")
                else -> { user.rich += RichInfoItemBean(0, 1, next(), status = 1, uid = user.id); ok(msg = "认证成功") }
            }
        }
        on("lady_requirement") { ok(ladyRequirement(user)) }
        on("lady_status") {
            val goddess = ladyRequirement(user)["goddess"]
            ok(mapOf("status" to goddess, "msg" to if (goddess == 1) "女神认证审核中" else "", "amount" to "0"))
        }
        on("trans_money") {
            val yuan = user.income
            when {
                yuan <= 0.0 -> fail("没有可转换的余额")
                i("type") == 1 -> { user.income = 0.0; user.addCandies((yuan / 0.19).toInt()); ok(msg = "已兑换${(yuan / 0.19).toInt()}糖果") }
                i("type") == 2 -> { user.income = 0.0; ok(msg = "已提现${"%.2f".format(yuan * 0.88)}元") }
                else -> fail("类型不正确", code = ResponseCode.PARAM_ERROR)
            }
        }
        on("life_list") { ok(user.life.sortedBy { it.type }) }
        on("life_add") {
            val path = s("path")
            when {
                i("type") !in 1..4 -> fail("请选择分类", code = ResponseCode.PARAM_ERROR)
                path != null && path !in uploads -> fail("文件不存在", code = ResponseCode.PARAM_ERROR)
                else -> {
                    user.life.removeAll { it.type == i("type") }
                    user.life += Life(next(), s("name").orEmpty(), media(path).orEmpty(), 1, fmt(now()), i("type"))
                    ok(msg = "上传成功")
                }
            }
        }
        on("album_list") { ok(user.album) }
        on("album_delete") { if (user.album.removeAll { it.id == s("id")?.toLongOrNull() }) ok(msg = "已删除") else fail("照片不存在") }
        on("album_name") {
            val item = user.album.firstOrNull { it.id == s("id")?.toLongOrNull() } ?: return@on fail("照片不存在")
            if (s("name").orEmpty().length > 20) return@on fail("标题需在20字以内", code = ResponseCode.PARAM_ERROR)
            item.name = s("name").orEmpty()
            ok(msg = "已修改")
        }
        on("task_center") { settleTasks(user); ok(tasksOf(user)) }
        on("dynamic_list") {
            if (s("token") != user.user.token) return@on fail("登录已失效，请重新登录", code = ResponseCode.TOKEN_LOST)
            val a = byId(s("user")) ?: user
            if (hidden(user, a)) fail("没有更多了", emptyList<DynamicItem>()) else dynamics(a, user).paged(page)
        }
        on("dynamic_delete") {
            val id = i("id")
            val gone = marks.removeAll { it.id == id && it.owner == user.id } || outings[id]?.takeIf { it.owner == user.id }?.let { outings.remove(id) } != null
            if (gone) ok(msg = "已删除") else fail("动态不存在")
        }
        on("life_delete") { if (user.life.removeAll { it.id == i("id") }) ok(msg = "已删除") else fail("不存在") }

        // Other users
        on("other_user_info") {
            val a = target() ?: return@on fail("该用户不存在")
            if (hidden(user, a) && a !== user) return@on fail("无法查看该用户")
            if (d("lat") != 0.0) { user.lat = d("lat"); user.lng = d("lng") }
            if (a !== user) notice(a.id, user.id, 1, "${user.user.nick.orEmpty()}看过你")
            val open = a === user || user.vip || a.id in user.seesAlbum
            val album = a.album.filter { it.type == 1 }.map { if (open) it else AlbumItem(it.id, it.imageMask.orEmpty(), it.imageMask, it.size, it.name, it.type) }
            val t = trip(a)
            ok(OtherUserInfo(a.id.toString(), a.key, a.user.sex, age(a.user.birthday), a.user.nick.orEmpty(), a.image, a.mask,
                a.album.firstOrNull { it.type == 1 }?.image ?: a.image, a.user.sign.orEmpty(), a.user.height.orEmpty(), "",
                a.user.occupation.orEmpty(), a.city.ifEmpty { a.user.location.orEmpty() },
                listOfNotNull(a.city.ifEmpty { null }, dist(user, user.lat, user.lng, a)).joinToString(" "),
                fmt(a.lastSeen), if (online(a) == 1) 1 else 0, if (a.vip) "1" else "", vipLevel(a), a.ladyVideo != null && a.user.isFace == 1,
                a.user.isFaceAuth, if (a === user || a.id in user.seesWx) a.user.weixin.orEmpty() else "", a.user.weixinStatus,
                if (a.user.weixin.isNullOrBlank()) "0" else "1", a.match["openMaskAuto"]?.toIntOrNull() ?: 0,
                t?.let { "${it.from}-${it.to}" }.orEmpty(), a.user.travelCity.orEmpty(), "", "", "", a.life.map { OtherUserInfo.Life(it.name, it.path) },
                album, a.album.filter { it.type == 2 }, if (open) 1 else 0, Price.ALBUM_CANDIES.toString(),
                if (a.notices.any { it.from == user.id && it.type == 9 }) "1" else "",
                requests.values.count { it.user == user.id && outings[it.outing]?.owner == a.id },
                tasks.values.count { it.owner == a.id }, a.gifts, Price.WX_CANDIES.toString(), "%.2f".format(Price.WX_FEN / 100.0)))
        }
        on("user_label") {
            ok(s("appKeys").orEmpty().split(',').mapNotNull { byKey(it.trim()) }.filter { !hidden(user, it) }.map(::label))
        }
        on("see_list") {
            user.lat = d("lat"); user.lng = d("lng"); s("city")?.let { user.city = it }
            val min = user.match["currentMin"]?.toIntOrNull() ?: 0
            val max = user.match["currentMax"]?.toIntOrNull() ?: 200
            others(user).filter { user.opposite(it) && age(it.user.birthday).let { n -> n == 0 || n in min..max } }
                .sortedBy { if (it.lat == 0.0) Double.MAX_VALUE else km(user.lat, user.lng, it.lat, it.lng) }
                .map { a ->
                    val latest = dynamics(a, user).firstOrNull()
                    val inv = invitation(a)
                    See(a.id.toString(), a.key, a.user.nick.orEmpty(), age(a.user.birthday), a.user.sex, if (a.vip) 1 else 0, vipLevel(a),
                        a.user.isFace, online(a), a.city, dist(user, user.lat, user.lng, a), null, null, a.user.notEmptyIcon,
                        a.album.firstOrNull { it.type == 2 }?.image, a.user.travelCity,
                        latest?.let { gson.toJson(RouteData(it.id, it.type?.toIntOrNull() ?: 0, mapOf(1 to 3, 2 to 4, 5 to 1, 6 to 2)[it.dType] ?: it.dType,
                            it.sign, it.budget.orEmpty(), it.id.toInt(), it.name, it.time)) },
                        images = a.album.map { SeeItem(it.image, if (it.type == 2) 1 else 0, it.imageFacePosition, a.id.toString()) }
                    ).apply { this.inv = inv != null; canJoin = inv?.let { filterItem(it, user).canJoin } ?: false; typeDesc = inv?.let { typeName(it.type) }.orEmpty() }
                }.paged(page)
        }
        on("video_list") {
            others(user).filter { user.opposite(it) }.flatMap { a ->
                val locked = a.user.sex == 2 && !user.vip && a.id !in user.seesAlbum
                a.album.filter { it.type == 2 }.map { MeetVideoListItem(it.id.toString(), a.id.toString(), a.user.sex, if (locked) 1 else 0, it.image) }
            }.reversed().paged(page)
        }
        on("chat_number") {
            val a = target()?.takeIf { it !== user } ?: return@on fail("该用户不存在")
            when {
                user.user.sex == 2 || user.vip || a.id in user.greets || pair(user, a) in rounds -> ok()
                i("isUse") == 1 && spend(user, Price.CHAT_CANDIES) -> ok().also { user.greets += a.id }
                else -> return@on fail("搭讪需要支付", SeeNumber(yuan(Price.CHAT_FEN), Price.CHAT_CANDIES, user.candies))
            }.also { if (a.id in user.offered) user.greeted = now() }
        }
        on("black_list") { ok(user.black.mapNotNull(accounts::get).map(::label)) }
        on("new_notification") { ok(user.notices.size - user.noticesSeen) }
        on("vip_list") {
            ok(Price.DIAMOND.mapIndexed { i, (months, fen) -> VipItem(i + 1, "${months}个月", yuan(fen), yuan(Price.DIAMOND[0].second * months), "钻石会员${months}个月") })
        }
        on("new_user_list") {
            // Pages count from 0; an empty page, still a success, ends the list.
            val items = others(user).filter { user.opposite(it) && now() - it.created < 7 * 86_400_000L }.sortedByDescending { it.created }
                .drop(i("page") * 10).take(10).onEach { user.offered += it.id }
            ok(items.map { PickupNewUserItem(it.id, it.key, it.user.nick.orEmpty(), age(it.user.birthday), it.user.image, it.city) })
        }
        on("no_reply_users") {
            val waiting = rounds.entries.filter { (k, v) -> user.id in k.split('-').map(String::toInt) && v.last != user.id }
                .mapNotNull { accounts[it.value.last] }.filter { !hidden(user, it) }
            val items = waiting.drop(i("page") * 10).take(10).map { NotReplayItem.NotReplayItemUser(it.key, it.user.nick.orEmpty(), it.user.notEmptyIcon) }
            if (items.isEmpty()) fail("没有更多了", NotReplayItem(waiting.size)) else ok(NotReplayItem(waiting.size, items))
        }
        on("add_black") {
            val a = target()?.takeIf { it !== user } ?: return@on fail("该用户不存在")
            if (user.black.remove(a.id)) ok(msg = "已移出黑名单") else { user.black += a.id; ok(msg = "已加入黑名单") }
        }
        on("unlock_album") {
            val a = target() ?: return@on fail("该用户不存在")
            when {
                a === user || user.vip || a.id in user.seesAlbum -> ok(msg = "已解锁")
                !spend(user, Price.ALBUM_CANDIES) -> fail("糖果不足")
                else -> { user.seesAlbum += a.id; a.income += Price.ALBUM_CANDIES * Price.INCOME_PER_CANDY; ok(msg = "已解锁") }
            }
        }
        on("open_mask") {
            val a = target() ?: return@on fail("该用户不存在")
            val left = rounds[pair(user, a)]?.left ?: 10
            if (user.vip || left == 0 || a.match["openMaskAuto"] == "1") ok(a.image) else fail("再聊${left}轮即可查看对方照片")
        }
        on("send_notice") {
            val a = byId(s("toUser")) ?: byKey(s("toUser")) ?: return@on fail("该用户不存在")
            val type = i("type")
            if (type !in 9..10) return@on fail("类型不正确", code = ResponseCode.PARAM_ERROR)
            notice(a.id, user.id, type, if (type == 9) "${user.user.nick.orEmpty()}想看你的照片" else "${user.user.nick.orEmpty()}邀请你真人认证")
            ok(msg = "已发送")
        }

        // Places, marks, strolling
        on("travel_address") {
            Bare(places.values.map { it.cityName }.filter { it.isNotEmpty() }.distinct().map { c ->
                TravelItem(cityId(c), c, outings.values.lastOrNull { it.place.cityName == c && it.image != null }?.image.orEmpty())
            })
        }
        on("stroll_city") {
            ok(places.values.map { it.cityName }.filter { it.isNotEmpty() }.distinct().map { c ->
                FindItem(cityId(c), c, outings.values.lastOrNull { it.place.cityName == c && it.image != null }?.image.orEmpty())
            })
        }
        on("tj_scenic") {
            ok(outings.values.filter { it.published && it.place.name.isNotEmpty() }.groupBy { it.place.name }.entries
                .sortedByDescending { it.value.size }.take(10).map { (name, list) -> TJScenicItem(name, list.lastOrNull { it.image != null }?.image.orEmpty()) })
        }
        on("place_list") {
            val routeCities = outings.values.filter { it.trip && it.open }.map { cityKey(it.to) }.toSet()
            places.values.filter { p ->
                (s("city") == null || cityKey(p.cityName) == cityKey(s("city"))) && (i("type") == 0 || p.type == i("type")) &&
                    (s("keywords") == null || p.name.contains(s("keywords")!!) || p.address.contains(s("keywords")!!)) &&
                    (i("isRoute") != 1 || cityKey(p.cityName) in routeCities)
            }.sortedBy { km(d("lat"), d("lng"), it.lat, it.lng) }.map { shown(it, d("lat"), d("lng")) }.paged(page)
        }
        on("find_v1") {
            val lat = d("lat"); val lng = d("lng")
            val list = places.values.filter { (s("city") == null || cityKey(it.cityName) == cityKey(s("city"))) && (i("type") == 0 || it.type == i("type")) &&
                (s("keywords") == null || it.name.contains(s("keywords")!!)) }
            list.groupBy { it.type }.map { (t, l) -> Find(t, typeName(t), l.sortedBy { km(lat, lng, it.lat, it.lng) }.map { shown(it, lat, lng) }) }.paged(page)
        }
        on("find_filter") {
            val lat = d("lat"); val lng = d("lng")
            // type: the kinds wanted, e.g. "1,2" trips, "3" check-ins, "4" invitations
            val kinds = s("type")?.split(",")?.map { it.trim() }
            val list = (outings.values.filter { o -> o.published && !past(o.time) && !hidden(user, accounts.getValue(o.owner)) }
                .map { it.place to filterItem(it, user) } +
                marks.filter { !hidden(user, accounts.getValue(it.owner)) }.sortedByDescending { it.time }.map { it.place to markItem(it, user) })
                .filter { (p, item) -> (kinds == null || item.type.toString() in kinds) && (s("cityID") == null || cityId(p.cityName) == s("cityID")) }
                .sortedBy { km(lat, lng, it.first.lat, it.first.lng) }.map { it.second }
            val items = list.drop((page - 1) * 10).take(10)
            if (items.isEmpty()) fail("没有更多了", FindData(items, list.size)) else ok(FindData(items, list.size))
        }
        on("find_detail") {
            val p = place(this)
            val here = outings.values.filter { it.place === p && it.published }.map { filterItem(it, user) } +
                marks.filter { it.place === p }.sortedByDescending { it.time }.map { markItem(it, user) }
            ok(FindDetail(shown(p, d("lat"), d("lng")), "%.1fkm".format(km(d("lat"), d("lng"), p.lat, p.lng)), here.drop((page - 1) * 10).take(10)))
        }
        on("around") {
            val lat = d("lat"); val lng = d("lng")
            places.values.filter { km(lat, lng, it.lat, it.lng) < 1.0 }.sortedBy { km(lat, lng, it.lat, it.lng) }.map { shown(it, lat, lng) }
                .ifEmpty { null }?.let { ok(it) } ?: fail("附近还没有地点", emptyList<FindSearch>())
        }
        on("mark") {
            val p = place(this)
            when {
                km(d("locationLat"), d("locationLng"), p.lat, p.lng) > 2.0 -> fail("离这里太远了，无法打卡")
                marks.any { it.owner == user.id && it.place === p && today(it.time) } -> fail("今天已经在这里打过卡了")
                else -> {
                    user.lat = d("locationLat"); user.lng = d("locationLng"); if (p.cityName.isNotEmpty()) user.city = p.cityName
                    marks += Mark(next(), user.id, p)
                    ok(marks.count { it.place === p }, "打卡成功")
                }
            }
        }

        // Invitations, trips and their orders
        on("publish_invitation") {
            val o = draftInvitation(this, s("time"))
            // Free for a woman who passed the face check and for a member; anyone else pays for each invitation.
            if (o !is Outing) o else if (if (user.user.sex == 2) user.user.isFace == 1 else user.vip) { o.published = true; ok(PublishInv(o.id.toString(), 1), "发布成功") }
            else { outings.remove(o.id); fail("发布邀约需要支付${yuan(Price.PUBLISH_FEN)}元", PublishInv("", 0, yuan(Price.PUBLISH_FEN))) }
        }
        on("invitation_sign") { join(this, 2) }
        on("route_join") { join(this, 6) }
        for (ch in listOf("wx", "wx_oppo", "ali")) {
            fun pay(r: Req, what: String, target: Int, fen: Int): Reply = ok(if (ch == "ali") aliOrder(r, what, target, fen) else wxOrder(r, what, target, fen))
            on("publish_invitation_order_$ch") {
                val o = draftInvitation(this, s("time"))
                if (o is Outing) pay(this, "publish", o.id, Price.PUBLISH_FEN) else o
            }
            on("invitation_sign_$ch") { joinable(this, 2).let { if (it is Outing) pay(this, "join", it.id, Price.JOIN_FEN) else it } }
            on("route_join_order_$ch") { joinable(this, 6).let { if (it is Outing) pay(this, "route", it.id, Price.JOIN_FEN) else it } }
            if (ch != "wx_oppo") {
                on("chat_order_$ch") { target()?.let { pay(this, "chat", it.id, Price.CHAT_FEN) } ?: fail("该用户不存在") }
                on("weixin_order_$ch") { target()?.let { pay(this, "weixin", it.id, Price.WX_FEN) } ?: fail("该用户不存在") }
                on("vip_order_$ch") { Price.DIAMOND.getOrNull(i("index") - 1)?.let { pay(this, "diamond", i("index"), it.second) } ?: fail("请选择会员") }
            }
        }
        on("not_deal_invitation_one") {
            val waiting = requests.values.filter { it.status == 0 && if (it.direct) it.user == user.id else outings[it.outing]?.owner == user.id }
            val items = waiting.drop(i("page") * 10).take(10).map { q ->
                val o = outings.getValue(q.outing); val a = accounts.getValue(if (q.direct) o.owner else q.user)
                NotDealOneInvItem.NotDealOneInvItemData(q.id.toString(), a.key, a.user.nick, a.user.sex, a.user.image, a.user.imageMask,
                    o.place.address.ifEmpty { o.place.name }, o.time, o.budget ?: "1", o.type)
            }
            if (items.isEmpty()) fail("没有更多了", NotDealOneInvItem(waiting.size)) else ok(NotDealOneInvItem(waiting.size, items))
        }
        on("invitation_one_send") {
            val a = byId(s("toUser"))?.takeIf { it !== user && !hidden(user, it) } ?: return@on fail("该用户不存在")
            val time = s("time")?.takeIf { parse(it) != null && !past(it) } ?: return@on fail("邀约时间不正确", code = ResponseCode.PARAM_ERROR)
            when {
                !user.opposite(a) -> fail("暂时不能和TA约会，找个异性吧")
                s("name") == null || i("type") == 0 -> fail("请填写完整的邀约", code = ResponseCode.PARAM_ERROR)
                requests.values.any { it.direct && it.user == a.id && it.status == 0 && outings[it.outing]?.owner == user.id } -> fail("你已经邀请过TA了")
                else -> {
                    val o = Outing(next(), user.id, 2, i("type"), FindSearch(name = s("name")!!, cityName = user.city), time, s("payType") ?: "1", 0, null)
                    o.published = true
                    outings[o.id] = o
                    requests[next()] = JoinRequest(seq, o.id, a.id, direct = true)
                    notice(a.id, user.id, 6, "${user.user.nick.orEmpty()}邀请你一对一约会")
                    ok(msg = "邀约已发送")
                }
            }
        }
        on("invitation_one_status") {
            val q = requests[i("id")]?.takeIf { it.status == 0 && if (it.direct) it.user == user.id else outings[it.outing]?.owner == user.id }
                ?: return@on fail("邀约不存在")
            val o = outings.getValue(q.outing)
            if (i("status") == 1) {
                if (!o.open) return@on fail("邀约已满或已过期")
                o.members += q.user; q.status = 1
            } else q.status = 2
            notice(if (q.direct) o.owner else q.user, user.id, 6, if (q.status == 1) "对方同意了你的邀约申请" else "对方拒绝了你的邀约申请")
            ok(msg = "已处理")
        }

        // Red-packet tasks
        on("send_task") {
            val num = s("num")?.toIntOrNull() ?: 0
            val money = s("money")?.toDoubleOrNull()?.toInt() ?: 0
            val appoint = s("appointUid")?.let { byId(it) ?: return@on fail("指定的用户不存在") }
            when {
                s("content") == null -> fail("请填写内容", code = ResponseCode.PARAM_ERROR)
                num < 1 || money < num -> fail("红包个数或金额不正确", code = ResponseCode.PARAM_ERROR)
                i("status") == 1 && !spend(user, money) -> fail("糖果不足")
                else -> ok(RedTask(next(), user.id, i("type"), s("content")!!, num, money, s("city").orEmpty(), appoint?.id, i("status") != 1)
                    .also { tasks[it.id] = it }.id.toString(), if (i("status") == 1) "发布成功" else "已保存")
            }
        }
        on("default_task_list") {
            tasks.values.filter { it.type == i("type") && (it.appoint != null) == (i("one2one") == 2) }.groupBy { it.content }.entries
                .sortedByDescending { it.value.size }.map { (c, l) -> SendFindTaskDefItem(l.last().id.toString(), l.last().type, c) }.paged(page)
        }
        on("task_list") { tasks.values.filter { !it.draft && !hidden(user, accounts.getValue(it.owner)) }.reversed().map { taskItem(it, user) }.paged(page) }
        on("my_task_list") { tasks.values.filter { it.owner == user.id }.reversed().map { taskItem(it, user) }.paged(page) }
        on("task_detail") { tasks[i("id")]?.let { ok(taskItem(it, user)) } ?: fail("任务不存在") }
        on("task_get_red_envelope") {
            val t = tasks[i("id")]?.takeIf { !it.draft } ?: return@on fail("任务不存在")
            when {
                t.owner == user.id -> fail("不能领取自己的红包")
                t.appoint != null && t.appoint != user.id -> fail("这是给别人的红包")
                user.id in t.grabs -> fail("你已经领过了")
                t.grabs.size >= t.num -> fail("红包已领完")
                now() - t.created > 86_400_000 -> fail("红包已过期")
                t.city.isNotEmpty() && s("city") != null && cityKey(s("city")) != cityKey(t.city) -> fail("不在红包所在城市")
                user.id !in t.done -> fail("完成任务后才能领取红包")
                else -> {
                    val rest = t.money - t.grabs.values.sum()
                    val amount = if (t.grabs.size == t.num - 1) rest else rest / (t.num - t.grabs.size)
                    t.grabs[user.id] = amount
                    credit(user, 2, amount, "领取红包")
                    notice(t.owner, user.id, 14, "${user.user.nick.orEmpty()}领取了你的红包")
                    ok(amount, "领取成功")
                }
            }
        }
        on("task_comment_list") { comments.values.filter { it.task == i("id") }.map(::review).paged(page) }
        on("task_comment") {
            val t = tasks[i("id")] ?: return@on fail("任务不存在")
            // type: what the comment is (1 text, 2 photo, 3 voice); a replyid other than "0" answers that comment
            val reply = s("replyid")?.takeIf { it != "0" }?.let { it.toIntOrNull()?.let(comments::get)?.takeIf { c -> c.task == t.id } ?: return@on fail("评论不存在") }
            if (s("content") == null) return@on fail("请填写评论", code = ResponseCode.PARAM_ERROR)
            val c = Comment(next(), t.id, user.id, media(s("content"))!!, i("type", 1), reply?.id?.toString() ?: "0").also { comments[it.id] = it }
            t.done += user.id
            if (reply != null) notice(reply.author, user.id, 13, "${user.user.nick.orEmpty()}回复了你的评论")
            else notice(t.owner, user.id, 11, "${user.user.nick.orEmpty()}评论了你的任务")
            ok(c.id, "评论成功")
        }
        on("task_comment_praise") {
            val c = comments[i("id")] ?: return@on fail("评论不存在")
            if (c.likers.remove(user.id)) ok(msg = "已取消") else { c.likers += user.id; notice(c.author, user.id, 12, "有人赞了你的评论"); ok(msg = "已点赞") }
        }

        // WeChat ids
        on("edit_weixin") {
            val wx = s("weixin") ?: return@on fail("微信号不能为空", code = ResponseCode.PARAM_ERROR)
            if (!validWx(wx)) return@on fail("微信号格式不正确", code = ResponseCode.PARAM_ERROR)
            user.user.weixin = wx; user.user.weixinStatus = "1"; user.user.isWechatError = false
            ok(msg = "保存成功")
        }
        on("weixin_by_user") {
            val a = target() ?: return@on fail("该用户不存在")
            when {
                a === user || a.id in user.seesWx -> a.user.weixin?.let { ok(it) } ?: fail("对方还没有填写微信号")
                user.user.weixin.isNullOrBlank() -> fail("请先填写你的微信号", "1")
                a.user.weixinStatus != "1" -> fail("对方的微信号有误")
                user.vip || user.user.sex == 2 -> fail("解锁需要糖果", "4")
                else -> fail("开通会员后可查看", "3")
            }
        }
        on("unlock_weixin") {
            val a = target() ?: return@on fail("该用户不存在")
            when {
                a.user.weixinStatus != "1" -> fail("对方的微信号有误", SeeWxStatusBean(2))
                a.id in user.seesWx -> ok(SeeWxStatusBean(0, a.user.weixin.orEmpty()))
                !spend(user, Price.WX_CANDIES) -> fail("糖果不足", SeeWxStatusBean(1))
                else -> { user.seesWx += a.id; a.income += Price.WX_CANDIES * Price.INCOME_PER_CANDY; notice(a.id, user.id, 2, "${user.user.nick.orEmpty()}查看了你的微信"); ok(SeeWxStatusBean(0, a.user.weixin.orEmpty())) }
            }
        }
        on("wx_paid") {
            val a = target() ?: return@on fail("该用户不存在")
            if (a.id in user.seesWx) ok(SeeWxStatusBean(0, a.user.weixin.orEmpty())) else fail("请先解锁", SeeWxStatusBean(1))
        }
        on("send_weixin_card") {
            val wx = user.user.weixin
            when {
                wx.isNullOrBlank() || user.user.weixinStatus != "1" -> fail("请先填写正确的微信号", SeeWxStatusBean(2))
                user.user.sex == 2 || user.vip -> ok(SeeWxStatusBean(0, wx))
                s("is_use") != "1" -> fail("开通会员后可发送", SeeWxStatusBean(3))
                !spend(user, Price.CARD_CANDIES) -> fail("糖果不足", SeeWxStatusBean(1))
                else -> ok(SeeWxStatusBean(0, wx))
            }
        }

        // Chat
        on("offline_message_chat") {
            ok(user.offline.groupBy { it.from }.map { (_, l) -> l.last().copy(num = l.size) })
        }
        on("offline_message") {
            val from = s("appKey")
            ok(user.offline.filter { it.from == from }.also { user.offline.removeAll(it) })
        }
        on("customer_offline_message") { ok(user.offline.filter { it.from == service.key }.also { user.offline.removeAll(it) }) }
        on("recommend_girl_weixin") {
            if (user.user.sex != 1) return@on fail("没有推荐", emptyList<Any>())
            ok(others(user).filter { it.user.sex == 2 && it.user.weixinStatus == "1" && it.id !in user.seesWx }.take(5).map {
                RecommendGirlWeiXinBean(it.id.toString(), it.user.nick.orEmpty(), 2, it.image, it.key, age(it.user.birthday), it.city,
                    it.user.weixin.orEmpty().take(2) + "****")
            })
        }

        // Reports, feedback, notifications, contacts
        on("report") {
            val a = target() ?: return@on fail("该用户不存在")
            if (i("type") !in 1..6) return@on fail("请选择举报原因", code = ResponseCode.PARAM_ERROR)
            reports += Report(user.id, a.id, i("type"), s("msg"), media(s("image")))
            if (i("type") == 6) notice(a.id, user.id, 8, "有人反馈你的微信号无法添加，请检查")
            ok(msg = "举报成功")
        }
        on("feedback") {
            if (s("msg") == null && s("images") == null) return@on fail("请描述你遇到的问题", code = ResponseCode.PARAM_ERROR)
            feedbacks += Feedback(user.id, i("type", 3), s("msg"), s("images")?.split(',').orEmpty().mapNotNull { media(it) })
            ok(msg = "提交成功")
        }
        on("notification_list") {
            user.noticesSeen = user.notices.size
            user.notices.sortedByDescending { it.id }.map { n ->
                NotificationItem(n.id.toString(), n.from.toString(), n.msg, n.type, fmt(n.time), ago(n.time), accounts[n.from]?.user?.nick.orEmpty())
            }.paged(page)
        }
        on("contact_list") {
            accounts.values.filter { it !== user && pair(user, it) in rounds && !hidden(user, it) }
                .map { ContactItem(it.key, it.id.toString(), it.image, it.mask, it.user.nick.orEmpty(), it.user.sex, it.user.isFace, vipLevel(it), if (it.vip) "1" else "") }
                .paged(page)
        }

        // Candies, points and gifts
        on("candy_list") { ok(candyPackages) }
        for (ch in listOf("wx", "ali")) on("candy_order_$ch") {
            val p = candyPackages.firstOrNull { it.id == s("id") } ?: return@on fail("请选择充值金额", code = ResponseCode.PARAM_ERROR)
            val fen = (p.price.toDouble() * 100).toInt()
            ok(if (ch == "ali") aliOrder(this, "candy", p.candy, fen) else wxOrder(this, "candy", p.candy, fen))
        }
        on("integral_list") { ok(mapOf("integral" to user.integral, "account" to user.payAccount, "list" to integralUses)) }
        on("integral_change") {
            val use = integralUses.firstOrNull { it["id"] == s("id") } ?: return@on fail("请选择", code = ResponseCode.PARAM_ERROR)
            val cost = use["integral"] as Int
            when {
                use["type"] == 3 && user.payAccount.isEmpty() -> fail("请先完善收款信息")
                user.integral < cost -> fail("积分不足")
                else -> {
                    credit(user, 2, -cost, use["title"] as String)
                    if (use["type"] == 1) credit(user, 1, use["candy"] as Int, "积分兑换")
                    ok(msg = if (use["type"] == 3) "提现申请已提交" else "兑换成功")
                }
            }
        }
        on("bind_account") {
            val account = s("account") ?: return@on fail("请填写账号", code = ResponseCode.PARAM_ERROR)
            if (s("name") == null) return@on fail("请填写姓名", code = ResponseCode.PARAM_ERROR)
            user.payAccount = account
            ok(msg = "保存成功")
        }
        on("candy_log") { ok(user.logs.filter { it.first == i("type", 1) }.map { it.second }.reversed()) }
        on("gift_list") { ok(gifts) }
        on("send_gift") {
            val a = target() ?: return@on fail("该用户不存在")
            val gift = gifts.firstOrNull { it.id == s("gift") } ?: return@on fail("礼物不存在", code = ResponseCode.PARAM_ERROR)
            if (user.candies < gift.price) return@on fail("糖果不足，请先充值", 1)
            credit(user, 1, -gift.price, "送出${gift.name}")
            credit(a, 2, gift.price, "收到${gift.name}")
            ok(user.candies, "赠送成功")
        }

        // Common
        on("upload") {
            val f = file ?: return@on fail("请选择文件", code = ResponseCode.PARAM_ERROR)
            val b = f.bytes
            val image = b.size > 3 && (b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte() || b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() ||
                String(b, 0, 4) == "GIF8" || b.size > 11 && String(b, 8, 4) == "WEBP")
            if (s("type") == "image" && !image) return@on fail("请上传图片", code = ResponseCode.PARAM_ERROR)
            val path = "files/${next()}/${f.name.replace(Regex("[^-_.A-Za-z0-9]"), "_")}"
            uploads[path] = f
            ok(UploadBean(path, base + path))
        }
        on("occupation_list") {
            ok(occupations.entries.mapIndexed { i, (k, v) -> SelectItem("${i + 1}", k, v.mapIndexed { j, n -> SelectItem("${i + 1}${j + 1}", n) }) })
        }
        on("version", true) {
            val behind = compare(version, latestVersion) < 0
            ok(APPVersionInfo(0, if (behind) "1" else "0", "", 0, 1, 0, 0, 0, me?.let { fmt(it.created) }.orEmpty(),
                if (me != null && me.source.isEmpty()) 1 else 0, if (me == null) 1 else 0))
        }
    }

    private val candyPackages = listOf(CandyChargeItem("1", 60, "6"), CandyChargeItem("2", 300, "30"), CandyChargeItem("3", 980, "98"))
    private val integralUses = listOf(mapOf("id" to "1", "type" to 1, "title" to "100积分兑换10糖果", "integral" to 100, "candy" to 10),
        mapOf("id" to "2", "type" to 3, "title" to "1000积分提现10元", "integral" to 1000, "candy" to 0))
    private val gifts = listOf(GiftItem("1", "玫瑰", "rose", 10), GiftItem("2", "爱心", "heart", 20), GiftItem("3", "飞吻", "kiss", 30),
        GiftItem("4", "钻戒", "ring", 100), GiftItem("5", "跑车", "car", 300), GiftItem("6", "城堡", "castle", 500))

    /** Adds [n] candies ([kind] 1) or points (2) to [a] with a record. */
    private fun credit(a: Account, kind: Int, n: Int, desc: String) {
        if (kind == 1) a.addCandies(n) else a.integral += n
        a.logs += kind to CandyLog(desc, n, fmt(now()))
    }

    /** How long ago [ms] was, as the app shows it. */
    private fun ago(ms: Long): String = ((now() - ms) / 60_000).let { m ->
        when { m < 1 -> "刚刚"; m < 60 -> "${m}分钟前"; m < 1440 -> "${m / 60}小时前"; else -> "${m / 1440}天前" }
    }

    private fun cityId(name: String) = (places.values.map { it.cityName }.distinct().indexOf(name) + 1).toString()
    private fun compare(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }; val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
    }
    private val occupations = linkedMapOf("互联网" to listOf("工程师", "产品经理", "设计师"), "金融" to listOf("银行", "证券", "保险"),
        "教育" to listOf("教师", "培训师"), "医疗" to listOf("医生", "护士"), "其他" to listOf("自由职业", "学生"))

    // The chat socket
    private fun pair(a: Account, b: Account) = "${minOf(a.id, b.id)}-${maxOf(a.id, b.id)}"
    private fun fromData(a: Account) = OfflineMessage.FromData(a.key, a.user.nick, a.user.image, a.user.imageMask)

    fun connected(a: Account, ws: WebSocket) = synchronized(lock) {
        sockets.put(a.id, ws)?.takeIf { it !== ws }?.close(4000, "connected elsewhere")
        a.lastSeen = now()
    }

    fun disconnected(a: Account, ws: WebSocket) = synchronized(lock) {
        if (sockets[a.id] === ws) sockets.remove(a.id)
        a.lastSeen = now()
    }

    private val contact = Regex("\\d{7,}")

    /** A frame from [from]'s socket: delivered or kept offline and acknowledged, or answered with the error the app handles. */
    fun frame(from: Account, ws: WebSocket, text: String): Unit = synchronized(lock) {
        val m = runCatching { gson.fromJson(text, SendSocketMessage::class.java) }.getOrNull() ?: return
        val time = fmt(now())
        fun answer(type: String, msg: String = "", num: Int = 0, status: Int? = null) =
            ws.send(gson.toJson(ReceiveSocketMessage(type, data = MessageData(status, msg), sendTime = time, flag = m.uuid.orEmpty(), num = num)))
        val to = byKey(m.appkey)
        when {
            to == null -> answer("close", "对方账号已注销，无法继续聊天")
            hidden(from, to) -> answer("error", "对方已不接收你的消息")
            m.msgType == MsgType.TEXT.socketType && contact.containsMatchIn(m.extra.orEmpty()) -> answer("alert", "为保护隐私，请勿在聊天中发送联系方式")
            else -> {
                val round = rounds.getOrPut(pair(from, to)) { Round() }
                if (round.last != 0 && round.last != from.id) round.left = maxOf(0, round.left - 1)
                round.last = from.id
                tasks.values.filter { it.owner == to.id && it.appoint == from.id }.forEach { it.done += from.id }
                if (m.msgType == MsgType.GIFT.socketType) to.gifts++
                val type = if (from === service) 4 else 2
                val out = ReceiveSocketMessage("message", from.key, fromData(from), type, m.msgType, MessageData(msg = m.extra.orEmpty()), time, m.uuid.orEmpty(), round.left)
                if (sockets[to.id]?.send(gson.toJson(out)) != true)
                    to.offline += OfflineMessage(from.key, fromData(from), type, round.left, m.msgType, time, m.extra.orEmpty(), m.uuid.orEmpty())
                answer("success", num = round.left)
                if (m.messageType == 4) answer("service", if (service.id in sockets) "客服在线" else "客服不在线，稍后回复你", status = if (service.id in sockets) 1 else -1)
            }
        }
    }
}

/** An answer sent as it is, without the envelope. */
class Bare(val value: Any)
