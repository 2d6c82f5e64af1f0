package com.melsatix.common.ui.find.task

import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.net.IApi
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Red-packet task details for chat rows, handed back on the main thread. */
class RedPacketRepository(private val iApi: IApi = InjectorFactory.provideApi()) {
    private val scope = MainScope()

    /** Fetches the task [packetID]; [result] runs only when it arrives. */
    fun getInfo(packetID: String, result: (FindTaskListItem) -> Unit) {
        scope.launch {
            val res = runCatching { iApi.getTaskByID(packetID) }.getOrNull()
            if (res?.getSuccess() == true) res.data?.let(result)
        }
    }
}
