/*
 * Handles a tap on a voice message. The sender decides whether the right-side or left-side
 * animation list is set and started. The bean's URL is then played through ChatAudioManager. Its
 * callback sets a still frame and releases the manager.
 */
package com.melsatix.common.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.melsatix.common.ui.message.chat.ChatActivity
import com.melsatix.common.ui.message.chat.widget.ChatAudioManager
import com.ixtatia.kongdui.R

class ChatAdapterAudioClick(
    private val isSelf: Boolean,
    private val ivAudio: ImageView,
    private val holder: ChatAdapter.BaseChatHolder,
    private val audioBean: ChatActivity.ChatAudioBean
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 播放动画
        if (isSelf) {
            ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list)
        } else {
            ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list)
        }
        (ivAudio.background as AnimationDrawable).start()

        ChatAudioManager.playSound(holder.itemView.context, audioBean.url) {
            if (isSelf) {
                ivAudio.setBackgroundResource(R.drawable.audio_animation_list_right_3)
            } else {
                ivAudio.setBackgroundResource(R.drawable.audio_animation_list_left_3)
            }
            // 播放完成后释放
            ChatAudioManager.release()
        }
    }

}
