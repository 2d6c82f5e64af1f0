/*
 * Shows a page whose URL and title arrive as intent extras. start builds that intent from the
 * application context.
 */
package com.melsatix.common

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.base.BaseActivity

/** A web page (agreements, policies) under a toolbar with its title; back goes back in the page first. */
class AtyWeb : BaseActivity() {
    override fun getLayoutId() = R.layout.aty_web

    /**
     * Null when the intent has no title extra.
     */
    override fun activityTitle(): String? = intent.getStringExtra("title")

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        val web = findViewById<WebView>(R.id.webView)
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("url").orEmpty())
        // Tied to this activity's lifecycle, so the callback is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            if (web.canGoBack()) web.goBack() else finish()
        }
    }

    companion object {
        fun start(title: String, url: String) {
            val app = MeetYouApplication.instance
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            app.startActivity(Intent(app, AtyWeb::class.java).putExtra("title", title).putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
