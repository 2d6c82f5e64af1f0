package com.melsatix.common.ui.base

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ixtatia.kongdui.R

/**
 * Makes bar the action bar with title, in its toolBarText when it has one; the up arrow, shown
 * when showBack, calls onNav.
 */
internal fun AppCompatActivity.setUpToolbar(bar: Toolbar, title: String?, showBack: Boolean, onNav: () -> Unit) {
    val titleView = bar.findViewById<TextView?>(R.id.toolBarText)
    setSupportActionBar(bar)
    supportActionBar?.setDisplayShowTitleEnabled(titleView == null)
    supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    if (titleView != null) titleView.text = title else supportActionBar?.title = title
    bar.setNavigationOnClickListener { onNav() }
}
