/*
 * Drives a SupportActivity's fragment stack in one container. Three root Pages are loaded with one
 * shown, showHideFragment switches roots, start pushes a Page over a root, and back presses pop it
 * and then finish the activity. Page counts its onLazyInitView calls so the test can tell when
 * lazy init ran.
 */
package solbevel.solution.fragmentation_kt

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solbevel.solution.base.BaseSupportFragment

class StackActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        /**
         * The same id names the container view and is passed to loadMultipleRootFragment, so the
         * roots are placed in that view.
         */
        const val CONTAINER = 0x7f0a7001
    }
}

class Page : BaseSupportFragment() {
    var lazyInits = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)

    override fun onLazyInitView() {
        lazyInits++
    }
}

@RunWith(RobolectricTestRunner::class)
class FragmentStackTest {
    /**
     * start and back-press transactions are posted to the main looper, so their results show only
     * after it idles.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun assertShown(page: Page) {
        assertTrue(page.isResumed && !page.isHidden)
    }

    @Test
    fun showsOneRootSwitchesRootsAndStartsOverThem() {
        val activity = Robolectric.buildActivity(StackActivity::class.java).setup().get()
        val (a, b, c) = List(3) { Page() }
        // Index 1 makes b the shown root; a and c are added hidden.
        activity.loadMultipleRootFragment(StackActivity.CONTAINER, 1, a, b, c)
        assertShown(b)
        listOf(a, c).forEach { assertTrue(it.isHidden && !it.isResumed && it.lazyInits == 0) }

        activity.showHideFragment(c)
        assertShown(c)
        assertTrue(b.isHidden && !b.isResumed && a.isHidden)
        activity.showHideFragment(b)
        // Lazy init runs once, on a root's first showing: a was never shown, and returning to b
        // did not repeat it.
        assertEquals(listOf(0, 1, 1), listOf(a, b, c).map { it.lazyInits })

        val d = Page()
        b.start(d)
        idle()
        assertShown(d)
        assertFalse(b.isResumed)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertShown(b)
        assertFalse(d.isAdded)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
