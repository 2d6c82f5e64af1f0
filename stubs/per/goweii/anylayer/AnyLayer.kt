// Stand-in for AnyLayer's entry point (per.goweii.anylayer.AnyLayer), which is not served.
package per.goweii.anylayer

import android.content.Context
import per.goweii.anylayer.dialog.DialogLayer

object AnyLayer {
    @JvmStatic
    fun dialog(context: Context): DialogLayer = DialogLayer(context)
}
