/*
 * Posts a comment on a task. Non-text types first upload the resource and send the returned server
 * path in place of the content. On success the local path is cached and the task ID is posted so
 * views refresh. The dialog is then finished on the main thread.
 */
package com.melsatix.common.ui.find.comment

import android.app.Dialog
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.melsatix.common.utilities.catch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import solbevel.solution.util.FileUtilW

internal suspend fun CoroutineScope.commentTask(
    content: String,
    type: Int,
    aty: FragmentActivity,
    model: TaskCommentViewModel,
    id: String,
    replyID: String,
    dlg: Dialog,
) {
    // 实际要上传的字符串（用于最终的评论请求）
    var commentContent = content.trim()

    val filePath = if (type != 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (content.contains("content://media")) {
            val uri = Uri.parse(content)
            FileUtilW.getFilePathByUri(aty, uri)
        } else {
            content
        }
    } else {
        content
    }

    // 非文字评论，先上传资源文件,拿到服务器资源地址
    val upload = if (type != 1) {
        async {
            commentUpload(type, model, filePath)()
        }
    } else null

    // 资源在服务器上的地址
    val uploadRes = upload?.await()


    // A failed upload shows a toast and returns without commenting. For type 1, upload is null, so
    // the let block is skipped and the trimmed text is sent.
    if (uploadRes?.getSuccess() == true){
        commentContent = uploadRes.data?.path ?: ""
    }else upload?.let {
        model.toast("上传文件失败，请重试")
        return
    }

    // 请求评论
    val requestResult =
        commentRequest(model, id, commentContent, type, replyID)
    val result = catch {
        requestResult()
    }

    // 评论成功 保存文件本地地址
    if (result.getSuccess()) {
        FindTaskComment.cacheCommentFilePath(type, content)

        // 通知刷新界面
        model.newCommentID = result.data.toString()
        model.commentSuccessTaskID.postValue(id)
    }

    // 跳转主线程修改ui
    withContext(Dispatchers.Main) {
        commentFinish(dlg, model, result)
    }
}
