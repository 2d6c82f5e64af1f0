package com.melsatix.common.data.net

/**
 * Where the app's server is: the system property [PROPERTY] (e.g. "http://127.0.0.1:8080/"), read
 * when the HTTP client or the chat socket is built. Both use the same server.
 */
object ServerAddress {
    const val PROPERTY = "kongdui.server"

    fun baseUrl(): String = checkNotNull(System.getProperty(PROPERTY)) { "set the server address in -D$PROPERTY" }
        .let { if (it.endsWith("/")) it else "$it/" }
}
