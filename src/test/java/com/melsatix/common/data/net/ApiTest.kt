/*
 * Runs IApi against a MockWebServer through OkHttp with SignHttpInterceptor and a Gson converter,
 * as the global user with key k1 and secret s1. One test rebuilds the expected appsign header from
 * each request's rancode and form fields and compares the two. The other maps queued answers to
 * success flags, a kept server message and the SERVER_ERROR code. Answers are queued before the
 * calls and served in order, one per request.
 */
package com.melsatix.common.data.net

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private val server = MockWebServer()
    /**
     * Built in setUp after the server starts, because its base URL is the server's address.
     */
    private lateinit var api: IApi

    @Before
    fun setUp() {
        server.start()
        // The interceptor's key and secret come from this global user, so it must be set before
        // any request.
        CommonInfo.userInfo = User().apply { appKey = "k1"; appSercet = "s1" }
        api = Retrofit.Builder().baseUrl(server.url("/")).client(OkHttpClient.Builder().addInterceptor(SignHttpInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(IApi::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
        CommonInfo.userInfo = null
    }

    /**
     * Upper-case hex of the MD5 of the UTF-8 bytes, two digits per byte, so always 32 characters.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }

    /**
     * Each queued body answers the next request, in the order queued.
     */
    private fun answer(json: String) = server.enqueue(MockResponse().setBody(json))

    @Test
    fun signedPostCarriesTheSignatureOfItsFormFields() = runBlocking {
        answer("""{"errCode":0,"msg":"","data":{"num":1,"list":[{"appkey":"a1","nick":"Ann"}]}}""")
        assertEquals("Ann", api.getNoReplyUsers(2).data!!.list[0].nick)
        // takeRequest returns the oldest request the server recorded, here the one just made.
        var req = server.takeRequest()
        assertEquals("/gl/v127/no_reply_users", req.path)
        var ran = req.getHeader("rancode")!!
        // Two hashes are nested: the inner one covers the sorted form fields and the rancode, e.g.
        // "page=2&<rancode>", and the outer one covers key, inner hash and secret joined by &.
        assertEquals(md5("k1&" + md5("page=2&$ran") + "&s1"), req.getHeader("appsign"))
        assertEquals("k1", req.getHeader("appkey"))
        // The secret only keys the signature; it never travels with the request.
        assertNull(req.getHeader("appsecret"))

        // In a multipart upload only the plain fields are signed, not the file.
        answer("""{"errCode":0,"msg":"","data":{"path":"p/1.png","url":"http://x/p/1.png"}}""")
        // The type field is a text part with no media type, and the file part is left out of the
        // signature, so only "type=image" is signed.
        api.upload("image".toRequestBody(null), MultipartBody.Part.createFormData("file", "1.png", "png".toByteArray().toRequestBody()))
        req = server.takeRequest()
        ran = req.getHeader("rancode")!!
        assertEquals(md5("k1&" + md5("type=image&$ran") + "&s1"), req.getHeader("appsign"))
    }

    @Test
    fun successCodesAndServerErrors() = runBlocking {
        // Four answers for the four calls below, taken in order: success, errCode 3, errCode 2,
        // then an HTTP 500.
        answer("""{"errCode":0,"msg":"ok","data":[]}""")
        answer("""{"errCode":3,"msg":"no more"}""")
        answer("""{"errCode":2,"msg":"bad page"}""")
        server.enqueue(MockResponse().setResponseCode(500))
        val ok = api.getTaskList(1)
        // errCode 0 passes the property and both forms of getSuccess.
        assertTrue(ok.success && ok.getSuccess() && ok.getSuccess(true))
        val empty = api.getTaskList(2)
        assertFalse(empty.success || empty.getSuccess())
        // errCode 3 fails plain success but passes getSuccess(true), which also accepts the empty
        // case.
        assertTrue(empty.getSuccess(true))
        val bad = api.getTaskList(3)
        // errCode 2 fails both forms, and the server's msg is kept for the caller.
        assertFalse(bad.getSuccess() || bad.getSuccess(true))
        assertEquals("bad page", bad.msg)
        // An HTTP 500 does not throw here: the call returns a body whose errCode is SERVER_ERROR.
        assertEquals(ResponseCode.SERVER_ERROR, api.getTaskList(4).errCode)
    }
}
