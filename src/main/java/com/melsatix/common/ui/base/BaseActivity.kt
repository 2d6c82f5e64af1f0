package com.melsatix.common.ui.base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.ixtatia.kongdui.R
import solbevel.solution.fragmentation_kt.SupportActivity

/**
 * Activity with a fragment stack. Unless getAutoSetContentByLayoutId says otherwise, it sets the
 * layout getLayoutId as its content, makes the layout's toolbar show activityTitle, then calls init.
 */
abstract class BaseActivity : SupportActivity() {

    abstract fun getLayoutId(): Int

    abstract fun activityTitle(): String?

    open fun getAutoSetContentByLayoutId() = true

    open fun getShowBack() = true

    open fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getAutoSetContentByLayoutId()) {
            setContentView(getLayoutId())
            setToolBar()
            init()
        }
    }

    /** Sets up the toolbar included as toolBar, or else the one named commonToolbar. */
    open fun setToolBar() {
        val bar = findViewById<Toolbar?>(R.id.toolBar) ?: findViewById(R.id.commonToolbar) ?: return
        setUpToolbar(bar, activityTitle(), getShowBack()) { onBackPressedDispatcher.onBackPressed() }
    }
}
