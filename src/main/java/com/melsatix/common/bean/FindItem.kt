package com.melsatix.common.bean

/** A city one can stroll in. */
data class FindItem(val id: String = "", val name: String = "", val image: String = "")
