/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters.
 */
package com.melsatix.common.utilities

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {
    private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String {
        // toByteArray encodes the input as UTF-8.
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        return printHexBinary(bytes)
    }

    private fun printHexBinary(data: ByteArray):String{
        val r = StringBuilder(data.size * 2)
        data.forEach { b ->
            val i = b.toInt()
            // Masking with 0xF drops the sign extension of negative bytes; for example, byte -1
            // becomes "FF".
            r.append(HEX_CHARS[i shr 4 and 0xF])
            r.append(HEX_CHARS[i and 0xF])
        }
        return r.toString()
    }
}
