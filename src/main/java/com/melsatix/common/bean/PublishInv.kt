package com.melsatix.common.bean

/** A published or joined invitation; [money] (yuan) is what joining costs when it must be paid for. */
data class PublishInv(val id: String = "", val status: Int = 0, val money: String = "")
