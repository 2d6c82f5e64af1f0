/*
 * Tests three SupportUtil helpers: the double-tap guard, WeChat id validation and money
 * formatting.
 */
package com.melsatix.common.utilities

import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class SupportUtilTest {
    @Test
    fun onlyASecondClickWithinHalfASecondIsFast() {
        // Two immediate calls: the first passes and the second falls inside the window.
        val clicks = mutableListOf(SupportUtil.isFastClick(), SupportUtil.isFastClick())
        // At exactly 500 ms the next call already counts as slow, so only gaps under half a second
        // are fast.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        clicks += SupportUtil.isFastClick()
        assertEquals(listOf(false, true, false), clicks)
    }

    @Test
    fun weChatIdsStartWithALetterOrAreAMobileNumber() {
        assertEquals(listOf(true, true, false, false, false),
            listOf("wx_me-01", "13800138000", "1abcdef", "short", "a".repeat(21)).map(SupportUtil::isRightWx))
    }

    @Test
    fun moneyIsRoundedAlikeInALocaleWithADecimalComma() {
        val before = Locale.getDefault()
        // Germany's locale writes decimals with a comma; the output must still use a point.
        Locale.setDefault(Locale.GERMANY)
        try {
            // 2.5 keeps one decimal, and 7.999 rounds to 8 with no trailing zeros.
            assertEquals(listOf("2.5", "8"), listOf(2.5.moneyTrans(), 7.999.moneyTrans()))
        } finally {
            Locale.setDefault(before)
        }
    }
}
