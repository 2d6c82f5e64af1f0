package com.melsatix.common.bean

/** One picture ([type] 0) or video (1) of a user's album on the meet list. */
data class SeeItem(val url: String = "", val type: Int = 0, val imageFacePosition: String = "0,0", val uid: String? = null)
