/*
 * Initializes the MMKV key-value store and Mavericks with the given application.
 */
package solbevel.solution

import android.app.Application

import com.airbnb.mvrx.Mavericks
import com.tencent.mmkv.MMKV

class WSolution {

    fun init(app: Application) {
        MMKV.initialize(app)
        Mavericks.initialize(app)
    }
}
