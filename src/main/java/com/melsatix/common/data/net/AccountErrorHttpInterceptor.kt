/*
 * Turns every HTTP exchange into a JSON-shaped response and reacts to account-level error codes in
 * the body. intercept first proceeds down the chain. Thrown exceptions and non-2xx statuses are
 * replaced by synthetic HTTP 200 responses whose body carries errCode 21 or 20. A successful body
 * is parsed with the application's Gson into BaseResponse only when it is unencoded, uses a
 * supported charset and passes isPlaintext. A TOKEN_LOST code, or SUCCESS_EMPTY with null data and
 * a message naming a closed, banned or duplicate account, opens AccountErrorActivity and swaps the
 * body for one with errCode DEAL_BY_INTERCEPTOR.
 */
package com.melsatix.common.data.net

import com.melsatix.common.MeetYouApplication
import com.melsatix.common.ui.AccountErrorActivity

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.promisesBody

import okio.Buffer

class AccountErrorHttpInterceptor : Interceptor {

    /**
     * Fallback charset used when the Content-Type names none.
     */
    private val UTF8 = Charset.forName("UTF-8")



    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Any exception from the rest of the chain is turned into a response here; cancellation is
        // told apart only by the exact message "Canceled".
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
            val bodyJsonStr = if (e.message == "Canceled")
                "{\"errCode\": 21,\"msg\": \"\"}"
            else
                "{\"errCode\": 20,\"msg\": \"网络请求错误\"}"
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .message("网络错误")
                .code(200)
                .body(bodyJsonStr.toResponseBody("application/json".toMediaType()))
                .build()
        }

        // Synthetic responses from the catch block have code 200, so they reach body inspection.
        // Real non-2xx responses are closed to free the connection and replaced with errCode 20.
        return if (!response.isSuccessful) {
            response.close()
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .message("网络错误")
                .code(200)
                .body("{\"errCode\": 20,\"msg\": \"网络请求错误\"}".toResponseBody("application/json".toMediaType()))
                .build()
        } else {
            val responseBody = response.body!!
            // Read before buffering, so this is the declared length; -1 (unknown) still allows
            // parsing, and only an explicit 0 skips it below.
            val contentLength = responseBody.contentLength()
            if (!response.promisesBody()) {
                return response
            }
            // Encoded bodies such as gzip are passed through unparsed.
            if (bodyEncoded(response.headers)) {
                return response
            }
            // Buffer the entire body.
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE loads the whole body into the source's own buffer, so the
            // response returned onward can still be read in full.
            source.request(Long.MAX_VALUE)

            val buffer = source.buffer
            var charset = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // charset(UTF8) yields UTF8 when no charset parameter exists; an unknown
                    // charset name leaves the body unparsed.
                    charset = contentType.charset(UTF8)
                } catch (e: UnsupportedCharsetException) {
                    return response
                }
            }


            if (!isPlaintext(buffer)) {
                return response
            }

            if (contentLength != 0L && response.isSuccessful) {

                // Reading from a clone leaves the buffered bytes for whoever consumes the response
                // next.
                val jsonStr = buffer.clone().readString(charset)

                // Malformed JSON is logged and replaced by an empty BaseResponse so the code
                // checks still run.
                var baseResponse: BaseResponse<*> = try {
                    MeetYouApplication.gson.fromJson(
                        jsonStr,
                        BaseResponse::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    BaseResponse<Any>()
                }
                val msg:String  = baseResponse.msg
                if (baseResponse.errCode == ResponseCode.TOKEN_LOST) {
                    //切换账号被踢下线

                    AccountErrorActivity.show(msg)


                    return Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .message(response.message)
                        .code(response.code)
                        .body("{\"errCode\": ${ResponseCode.DEAL_BY_INTERCEPTOR},\"msg\": \"\"}".toResponseBody("application/json".toMediaType()))
                        .build()
                } else if (baseResponse.errCode == ResponseCode.SUCCESS_EMPTY && (baseResponse.data == null)){
                   // Matching is by substring of msg, so any SUCCESS_EMPTY response with null data
                   // whose message contains one of these phrases forces the exit; others pass
                   // through.
                   if (msg.contains("该账号已注销或因违规使用已被永久封禁")
                           ||msg.contains("已注销")
                        ||msg.contains("永久封禁")
                           || msg.contains("存在多个账号")
                       ){
                       AccountErrorActivity.show("该账号已注销或因违规使用已被永久封禁,即将退出此账号")
                       return Response.Builder()
                           .request(chain.request())
                           .protocol(Protocol.HTTP_1_1)
                           .message(response.message)
                           .code(response.code)
                           .body("{\"errCode\": ${ResponseCode.DEAL_BY_INTERCEPTOR},\"msg\": \"\"}".toResponseBody("application/json".toMediaType()))
                           .build()
                   }

                }
            }
            return response
        }
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    @Throws(EOFException::class)
    private fun isPlaintext(buffer: Buffer): Boolean {
        // At most 64 bytes are sampled and up to 16 code points decoded. A body starting with a
        // NUL byte is rejected, tabs and newlines pass as whitespace, and an empty buffer returns
        // true.
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i++ < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (ignored: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    private fun bodyEncoded(headers: Headers): Boolean {
        // A missing header or "identity" counts as unencoded; any other value makes this true.
        val contentEncoding = headers.get("Content-Encoding")
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }
}
