/*
 * Submits a face image to UserRepository for verification and exposes the outcome through
 * isSuccess. faceAuth chooses checkOldFace or checkFace from isCheckOldFace, which the caller must
 * set before calling. On success both paths post true on the update_user_info event channel,
 * signalling that user data should be refreshed.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.UserRepository
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

class FaceAuthViewModel(private val userRepository: UserRepository) : BaseAndroidViewModel() {
    val sex = 1
    val isSuccess = MutableLiveData<Boolean>()

    var isCheckOldFace = false
    fun faceAuth(image: String) {
        if (isCheckOldFace) {
            checkOldFace(image)
        } else {
            checkFace(image)
        }
    }

    val laterV = MutableLiveData(false)

    private fun checkFace(image: String) {
        viewModelScope.launch {
            loading.value = true
            catch { userRepository.checkFaceRes(image) }.apply {
                if (getSuccess()) {
                    EventBus.getInstance().with<Boolean>("update_user_info").value = true
                    isSuccess.value = true
                } else {
                    toast(msg)
                    if (isCheckOldFace) CommonInfo.logOut()
                    // A failure whose message contains this phrase is still treated as success, so
                    // isSuccess becomes true without posting the user-info update.
                    if (msg.contains("已通过人脸检测")) {
                        isSuccess.value = true
                    } else {
                        isSuccess.value = false
                    }
                }
            }
            loading.value = false
        }
    }

    private fun checkOldFace(image: String) {

        viewModelScope.launch {
            loading.value = true
            catch { userRepository.checkOldFaceRes(image) }.apply {
                if (getSuccess()) {
                    EventBus.getInstance().with<Boolean>("update_user_info").value = true
                    isSuccess.value = true
                } else {
                    toast(msg)
                }
            }
            loading.value = false
        }
    }
}
