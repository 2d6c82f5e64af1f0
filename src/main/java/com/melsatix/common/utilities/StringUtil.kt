/*
 * Helpers that pick one character of a string or mask a name around asterisks.
 */
package com.melsatix.common.utilities

object StringUtil {
    /**
     * 对字符串截取第n个字符
     * @param src 被截取的字符串
     * @param index 截取的下标
     * @return 截取后的字符串
     */
    @JvmStatic
    fun getIndexChar(src: String, index: Int): String {
        // For example, "abc" with index 1 gives "b"; index 3 or beyond gives an empty string.
        return if (src.length > index) {
            src.substring(index, index + 1)
        } else {
            ""
        }
    }

    /**
     * 对微信名称加密
     */
    @JvmStatic
    fun encryptionWxStr(src: String): String {
        var wxStr: String = src
        if (src.isNotEmpty()) {
            try {
                // "abcd" becomes "a****d"; strings of one or two characters keep only the first,
                // so "ab" becomes "a****".
                wxStr = if (src.isNotEmpty() && src.length > 2) {
                    src[0].toString() + "****" + src[src.length - 1]
                } else {
                    src[0].toString() + "****"
                }
            } catch (e: Exception) {
            }
        } else {
            wxStr = ""
        }
        return wxStr
    }
}
