package com.melsatix.common.ui.see

import com.melsatix.common.viewmodel.InjectorFactory
import com.melsatix.common.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelRulesTest {
    private fun model() = MainViewModel(InjectorFactory.provideApi(), InjectorFactory.provideCommonRepository())

    @Test
    fun onlyAManJustRegisteredWithoutMembershipIsSentToTheMembershipPage() {
        registerUser(2, "Mei")
        val woman = model().apply { register = true; getInfo() }
        waitFor { woman.userInfo.value != null }
        assertNull(woman.requestMoney.value)

        registerUser(1, "Lei")
        val returning = model().apply { getInfo() }
        waitFor { returning.userInfo.value != null }
        assertNull(returning.requestMoney.value)

        val fresh = model().apply { register = true; getInfo() }
        waitFor { fresh.requestMoney.value != null }
        assertEquals(true, fresh.requestMoney.value)
        assertEquals(false, fresh.register)
    }
}
