/*
 * Loads and saves the match setting. netLoad reads it with v1UserData into match, setting uiState
 * to 6 on success and to 3 otherwise. saveMatchSet splits both ranges, sends the four bounds with
 * saveUserData, sets uiState to 8 before the call and to 9 after it, shows the server's message
 * and sets saveSuccess on success.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.MatchSetting
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** The match-setting page's view model: the age and height ranges the meet list follows. */
class MatchSettingViewModel(private val api: IApi) : BaseLoadingViewModel() {
    val match = MutableLiveData<MatchSetting>()
    val saveSuccess = MutableLiveData<Boolean>()

    override fun netLoad() {
        viewModelScope.launch {
            val res = catch { api.v1UserData() }
            val setting = res.data
            if (res.getSuccess() && setting != null) {
                match.value = setting
                uiState.value = 6
            } else {
                uiState.value = 3
            }
        }
    }

    /** Saves the ranges, each given as "min,max". */
    fun saveMatchSet(age: String, height: String) {
        // Each string must hold at least one comma: "18,30" gives min "18" and max "30", parts
        // after the second are ignored, and "18" alone throws before any request is sent.
        val (min, max) = age.split(",")
        val (heightMin, heightMax) = height.split(",")
        viewModelScope.launch {
            uiState.value = 8
            val res = catch {
                api.saveUserData(mapOf("currentMin" to min, "currentMax" to max, "currentHeightMin" to heightMin, "currentHeightMax" to heightMax))
            }
            uiState.value = 9
            toast(res.msg)
            if (res.getSuccess()) saveSuccess.value = true
        }
    }
}
