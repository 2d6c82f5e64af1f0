package com.melsatix.common.ui.find.comment

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.bean.LoadData
import com.melsatix.common.bean.UploadBean
import com.melsatix.common.data.CommonRepository
import com.melsatix.common.data.FindRepository
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.ui.base.BaseAndroidViewModel
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.utilities.catch
import com.melsatix.common.viewmodel.InjectorFactory
import kotlinx.coroutines.launch

/** Commenting on red-packet tasks and liking comments. */
class TaskCommentViewModel(
    internal val findRepository: FindRepository = InjectorFactory.provideFindRepository(),
    internal val commonRepository: CommonRepository = InjectorFactory.provideCommonRepository(),
) : BaseAndroidViewModel() {
    /** The task a comment was just added to. */
    val commentSuccessTaskID = MutableLiveData<String>()
    /** The id the server gave the comment just added. */
    var newCommentID = ""
    /** The comment just liked. */
    val commentPraiseSuccessID = MutableLiveData<String>()
    /** A page of a task's comments. */
    val comments = MutableLiveData<LoadData<List<FindTaskListItem.Review>>>()
    private var page = 1

    /** Loads the first page of task [id]'s comments again, or with [loadMore] the next one. */
    fun getComments(id: String, loadMore: Boolean) {
        val p = if (loadMore) page + 1 else 1
        viewModelScope.launch {
            val res = catch { findRepository.getTaskComment(id, p) }
            if (res.getSuccess(true)) page = p
            comments.value = if (res.getSuccess(true)) LoadData(loadMore, res.data.orEmpty()) else LoadData(loadMore, null, 1)
        }
    }

    /** Sends a comment of [type] on [taskID] (a photo or recording is uploaded first), answering [replayID] unless "0". */
    fun comment(aty: FragmentActivity, taskID: String, content: String, type: Int, replayID: String) {
        val dlg = PopUtil.createLoadingDialog(aty, "发送中").apply { show() }
        viewModelScope.launch { commentTask(content, type, aty, this@TaskCommentViewModel, taskID, replayID, dlg) }
            .invokeOnCompletion { dlg.dismiss() }
    }

    fun commentPraise(aty: FragmentActivity, id: String) {
        viewModelScope.launch {
            val res = catch { findRepository.taskCommentPraise(id) }
            if (res.getSuccess()) commentPraiseSuccessID.value = id else toast(res.msg)
        }
    }

    /** Shows [review] first among [item]'s comments. */
    fun insertNewComment2TaskItem(item: FindTaskListItem, review: FindTaskListItem.Review) {
        item.review?.add(0, review)
    }
}

/** The upload of a comment's photo (2) or recording (3) at [path] (null when the file could not be found). */
internal fun commentUpload(type: Int, model: TaskCommentViewModel, path: String?): suspend () -> BaseResponse<UploadBean> = {
    model.catch { if (path == null) BaseResponse<UploadBean>().apply { msg = "找不到文件" } else if (type == 2) model.commonRepository.uploadImageFile(path) else model.commonRepository.uploadFile(path) }
}

/** The request that adds the comment; data is the new comment's id. */
internal fun commentRequest(model: TaskCommentViewModel, id: String, content: String, type: Int, replyID: String): suspend () -> BaseResponse<Int> =
    { model.findRepository.taskCommentReview(id, content, type, replyID) }

/** Closes [dlg] and tells how the comment went. */
internal fun commentFinish(dlg: Dialog, model: TaskCommentViewModel, result: BaseResponse<Int>) {
    dlg.dismiss()
    model.toast(if (result.getSuccess()) "评论成功" else result.msg)
}
