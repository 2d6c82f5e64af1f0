/*
 * Holds a string event key as a compile-time constant.
 */
package com.melsatix.common

/**
 * 事件静态变量
 */
object EventConst {
    const val EVENT_MAIN_CHANGE_TAB = "event_main_change_tab"
}
