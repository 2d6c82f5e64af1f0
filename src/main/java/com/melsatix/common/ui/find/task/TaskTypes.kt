package com.melsatix.common.ui.find.task

import com.ixtatia.kongdui.R

/**
 * The kinds of red-packet task, by what the one who takes the packet sends to do it: 1 a text, 2 a photo,
 * 3 a voice message. A comment on a task is of the task's kind.
 */
internal object TaskTypes {
    val names = listOf("文字任务", "图片任务", "语音任务")

    fun name(type: Int) = names.getOrElse(type - 1) { "任务" }

    fun icon(type: Int) = when (type) {
        2 -> R.drawable.icon_task_type_image
        3 -> R.drawable.icon_task_type_voice
        else -> R.drawable.icon_task_type_text
    }

    /** How a comment of [type] shows in a list. */
    fun commentText(type: Int, content: String) = when (type) {
        2 -> "[图片]"
        3 -> "[语音]"
        else -> content
    }
}
