/*
 * Collects a report on a user and sends it. The caller sets uid and type, and the screen binds msg
 * and image. report() uploads any screenshot, then posts the report and sets reportSuccess when
 * the server accepts it.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** Reports a user: the reason typed in [msg], an optional screenshot [image] (a local path until sent). */
class ReportViewModel : BaseAndroidViewModel() {
    /**
     * Stays 1 until setType is called.
     */
    private var type = 1
    private var uid = ""
    val msg = MutableLiveData("")
    val image = MutableLiveData<String>()
    val reportSuccess = MutableLiveData<Boolean>()

    fun setType(type: Int) { this.type = type }

    fun setUid(uid: String) { this.uid = uid }

    /** Uploads the screenshot, then sends the report; a blank reason is refused. */
    fun report() {
        val text = msg.value.orEmpty().trim()
        if (text.isEmpty()) return toast("请填写举报原因")
        // loading acts as a guard, so a second tap while a report is in flight sends nothing.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            var url: String? = null
            image.value?.let { path ->
                val up = catch { InjectorFactory.provideCommonRepository().uploadImageFile(path) }
                // A failed upload stops the report, so nothing is sent without the chosen
                // screenshot.
                if (!up.getSuccess()) {
                    loading.value = false
                    return@launch toast(up.msg)
                }
                url = up.data?.path
            }
            // url stays null when no image was picked.
            val res = catch { InjectorFactory.provideUserRepository().report(uid, type, text, url) }
            loading.value = false
            toast(if (res.getSuccess()) "举报成功" else res.msg)
            if (res.getSuccess()) reportSuccess.value = true
        }
    }
}
