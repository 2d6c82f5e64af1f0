/*
 * Handles a tap on a task red-packet message. The sender gets the completion-confirm screen. A
 * receiver gets a toast if the task is in review, blocked or past its time. Otherwise, once
 * RealAuthenticationTool allows sending, the receiver gets the task detail screen with a callback
 * tied to this packet and row.
 */
package com.melsatix.common.ui.adapter

import android.view.View
import android.widget.Toast
import com.melsatix.common.bean.FindTaskListItem
import com.melsatix.common.data.db.Chat
import com.melsatix.common.ui.find.task.FgtConfirmTaskComplete
import com.melsatix.common.ui.find.task.FgtOne2OneTaskInfo
import com.melsatix.common.utilities.RealAuthenticationTool
import kotlin.jvm.internal.Ref

class ChatAdapterTaskClick(
    private val isSelf: Boolean,
    private val taskInfo: FindTaskListItem,
    private val redCheckBean: ChatAdapter.RedBean,
    private val adapter: ChatAdapter,
    private val item: Chat,
    private val isCompleteBySend: Ref.BooleanRef,
    private val packetID: String,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (isSelf) {
            FgtConfirmTaskComplete.startFromAty(view.context, taskInfo, redCheckBean)
        } else {
            if (taskInfo.isInReview || taskInfo.isBlocked || taskInfo.isPackageOverTime) {
                Toast.makeText(view.context, "红包不可领取", Toast.LENGTH_SHORT).show()
            } else {
                if (RealAuthenticationTool.canSend(adapter.manager)) {
                    // The completion flag is read from the shared Ref at tap time, so a later
                    // change to it still marks the task complete.
                    FgtOne2OneTaskInfo.startFromAty(
                        view.context,
                        taskInfo,
                        item.appKey,
                        redCheckBean.isComplete || isCompleteBySend.element,
                        adapter.chattingViewModel,
                        ChatAdapterTaskCallback(adapter, packetID, position)
                    )
                }
            }
        }
    }
}
