package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** The help-and-feedback page: [type] 2 help, 3 feedback; the text [content] and up to three screenshots (local paths). */
class HelpViewModel : BaseAndroidViewModel() {
    var type = 3
    val content = MutableLiveData("")
    val image1 = MutableLiveData<String>()
    val image2 = MutableLiveData<String>()
    val image3 = MutableLiveData<String>()
    val success = MutableLiveData<Boolean>()

    /** Uploads the screenshots, then sends the text with them; it needs text or a screenshot. */
    fun feedBack() {
        val paths = listOf(image1, image2, image3).mapNotNull { it.value?.ifBlank { null } }
        val text = content.value.orEmpty().trim()
        if (text.isEmpty() && paths.isEmpty()) return toast("请描述你遇到的问题")
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            val common = InjectorFactory.provideCommonRepository()
            val images = paths.map { path ->
                val up = catch { common.uploadImageFile(path) }
                if (!up.getSuccess()) {
                    loading.value = false
                    return@launch toast(up.msg)
                }
                up.data?.path.orEmpty()
            }
            val res = catch { common.feedback(type, text, images) }
            loading.value = false
            if (res.getSuccess()) success.value = true else toast(res.msg)
        }
    }
}
