/*
 * Holds one app-version and status response that Gson deserializes, matching each JSON key to its
 * property name.
 */
package com.melsatix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The visitorStatus property is the only one read from a differently named key, visitor_status.
 */
data class APPVersionInfo(
        val ss: Int,
        val status: String,
        val downUrl: String,
        val isHoliday: Int,
        val openStatus: Int,
        val updateType: Int,
        val closeStatus: Int,
        val isHolidayClose: Int,
        val sureRegisterTime: String,
        val questionnaireSource: Int,
        @SerializedName("visitor_status") val visitorStatus: Int,
)
