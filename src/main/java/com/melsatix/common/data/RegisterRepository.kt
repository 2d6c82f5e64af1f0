/*
 * Sends the registration calls of a new or returning user and keeps CommonInfo.userInfo in step
 * with those that succeed. register stores the user it gets back, and setSex then patches the sex
 * on that stored user. The profile, album and match calls send form maps built by fields, which
 * drop null values and turn the rest into strings.
 */
package com.melsatix.common.data

import com.melsatix.common.bean.BrowserWoman
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.bean.RegisterV2
import com.melsatix.common.bean.SendCode
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi

/** Registration by phone code and the profile, album and questionnaire a new user fills in. */
class RegisterRepository private constructor(private val iApi: IApi) {

    suspend fun sendCode(phone: String): BaseResponse<SendCode> = iApi.sendCode(phone)

    /** Registers or logs in; the user it answers with becomes the logged-in user. */
    suspend fun register(phone: String, code: String): BaseResponse<RegisterV2> = iApi.register(phone, code).also {
        // Only a successful answer that carries a user replaces the stored one; a failure keeps
        // the previous user.
        if (it.getSuccess()) it.data?.user?.let { user -> CommonInfo.updateUserInfo(user) }
    }

    suspend fun setSex(sex: Int): BaseResponse<*> = iApi.setSex(sex).also {
        // Changes the sex on the stored user object and assigns it again, which writes it back to
        // preferences; with nobody logged in nothing is stored.
        if (it.getSuccess()) CommonInfo.userInfo?.let { user -> CommonInfo.updateUserInfo(user.apply { this.sex = sex }) }
    }

    suspend fun saveRegisterInfo(nick: String?, height: String?, birthday: String?, figure: String?,
                                 image: String?, imageMask: String?, whRatio: String?): BaseResponse<*> =
        iApi.saveRegisterInfo(fields("nick" to nick, "height" to height, "birthday" to birthday, "figure" to figure,
            "image" to image, "imageMask" to imageMask, "whRatio" to whRatio))

    suspend fun questionnaire(source: String?): BaseResponse<*> = iApi.questionnaire(source.orEmpty())

    /**
     * The bean's Gson property names become the form keys and their values are sent as strings.
     */
    suspend fun matchRes(item: MatchItem): BaseResponse<*> = iApi.match(fields(item))

    /** Adds a picture to the album; [isFace] 1 when it passed the face check. */
    suspend fun uploadAlbum(image: String, imageMask: String?, whRatio: String?, isFace: Int): BaseResponse<*> =
        iApi.albumAdd(fields("type" to 1, "image" to image, "imageMask" to imageMask, "whRatio" to whRatio, "isFace" to isFace))

    /**
     * Videos use the same album call as pictures, with type 2 and the video path sent under the
     * image key.
     */
    suspend fun uploadVideoAlbum(video: String): BaseResponse<*> = iApi.albumAdd(fields("type" to 2, "image" to video))

    suspend fun registerUserList(): BaseResponse<List<BrowserWoman>> = iApi.registerUserList()

    companion object {
        @Volatile private var instance: RegisterRepository? = null

        // Created once on the first call; later calls return it whatever IApi they pass.
        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: RegisterRepository(iApi).also { instance = it } }
    }
}
