/*
 * Drives OtherUserInfoViewModel directly, with no screen, against three users on the server; Kai,
 * signed up last, views the other two. open sets the uid and starts netLoad, and each step waits
 * until uiState or another LiveData reaches the value that step expects. The blacklist is toggled
 * through vm and then confirmed by loading her profile again with fresh view models.
 */
package com.melsatix.common.ui.user

import com.melsatix.common.viewmodel.OtherUserInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OtherUserInfoRulesTest {
    /**
     * Each open makes a new view model, so no state carries over from an earlier load.
     */
    private fun open(uid: String) = OtherUserInfoViewModel().apply { this.uid = uid; netLoad() }

    @Test
    fun sameSexIsRefusedAndTheBlacklistTogglesOnTheServer() {
        val her = UserArea.signUp(2, "Yan")
        val other = UserArea.signUp(1, "Bo")
        UserArea.signUp(1, "Kai")

        // Another man's profile is not shown.
        val same = open(other.userId!!)
        UserArea.waitFor { same.isSameGender.value == true }
        // Viewing a man's profile as a man sets no profile data.
        assertNull(same.otherUserInfo.value)

        val vm = open(her.userId!!)
        UserArea.waitFor { vm.uiState.value == 6 }
        assertEquals("Yan", vm.otherUserInfo.value!!.nick)
        assertEquals(her.appKey, vm.userAppKey)

        // Her album costs candies the new user doesn't have.
        vm.unlockAlbum()
        UserArea.waitFor { vm.uiState.value == 9 }
        assertEquals("糖果不足", ShadowToast.getTextOfLatestToast())
        assertNull(vm.unlockAlbumSuccess.value)

        vm.blackDeal()
        UserArea.waitFor { vm.blackDeal.value == true }
        assertTrue(vm.isBlack)
        // Blacklisted, her profile no longer loads; a second tap takes her off the list.
        val again = open(her.userId!!)
        UserArea.waitFor { again.uiState.value == 3 }
        vm.blackDeal()
        UserArea.waitFor { vm.blackDeal.value == false }
        val back = open(her.userId!!)
        UserArea.waitFor { back.uiState.value == 6 }
    }
}
