package com.melsatix.common.utilities

object StrUtils {
    /** The text without leading and trailing spaces (full-width ones included); null stays null. */
    fun trimSpaces(str: String?): String? = str?.trim { it.isWhitespace() || it == '\u3000' }
}
