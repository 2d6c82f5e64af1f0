package com.melsatix.common.bean

/** A verification code was sent; another may be asked for after [limitTime] seconds. */
data class SendCode(val limitTime: Int = 60)
