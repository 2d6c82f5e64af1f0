package com.melsatix.common.utilities

import java.security.SecureRandom

object RequestRandom {
    private val random = SecureRandom()
    private const val CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    /** A fresh nonce for each request; it is signed with the request (header "rancode"). */
    fun generatorReqCode(): String = String(CharArray(16) { CHARS[random.nextInt(CHARS.length)] })

    /** A unique id for an outgoing chat message; the server echoes it back with the send result. */
    fun generatorSocketFlag(): String = "${System.currentTimeMillis()}${random.nextInt(1_000_000).toString().padStart(6, '0')}"
}
