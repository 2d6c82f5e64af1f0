// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), which is not served and needs its native
// core and a push server: without a server there is no alias bound to this device, so deleting it changes
// nothing.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun deleteAlias(context: Context, sequence: Int) = Unit
}
