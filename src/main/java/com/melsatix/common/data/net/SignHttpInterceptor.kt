/*
 * Signs each outgoing request and normalizes failures into JSON responses. For POST, getPostSign
 * hashes the sorted text fields of a form or multipart body together with a per-request random
 * code; other methods use an empty sign. That sign, joined with the user's appkey and secret from
 * CommonInfo, gives the uppercase MD5 appsign sent with the random code, appkey and fixed app and
 * device headers. HTTP 500, thrown exceptions and other non-2xx statuses each become a synthetic
 * HTTP 200 JSON response with errCode 500, 21 or 20, or 20.
 */
package com.melsatix.common.data.net

import android.os.Build

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.utilities.MD5
import com.melsatix.common.utilities.RequestRandom
import com.melsatix.common.utilities.SupportUtil

import java.io.IOException
import java.security.NoSuchAlgorithmException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class SignHttpInterceptor : Interceptor {
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var oldRequest = chain.request()
        // The same code is appended to the signed string and sent as the rancode header, so it is
        // generated once before both uses.
        val generatorReqCode: String = RequestRandom.generatorReqCode()
        val sign =
            if (oldRequest.method == "POST")
                getPostSign(oldRequest, generatorReqCode).uppercase()
            else ""

        // With no userInfo, or a null field, key and secret fall back to empty strings, so the
        // hashed string is "&" + sign + "&".
        val appkey = CommonInfo.userInfo?.appKey?: ""

        val appSecret = CommonInfo.userInfo?.appSercet ?:""

        val appSign = MD5.md5(appkey+"&"+sign+"&"+appSecret).uppercase()

        // addHeader appends, so a same-named header already on the request is sent twice.
        var newRequest = oldRequest.newBuilder()
            .addHeader("rancode", generatorReqCode)
            .addHeader("appkey",appkey)
            .addHeader("appsign",appSign)
            .addHeader("appID","com.example.app")
            .addHeader("appChannel",SupportUtil.channel)
            .addHeader("device", Build.MANUFACTURER)
            .addHeader("deviceModel",Build.DEVICE)
            .addHeader("version","1.0.5")
            .build()



        val response: Response = try {
             // The return inside apply exits intercept directly, so a 500 skips the catch and the
             // isSuccessful check; close releases the real body first.
             chain.proceed(newRequest).apply {
                if (code == 500) {
                    close()
                    return Response.Builder()
                        .request(oldRequest)
                        .protocol(Protocol.HTTP_1_1)
                        .message("服务器开小差啦")
                        .code(200)
                        .body("{\"errCode\": 500,\"msg\": \"服务器开小差啦\"}".toResponseBody("application/json".toMediaType()))
                        .build()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Cancellation is detected only by the exact exception message.
            val bodyJsonStr = if (e.message == "Canceled")
                "{\"errCode\": 21,\"msg\": \"\"}"
            else
                "{\"errCode\": 20,\"msg\": \"网络请求错误\"}"
            Response.Builder()
                .request(oldRequest)
                .protocol(Protocol.HTTP_1_1)
                .message("网络错误")
                .code(200)
                .body(bodyJsonStr.toResponseBody("application/json".toMediaType()))
                .build()
        }

        // The synthetic responses carry code 200, so only real non-2xx, non-500 responses are
        // replaced here.
        return if (!response.isSuccessful) {
            response.close()
            Response.Builder()
                .request(oldRequest)
                .protocol(Protocol.HTTP_1_1)
                .message("网络错误")
                .code(200)
                .body("{\"errCode\": 20,\"msg\": \"网络请求错误\"}".toResponseBody("application/json".toMediaType()))
                .build()
        } else {
            response
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun getPostSign(oldRequest: Request, generatorReqCode: String): String {
        val map: java.util.HashMap<String, String> = hashMapOf()
        // A null body or any other body type, such as JSON, is signed as MD5 of "&" + the random
        // code, ignoring its content.
        when (oldRequest.body) {
            is FormBody -> {
                val body = oldRequest.body as FormBody
                val size = body.size
                if (size == 0) {
                    return MD5.md5("&$generatorReqCode")
                }
                if (size > 0) {
                    for (i in 0 until size) {
                        // Map keys are unique, so a repeated field name keeps only its last value.
                        map[body.name(i)] = body.value(i)
                    }
                }
            }
            is MultipartBody -> {
                val body = oldRequest.body as MultipartBody
                val parts = body.parts
                val size = parts.size
                if (size > 0) {
                    for (i in 0 until size) {
                        val part = parts[i]
                        val headers = part.headers
                        if (headers != null) {
                            val split: List<String>? = headers.values("Content-Disposition")
                            // Parts whose disposition has filename=, i.e. file uploads, are left
                            // out of the signature.
                            if (split != null && !split.isEmpty() && split[0].contains("name=\"") && !split[0].contains(
                                    "filename=\""
                                )) {
                                // The text after the first name=" with quotes stripped becomes the
                                // key; e.g. form-data; name="age" gives age.
                                val key = split[0].split("name=\"")[1].replace("\"", "")

                                val buffer = Buffer()
                                part.body.writeTo(buffer)
                                val value = buffer.readUtf8()

                                map[key] = value
                            }
                        }
                    }
                }
            }
            else -> {

                return MD5.md5("&$generatorReqCode")
            }
        }


        // When no text field was collected, e.g. a multipart body of files only, the sign equals
        // the empty-body case.
        if (map.size == 0) {
            return MD5.md5("&$generatorReqCode")
        }

        // Fields are joined in ascending key order as key=value& and then the random code, e.g.
        // {b=2, a=1} with code X hashes "a=1&b=2&X".
        val signSortMap = map.toSortedMap()


        val buffer = java.lang.StringBuilder("")
        for (keyStr in signSortMap.keys) {
            buffer.append("$keyStr=${signSortMap[keyStr]}&")
        }
        buffer.append(generatorReqCode)
        return MD5.md5(buffer.toString())
    }

}
