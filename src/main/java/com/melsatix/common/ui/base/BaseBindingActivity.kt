package com.melsatix.common.ui.base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixtatia.kongdui.R
import solbevel.solution.fragmentation_kt.SupportActivity

/**
 * Activity whose content is the data binding layout layoutId; its included commonToolbar shows
 * title() and, if showBack(), an up arrow that calls onBackClick.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : SupportActivity() {

    lateinit var binding: B
        private set

    abstract val layoutId: Int

    protected val toolbar: Toolbar get() = findViewById(R.id.commonToolbar)

    open fun title(): String = ""

    open fun showBack() = true

    open fun initData() {}

    fun isBind() = ::binding.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        setToolBar()
        initData()
    }

    open fun setToolBar() {
        findViewById<Toolbar?>(R.id.commonToolbar)?.let { setUpToolbar(it, title(), showBack()) { onBackClick() } }
    }

    /** The toolbar's up arrow; acts as back unless overridden. */
    open fun onBackClick() = onBackPressedDispatcher.onBackPressed()
}
