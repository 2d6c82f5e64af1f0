package solbevel.solution.fragmentation_kt

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SupportHelper {
    /** Focuses view and opens the soft keyboard for it. */
    @JvmStatic
    fun showSoftInput(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
