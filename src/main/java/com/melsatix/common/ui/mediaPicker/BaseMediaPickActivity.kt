/*
 * An activity base for the media picker screens. It inflates the subclass's contentViewID layout,
 * then styles the commonToolbar from blackToolBar: black with white text, or white with black
 * text. The up arrow is routed through the back dispatcher. Only when needSetStatusBarByBase is
 * true does it also recolour the status bar to match. If the layout has no commonToolbar, every
 * toolbar and status bar step is skipped.
 */
package com.melsatix.common.ui.mediaPicker

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.base.setUpToolbar
import solbevel.solution.fragmentation_kt.SupportActivity

/**
 * Activity whose content is the layout contentViewID; its commonToolbar shows titleStr, black
 * with white text when blackToolBar, and an up arrow when showLeft.
 */
abstract class BaseMediaPickActivity : SupportActivity() {

    abstract val titleStr: String
    abstract val contentViewID: Int
    open val showLeft: Boolean get() = true
    open val blackToolBar: Boolean get() = false

    /** Gives the status bar the toolbar's colour. */
    open val needSetStatusBarByBase: Boolean get() = false

    /**
     * Lets code written in fragment style call requireContext() on this activity.
     */
    fun requireContext(): Context = this

    /**
     * Lets code written in fragment style call requireActivity() on this activity.
     */
    fun requireActivity(): FragmentActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the toolbar lookup below, or findViewById finds nothing.
        setContentView(contentViewID)
        // This early return also skips the status bar step.
        val bar = findViewById<Toolbar?>(R.id.commonToolbar) ?: return
        val background = if (blackToolBar) Color.BLACK else Color.WHITE
        bar.setBackgroundColor(background)
        val textColor = if (blackToolBar) Color.WHITE else Color.BLACK
        bar.setTitleTextColor(textColor)
        // The optional toolBarText view gets the same colour as the title.
        bar.findViewById<TextView?>(R.id.toolBarText)?.setTextColor(textColor)
        // Back goes through the dispatcher, so any registered OnBackPressedCallback runs first.
        setUpToolbar(bar, titleStr, showLeft) { onBackPressedDispatcher.onBackPressed() }
        // Tints the navigation icon, if there is one, in the text colour.
        bar.navigationIcon?.setTint(textColor)
        if (needSetStatusBarByBase) {
            @Suppress("DEPRECATION")
            window.statusBarColor = background
            // A white toolbar asks for dark status bar icons, and a black one asks for light
            // icons.
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !blackToolBar
        }
    }
}
