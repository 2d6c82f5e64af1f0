package com.melsatix.common.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melsatix.common.bean.APPVersionInfo
import com.melsatix.common.event.EventBus
import org.json.JSONObject

/** Where a tapped push leads, by its "type" extra: the EventBus key MainActivity and its tabs act on. */
private val jpushTargets = setOf("user_list", "notification", "album", "face", "find_task")

/**
 * Receives the taps on push notifications that MainActivity re-sends: the JSON in extra "android"
 * names a "type" (at its top or in "n_extras"), and the matching "jpush_jump_to_<type>" event fires.
 */
fun jpushRecReceiver(activity: MainActivity): BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val json = runCatching { JSONObject(intent.getStringExtra("android").orEmpty()) }.getOrNull() ?: return
        val type = json.optJSONObject("n_extras")?.optString("type")?.ifEmpty { null } ?: json.optString("type")
        if (type in jpushTargets && !activity.isFinishing) EventBus.getInstance().with<Boolean>("jpush_jump_to_$type").value = true
    }
}

/** The update dialog's button: downloads the new package when the server names one, else opens the app's store page. */
fun initDataUpdateAction(item: APPVersionInfo, activity: MainActivity): (Int, Dialog) -> Unit = { _, _ ->
    if (item.downUrl.isBlank()) activity.goToMarket(activity.packageName)
    else MainActivityPermissionsDispatcher.showApkWithPermissionCheck(activity)
}
