package com.melsatix.common.bean

/** A recommended travel destination. */
data class TJScenicItem(val name: String = "", val tjImage: String = "")
