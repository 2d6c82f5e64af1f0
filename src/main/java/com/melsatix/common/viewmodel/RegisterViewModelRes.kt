/*
 * Thin suspend wrappers that turn RegisterViewModel's current state into repository calls, one
 * request each, and hand the response back to the caller. Uploads go through commonRepository and
 * return a path that the caller passes on, for example to saveRes or uploadAlbum. Profile, code,
 * sex, questionnaire and match requests go through registerRepository. Non-null assertions make a
 * set image, a set mask and uploaded data preconditions.
 */
package com.melsatix.common.viewmodel

import com.melsatix.common.bean.MatchItem
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.BaseResponse

// The requests of registration and profile editing, made from the view models' state.

internal suspend fun RegisterViewModel.imageResponse() = commonRepository.uploadImageFile(imageUrl.value!!)

/**
 * imageMaskUrl must be set before this is called; a null throws before any request is made.
 */
internal suspend fun RegisterViewModel.imageMaskResponse() = commonRepository.uploadImageFile(imageMaskUrl!!)

/** Saves the new user's profile with the uploaded avatar [headPath], mask [maskPath] and its size [wh]. */
internal suspend fun RegisterViewModel.saveRes(headPath: String?, maskPath: String?, wh: String?): BaseResponse<*> {
    // Sex 1 picks the man figure map and any other value the woman map. Each entry pairs an id
    // (first) with a label (second), and the label equal to weightText is sent as its id, or null
    // when none matches.
    val figures = if (sex.value == 1) CommonInfo.manFigureMap else CommonInfo.womanFigureMap
    // A missing or blank custom nickname falls back to the random one, so "  " sends
    // randomNickname.
    val nick = customNickname.value?.ifBlank { null } ?: randomNickname.value
    return registerRepository.saveRegisterInfo(nick, height.value, birth.value,
        figures.find { it.second == weightText.value }?.first, headPath, maskPath, wh)
}

internal suspend fun RegisterViewModel.occCategoryRes() = commonRepository.loadOccCategory()

/**
 * An unset userPhone is sent as an empty string.
 */
internal suspend fun RegisterViewModel.sendCodeRes() = registerRepository.sendCode(userPhone.value.orEmpty())

/**
 * Sends the same request as sendCodeRes.
 */
internal suspend fun RegisterViewModel.sendCodesRes() = registerRepository.sendCode(userPhone.value.orEmpty())

internal suspend fun RegisterViewModel.sexRes(gender: Int) = registerRepository.setSex(gender)

/**
 * Sends source.value as it stands, which may be null.
 */
internal suspend fun RegisterViewModel.submitSourceRes() = registerRepository.questionnaire(source.value)

/**
 * Sends the same questionnaire request as submitSourceRes.
 */
internal suspend fun RegisterViewModel.manSubSourceRes() = registerRepository.questionnaire(source.value)

internal suspend fun RegisterViewModel.matchRes() = registerRepository.matchRes(matchItem)

/**
 * A missing phone or code is sent as an empty string.
 */
internal suspend fun RegisterViewModel.registerResult() = registerRepository.register(userPhone.value.orEmpty(), code.value.orEmpty())

internal suspend fun RegisterViewModel.srcUpload(image: String) = commonRepository.uploadImageFile(image)

internal suspend fun RegisterViewModel.maskUpload(imageMask: String) = commonRepository.uploadImageFile(imageMask)

/** Adds the uploaded picture [source] (with its mask when there is one) to the album. */
internal suspend fun RegisterViewModel.uploadAlbum(source: BaseResponse<UploadBean>, maskResponse: BaseResponse<UploadBean>?, whRatio: String, isFace: Int) =
    registerRepository.uploadAlbum(source.data!!.path, maskResponse?.data?.path, whRatio, isFace)

/**
 * Videos go through the generic file upload rather than the image one, and the result feeds
 * uploadVideoAlbum.
 */
internal suspend fun RegisterViewModel.videoRes(path: String) = commonRepository.uploadFile(path)

/**
 * videoResponse.data must be non-null, so call this only after a successful videoRes.
 */
internal suspend fun RegisterViewModel.uploadVideoAlbum(videoResponse: BaseResponse<UploadBean>, path: String) =
    registerRepository.uploadVideoAlbum(videoResponse.data!!.path)

internal fun RegisterViewModel.createMatchItem() = MatchItem()
