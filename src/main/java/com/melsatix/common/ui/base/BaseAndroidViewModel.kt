package com.melsatix.common.ui.base

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils

/**
 * View model with a loading flag and access to the application. Built without arguments, so the
 * application comes from the process rather than from a factory.
 */
open class BaseAndroidViewModel : ViewModel() {

    /** True while a request this view model started is running. */
    val loading = MutableLiveData(false)

    fun getApplication(): Application = Utils.getApp()

    /** Shows a short toast; a null or empty message shows nothing. */
    fun toast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show()
    }
}
