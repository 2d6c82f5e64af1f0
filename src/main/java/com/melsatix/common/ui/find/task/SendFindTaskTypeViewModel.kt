/*
 * Loads the ready-made task texts of one type for the send screen. Each call replaces the list,
 * and a failed request or a missing list gives an empty one, so the empty view shows instead of
 * the texts of the previous type.
 */
package com.melsatix.common.ui.find.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.data.FindRepository
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.launch

/** The ready-made task texts of one kind, to start a red-packet task from. */
class SendFindTaskTypeViewModel(private val findRepository: FindRepository = InjectorFactory.provideFindRepository()) : BaseAndroidViewModel() {
    val defaults = MutableLiveData<List<SendFindTaskDefItem>>()

    fun load(type: Int) {
        viewModelScope.launch {
            val res = catch { findRepository.getDefaultTaskList(type, 1) }
            defaults.value = if (res.getSuccess(true)) res.data.orEmpty() else emptyList()
        }
    }
}
