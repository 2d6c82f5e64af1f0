/*
 * Starts the app through its manifest launcher entry under AppTestRunner, so content providers and
 * the application start as they would on a device. It uses a fixed phone screen and native
 * graphics, so the splash can really be drawn. Each test resets WelcomeKit and then goes through
 * startFromLauncher. The tests check the first-start splash, the agreement gate before
 * registration, and that a user who logged in earlier goes straight to the main screen.
 */
package com.melsatix.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.MainActivity
import com.melsatix.common.ui.welcome.RegisterActivity
import com.melsatix.common.ui.welcome.SplashActivityWithLogic
import com.melsatix.common.ui.welcome.WelcomeKit
import com.melsatix.common.viewmodel.SplashViewModel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a launcher makes it: the stub server up and the app's server setting pointed
 * at it, the launcher entry of the manifest resolved and started. [launch] is the README's start
 * command: it prints the view tree and saves target/start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    /**
     * Read on each use, so it always returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test; the first-start checks depend on no login or agreement left over from
     * an earlier test.
     */
    @Before
    fun setUp() = WelcomeKit.reset()

    /** The activity behind the manifest's launcher entry, started as the launcher starts it. */
    private fun startFromLauncher(): Activity {
        // setPackage limits the query to this app's entries.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single fails if the app itself answers MAIN/LAUNCHER with none or with more than one
        // entry; test-support activities from androidx.test are left out.
        val info = app.packageManager.queryIntentActivities(main, 0).map { it.activityInfo }
            .single { !it.name.startsWith("androidx.test") }
        // The entry's declared name is checked here; the class that runs may differ from it.
        assertEquals("${app.packageName}.SplashActivityWithLogic", info.name)
        // An activity-alias names its real activity in targetActivity; a plain entry has none, and
        // its own name is the class.
        val cls = Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
        // The intent keeps the launcher action and category and names the entry as declared, as a
        // launcher would send it.
        return WelcomeKit.start(cls, Intent(main).setClassName(app, info.name))
    }

    @Test
    fun launch() {
        val splash = startFromLauncher() as SplashActivityWithLogic
        // The printed view tree goes to standard output, where it can be read next to the saved
        // image.
        println(tree(splash.window.decorView))
        val root = splash.window.decorView
        // The decor view is drawn into a bitmap of its own size; native graphics mode makes this
        // produce real pixels.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The path is relative to the working directory of the test run; the target directory must
        // exist there or the write throws.
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The application ran whole: its lifecycle observer got the process's create event.
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertTrue(PlayerFactory.playManager != null)
        // A first start: the agreement row and the enter button, the loading view following loading.
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btnEnter).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.ll_agreement).visibility)
        // The loading view is the include's root, reached as the progress bar's parent.
        val loading = splash.findViewById<View>(R.id.pbLoading).parent as View
        // The same provider as the activity's returns the activity's own model, so the values set
        // below drive the screen that is shown.
        val vm = androidx.lifecycle.ViewModelProvider(splash)[SplashViewModel::class.java]
        // The view follows only after the binding runs, so the visibility is polled through
        // WelcomeKit.waitFor instead of asserted at once.
        vm.loading.value = true
        WelcomeKit.waitFor { loading.visibility == View.VISIBLE }
        vm.loading.value = false
        WelcomeKit.waitFor { loading.visibility == View.GONE }
    }

    @Test
    fun enterGoesToRegistrationOnlyAfterTheAgreement() {
        val splash = startFromLauncher()
        // The agreement is not yet ticked, so this tap must start nothing.
        WelcomeKit.tap(splash.findViewById(R.id.btnEnter))
        assertTrue(org.robolectric.Shadows.shadowOf(splash).nextStartedActivity == null)
        WelcomeKit.tap(splash.findViewById(R.id.iv_agreement))
        WelcomeKit.tap(splash.findViewById(R.id.btnEnter))
        assertEquals(RegisterActivity::class.java.name, WelcomeKit.next(splash).component!!.className)
    }

    @Test
    fun userLoggedInEarlierGoesStraightToMain() {
        // Login and agreement are both recorded before the splash starts, so it sees them when it
        // launches.
        WelcomeKit.login(sex = 1)
        SplashViewModel().agree()
        val splash = startFromLauncher()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.btnEnter).visibility)
        assertEquals(MainActivity::class.java.name, WelcomeKit.next(splash).component!!.className)
    }

    /**
     * Writes one line per view, indented two spaces per level, with the id's entry name, any text
     * in quotes and a mark if the view is not visible; it then recurses into the children. For
     * example, a gone view with id btnEnter one level down reads "  Button #btnEnter (gone)" when
     * it shows no text.
     */
    private fun tree(view: View, depth: Int = 0): String = buildString {
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        // getResourceEntryName throws for an id that has no resource entry; the number is printed
        // in that case.
        if (view.id != View.NO_ID) append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
        if (view.visibility != View.VISIBLE) append(if (view.visibility == View.GONE) " (gone)" else " (invisible)")
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(tree(view.getChildAt(i), depth + 1))
    }
}
