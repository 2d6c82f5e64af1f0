package com.melsatix.common.ui.find.comment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melsatix.common.ui.mediaPicker.AtyMediaPicker
import com.melsatix.common.ui.view.AudioRecordButton
import com.ixtatia.kongdui.R

/**
 * The input for a comment on a red-packet task, of the task's kind (1 text, 2 photo, 3 voice); each
 * comment made reaches the observers with the time it was made.
 */
class FindTaskComment {
    /** A comment to send: [content] is the text, or the path of the photo or recording; [replayID] "0" when it answers no comment. */
    data class Comment(val taskID: String, val type: Int, val content: String, val replayID: String = "0",
                       val createTime: Long = System.currentTimeMillis())

    private val comments = MutableLiveData<Comment>()

    fun observe(owner: LifecycleOwner, observer: Observer<Comment>) = comments.observe(owner, observer)

    /** Opens the input at the bottom of [activity]; sending closes it. */
    fun showCommentLayer(activity: FragmentActivity, taskID: String, type: Int, replayID: String = "0") {
        val dlg = Dialog(activity)
        dlg.setContentView(R.layout.layer_task_comment)
        dlg.window?.apply {
            attributes.width = activity.resources.displayMetrics.widthPixels
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        val et = dlg.findViewById<EditText>(R.id.et_comment)
        val pick = dlg.findViewById<TextView>(R.id.tv_pick)
        val record = dlg.findViewById<AudioRecordButton>(R.id.btn_record)
        val send = dlg.findViewById<TextView>(R.id.tv_send)
        et.visibility = if (type == 2 || type == 3) View.GONE else View.VISIBLE
        pick.visibility = if (type == 2) View.VISIBLE else View.GONE
        record.visibility = if (type == 3) View.VISIBLE else View.GONE
        send.visibility = if (type == 3) View.GONE else View.VISIBLE
        var photo = cache[2]
        if (photo != null) pick.text = "已选择图片"
        fun emit(content: String) {
            comments.value = Comment(taskID, if (type == 2 || type == 3) type else 1, content, replayID)
            dlg.dismiss()
        }
        pick.setOnClickListener {
            AtyMediaPicker.pickImage(activity, "选择图片") { media ->
                photo = media.firstOrNull()?.filePath ?: return@pickImage
                pick.text = "已选择图片"
            }
        }
        record.setOnFinishedRecordListener { path, _ -> emit(path) }
        send.setOnClickListener {
            val content = if (type == 2) photo.orEmpty() else et.text.toString().trim()
            if (content.isEmpty()) Toast.makeText(activity, if (type == 2) "请选择图片" else "请输入评论内容", Toast.LENGTH_SHORT).show()
            else emit(content)
        }
        dlg.show()
    }

    companion object {
        /** The last photo and recording commented, by kind, offered again next time. */
        private val cache = HashMap<Int, String>()

        fun cacheCommentFilePath(type: Int, content: String) {
            if (type != 1) cache[type] = content
        }
    }
}
