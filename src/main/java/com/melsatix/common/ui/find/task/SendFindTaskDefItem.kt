package com.melsatix.common.ui.find.task

/** A ready-made task text offered when sending a red-packet task (gl/v127/default_task_list). */
data class SendFindTaskDefItem(val id: String = "", val type: Int = 0, val content: String = "")
