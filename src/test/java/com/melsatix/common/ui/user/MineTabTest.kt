/*
 * Checks the mine tab against the server's data: the profile summary and its link to the dynamics
 * page, the rich-man showcase, and the candy page that offers a yuan balance for exchange. Each
 * test signs up its users, opens the tab through UserArea and waits for the nick line before
 * acting, so the profile has loaded. Pages opened in an AtyContainer are reached by following the
 * intent the main screen started.
 */
package com.melsatix.common.ui.user

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.melsatix.common.AtyContainer
import com.melsatix.common.ui.user.fragment.richMan.FgtRichMan
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = UserArea.closeAll()

    @Test
    fun theMineTabShowsMyProfileFromTheServerAndOpensMyPages() {
        UserArea.signUp(2, "Lin")
        val main = UserArea.mineTab()
        // Nick, birthday, height and figure of ten profile items: 40% complete.
        UserArea.see(compose, "Lin，")
        compose.onNodeWithText("40%").assertExists()
        compose.onNodeWithText("我的动态").performScrollTo().performClick()
        UserArea.follow(main, DynamicActivity::class.java)
    }

    /** The rich-man page's showcase holds the women certified as goddesses and no other. */
    @Test
    fun theRichManPageShowcasesOnlyCertifiedGoddesses() {
        // A goddess here is a woman with a head picture, a lady video and isFace set to 1. The
        // other woman has only the picture, so she differs in those two fields alone.
        fun woman(nick: String, goddess: Boolean) = UserArea.server.backend.byKey(UserArea.signUp(2, nick).appKey)!!.apply {
            user.image = UserArea.server.url + "files/head.jpg"
            if (goddess) { ladyVideo = "files/lady.mp4"; user.isFace = 1 }
        }
        woman("Rich-Xia", true)
        woman("Rich-Yan", false)
        UserArea.signUp(1, "Rich-Hao")
        val main = UserArea.mineTab()
        FgtRichMan.start(main)
        UserArea.follow(main, AtyContainer::class.java)
        // Scrolling the list to a node containing the nick throws when no node matches;
        // runCatching turns that into false.
        fun shows(nick: String) = runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(nick, substring = true)) }.isSuccess
        UserArea.waitFor { shows("Rich-Xia") }
        // Yan is checked only after Xia has shown up, so the list has loaded and Yan's absence is
        // real.
        assertFalse(shows("Rich-Yan"))
    }

    @Test
    fun aYuanBalanceIsOfferedAsCandiesAndCandiesOpenTheCandyPage() {
        val me = UserArea.signUp(1, "Kai")
        // A balance of 60.0 is put on his account; the exchange button below offers 315 candies
        // for it, and 315 then shows on the tab.
        UserArea.server.backend.byKey(me.appKey)!!.income = 60.0
        val main = UserArea.mineTab()
        UserArea.see(compose, "Kai，")
        compose.onNodeWithText("我的糖果").performScrollTo().performClick()
        UserArea.see(compose, "你有60元余额")
        compose.onNodeWithText("兑换315糖果").performClick()
        UserArea.see(compose, "315")
        // After the exchange, the same item opens the candy page itself rather than the offer.
        compose.onNodeWithText("我的糖果").performScrollTo().performClick()
        UserArea.follow(main, AtyContainer::class.java)
        UserArea.see(compose, "糖果余额")
    }
}
