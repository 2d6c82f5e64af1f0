/*
 * Collects match preferences from bound LiveData fields and submits them as a MatchItem through
 * RegisterRepository. The view writes typeValue, wantValue, relationValue and firstValue, then
 * calls submit. submit fills the shared match object and sends it, toggling loading around the
 * request. It then reports either submitSuccess or a toast.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.MatchItem
import com.melsatix.common.data.RegisterRepository
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

class DialogMatchSettingViewModel(private val registerRepository: RegisterRepository) : BaseAndroidViewModel() {
    constructor() : this(InjectorFactory.provideRegisterRepository())

    val typeValue = MutableLiveData("")
    val wantValue = MutableLiveData("")
    val relationValue = MutableLiveData("")
    val firstValue = MutableLiveData("")
    val match = MatchItem()
    val submitSuccess = MutableLiveData<Boolean>()

    fun submit() {
        viewModelScope.launch {
            loading.value = true
            catch {
                // The type string is parsed and offset by 8, so a type of "2" is stored as setting
                // "10".
                match.setting = (8 + typeValue.value.toString().toInt()).toString()
                match.firstCondition = wantValue.value
                match.relation = relationValue.value
                match.secondCondition = firstValue.value
                registerRepository.matchRes(match)
            }.apply {
                if (getSuccess())
                    submitSuccess.value = true
                else
                    toast(msg)
            }
            loading.value = false
        }
    }
}
