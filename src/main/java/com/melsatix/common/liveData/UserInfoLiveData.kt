package com.melsatix.common.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.db.User
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The logged-in user for the screens that show it; [refresh] reloads it from the server. */
object UserInfoLiveData {
    val instance = MutableLiveData<User>(CommonInfo.userInfo)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Loads the user again; on success it replaces CommonInfo's user and reaches the observers. */
    fun refresh() {
        scope.launch {
            val res = catch { InjectorFactory.provideApi().getUserInfo() }
            val user = res.data
            if (res.getSuccess() && user != null) {
                CommonInfo.updateUserInfo(user)
                instance.value = user
            }
        }
    }

    /** Observes the user while [owner] is active, skipping the empty state. */
    fun simpleObserver(owner: LifecycleOwner, onUser: (User) -> Unit) = instance.observe(owner) { it?.let(onUser) }
}
