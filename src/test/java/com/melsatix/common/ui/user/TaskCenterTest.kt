/*
 * Follows a woman from the mine tab through the task centre to the new-users list, where greeting
 * a man opens a chat with him. The man is signed up first and the woman second, so she is the
 * signed-in user. Each screen is started by hand from the intent the previous one sent. At the end
 * the greeting task's count is read back from the API.
 */
package com.melsatix.common.ui.user

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.melsatix.common.ui.message.chat.ChatActivity
import org.junit.Assert.assertEquals
import com.melsatix.common.AtyContainer
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Destroys the activities the test started and resets the double-tap guard before the next
     * test.
     */
    @After
    fun close() = UserArea.closeAll()

    @Test
    fun theTaskCentreLeadsToNewUsersToGreet() {
        UserArea.signUp(1, "Qiu")
        UserArea.signUp(2, "Lin")
        val main = UserArea.mineTab()
        // Waits for the mine tab to show the nick of the last signed-up user.
        UserArea.see(compose, "Lin，")
        compose.onNodeWithText("任务中心").performScrollTo().performClick()
        val page = UserArea.follow(main, AtyContainer::class.java)
        UserArea.see(compose, "和新人打招呼")
        compose.onNodeWithText("和新人打招呼").performScrollTo().performClick()
        UserArea.see(compose, "Qiu，")
        // Greeting a new man is free for a woman: the chat with him opens.
        compose.onAllNodesWithText("搭讪")[0].performClick()
        val chat = UserArea.follow(page, ChatActivity::class.java)
        assertEquals("Qiu", chat.intent.getStringExtra("chat_name"))
        // Greeting a user the new-users list offered does the day's greeting task.
        assertEquals(1, runBlocking { InjectorFactory.provideApi().getTask() }.data!!.single { it.jump == "jump2accost" }.yet)
    }
}
