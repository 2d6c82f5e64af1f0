/*
 * Loads the user's album and deletes or renames its items. getAlbum posts the whole server
 * response to albums. Both delete and rename go through act, which sets uiState to 8 before the
 * call and to 9 after it, and posts the changed id only after the server accepts.
 */
package com.melsatix.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.AlbumItem
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.base.BaseLoadingViewModel
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.launch

/** The user's own album: load, delete and rename its photos and videos. */
class MyAlbumViewModel : BaseLoadingViewModel() {
    val albums = MutableLiveData<BaseResponse<MutableList<AlbumItem>>>()
    /** The id of the item last deleted. */
    val deleteId = MutableLiveData<Long>()
    /** The id and new name of the item last renamed. */
    val editID = MutableLiveData<Pair<Long, String>>()
    var isDeleteMode = false

    /**
     * Read on each use, so each call gets the API that InjectorFactory gives at that moment.
     */
    private val api get() = InjectorFactory.provideApi()

    override fun netLoad() = getAlbum()

    fun getAlbum() {
        viewModelScope.launch {
            // uiState is set to 1 only until the page has finished a load; later reloads leave the
            // content shown.
            if (!isFinish()) uiState.value = 1
            val res = catch { api.albumList() }
            if (res.getSuccess(true)) {
                // A success with no data still posts an empty list, so observers of albums never
                // see a null list.
                if (res.data == null) res.data = mutableListOf()
                albums.value = res
                uiState.value = 6
            } else {
                toast(res.msg)
                // After a first load has finished, a failed reload only shows the message and
                // keeps the page as it is.
                if (!isFinish()) uiState.value = 3
            }
        }
    }

    fun deleteAlbum(id: Long) = act({ api.albumDelete(id) }) { deleteId.value = id }

    fun editName(id: Long, name: String) = act({ api.albumName(id, name) }) { editID.value = id to name }

    /**
     * On success done posts the result; on failure the server's message is shown and nothing is
     * posted.
     */
    private fun act(call: suspend () -> BaseResponse<Any>, done: () -> Unit) {
        viewModelScope.launch {
            uiState.value = 8
            val res = catch { call() }
            uiState.value = 9
            if (res.getSuccess()) done() else toast(res.msg)
        }
    }
}
