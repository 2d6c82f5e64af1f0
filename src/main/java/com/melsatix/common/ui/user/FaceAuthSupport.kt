package com.melsatix.common.ui.user

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.melsatix.common.utilities.catch
import com.melsatix.common.utilities.relaunchApp
import com.melsatix.common.viewmodel.FaceAuthViewModel
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.launch

internal val faceAuthViewModelFactory: ViewModelProvider.Factory
    get() = viewModelFactory { initializer { FaceAuthViewModel(InjectorFactory.provideUserRepository()) } }

/** What to do with the liveness check's picture: upload it, then have the server check the face on it. */
internal fun faceLiveExpCallback(activity: FaceAuthActivity): (String) -> Unit = { path ->
    val vm = activity.faceAuthViewModel
    activity.lifecycleScope.launch {
        vm.loading.value = true
        val upload = vm.catch { InjectorFactory.provideCommonRepository().uploadImageFile(path) }
        vm.loading.value = false
        if (upload.getSuccess()) vm.faceAuth(upload.data!!.path) else vm.toast(upload.msg)
    }
}

/** Back to the launcher screen, as a fresh task. */
internal fun jumpToSplash(activity: Activity) {
    relaunchApp(activity)
    activity.finish()
}
