/*
 * Builds a DialogChain on a Robolectric FragmentActivity and checks that interceptors run in the
 * order they were added. Each one either passes on with dealNextDialog or ends the chain with
 * cancelAllLeftDialog.
 */
package solbevel.solution.dialog.chain

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogChainTest {
    private val shown = mutableListOf<String>()

    /** Passes on when it has nothing to show; otherwise shows and cancels the rest. */
    private inner class Step(val name: String, val due: Boolean) : DialogInterceptorImpl() {
        override fun tryToShow() {
            // Hands control to the next interceptor and returns at once.
            if (!due) return dealNextDialog()
            cancelAllLeftDialog()
            shown += name
        }
    }

    @Test
    fun offersDialogsInOrderUntilOneCancelsTheRest() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var seenActivity: Activity? = null
        val first = object : DialogInterceptorImpl() {
            override fun tryToShow() {
                seenActivity = aty()
                shown += "first"
                dealNextDialog()
            }
        }
        DialogChain.create().attach(activity)
            .addInterceptor(first)
            .addInterceptor(Step("skipped", due = false))
            .addInterceptor(Step("shown", due = true))
            .addInterceptor(Step("cancelled", due = true))
            .build().process()
        // "skipped" passed on without recording, and "cancelled" never ran because "shown"
        // cancelled the rest.
        assertEquals(listOf("first", "shown"), shown)
        // aty() gives the interceptor the activity that the chain was attached to.
        assertSame(activity, seenActivity)
    }
}
