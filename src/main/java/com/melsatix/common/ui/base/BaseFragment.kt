package com.melsatix.common.ui.base

import androidx.annotation.LayoutRes
import solbevel.solution.base.BaseSupportFragment

/** Stack fragment; contentLayoutId, when given, is inflated as its view. */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : BaseSupportFragment(contentLayoutId) {

    override fun onLazyInitView() = lazyInit()

    /** Runs the first time the fragment is shown with its view. */
    open fun lazyInit() {}

    /** Acts as the back key: closes this fragment if it was started, else the activity. */
    fun backPress() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /** Opens fgt beside this one: over the parent fragment when nested, else over this one. */
    fun startBrotherFgt(fgt: BaseSupportFragment) = ((parentFragment as? BaseSupportFragment) ?: this).start(fgt)
}
