/*
 * Drives the find feature's real screens under Robolectric, from the main screen's find tab to the
 * screens it opens. Each test first puts users, candies and places on the shared server. It then
 * opens MainActivity through FindTestKit and taps views by id, by row or by text. Robolectric
 * records started activities instead of launching them, so each next screen is built from the
 * intent that FindTestKit.started or nextStartedActivityForResult returns. Results are handed back
 * by hand where a screen waits for one. Assertions read both the rendered views and
 * server.backend. The empty Compose rule only queries Compose content shown by activities the test
 * builds.
 */
package com.melsatix.common.ui.find

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.melsatix.common.AtyContainer
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.liveData.UserInfoLiveData
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melsatix.common.bean.FindSearch
import com.melsatix.common.bean.FindFilterItem
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.ui.find.FindTestKit.dialog
import com.melsatix.common.ui.find.FindTestKit.started
import com.melsatix.common.ui.find.FindTestKit.tapRow
import com.melsatix.common.ui.find.FindTestKit.verified
import com.melsatix.common.ui.find.FindTestKit.tapText
import com.melsatix.common.ui.find.FindTestKit.view
import com.melsatix.common.ui.find.fragment.FindFilterAdapter
import com.melsatix.common.ui.find.fragment.FindInvitationFragment
import com.melsatix.common.ui.find.task.CreateFindTaskActivity
import com.melsatix.common.ui.find.task.SendFindTaskActivity
import com.melsatix.common.ui.user.DynamicActivity
import com.melsatix.common.utilities.MarkUtil
import com.melsatix.common.ui.find.task.MyPackageTaskActivity
import com.melsatix.common.ui.message.MessageTestKit.waitFor
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.vip.NormalVipActivity
import com.melsatix.common.viewmodel.InjectorFactory
import com.ixtatia.kongdui.R
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FindScreensTest {
    /** The main screen connected the chat socket; later tests start without it. */
    @After
    fun hangUp() = OkhttpWebSocketClient.getInstance().logout()

    /**
     * This rule launches nothing; it finds nodes in whatever Compose content the activities built
     * here show, such as the main screen's third tab.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = FindTestKit.server()

    @Test
    fun aWomansGiftShowsAsPointsOnTheFindTabAndThePointsPage() {
        val her = FindTestKit.user(2, "Mei")
        FindTestKit.user(1, "Bo") { addCandies(30) }
        // sendGift runs while Bo is the current user, because FindTestKit.user just made him so,
        // and the gift goes to Mei's id and key.
        runBlocking { assertTrue(InjectorFactory.provideWalletRepository().sendGift(her.userId, her.appKey!!, "1").getSuccess()) }
        // Switches the current user back to Mei without signing up again, so the find tab loads
        // her balance.
        CommonInfo.userInfo = her
        val (main, tab) = FindTestKit.findTab()
        val root = tab.requireView()
        // The redGo label changes only after her data has loaded, so the texts are read after
        // that.
        waitFor { root.findViewById<TextView>(R.id.redGo).text == "去提现" }
        // Collects every TextView's text depth-first, because the points line is found by its text
        // rather than by an id.
        fun texts(v: View): List<CharSequence> = listOfNotNull((v as? TextView)?.text) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // The single gift "1" shows as 10 points on the find tab.
        assertTrue("当前拥有10积分" in texts(root))
        root.findViewById<TextView>(R.id.tvMyPackageTask).performClick()
        main.started(MyPackageTaskActivity::class.java)
        // The tab bar's second child switches to the invitations list, which hides the
        // package-task entry.
        root.findViewById<ViewGroup>(R.id.tab).getChildAt(1).performClick()
        waitFor { root.findViewById<View>(R.id.tvMyPackageTask).visibility == View.GONE }
        waitFor { tab.childFragmentManager.fragments.any { it is FindInvitationFragment && it.isVisible } }

        main.findViewById<View>(R.id.tvTab3).performClick()
        // Her own answer, not an earlier test's user of the same name, before the candy row is read.
        waitFor { UserInfoLiveData.instance.value?.userId == her.userId && runCatching { compose.onNodeWithText("Mei，").assertExists() }.isSuccess }
        compose.onNodeWithText("我的糖果").performScrollTo().performClick()
        // The candy page opens in AtyContainer, built here from the intent the click recorded.
        Robolectric.buildActivity(AtyContainer::class.java, main.started(AtyContainer::class.java)).setup()
        // The points page shows the same balance of 10.
        waitFor { runCatching { compose.onNodeWithText("积分余额").assertExists(); compose.onNodeWithText("10").assertExists() }.isSuccess }
    }

    @Test
    fun aPublishedTaskShowsInTheFeedWhereItIsCommentedAndLiked() {
        // Bo's 30 candies exactly cover the 3 × 10 entered below.
        FindTestKit.user(1, "Bo") { addCandies(30) }
        val (main, mine) = FindTestKit.findList(0)
        mine.findViewById<View>(R.id.ivSendTask).performClick()
        val send = Robolectric.buildActivity(SendFindTaskActivity::class.java, main.started(SendFindTaskActivity::class.java)).setup().get()
        send.view<View>(R.id.tv_des).performClick()
        // The create screen was started for a result, so it is taken from
        // nextStartedActivityForResult.
        val create = Robolectric.buildActivity(CreateFindTaskActivity::class.java, shadowOf(send).nextStartedActivityForResult.intent).setup().get()
        create.view<View>(R.id.flType).performClick()
        // Tapping row 0 of the pop-up picks its first task type.
        tapRow(dialog().findViewById(R.id.rv_pop))
        create.view<EditText>(R.id.etName).setText("唱一句歌")
        create.view<EditText>(R.id.etPeopleNum).setText("3")
        create.view<EditText>(R.id.etMoney).setText("10")
        create.view<TextView>(R.id.tvSend).performClick()
        // The create screen finishes only after the publish is accepted.
        waitFor { create.isFinishing }

        FindTestKit.user(2, "Yu")
        // A fresh main screen as Yu makes the feed load for her.
        val rv = FindTestKit.findList(0).second.findViewById<RecyclerView>(R.id.rv)
        // Matching any item just waits for the list to load and settle; row 0 is then expected to
        // be the new task.
        FindTestKit.row<FindTaskListItem>(rv) { true }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("唱一句歌", row.findViewById<TextView>(R.id.tv_content).text)
        tapRow(rv, 0, R.id.tv_comment)
        dialog().apply {
            findViewById<EditText>(R.id.et_comment).setText("好听")
            findViewById<TextView>(R.id.tv_send).performClick()
        }
        // Looks the row up again on each call, because reloads can rebind the view holders. The
        // first child of ll_review holds the comment's text at index 0 and its like control at
        // index 1.
        fun review() = rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<LinearLayout>(R.id.ll_review)?.getChildAt(0) as? LinearLayout
        // The text is the commenter's nick, a full-width colon, then the content.
        waitFor { (review()?.getChildAt(0) as? TextView)?.text == "Yu：好听" }
        review()!!.getChildAt(1).performClick()
        waitFor { (review()?.getChildAt(1) as? TextView)?.text == "已赞 1" }
        // The server records exactly one liker on the comment.
        assertEquals(1, server.backend.comments.values.last().likers.size)
    }

    @Test
    fun aManJoinsAnInvitationAndItsChatOpensWithTheOffer() {
        FindTestKit.user(2, "Lin") { verified() }
        server.backend.places["inv1"] = FindSearch("宽窄巷子", "同仁路", "inv1", 5, 30.663, 104.06, "四川省", "成都市", "青羊区")
        // currentTimeMillis / 1000 gives epoch seconds, and 86_400 seconds moves the time 24 hours
        // ahead.
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        // Lin publishes type 5 through the repository directly while she is the current user.
        runBlocking { InjectorFactory.provideFindRepository().publishInvitation(5, tomorrow.toInt(), "宽窄巷子", "inv1", "同仁路", "0", 0, 30.663, 104.06, "成都市", null) }

        FindTestKit.user(1, "Kai") { user.diamondVipActive = true }
        // Kai, with an active diamond membership, opens list 1, the invitations.
        val (main, list) = FindTestKit.findList(1)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        val pos = FindTestKit.row<FindFilterItem>(rv) { it.name == "宽窄巷子" }
        tapRow(rv, pos, R.id.tv_join)
        waitFor { rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<TextView>(R.id.tv_join)?.text == "已报名" }
        val chat = main.started(ChatActivity::class.java)
        // The chat opens with a message that contains the place name followed by "吃饭".
        chat.getStringExtra("chat_message")!!.let { assertTrue(it, it.contains("宽窄巷子吃饭")) }
    }

    @Test
    fun aManWithoutMembershipGreetsFromTheInvitationsForCandies() {
        val her = FindTestKit.user(2, "Wen") { verified() }
        server.backend.places["gr1"] = FindSearch("锦里", "武侯祠大街", "gr1", 3, 30.646, 104.048, "四川省", "成都市", "武侯区")
        runBlocking { InjectorFactory.provideFindRepository().publishInvitation(3, (System.currentTimeMillis() / 1000 + 86_400).toInt(), "锦里", "gr1", "武侯祠大街", "0", 0, 30.646, 104.048, "成都市", null) }
        // Lu is a man with 25 candies and no membership.
        val him = FindTestKit.user(1, "Lu") { addCandies(25) }
        val (main, list) = FindTestKit.findList(1)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        tapRow(rv, FindTestKit.row<FindFilterItem>(rv) { it.user == her.userId }, R.id.tv_see)
        // Tapping tv_see opens a pop-up whose text mentions candies, and confirming it costs him
        // some.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvPopText)?.text?.contains("糖果") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPopSubmit).performClick()
        // The chat opens on her key, and his balance ends below the 25 he started with.
        assertEquals(her.appKey, main.started(ChatActivity::class.java).getStringExtra("chat_key"))
        assertTrue(server.backend.byKey(him.appKey)!!.candies < 25)
    }

    @Test
    fun aCheckInAtANearbyPlaceShowsInTheCheckInTab() {
        val me = FindTestKit.user(2, "Xi")
        server.backend.places["ci2"] = FindSearch("人民公园", "少城路", "ci2", 3, 30.657, 104.061, "四川省", "成都市", "青羊区")
        val (main, marks) = FindTestKit.findList(2)
        // ivMark opens the place search screen, which is built here from its intent.
        marks.findViewById<View>(R.id.ivMark).performClick()
        val search = Robolectric.buildActivity(FindSearchActivity::class.java, main.started(FindSearchActivity::class.java)).setup().get()
        val places = search.view<RecyclerView>(R.id.rvFindList)
        tapRow(places, FindTestKit.row<FindSearch>(places) { it.gdCode == "ci2" })
        // Picking a place asks for confirmation in a dialog, and the search screen finishes after
        // the check-in.
        dialog().findViewById<View>(R.id.btnPopSubmit).performClick()
        waitFor { search.isFinishing }
        // After a check-in, MarkUtil.isCanMark reports false.
        assertFalse(MarkUtil.isCanMark())

        val rv = marks.findViewById<RecyclerView>(R.id.rv)
        // The check-ins list shows the place under Xi's id, with its name in tv_des.
        val pos = FindTestKit.row<FindFilterItem>(rv) { it.name == "人民公园" && it.user == me.userId }
        assertEquals("人民公园", rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.tv_des).text)
    }

    @Test
    fun aTripPublishedFromTheRoutesTabIsJoined() {
        val her = FindTestKit.user(2, "Qi") { verified() }
        val (main, routes) = FindTestKit.findList(3)
        // ivRoute reveals the route choices, and ivTravel opens the destination screen.
        routes.findViewById<View>(R.id.ivRoute).performClick()
        routes.findViewById<View>(R.id.ivTravel).performClick()
        val target = Robolectric.buildActivity(TravelTargetActivity::class.java, main.started(TravelTargetActivity::class.java)).setup().get()
        target.view<EditText>(R.id.etSearch).setText("重庆")
        val found = target.view<RecyclerView>(R.id.rvSearch)
        // Typing the city fills rvSearch, and tapping the match ends the screen.
        tapRow(found, FindTestKit.row<String>(found) { it == "重庆" })
        waitFor { target.isFinishing }

        FindTestKit.user(1, "Da") { user.normalVipActive = true }
        val rv = FindTestKit.findList(3).second.findViewById<RecyclerView>(R.id.rv)
        // Type 2 is the travel kind, shown as "旅行·重庆".
        val pos = FindTestKit.row<FindFilterItem>(rv) { it.user == her.userId && it.type == 2 }
        assertEquals("旅行·重庆", rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.tv_des).text)
        tapRow(rv, pos, R.id.iv_join)
        // Da has a normal membership, and the join button's label turns to "已报名".
        waitFor { rv.findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<TextView>(R.id.iv_join)?.text == "已报名" }
    }

    @Test
    fun aBusinessTripFromTheRoutesTabIsListedAsOneFromTheLocatedCity() {
        val her = FindTestKit.user(2, "Yu") { verified() }
        val (main, routes) = FindTestKit.findList(3)
        routes.findViewById<View>(R.id.ivRoute).performClick()
        routes.findViewById<View>(R.id.ivWork).performClick()
        val pick = Robolectric.buildActivity(OutWorkSelectActivity::class.java, main.started(OutWorkSelectActivity::class.java)).setup().get()
        pick.view<EditText>(R.id.etSearch).setText("重庆")
        // ViewPager2 keeps its pages in a RecyclerView at child 0, so the first page's row is
        // found there.
        val pages = pick.view<ViewPager2>(R.id.vpPager).getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        // That page's item view is itself the RecyclerView of cities that gets tapped.
        val inCountry = pages.findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        tapRow(inCountry, FindTestKit.row<String>(inCountry) { it == "重庆" })
        waitFor { pick.isFinishing }

        val rv = FindTestKit.findList(3).second.findViewById<RecyclerView>(R.id.rv)
        val pos = FindTestKit.row<FindFilterItem>(rv) { it.user == her.userId }
        val item = (rv.adapter as FindFilterAdapter).getItem(pos)
        // The stored trip has type 1 and the located city "成都" as its city. The row's text names
        // the destination "出差·重庆".
        assertEquals(1 to "成都", item.type to item.city)
        assertEquals("出差·重庆", rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(R.id.tv_des).text)
    }

    @Test
    fun aVerifiedWomanPublishesAnInvitationFromTheInvitationTab() {
        server.backend.places["tg2"] = FindSearch("东郊记忆", "建设南支路", "tg2", 5, 30.67, 104.12, "四川省", "成都市", "成华区")
        FindTestKit.user(2, "Su") { verified() }
        val (main, list) = FindTestKit.findList(1)
        list.findViewById<View>(R.id.ivInvitation).performClick()
        // The tab opens the invitation screen, and publish fills it and taps its button.
        val aty = publish(main.started(TogetherStrollActivity::class.java), "tg2")
        // Each poll advances the main looper by 100 ms, so posts delayed on it can run before
        // isFinishing is read.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); aty.isFinishing }
        // Opened without a type, it publishes a meal as its icon shows.
        assertTrue(server.backend.outings.values.any { it.place.gdCode == "tg2" && it.published && it.type == 5 })
        // After publishing, the screen starts DynamicActivity.
        aty.started(DynamicActivity::class.java)
    }

    @Test
    fun publishingAnInvitationMeetsItsPayGate() {
        server.backend.places["tg1"] = FindSearch("九眼桥", "滨江路", "tg1", 2, 30.64, 104.08, "四川省", "成都市", "锦江区")
        // A man without a membership is sent to the membership page; nothing is published.
        FindTestKit.user(1, "Ren")
        // Ren is a man without a membership, and the screen sends him to NormalVipActivity.
        val his = publish(gate())
        waitFor { shadowOf(his).nextStartedActivity?.component?.className == NormalVipActivity::class.java.name }
        // A woman who hasn't passed the face check may pay for this one invitation; Alipay answers unpaid here.
        FindTestKit.user(2, "Ning")
        publish(gate())
        val gate = dialog()
        // Ning has not passed the face check, so a pop-up offers a paid single publish.
        assertEquals("发布邀约需先真人认证，也可升级VIP免费发布", gate.findViewById<TextView>(R.id.tvPopText).text.toString())
        gate.findViewById<TextView>(R.id.btnPopSubmit).apply { assertEquals("支付9.90元单次发布", text.toString()) }.performClick()
        // The identity check waits for a new dialog, the payment one, rather than the gate that is
        // still reported.
        waitFor { ShadowDialog.getLatestDialog() !== gate && ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPopBuy).performClick()
        // The order is tied to the outing at tg1 through its target id.
        waitFor { server.backend.orders.values.any { it.what == "publish" && server.backend.outings[it.target]?.place?.gdCode == "tg1" } }
        // The asserts below check that something did not happen, so late answers get time to
        // arrive and the main looper is drained first.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.backend.outings.values.none { it.place.gdCode == "tg1" && it.published })
    }

    /**
     * Opens the invitation screen for type 2 with the name "泡吧", in the city that FindTestKit.user
     * located.
     */
    private fun gate() = Intent().putExtra("name", "泡吧").putExtra("type", 2).putExtra("city", CommonInfo.city)

    /** Fills the invitation screen (the place [code], picked on the search screen of the city, a day, a budget) and publishes it. */
    private fun publish(intent: Intent, code: String = "tg1"): TogetherStrollActivity {
        val aty = Robolectric.buildActivity(TogetherStrollActivity::class.java, intent).setup().get()
        aty.view<View>(R.id.vLocation).performClick()
        // The location view starts the search screen for a result, which is taken here.
        val search = shadowOf(aty).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FindSearchActivity::class.java, search.intent).setup().get()
        val places = picker.view<RecyclerView>(R.id.rvFindList)
        tapRow(places, FindTestKit.row<FindSearch>(places) { it.gdCode == code })
        // The picker's result is handed back by hand, because Robolectric does not route results
        // between activities.
        shadowOf(aty).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        aty.view<View>(R.id.vTime).performClick()
        // The time and budget pickers are confirmed on their default choices.
        aty.tapText("确定")
        aty.view<View>(R.id.vMoney).performClick()
        aty.tapText("确定")
        fun button(v: View): Button? = v as? Button ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        // The first Button found depth-first in the content view is tapped to publish.
        button(aty.findViewById(android.R.id.content))!!.performClick()
        return aty
    }
}
