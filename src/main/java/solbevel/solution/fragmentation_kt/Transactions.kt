package solbevel.solution.fragmentation_kt

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import solbevel.solution.util.LogCat

/*
 * The stack: roots sit in a container without a back stack entry; at most one of them is shown,
 * the others are hidden and held at STARTED, so only the shown one is resumed. A started fragment
 * is added over the one that started it, which is hidden, with a back stack entry that pop undoes.
 */

private val ISupportFragment.fragment get() = this as Fragment

private fun FragmentManager.logStack() {
    if (Fragmentation.getDefault().debug) {
        LogCat.d(fragments.joinToString { "${it.javaClass.simpleName}${if (it.isHidden) "(hidden)" else ""}" }, "Fragmentation")
    }
}

/** Adds root unless the container already holds a fragment, as it does after recreation. */
internal fun FragmentManager.loadRoot(containerId: Int, root: ISupportFragment) {
    if (findFragmentById(containerId) != null) return
    beginTransaction().add(containerId, root.fragment, root.javaClass.name).commitNowAllowingStateLoss()
    logStack()
}

/** Puts roots in the container, replacing any it held, and shows the one at showPosition. */
internal fun FragmentManager.loadMultipleRoot(containerId: Int, showPosition: Int, roots: Array<out ISupportFragment>) {
    val t = beginTransaction()
    fragments.filter { it.id == containerId }.forEach { t.remove(it) }
    roots.forEachIndexed { i, root ->
        t.add(containerId, root.fragment, root.javaClass.name + i)
        if (i != showPosition) t.hide(root.fragment).setMaxLifecycle(root.fragment, Lifecycle.State.STARTED)
    }
    t.commitNowAllowingStateLoss()
    logStack()
}

/** Shows one fragment and hides the others in its container. */
internal fun FragmentManager.showHide(show: ISupportFragment) {
    val f = show.fragment
    val t = beginTransaction()
    fragments.filter { it !== f && it.id == f.id && !it.isHidden }.forEach {
        t.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED)
    }
    t.show(f).setMaxLifecycle(f, Lifecycle.State.RESUMED).commitNowAllowingStateLoss()
    logStack()
}

/** Adds to over from, in from's container, hiding from until to is popped. */
internal fun Fragment.startOver(to: ISupportFragment) {
    val name = to.javaClass.name
    parentFragmentManager.beginTransaction()
        .add(id, to.fragment, name)
        .hide(this).setMaxLifecycle(this, Lifecycle.State.STARTED)
        .addToBackStack(name)
        .commitAllowingStateLoss()
}

/** Offers back to the shown fragment on top, its children first; true when one handled it. */
internal fun FragmentManager.dispatchBack(): Boolean {
    val top = fragments.lastOrNull { it.isResumed && !it.isHidden } ?: return false
    if (top.childFragmentManager.dispatchBack()) return true
    if ((top as? ISupportFragment)?.onBackPressedSupport() == true) return true
    if (top.childFragmentManager.backStackEntryCount > 0) {
        top.childFragmentManager.popBackStack()
        return true
    }
    return false
}
