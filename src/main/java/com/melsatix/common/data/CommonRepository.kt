/*
 * Gathers server calls used across the app behind one shared instance: uploads, the occupation and
 * city dictionaries, lady verification, feedback and the version check. Most methods pass straight
 * to IApi and return its BaseResponse. Uploads first wrap the file in a multipart body. The city
 * list is read and parsed locally with Gson, with no network call. When no city JSON is read it
 * falls back to an empty array, so the list comes back empty.
 */
package com.melsatix.common.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsatix.common.bean.APPVersionInfo
import com.melsatix.common.bean.ChatLabelItem
import com.melsatix.common.bean.Province
import com.melsatix.common.bean.SelectItem
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi
import com.melsatix.common.utilities.SupportUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import com.melsatix.common.ui.user.fragment.lady.FgtLady

/** Uploads, dictionaries and lookups that every part of the app uses. */
class CommonRepository private constructor(private val iApi: IApi) {

    /** Header data of the user [appKey]. */
    suspend fun getUserInfoByAppKey(appKey: String): BaseResponse<List<ChatLabelItem>> = iApi.getUserLabel(appKey)

    /**
     * Only wraps the path in a File; nothing here checks that the file exists before the upload.
     */
    suspend fun uploadFile(path: String): BaseResponse<UploadBean> = uploadFile(File(path))

    /**
     * Sent with the type text "file"; uploadImageFile sends "image" instead and is otherwise the
     * same.
     */
    suspend fun uploadFile(file: File): BaseResponse<UploadBean> = upload("file", file)

    suspend fun uploadImageFile(path: String): BaseResponse<UploadBean> = upload("image", File(path))

    /**
     * Builds two parts. The type goes as a text body with no media type. The file goes under the
     * form name "file" with its own file name, streamed as application/octet-stream.
     */
    private suspend fun upload(type: String, file: File) = iApi.upload(
        type.toRequestBody(null),
        MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/octet-stream".toMediaType())),
    )

    /** Provinces and their cities from the app's city list. */
    fun loadCountryList(): List<Province> =
        Gson().fromJson(SupportUtil.readCityJson() ?: "[]", object : TypeToken<List<Province>>() {}.type)

    suspend fun loadOccCategory(): BaseResponse<List<SelectItem>> = iApi.occupationList()

    /** Applies to be a verified lady with the uploaded video [path]. */
    suspend fun applyLady(path: String): BaseResponse<*> = iApi.applyLady(path)

    /** Sends help ([type] 2) or feedback (3) with uploaded screenshots [images]. */
    suspend fun getLadyRequirement(): BaseResponse<FgtLady.LadyRequirement> = iApi.getLadyRequirement()

    suspend fun getLadyStatus(): BaseResponse<FgtLady.LadyStatus> = iApi.getLadyStatus()

    /**
     * The screenshot paths go as one comma-joined string, so ["a.png", "b.png"] becomes
     * "a.png,b.png"; an empty list sends an empty string.
     */
    suspend fun feedback(type: Int, msg: String?, images: List<String>): BaseResponse<*> = iApi.feedback(type, msg, images.joinToString(","))

    suspend fun getVersionInfo(): BaseResponse<APPVersionInfo> = iApi.getVersionInfo()

    companion object {
        @Volatile private var instance: CommonRepository? = null

        // Created on the first call under a lock; later calls return that instance whatever IApi
        // they pass.
        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: CommonRepository(iApi).also { instance = it } }
    }
}
