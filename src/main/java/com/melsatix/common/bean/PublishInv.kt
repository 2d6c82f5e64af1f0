package com.melsatix.common.bean

/** A published or joined invitation. */
data class PublishInv(val id: String = "", val status: Int = 0)
