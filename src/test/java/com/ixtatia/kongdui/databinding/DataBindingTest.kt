/*
 * Checks, on a Robolectric activity, that the generated data-binding classes work. The first test
 * reflects over R.layout and keeps each layout the merged mapper recognises by its tag. It
 * inflates each one and checks the Impl class name and that every view and nested binding field is
 * filled. The second test drives ActivityReportBinding with a real ReportViewModel: LiveData to
 * view, the view back to the model, the included loading layout, and a generated click callback.
 */
package com.ixtatia.kongdui.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixtatia.kongdui.R
import com.melsatix.common.viewmodel.ReportViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The data-binding features the generated classes rest on, through DataBindingUtil and the merged mapper. */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own resumed activity. It
     * serves as inflater, context for the FrameLayout parent and lifecycle owner.
     */
    private val aty = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun everyMappedLayoutInflatesToItsImplWithAllItsViewsBound() {
        val mapper = com.ixtatia.kongdui.DataBinderMapperImpl()
        // A layout counts as mapped only when the mapper's id for the tag "layout/<name>_0" equals
        // the R field's value; for tags the mapper lacks, the two do not match.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") == it.getInt(null) }
        // The count is pinned, so adding or dropping a bound layout fails here until the number is
        // changed.
        assertEquals(93, layouts.size)
        // Each layout's exception or failed assertion is caught and turned into a line starting
        // with its name, so one run reports every broken layout, not just the first.
        val faults = layouts.mapNotNull { layout ->
            runCatching {
                // The detached FrameLayout gives layout params to resolve against, while
                // attachToParent false keeps the view out of it.
                val b = DataBindingUtil.inflate<ViewDataBinding>(aty.layoutInflater, layout.getInt(null), FrameLayout(aty), false)
                b.lifecycleOwner = aty
                // Runs the binding expressions now, so an expression that throws counts as this
                // layout's fault.
                b.executePendingBindings()
                // For example activity_report splits into activity and report, which are
                // capitalised and joined into ActivityReportBindingImpl.
                val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
                assertEquals(name, b.javaClass.simpleName)
                // The superclass is the generated binding class; its public View or
                // ViewDataBinding fields left null are collected by name for the message.
                val unbound = b.javaClass.superclass.fields.filter {
                    (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) && it.get(b) == null
                }
                assertTrue("unbound ${unbound.map { it.name }}", unbound.isEmpty())
            }.exceptionOrNull()?.let { "${layout.name}: $it" }
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    @Test
    fun liveDataIncludeTwoWayAndClickCallbackReachTheModel() {
        // Inflated without a parent; the later lookups search this binding's own root.
        val b = DataBindingUtil.inflate<ActivityReportBinding>(aty.layoutInflater, R.layout.activity_report, null, false)
        val vm = ReportViewModel()
        // With an owner set, the binding observes the model's LiveData values instead of reading
        // them once.
        b.lifecycleOwner = aty
        b.reportViewModel = vm
        b.executePendingBindings()

        // LiveData to view, and back from the view through the inverse listener.
        vm.msg.value = "骗钱"
        // A LiveData change reaches the view only when pending bindings run, so each change here
        // is followed by this call.
        b.executePendingBindings()
        assertEquals("骗钱", b.etReason.text.toString())
        // setText triggers the inverse binding listener at once, so the model holds the new text
        // with no pending-binding step.
        b.etReason.setText("刷屏")
        assertEquals("刷屏", vm.msg.value)

        // The included loading layout has its own binding and follows the model's loading.
        val loading = b.root.findViewById<ProgressBar>(R.id.pbLoading).parent as View
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(loading) is CommonLoadingBindingImpl)
        // Checks both values, so true must give VISIBLE and false GONE; a view stuck in one state
        // fails either way.
        for (on in listOf(true, false)) {
            vm.loading.value = on
            b.executePendingBindings()
            assertEquals(if (on) View.VISIBLE else View.GONE, loading.visibility)
        }

        // The generated click callback calls report(), which refuses a blank reason.
        b.etReason.setText(" ")
        // The click goes through the generated listener to report(), which shows a toast instead
        // of sending for the blank text.
        b.btnSubmit.performClick()
        // ShadowToast keeps the latest toast's text, so the refusal is recognised by its message.
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast())
    }
}
