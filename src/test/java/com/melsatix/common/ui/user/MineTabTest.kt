package com.melsatix.common.ui.user

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.melsatix.common.AtyContainer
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

    @Test
    fun aYuanBalanceIsOfferedAsCandiesAndCandiesOpenTheCandyPage() {
        val me = UserArea.signUp(1, "Kai")
        UserArea.server.backend.byKey(me.appKey)!!.income = 60.0
        val main = UserArea.mineTab()
        UserArea.see(compose, "Kai，")
        compose.onNodeWithText("我的糖果").performScrollTo().performClick()
        UserArea.see(compose, "你有60元余额")
        compose.onNodeWithText("兑换315糖果").performClick()
        UserArea.see(compose, "315")
        compose.onNodeWithText("我的糖果").performScrollTo().performClick()
        UserArea.follow(main, AtyContainer::class.java)
        UserArea.see(compose, "糖果余额")
    }
}
