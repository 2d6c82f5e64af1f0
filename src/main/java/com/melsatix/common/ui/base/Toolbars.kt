package com.melsatix.common.ui.base

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ixtatia.kongdui.R

/** Makes bar the action bar: the title goes to its toolBarText, the up arrow calls onNav. */
internal fun AppCompatActivity.setUpToolbar(bar: Toolbar, title: String?, showBack: Boolean, onNav: () -> Unit) {
    setSupportActionBar(bar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    bar.findViewById<TextView?>(R.id.toolBarText)?.text = title
    bar.setNavigationOnClickListener { onNav() }
}
