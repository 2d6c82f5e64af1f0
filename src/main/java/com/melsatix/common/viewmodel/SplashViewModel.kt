package com.melsatix.common.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/**
 * The launcher page. isShowSolo shows the splash picture alone, without the agreement row, once the
 * agreement was accepted; enter() decides where the app goes on and posts it on [route].
 */
class SplashViewModel : BaseAndroidViewModel() {
    val isShowSolo = MutableLiveData(false)

    /** [ROUTE_REGISTER] or [ROUTE_MAIN], posted once enter() has decided. */
    val route = MutableLiveData<Int>()

    private val sp get() = getApplication().getSharedPreferences("meet_you_sp", Context.MODE_PRIVATE)

    /** The agreement and privacy policy were accepted on an earlier start. */
    fun agreed() = sp.getBoolean(AGREED, false)

    fun agree() = sp.edit().putBoolean(AGREED, true).apply()

    /**
     * Nobody logged in, or a registration that never reached its end: registration, marked as in
     * progress until one of its last screens clears the mark. Otherwise the user is read again from
     * the server (a lost token logs out on the way) and the main screen follows.
     */
    fun enter() {
        if (CommonInfo.userInfo == null || sp.getBoolean(REGISTER_PROGRESS, false)) {
            sp.edit().putBoolean(REGISTER_PROGRESS, true).apply()
            route.value = ROUTE_REGISTER
            return
        }
        loading.value = true
        viewModelScope.launch {
            val res = catch { InjectorFactory.provideApi().getUserInfo() }
            if (res.getSuccess()) res.data?.let { CommonInfo.updateUserInfo(it) }
            loading.value = false
            route.value = if (CommonInfo.userInfo == null) ROUTE_REGISTER else ROUTE_MAIN
        }
    }

    companion object {
        const val ROUTE_REGISTER = 1
        const val ROUTE_MAIN = 2
        private const val AGREED = "agreement_accepted"
        private const val REGISTER_PROGRESS = "is_register_progress"
    }
}
