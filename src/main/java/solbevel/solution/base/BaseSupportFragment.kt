package solbevel.solution.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import solbevel.solution.fragmentation_kt.ISupportFragment
import solbevel.solution.fragmentation_kt.loadMultipleRoot
import solbevel.solution.fragmentation_kt.loadRoot
import solbevel.solution.fragmentation_kt.showHide
import solbevel.solution.fragmentation_kt.startOver

/**
 * Fragment in the stack. It is resumed only while it is shown, so onLazyInitView runs the first
 * time it is shown with a view, and onSupportVisible each time it is shown.
 */
open class BaseSupportFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId), ISupportFragment {

    private var lazyInitDone = false

    override fun onResume() {
        super.onResume()
        if (!lazyInitDone) {
            lazyInitDone = true
            onLazyInitView()
        }
        onSupportVisible()
    }

    override fun onPause() {
        super.onPause()
        onSupportInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyInitDone = false
    }

    open fun onLazyInitView() {}

    open fun onSupportVisible() {}

    open fun onSupportInvisible() {}

    override fun onBackPressedSupport(): Boolean = false

    fun loadRootFragment(containerId: Int, root: ISupportFragment) = childFragmentManager.loadRoot(containerId, root)

    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg roots: ISupportFragment) =
        childFragmentManager.loadMultipleRoot(containerId, showPosition, roots)

    fun showHideFragment(show: ISupportFragment) = childFragmentManager.showHide(show)

    /** Opens to over this fragment; back returns here. */
    fun start(to: ISupportFragment) = startOver(to)

}
