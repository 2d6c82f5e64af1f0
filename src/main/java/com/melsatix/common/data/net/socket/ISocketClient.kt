package com.melsatix.common.data.net.socket

/** The chat connection. */
interface ISocketClient {
    /** Connects for the logged-in user, if not connected yet. */
    fun connect()

    /** Closes the connection for good (until [connect]). */
    fun logout()
}
