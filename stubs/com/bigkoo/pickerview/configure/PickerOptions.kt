// Stand-in for PickerView's settings holder (com.bigkoo.pickerview.configure), which is not served: what the
// builders collect for the title bar, the card and the overlay.
package com.bigkoo.pickerview.configure

import android.content.Context
import android.graphics.Color

class PickerOptions(val context: Context) {
    var cancelText: String = context.getString(android.R.string.cancel)
    var submitText: String = context.getString(android.R.string.ok)
    var titleText: String = ""
    var cancelColor = 0xFF057DFF.toInt()
    var submitColor = 0xFF057DFF.toInt()
    var titleColor = Color.BLACK
    var titleBgColor = 0xFFF5F5F5.toInt()
    var bgColor = Color.WHITE
    var dividerColor = 0xFFD5D5D5.toInt()
    var outSideCancelable = true
}
