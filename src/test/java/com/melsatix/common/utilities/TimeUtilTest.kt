/*
 * Pins TimeUtil's formatting and arithmetic, plus two StringUtil helpers, against timestamps in
 * the yyyy-MM-dd HH:mm:ss form. Relative-day checks build their times from the current clock with
 * daysFromNow, so the "today" labels hold whenever the tests run.
 */
package com.melsatix.common.utilities

import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    private val full = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * A timestamp the given number of days from now at hour:minute, seconds zeroed, in the full
     * format.
     */
    private fun daysFromNow(days: Int, hour: Int, minute: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, days)
        c.set(Calendar.HOUR_OF_DAY, hour)
        c.set(Calendar.MINUTE, minute)
        c.set(Calendar.SECOND, 0)
        return full.format(c.time)
    }

    @Test
    fun datesAndDurationsAreZeroPadded() {
        assertEquals("2021-03-07", TimeUtil.dateToString(full.parse("2021-03-07 10:00:00")!!))
        assertEquals("00:05", TimeUtil.getDurationMin(0, 5_000))
        assertEquals("00:42", TimeUtil.getDurationMin(0, 42_000))
        // Durations are milliseconds from start to end: 125000 ms is 2 min 5 s, giving 02:05.
        assertEquals("02:05", TimeUtil.getDurationMin(0, 125_000))
    }

    @Test
    fun differencesTruncateAndFailToNull() {
        // 90 seconds truncate to 1 minute.
        assertEquals(1L, TimeUtil.timeDiffMinutes("2021-03-07 10:00:00", "2021-03-07 10:01:30"))
        // An end before the start gives a negative day count.
        assertEquals(-2L, TimeUtil.timeDiffDays("2021-03-09 10:00:00", "2021-03-07 10:00:00"))
        // An unparsable time gives null here, and formatTimeToFormat falls back to a fixed text.
        assertNull(TimeUtil.timeDiffMinutes("yesterday", "2021-03-07 10:01:30"))
        assertEquals("未知", TimeUtil.formatTimeToFormat("not a time"))
    }

    @Test
    fun dayStartIsLocalMidnight() {
        val noon = full.parse("2021-03-07 12:34:56")!!.time
        // Offset 1 moves noon to the next day's local midnight.
        assertEquals(full.parse("2021-03-08 00:00:00")!!.time, TimeUtil.getDayTimeFromTime(noon, 1))
    }

    @Test
    fun relativeDaysKeepTheTimeOfDay() {
        // Built at 20:05 today so findFormat labels it as today and keeps the time.
        val today = daysFromNow(0, 20, 5)
        assertEquals("今天 20:05", TimeUtil.findFormat(today))
        // the full timestamp must not lose its time of day to a shorter pattern
        assertEquals("今天   20:05", TimeUtil.dynamicFormat(today, true, true))
    }

    @Test
    fun invitationMessageNamesDayPeriodAndBudget() {
        // The message holds the day period for the hour, the place, the activity for each type,
        // and either no budget limit for "0.00" or the amount in yuan.
        val msg = TimeUtil.enterInvMessage(daysFromNow(0, 12, 7), 5, "0.00", "湖边")
        assertEquals("我对你发布的邀约(今天中午12:07想找人一起在湖边吃饭,预算不限)感兴趣,聊聊具体的吧", msg)
        val paid = TimeUtil.enterInvMessage(daysFromNow(0, 18, 30), 2, "120.00", "酒吧街")
        assertEquals("我对你发布的邀约(今天晚上18:30想找人一起在酒吧街泡吧,预算120元)感兴趣,聊聊具体的吧", paid)
    }

    @Test
    fun stringRules() {
        assertEquals("b", StringUtil.getIndexChar("abc", 1))
        // An index past the end gives an empty string instead of throwing.
        assertEquals("", StringUtil.getIndexChar("abc", 3))
        assertEquals("a****d", StringUtil.encryptionWxStr("abcd"))
        // A short id keeps its first character and the mask; an empty id stays empty.
        assertEquals("a****", StringUtil.encryptionWxStr("ab"))
        assertEquals("", StringUtil.encryptionWxStr(""))
    }
}
