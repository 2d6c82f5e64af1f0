/*
 * Holds five notification switches as observable flags, loads them from the user repository in
 * netLoad and writes them back in save. Each flag travels as 1 or 0, and a successful save also
 * copies the values into the shared CommonInfo.userInfo before signalling saveSuccess.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.UserRepository
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

class NewMessageSetViewModel(private val userRepository: UserRepository) : BaseLoadingViewModel() {
    /**
     * All switches start on until netLoad replaces them.
     */
    val newChat = MutableLiveData<Boolean>(true)
    val newVisit = MutableLiveData<Boolean>(true)
    val newSameCity = MutableLiveData<Boolean>(true)
    val newNear = MutableLiveData<Boolean>(true)

    val redNoti = MutableLiveData<Boolean>(true)

    /**
     * Set only to true, and only after a successful save.
     */
    val saveSuccess = MutableLiveData<Boolean>()
    fun save() {
        viewModelScope.launch {
            uiState.value = 8
            // A null flag counts as off and is sent as 0.
            val ischat = if (newChat.value == true) 1 else 0
            val isVisit = if (newVisit.value == true) 1 else 0
            val isSameCity = if (newSameCity.value == true) 1 else 0
            val isNear = if (newNear.value == true) 1 else 0
            val isRedNoti = if (redNoti.value == true) 1 else 0
            val res = catch {
                // newSameCity maps to pushInvitation and newNear to pushClock, matching netLoad
                // and the userInfo copy below.
                userRepository.saveUserData(
                    MatchItem(
                        pushMsg = ischat,
                        pushVisitor = isVisit,
                        pushInvitation = isSameCity,
                        pushClock = isNear,
                        pushRedPackage = isRedNoti
                    )
                )
            }
            // Shown whether or not the save succeeded.
            toast(res.msg)
            uiState.value = 9

            if (res.getSuccess()) {
                // Skipped when no userInfo is held.
                CommonInfo.userInfo?.run {
                    pushClock = isNear
                    pushVisitor = isVisit
                    pushInvitation = isSameCity
                    pushMsg = ischat
                    pushRedPackage = isRedNoti
                }
                saveSuccess.value = true
            }
        }
    }

    override fun netLoad() {
        viewModelScope.launch {
            val res = catch { userRepository.v1UserData() }
            if (res.getSuccess()) {
                val setting = res.data
                // Only exactly 1 turns a switch on; 0, any other number or a null setting turns it
                // off.
                newChat.value = setting?.pushMsg == 1
                newNear.value = setting?.pushClock == 1
                newSameCity.value = setting?.pushInvitation == 1
                newVisit.value = setting?.pushVisitor == 1
                redNoti.value = setting?.pushRedPackage == 1
                uiState.value = 6
            } else {
                // On failure the switches keep their current values.
                uiState.value = 3
            }
        }
    }
}
