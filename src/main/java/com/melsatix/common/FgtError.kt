/*
 * Shows an error message on a full-screen page. show stores the text in a shared field and places
 * a new FgtError in AtyContainer's slot. It then launches the container, and onCreateView renders
 * FgtErrorContent, which reads that field.
 */
package com.melsatix.common

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.melsatix.common.ui.base.BaseFragment

class FgtError : BaseFragment() {

    companion object {

        /**
         * This is shared by all instances, so each call to show replaces the text for whatever
         * renders next.
         */
        var msg = ""

        /**
         * Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. The container
         * shows a new FgtError.
         */
        fun show(app: Application, msg: String) {
            this.msg = msg
            AtyContainer.showFgt = FgtError()
            val intent = Intent(app, AtyContainer::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            app.startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The content is composed in place, with no layout resource.
            setContent { FgtErrorContent() }
        }

        return composeView
    }

}
