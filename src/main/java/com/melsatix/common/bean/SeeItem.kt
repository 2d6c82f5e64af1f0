package com.melsatix.common.bean

/** One picture of a user's album on the meet list. */
data class SeeItem(val url: String = "", val imageFacePosition: String = "0,0", val uid: String? = null)
