/*
 * Converts between date strings, Date objects and millisecond timestamps, and turns dates into
 * short Chinese display labels. Parsing uses SimpleDateFormat, either one of the lazily created
 * instances held by this object and shared by every caller, or a new one made inside the call. The
 * label methods first get a Date, then test it against the current moment with the private
 * isToday, isDaysFromToday, isThisWeek and isThisYear helpers. Their output therefore depends on
 * the device clock and the default time zone and locale at the moment of the call. Many string
 * entry points turn a parse failure into 未知, null or 0 instead of throwing.
 */
package com.melsatix.common.utilities

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import solbevel.solution.util.LogCat

object TimeUtil {

    /**
     * 带时分秒的时间格式化
     */
    private val allSimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss") }

    /**
     * 不带秒的时间格式化
     */
    private val withoutSecondDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }

    /**
     * 不带分的时间格式化
     */
    private val withoutMinuteDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH") }

    /**
     * 只带日期
     */
    private val withoutHourFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * 只带月份
     */
    private val withoutDayFormat by lazy { SimpleDateFormat("yyyy-MM") }

    /**
     * 只带年份
     */
    private val withoutMonthFormat by lazy { SimpleDateFormat("yyyy") }

    /**
     * 只带月日
     */
    private val justMonthAndDayFormat by lazy { SimpleDateFormat("MM-dd") }

    /**
     * Tries the patterns from most to least detailed and returns the first that parses. A string
     * with date, hour and minute but no seconds fails the first pattern and matches the second. A
     * bare year only matches the last.
     */
    private fun parseStr2Date(srcStr: String): Date {
        val dateList = listOf(
            allSimpleDateFormat, withoutSecondDateFormat,
            withoutMinuteDateFormat, withoutHourFormat, withoutDayFormat, withoutMonthFormat
        )

        // Fallback result: when no pattern matches, the caller receives the current moment.
        var date = Date()

        for (sdf in dateList) {
            try {
                // A ParseException moves on to the next, less detailed pattern.
                val parseRes = sdf.parse(srcStr) ?: continue
                date = parseRes
            } catch (e: ParseException) {
                continue
            }

            try {
                LogCat.d("usesdf:" + sdf.toPattern())
                return date
            } catch (e: ParseException) {
                continue
            }

        }

        return date
    }

    /**
     * 获取当前日期--string
     */
    fun current(): String {
        // Date only, built by dateToString with zero-padded month and day.
        return dateToString(Calendar.getInstance().time)
    }

    /**
     * 获取当前时间--string
     */
    fun currentString(): String {
        // Unlike current(), this includes the time of day down to seconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Calendar.getInstance().time)
    }

    /**
     * 获取指定时间，距离指定时间的几天后是什么(几天后的 00:00:00)的时间戳
     */
    fun getDayTimeFromTime(fromTime: Long, days: Int): Long {
        var lt: Long? = null
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val c = Calendar.getInstance()
        c.timeInMillis = fromTime
        // A negative days value moves back that many days.
        c.add(Calendar.DATE, days)
        // Formatting only the date part and re-parsing it with " 00:00:00" truncates to local
        // midnight. For example, days = 1 at any hour gives the start of the next day.
        val strFormat = SimpleDateFormat("yyyy-MM-dd")
        val dayFormat = strFormat.format(c.time) + " 00:00:00"
        try {
            val date = df.parse(dayFormat)
            lt = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // 0 is returned only when parsing the built midnight string fails.
        return lt ?: 0
    }

    /**
     * 获取以当前时间，距离现在的几天后是什么(几天后的 00:00:00)的时间戳
     */
    fun getDayTimeFromNow(days: Int): Long {
        // Same midnight truncation as getDayTimeFromTime, starting from now. days = 0 gives
        // today's local midnight.
        var lt: Long? = null
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, days)
        val strFormat = SimpleDateFormat("yyyy-MM-dd")
        val dayFormat = strFormat.format(c.time) + " 00:00:00"
        try {
            val date = df.parse(dayFormat)
            lt = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return lt ?: 0
    }

    /**
     * 时间转化为字符串时间
     */
    fun dateToString(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        // Calendar.MONTH is zero-based, hence the + 1. Month and day are padded below, so month 3
        // and day 7 give -03-07. The year is not padded.
        var month = (c.get(Calendar.MONTH) + 1).toString()
        var day = c.get(Calendar.DATE).toString()
        month = if (Integer.parseInt(month) < 10) "0$month" else month
        day = if (Integer.parseInt(day) < 10) "0$day" else day
        return c.get(Calendar.YEAR).toString() + "-" + month + "-" + day
    }

    /**
     * 时间转化 字符串时间为TimeStamp
     */
    fun stringToLong(value: String): Long {
        // The input needs the full date, hour, minute and second pattern. A ParseException from
        // parse reaches the caller.
        val date = allSimpleDateFormat.parse(value)
        return date?.time ?: 0
    }

    /**
     * 时间转化 字符串时间为TimeStamp
     */
    @Throws(ParseException::class)
    fun birthToLong(value: String): Long {
        // Returns local midnight of the given day in milliseconds. Unparseable input throws
        // ParseException, as declared.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(value)
        return date?.time ?: 0L
    }

    /**
     * 时间差(分钟)
     */
    fun timeDiffMinutes(time1: String, time2: String): Long? {
        try {
            val d1 = allSimpleDateFormat.parse(time1)
            val d2 = allSimpleDateFormat.parse(time2)
            // Integer division truncates toward zero, so a 119-second gap gives 1. The result is
            // negative when time2 is earlier than time1.
            return (d2.time - d1.time) / (60 * 1000) //分钟
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * 时间差(天)(和现在时间)
     */
    fun timeDiffNowDays(time: String): Long? {
        // Positive when time lies in the past. Because the division truncates, 47 hours ago gives
        // 1.
        try {
            val d1 = allSimpleDateFormat.parse(time)
            val d2 = Calendar.getInstance().time
            return (d2.time - d1.time) / (24 * 60 * 60 * 1000) //天
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * 时间差(天)
     */
    fun timeDiffDays(time1: String, time2: String): Long? {
        // Any exception while parsing either string, or during the subtraction, yields null
        // instead of a day count.
        try {
            val d1 = allSimpleDateFormat.parse(time1)
            val d2 = allSimpleDateFormat.parse(time2)
            return (d2.time - d1.time) / (24 * 60 * 60 * 1000) //天
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * 按照“刚刚”、“几分钟前”、“08:00”,"昨天 08:00","周一 08:00","06-18 08:00"、"2017-06-18 08:00"的格式显示日期，
     * date表示消息时间而不是当前时间，今天显示消息时间的时分，今天以外的其他天显示简洁日期+消息时间的时分
     */
    fun dateFormatTime(date: Date): String {
        // Within this year, a time from today is shown as 刚刚 if it is at most one minute old, as
        // N分钟前 if it is under an hour old, and as HH:mm otherwise. Yesterday gets the 昨天 prefix. A
        // day in the same week of year and within seven days gets a weekday name. Other days this
        // year use MM-dd HH:mm, and other years use the full date.
        val time = date.time//单位为毫秒
        val dateString = if (isThisYear(date)) {
            //当年
            val sdf = SimpleDateFormat("HH:mm")
            if (isToday(date)) {//今天
                // A later time today gives a negative count, which also falls under the 刚刚 case.
                val minutes = minutesAgo(time)
                when {
                    minutes < 60 -> if (minutes <= 1) "刚刚" else "${minutes}分钟前"
                    else -> sdf.format(date)
                }
            } else if (isYesterday(date)) {//昨天
                "昨天 " + sdf.format(date)
            } else if (isThisWeek(date)) {//本周
                // Date.day runs from 0 for Sunday to 6 for Saturday, so 0 maps to 周日.
                val week = when (date.day) {
                    1 -> "周一"
                    2 -> "周二"
                    3 -> "周三"
                    4 -> "周四"
                    5 -> "周五"
                    6 -> "周六"
                    0 -> "周日"
                    else -> null
                }
                "$week ${sdf.format(date)}"
            } else {//更早
                SimpleDateFormat("MM-dd HH:mm").format(date)
            }
        } else {//以前
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        }
        return dateString
    }

    /**
     * 根据格式化的字符串 (yyyy-MM-dd HH:mm:ss) 来返回消息发送时间
     *
     * @param formatTime
     * @return
     */
    fun formatTimeToFormat(formatTime: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date
        // Any exception while parsing or labeling leaves this default.
        var result = "未知"
        try {
            date = sdf.parse(formatTime)
            result = dateFormatTime(date)

        } catch (e: Exception) {

        }

        return result
    }

    /**
     * Labels only dates in this year that are today, yesterday or the day before. Every other
     * date, including future days and earlier years, keeps the initial 三天前.
     */
    private fun realMarkFormat(date: Date): String {
        val time = date.time//单位为毫秒
        var result = "三天前"
        if (isThisYear(date)) {
            //当年
            val sdf = SimpleDateFormat("HH:mm")
            if (isToday(date)) {//今天
                val minutes = minutesAgo(time)
                if (minutes < 60) {
                    result = if (minutes <= 1) "刚刚" else "${minutes}分钟前"
                } else {
                    result = sdf.format(date)
                }
            } else if (isYesterday(date)) {//昨天
                result = "昨天 " + sdf.format(date)
            } else if (isTheDayBeforeYesterday(date)) {//前天
                result = "前天" + sdf.format(date)
            }
        }

        return result
    }

    /**
     * Parses the full seconds pattern and hands the Date to realMarkFormat. Any failure returns
     * 未知.
     */
    fun markFormat(formatTime: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date
        var result = "未知"
        try {
            date = sdf.parse(formatTime)
            result = realMarkFormat(date)
        } catch (e: Exception) {

        }

        return result
    }


    fun formatTimeBefore(formatTime: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date
        var result = "未知"
        try {
            // A null input is parsed as an empty string, which fails, so the result stays 未知.
            date = sdf.parse(formatTime ?: "")
            result = dateFormatTime(date)

        } catch (e: Exception) {

        }

        return result
    }

    /**
     * 根据格式化的字符串 (yyyy-MM-dd HH:mm:ss) 来返回消息发送时间
     *
     * @param formatTime
     * @return
     */
    fun formatTimeToFormatJustMin(formatTime: String): String {
        val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val output = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Drops the seconds. Input that does not parse gives 未知 instead of an exception.
        return try {
            val date = input.parse(formatTime)
            output.format(date)
        } catch (e: Exception) {
            "未知"
        }
    }

    /**
     * 根据long类型的字符串 (1520244295318) 来返回消息发送时间
     *
     * @param time
     * @return
     */
    fun longFormatTime(time: String): String {
        val date = Date()
        // time must be a decimal count of milliseconds. toLong throws NumberFormatException for
        // other text, and nothing catches it here.
        date.time = time.toLong()
        return dateFormatTime(date)
    }

    //几分钟前
    private fun minutesAgo(time: Long): Int = ((System.currentTimeMillis() - time) / (1000 * 60)).toInt()

    private fun isToday(date: Date): Boolean {
        val now = Date()
        // Date.year counts from 1900 and Date.month is zero-based. The neighbouring day checks
        // compare with today moved by whole days, so they hold across month and year ends.
        return date.year == now.year && date.month == now.month && date.date == now.date
    }

    /**
     * These four helpers pass a signed day offset to isDaysFromToday, so -1 means yesterday and 2
     * means the day after tomorrow.
     */
    private fun isYesterday(date: Date): Boolean = isDaysFromToday(date, -1)

    private fun isTheDayBeforeYesterday(date: Date): Boolean = isDaysFromToday(date, -2)

    private fun isTomorrowDay(date: Date): Boolean = isDaysFromToday(date, 1)

    private fun isAfterTomorrowDay(date: Date): Boolean = isDaysFromToday(date, 2)

    /** Whether [date] falls on the calendar day [days] away from today. */
    private fun isDaysFromToday(date: Date, days: Int): Boolean {
        // Only the calendar day of c is compared below, so its time of day does not matter.
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, days)
        val d = c.time
        return date.year == d.year && date.month == d.month && date.date == d.date
    }

    private fun isThisWeek(date: Date): Boolean {
        // Matching the week of year alone would also accept the same week number in another year.
        // The seven-day distance check keeps matches close to now.
        return isSameWeekWithToday(date) &&
                Math.abs(System.currentTimeMillis() - date.time) < 7L * 24 * 60 * 60 * 1000
    }

    // 只比较一年中的第几周
    fun isSameWeekWithToday(date: Date): Boolean {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.time = Date(System.currentTimeMillis())
        c2.time = date
        // The week boundaries follow the default locale of Calendar.getInstance().
        val week1 = c1.get(Calendar.WEEK_OF_YEAR)
        val week2 = c2.get(Calendar.WEEK_OF_YEAR)
        return week1 == week2
    }

    private fun isThisYear(date: Date): Boolean {
        val now = Date()
        // Date.year counts from 1900 in the default time zone, and only the two years are
        // compared.
        return date.year == now.year
    }

    /**
     * 取Calendar的String
     */
    fun calendarToString(calendar: Calendar): String {
        // Only the calendar's instant is used. The output follows the formatter's default time
        // zone, not the calendar's.
        return allSimpleDateFormat.format(calendar.time)
    }


    // 按今天/明天/后天/周几/月日格式化时间，非今年带年份
    fun findFormat(srcStr: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // The minute pattern is tried first. parse reads only a leading part of the text, so a
        // string that also has seconds succeeds here and its seconds are ignored. A ParseException
        // from the fallback is not caught.
        val date: Date = try {
            sdf.parse(srcStr) ?: return "未知"
        } catch (e: Exception) {
            allSimpleDateFormat.parse(srcStr)
        }


        // Unlike dateFormatTime, this checks upcoming days. Today, tomorrow and the day after get
        // 今天, 明天 and 后天 before the week check.
        return if (isThisYear(date)) {
            //当年
            val sdf = SimpleDateFormat("HH:mm")
            when {
                isToday(date) -> //今天
                    "今天 " + sdf.format(date)
                isTomorrowDay(date) ->
                    //明天
                    "明天 " + sdf.format(date)
                isAfterTomorrowDay(date) ->
                    //后天
                    "后天 " + sdf.format(date)
                isThisWeek(date) -> {
                    //本周
                    val week = when (date.day) {
                        1 -> "周一"
                        2 -> "周二"
                        3 -> "周三"
                        4 -> "周四"
                        5 -> "周五"
                        6 -> "周六"
                        0 -> "周日"
                        else -> null
                    }
                    "$week ${sdf.format(date)}"
                }
                else -> SimpleDateFormat("MM-dd HH:mm").format(date)//更早
            }
        } else {
            //以前
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        }
    }

    // 同 findFormat，但非今年也不带年份
    @Throws(ParseException::class)
    fun findFormatNoYear(srcStr: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date: Date = try {
            sdf.parse(srcStr) ?: return "未知"
        } catch (e: Exception) {
            allSimpleDateFormat.parse(srcStr)
        }

        // Only the branch for other years differs from findFormat: it drops the year and uses
        // MM-dd HH:mm.
        return when {
            isThisYear(date) -> {
                //当年
                val sdf = SimpleDateFormat("HH:mm")
                when {
                    isToday(date) -> //今天
                        "今天 " + sdf.format(date)
                    isTomorrowDay(date) ->
                        //明天
                        "明天 " + sdf.format(date)
                    isAfterTomorrowDay(date) ->
                        //后天
                        "后天 " + sdf.format(date)
                    isThisWeek(date) -> {
                        //本周
                        val week = when (date.day) {
                            1 -> "周一"
                            2 -> "周二"
                            3 -> "周三"
                            4 -> "周四"
                            5 -> "周五"
                            6 -> "周六"
                            0 -> "周日"
                            else -> null
                        }
                        "$week ${sdf.format(date)}"
                    }
                    else -> SimpleDateFormat("MM-dd HH:mm").format(date)//更早
                }
            }
            else -> {
                //以前
                SimpleDateFormat("MM-dd HH:mm").format(date)
            }
        }
    }

    fun getWeekDayStr(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, one above Date.day. This table is
        // therefore shifted from the one in dateFormatTime.
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        return when (week) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> ""
        }
    }

    /*
    * 动态滚动条
    * 返回多少天以后，比如今天之前输出 今天；明天的时候 输出 明天；33天后的时候输出33天后
    * */
    fun dynamicFormat(srcStr: String, isOverTime: Boolean, isShowHour: Boolean): String {

        // parseStr2Date never throws. Text that no pattern matches becomes the current moment and
        // is labeled 今天.
        val date = parseStr2Date(srcStr)

        val strBuilder = StringBuilder()

        if (isThisYear(date)) {
            //当年
            val sdf = SimpleDateFormat("HH:mm")
            // When isOverTime is true, the labels run today, tomorrow, the day after, a weekday
            // via getWeekDayStr, then MM-dd. Otherwise timeHowDay supplies 今天 or a day count.
            if (isOverTime) {
                when {
                    isToday(date) -> strBuilder.append("今天 ") //今天
                    isTomorrowDay(date) -> strBuilder.append("明天 ") //明天
                    isAfterTomorrowDay(date) -> strBuilder.append("后天 ") //后天
                    isThisWeek(date) -> strBuilder.append(getWeekDayStr(date)) //本周
                    else -> strBuilder.append(justMonthAndDayFormat.format(date)) //更早
                }
            } else {
                strBuilder.append(timeHowDay(date))
            }

            // Two spaces separate the day part from HH:mm. Dates in other years never get the
            // hour.
            if (isShowHour) strBuilder.append("  " + sdf.format(date))
        } else {
            //以前
            strBuilder.append(withoutHourFormat.format(date))
        }

        return strBuilder.toString()
    }

    fun enterInvMessage(oriTime: String, type: Int, money: String, address: String): String {
        val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val output = SimpleDateFormat("MM月dd日")
        // A time that fails to parse throws ParseException to the caller.
        val date = input.parse(oriTime) ?: return "我对你发布的邀约感兴趣，聊聊具体的吧"
        var transDate = when {
            isToday(date) -> "今天"
            isTomorrowDay(date) -> "明天"
            isAfterTomorrowDay(date) -> "后天"
            else -> output.format(date)
        }

        // Type codes 1 to 5 each pick an activity word. Any other code falls back to 玩.
        var showType = when(type){
            1 -> "拼房"
            2 -> "泡吧"
            3 -> "逛景点"
            4 -> "逛学校"
            5 -> "吃饭"
            else -> "玩"

        }

        // Hours before 11 give 上午, 11 to 13 give 中午, 14 to 16 give 下午, and 17 or later give 晚上.
        // For example, 13:30 gives 中午.
        val timeBigSection = when {
            date.hours < 11 -> "上午"
            date.hours < 14 -> "中午"
            date.hours < 17 -> "下午"
            else -> "晚上"
        }

        val strBuilder = StringBuilder()
        // The hour is not padded but the minutes are, so 9:05 renders as 上午9:05.
        strBuilder.append("我对你发布的邀约")
                .append("($transDate$timeBigSection${date.hours}:")
                .append("${if(date.minutes<10) "0${date.minutes}" else "${date.minutes}"}")
                .append("想找人一起在$address$showType,预算")

        // replace removes every .00, so 200.00 becomes 200. 0.00 becomes 0, which is shown as 不限.
        val moneyShow = money.replace(".00","")

        strBuilder.append("${if (moneyShow=="0") "不限" else "${moneyShow}元"}")
                .append(")感兴趣,聊聊具体的吧")

        return strBuilder.toString()
    }

    //判断是不是今天
    fun timeIsToday(time: String): Boolean {
        // True only for today's local date written exactly as yyyy-MM-dd. A time part or different
        // padding makes it false.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val timeStr = sdf.format(Date())
        return timeStr == time
    }

    // 今年内返回“今天”或“N天后”，否则返回日期
    fun timeHowDay(date: Date): String {
        val today = Calendar.getInstance()
        val dayString = if (isThisYear(date)) {
            // today's day of year is read before today is moved to the target date, so these two
            // reads must stay in this order. A target three days ahead in this year gives 3天后.
            val todayOfYear = today.get(Calendar.DAY_OF_YEAR)
            today.time = date
            val targetDayOfYear = today.get(Calendar.DAY_OF_YEAR)
            val day = targetDayOfYear - todayOfYear
            if (day == 0) "今天" else "$day" + "天后"
        } else {
            //以前
            withoutHourFormat.format(date)
        }
        return dayString
    }

    fun timeHowDay(srcTime: String?): String {

        // Null or empty input returns 未知. Otherwise the computation is the same as
        // timeHowDay(Date), and text that no pattern matches counts as now.
        if (srcTime.isNullOrEmpty()) return "未知"

        val date = parseStr2Date(srcTime)

        val today = Calendar.getInstance()

        val dayString = if (isThisYear(date)) {
            val todayOfYear = today.get(Calendar.DAY_OF_YEAR)
            today.time = date
            val targetDayOfYear = today.get(Calendar.DAY_OF_YEAR)
            val day = targetDayOfYear - todayOfYear
            if (day == 0) "今天" else "$day" + "天后"
        } else {
            //以前
            withoutHourFormat.format(date)
        }

        return dayString
    }


    fun isOverTime(srcTime: String?): Boolean {

        // Null or empty input is treated as not yet over. Otherwise the result is true once the
        // parsed moment is strictly in the past.
        if (srcTime.isNullOrEmpty()) return false

        val date = parseStr2Date(srcTime)

        val time = System.currentTimeMillis()

        return time > date.time

    }

    // 录音时长，参数均为System.currentTimeMillis，返回 "00:00"格式的时间
    fun getDurationMin(time1:Long,time2:Long):String{
        val durationString: String

        // Whole seconds between the two readings, truncated. Under a minute the output is 00:SS.
        // Otherwise it is MM:SS with both parts padded to two digits, so 125 seconds gives 02:05.
        val seconds =  (time2-time1) / 1000
        when {
            (seconds<10) -> {
              durationString = "00:0$seconds"
            }
            (seconds in 10..59) ->{
                durationString = "00:$seconds"
            }
            else -> {
                var min = seconds / 60
                var second = seconds - 60*min

                var minString = if(min<10) "0$min" else "$min"
                var secondString = if(second<10) "0$second" else "$second"

                durationString = "$minString:$secondString"
            }
        }

        return durationString
    }

}
