/*
 * Plays a gift picture over the screen. It decodes gift/<svgName>.png from assets into a square
 * ImageView half the screen width wide, centred in a FrameLayout. The picture grows from 0.2 scale
 * and fades in over 600 ms, holds for 1200 ms, fades out over 400 ms, then the activity finishes.
 * That is about 2.2 s in all, and a tap ends it early.
 */
package com.melsatix.common.ui.message.gift

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.Utils

/** Plays a gift over the screen: its picture from the assets (gift/<name>.png) grows in, stays, fades out, then the page closes. */
class AnimationFromAssetsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty name.
        val name = intent.getStringExtra("svgName").orEmpty()
        // If opening or decoding fails, the result is null and the activity finishes before any
        // content is set.
        val bitmap = runCatching { assets.open("gift/$name.png").use(BitmapFactory::decodeStream) }.getOrNull() ?: return finish()
        // For example, a 1080 px wide screen gives a 540 × 540 px picture.
        val size = resources.displayMetrics.widthPixels / 2
        val image = ImageView(this).apply { setImageBitmap(bitmap); scaleX = 0.2f; scaleY = 0.2f; alpha = 0f }
        setContentView(FrameLayout(this).apply { addView(image, FrameLayout.LayoutParams(size, size, Gravity.CENTER)) })
        image.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(600).withEndAction {
            // The fade-out starts only after the grow animation ends. Its start delay is the hold
            // time.
            image.animate().alpha(0f).setStartDelay(1200).setDuration(400).withEndAction { finish() }.start()
        }.start()
        image.setOnClickListener { finish() }
    }

    companion object {
        /** Plays the gift named [svgName] over whatever is shown. */
        fun start(svgName: String) {
            val app = Utils.getApp()
            // The start comes from the application context, so FLAG_ACTIVITY_NEW_TASK is needed.
            app.startActivity(Intent(app, AnimationFromAssetsActivity::class.java).putExtra("svgName", svgName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
