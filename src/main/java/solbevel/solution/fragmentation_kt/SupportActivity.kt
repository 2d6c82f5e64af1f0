package solbevel.solution.fragmentation_kt

import android.os.Bundle
import android.view.Window
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Activity that holds a fragment stack. It draws no window title, so a layout's own toolbar can be
 * its action bar. Back goes to the shown fragments first, then to onBackPressedSupport.
 */
open class SupportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) {
            if (!supportFragmentManager.dispatchBack()) onBackPressedSupport()
        }
    }

    /** Pops the last started fragment, or finishes when none is left. */
    open fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else ActivityCompat.finishAfterTransition(this)
    }

    fun loadRootFragment(containerId: Int, root: ISupportFragment) =
        supportFragmentManager.loadRoot(containerId, root)

    fun loadMultipleRootFragment(containerId: Int, showPosition: Int, vararg roots: ISupportFragment) =
        supportFragmentManager.loadMultipleRoot(containerId, showPosition, roots)

    fun showHideFragment(show: ISupportFragment) = supportFragmentManager.showHide(show)
}
