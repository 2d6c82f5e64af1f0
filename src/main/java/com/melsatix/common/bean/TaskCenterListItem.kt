package com.melsatix.common.bean

/** A task of the task centre: [type] 1 new-user, 2 daily; [integral] candies; [yet] 1 done; [jump] where it leads. */
data class TaskCenterListItem(val type: Int = 0, val name: String = "", val integral: Int = 0, val jump: String = "", val yet: Int = 0)
