/*
 * Checks each kind of base screen through one of the app's screens: BaseActivity through
 * ReportTypeActivity, BaseBindingActivity through ReportActivity and the status activity through
 * NewMessageSetActivity. BaseXmlBindingFragment and BaseStatusFragment are checked through
 * FindFragment inside AtyContainer. Each next screen is built from the intent the previous one
 * recorded, as the app would reach it. The last two tests sign a user up through UserArea and poll
 * with UserArea.waitFor until loading finishes.
 */
package com.melsatix.common.ui.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.ixtatia.kongdui.R
import com.melsatix.common.AtyContainer
import com.melsatix.common.event.EventBus
import com.melsatix.common.ui.find.fragment.FindFragment
import com.melsatix.common.ui.find.fragment.FindTaskFragment
import com.melsatix.common.ui.other.NewMessageSetActivity
import com.melsatix.common.ui.other.ReportActivity
import com.melsatix.common.ui.other.ReportTypeActivity
import com.melsatix.common.ui.other.SettingActivity
import com.melsatix.common.ui.user.UserArea
import com.melsatix.common.ui.user.UserArea.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each kind of base screen sets up one of the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /** The toolbar's title, in its own text view where the layout has one. */
    private fun title(aty: AppCompatActivity) = (aty.findViewById<TextView?>(R.id.toolBarText)?.text ?: aty.supportActionBar?.title).toString()

    @Test
    fun plainAndBindingActivitiesShowTheirLayoutTitleAndBackArrow() {
        // BaseActivity: its layout, its title in the toolbar, init() wiring the rows.
        val types = Robolectric.buildActivity(ReportTypeActivity::class.java, Intent().putExtra("uid", "7")).setup().get()
        assertEquals("举报", title(types))
        // The third type row starts ReportActivity with the uid passed through and type 3.
        types.findViewById<View>(R.id.llType3).performClick()
        val next = shadowOf(types).nextStartedActivity
        // The getIntExtra default is 0, so a missing type extra would show as 0 here, not 3.
        assertEquals(Triple(ReportActivity::class.java.name, "7", 3), Triple(next.component!!.className, next.getStringExtra("uid"), next.getIntExtra("type", 0)))

        // BaseBindingActivity: the bound layout lives with the activity and initData hands it its model.
        val report = Robolectric.buildActivity(ReportActivity::class.java, next).setup().get()
        assertEquals("举报", title(report))
        // The activity itself is the binding's lifecycle owner.
        assertSame(report, report.binding.lifecycleOwner)
        assertNotNull(report.binding.reportViewModel)
        // The navigation arrow is the toolbar's only ImageButton child; tapping it must finish the
        // activity.
        val bar = report.findViewById<Toolbar>(R.id.commonToolbar)
        (0 until bar.childCount).map(bar::getChildAt).single { it is ImageButton }.performClick()
        assertTrue(report.isFinishing)
    }

    @Test
    fun aSentReportClosesItsTypeScreenAndTheNextTypeScreenStaysOpen() {
        val first = Robolectric.buildActivity(ReportTypeActivity::class.java, Intent().putExtra("uid", "7")).setup().get()
        // The value is set while the first screen is open and stays on the key; the second screen,
        // built afterwards, must not be finished by it.
        EventBus.getInstance().with<Boolean>("report_finish").value = true
        assertTrue(first.isFinishing)
        val second = Robolectric.buildActivity(ReportTypeActivity::class.java, Intent().putExtra("uid", "8")).setup().get()
        assertFalse(second.isFinishing)
    }

    @Test
    fun theStatusActivityInflatesItsBoundContentOnceItsModelHasLoaded() {
        val me = UserArea.signUp(2, "Mei")
        // The stub backend's visitor notice is set to 0 before the settings load, so that switch
        // should come up unchecked.
        UserArea.server.backend.accounts.getValue(me.userId!!.toInt()).user.pushVisitor = 0
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tvNewMessage).performClick()
        // Built from the intent the settings click recorded.
        val page = Robolectric.buildActivity(NewMessageSetActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("新消息通知", title(page))
        // Polls until the model has loaded and the bound content has been inflated.
        waitFor { page.isBind() }
        // After loading, the status view is expected in state 6, the same state the find test
        // waits for.
        assertEquals(6, page.statusView.getState())
        // Runs pending bindings, so the switches show the model's values before they are read.
        page.binding.executePendingBindings()
        assertNotNull(page.binding.newMessageSetViewModel)
        assertTrue(page.binding.sSwitch.isChecked)
        // Picked by child index 3, so reordering the layout's children breaks this check.
        assertFalse(((page.binding.root as ViewGroup).getChildAt(3) as CompoundButton).isChecked) // the visitor notice
    }

    @Test
    fun bindingAndStatusFragmentsSetUpInTheContainer() {
        UserArea.signUp(1, "Lei")
        // A plain FragmentActivity serves only as the context that starts the container.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the intent is recorded; the container is built from it on the next line.
        AtyContainer.start(host, FindFragment.newInstance())
        val container = Robolectric.buildActivity(AtyContainer::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val find = container.supportFragmentManager.findFragmentById(R.id.fgt_container) as FindFragment
        // BaseXmlBindingFragment: bound to its view's lifecycle; lazyInit hands it its model.
        assertSame(find.viewLifecycleOwner, find.binding.lifecycleOwner)
        assertNotNull(find.binding.findVM)
        // BaseStatusFragment: the first page loads once shown and shows its content; the others stay hidden.
        val pages = find.childFragmentManager.fragments.filterIsInstance<BaseStatusFragment<*>>()
        // FindFragment is expected to hold four status pages as child fragments.
        assertEquals(4, pages.size)
        val tasks = pages.single { it is FindTaskFragment }
        // Only the task page is waited on; state 6 means it loaded and is showing its content.
        waitFor { tasks.statusView.getState() == 6 }
        assertTrue(pages.filter { it !== tasks }.all { it.isHidden })
    }
}
