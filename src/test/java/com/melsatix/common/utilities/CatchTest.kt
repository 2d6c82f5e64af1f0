/*
 * Checks catch, which returns a response instead of letting an exception from the request block
 * escape.
 */
package com.melsatix.common.utilities

import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.ResponseCode
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatchTest {
    /**
     * Throws IOException when fail is set, otherwise returns a successful response holding "ok".
     */
    private suspend fun CoroutineScope.call(fail: Boolean) = catch {
        if (fail) throw IOException("offline")
        BaseResponse<String>().apply { errCode = ResponseCode.SUCCESS; data = "ok" }
    }

    @Test
    fun aThrownCallBecomesErrCode21AndAnAnswerPassesThrough() = runBlocking {
        val failed = call(fail = true)
        // The thrown call comes back as a response carrying NET_CANCEL and a fixed message.
        assertEquals(ResponseCode.NET_CANCEL, failed.errCode)
        assertEquals("请求出错", failed.msg)
        // A normal answer passes through unchanged.
        assertEquals("ok", call(fail = false).data)
    }
}
