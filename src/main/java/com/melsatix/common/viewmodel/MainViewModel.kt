package com.melsatix.common.viewmodel

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.APPVersionInfo
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.db.User
import com.melsatix.common.data.net.IApi
import com.melsatix.common.event.BusLiveData
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** The home screen's shared view model: the tab shown, the publish sheet, the app update and the user's profile. */
class MainViewModel(private val api: IApi, private val commonRepository: CommonRepository) : BaseAndroidViewModel() {
    /** The tab to show: 0 meet, 1 find, 2 messages, 3 mine. */
    val tabIndex = MutableLiveData(0)
    var lastTabPos = 0
    /** Whether the quick-publish sheet is open. */
    val showDialog = MutableLiveData(false)
    /** Set when the screen opens right after a registration. */
    var register = false
    /** A newer version of the app, once appUpdate found one. */
    val updateInfo = MutableLiveData<APPVersionInfo>()
    var downloadUrl = ""
    /** A man who just registered without a membership goes to the membership page: once, a main screen opened later isn't sent again. */
    val requestMoney: MutableLiveData<Boolean> = BusLiveData<Boolean>().fresh
    val userInfo = MutableLiveData<User>()

    /** Screens that changed the user on the server (membership, face check, profile) send "update_user_info": read the user again. */
    private val userChanged = Observer<Boolean> { if (it == true) getInfo() }

    init {
        EventBus.getInstance().withCleanPre<Boolean>("update_user_info").observeForever(userChanged)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getInstance().withCleanPre<Boolean>("update_user_info").removeObserver(userChanged)
    }

    fun onTabChange(index: Int) {
        tabIndex.value = index
    }

    fun appUpdate() {
        viewModelScope.launch {
            val res = catch { commonRepository.getVersionInfo() }
            val info = res.data
            // status "1": the server has a newer version than the one asking
            if (res.getSuccess() && info != null && info.status == "1") {
                downloadUrl = info.downUrl
                updateInfo.value = info
            }
        }
    }

    /** Downloads the new package; the system's download notification offers it for installing. */
    fun downloadApk(url: String) {
        val app = getApplication()
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    fun getInfo() {
        viewModelScope.launch {
            val res = catch { api.getUserInfo() }
            val user = res.data
            if (!res.getSuccess() || user == null) return@launch
            CommonInfo.updateUserInfo(user)
            userInfo.value = user
            if (register && user.sex == 1 && !CommonInfo.isVipInTime()) {
                register = false
                requestMoney.value = true
            }
        }
    }
}
