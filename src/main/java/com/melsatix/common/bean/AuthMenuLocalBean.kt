/*
 * Pairs a menu label with an Android resource id for a locally built menu entry.
 */
package com.melsatix.common.bean

data class AuthMenuLocalBean(
        val menuName: String,
        val resId: Int,
)
