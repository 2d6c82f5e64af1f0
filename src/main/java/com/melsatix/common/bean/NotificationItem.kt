/*
 * Holds one notification record parsed from JSON, where the nuid key fills nUid, and turns its
 * numeric type code into a drawable resource for its icon.
 */
package com.melsatix.common.bean

import com.google.gson.annotations.SerializedName
import com.ixtatia.kongdui.R

data class NotificationItem(
    val id: String,
    @SerializedName("nuid")
    val nUid: String,
    val msg: String,
    val type: Int,
    val time: String,
    val timeDiff: String,
    val name: String = "",
) {
    /**
     * Types 1 to 13 each map to their own drawable and 14 to 17 share one; any other code, such as
     * 0 or 99, falls back to the same icon as type 7.
     */
    fun getIconSrc() = when (type) {
        1 -> R.drawable.notification_visit
        2 -> R.drawable.notification_cat_wechat
        3 -> R.drawable.notification_open_mask
        4 -> R.drawable.notification_icon_error
        5 -> R.drawable.notification_album_error
        6 -> R.drawable.notification_inv_notify
        7 -> R.drawable.notification_near_notify
        8 -> R.drawable.icon_notification_wechat_error
        9 -> R.drawable.icon_notification_inv_upload_img
        10 -> R.drawable.icon_notification_inv_face
        11 -> R.drawable.icon_notification_task_comment
        12 -> R.drawable.icon_notification_comment_agree
        13 -> R.drawable.icon_notification_comment_replay
        // task-related notifications share one icon
        14, 15, 16, 17 -> R.drawable.icon_notification_task_package
        else -> R.drawable.notification_near_notify
    }
}
