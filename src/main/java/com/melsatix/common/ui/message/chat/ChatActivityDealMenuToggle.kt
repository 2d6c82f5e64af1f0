/*
 * Toggles the chat input between voice and text, keeping btnAudio and etSend visible opposite each
 * other.
 */
package com.melsatix.common.ui.message.chat

import android.view.View
import com.ixtatia.kongdui.R

internal class ChatActivityDealMenuToggle(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        // The audio button's visibility is the only state read. When it is showing, this switches
        // to text and shows the audio icon; otherwise it switches to voice and shows the keyboard
        // icon.
        if (activity.binding.btnAudio.visibility == View.VISIBLE) {
            activity.binding.ivActionAudio.setImageResource(R.drawable.icon_chat_action_audio)
            activity.binding.btnAudio.visibility = View.GONE
            activity.binding.etSend.visibility = View.VISIBLE
        } else {
            activity.binding.ivActionAudio.setImageResource(R.drawable.icon_chat_action_keyboard)
            activity.binding.btnAudio.visibility = View.VISIBLE
            activity.binding.etSend.visibility = View.GONE
        }
    }
}
