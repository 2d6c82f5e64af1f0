package com.melsatix.common.bean

/** A red-packet task (gl/v127/task_list, task_detail) and its state flags. */
data class FindTaskListItem(
    var id: String = "",
    val uid: String = "",
    val appKey: String = "",
    val nick: String = "",
    val sex: Int = 0,
    val image: String = "",
    val imageMask: String = "",
    val type: Int = 0,
    val content: String = "",
    val money: String = "",
    val num: Int = 0,
    val city: String = "",
    val createTime: String = "",
    val isGetMoney: Boolean = false,
    val isBlocked: Boolean = false,
    val isInReview: Boolean = false,
    val isReviewFailed: Boolean = false,
    val isNotComplete: Boolean = false,
    val isPackageMoneyOut: Boolean = false,
    val isPackageOverTime: Boolean = false,
    val review: MutableList<Review>? = null,
) {
    fun userNick(): String = nick

    /** A comment on a task ([tid]); [type] 1 text, 2 photo, 3 voice ([content] its URL); [replyID] the comment it answers, "0" for none. */
    data class Review(
        var id: String = "",
        val tid: String = "",
        val sex: Int = 0,
        val nick: String = "",
        val image: String = "",
        val imageMask: String = "",
        val content: String = "",
        val type: Int = 0,
        val replyID: String = "0",
        val praise: Int = 0,
        val createTime: String = "",
    )
}
