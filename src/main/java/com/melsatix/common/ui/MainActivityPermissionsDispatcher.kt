/*
 * Starts the update download for MainActivity only when storage writing is allowed, or at once
 * from Android 10. Without the permission it either hands showApkRationale a request object or
 * asks the system directly. The activity must pass its permission results to
 * onRequestPermissionsResult, which then calls showApk, showApkDenied or showApkNeverAskAgain.
 */
package com.melsatix.common.ui

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Routes MainActivity's storage permission to its annotated methods, as PermissionsDispatcher would:
 * showApk once granted, else the rationale, denied or never-ask-again handler.
 */
object MainActivityPermissionsDispatcher {
    /**
     * Results carrying any other request code are ignored here, so this code keeps them apart from
     * the activity's other permission requests.
     */
    private const val REQUEST_SHOWAPK = 0
    private val PERMISSION_SHOWAPK = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun showApkWithPermissionCheck(target: MainActivity) {
        when {
            // From Android 10 the download goes to the app's own folder, which needs no permission.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionUtils.hasSelfPermissions(target, *PERMISSION_SHOWAPK) -> target.showApk()
            // The rationale gets a request whose proceed asks the system again and whose cancel
            // reports a denial.
            PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_SHOWAPK) -> target.showApkRationale(ShowApkRequest(target))
            else -> ActivityCompat.requestPermissions(target, PERMISSION_SHOWAPK, REQUEST_SHOWAPK)
        }
    }

    @JvmStatic
    fun onRequestPermissionsResult(target: MainActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_SHOWAPK) return
        when {
            PermissionUtils.verifyPermissions(*grantResults) -> target.showApk()
            // If the rationale can still be shown after a refusal, the user refused without
            // choosing never ask again.
            PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_SHOWAPK) -> target.showApkDenied()
            else -> target.showApkNeverAskAgain()
        }
    }

    private class ShowApkRequest(target: MainActivity) : PermissionRequest {
        /**
         * A weak reference, so a pending request doesn't keep the activity alive; once the
         * activity is gone, proceed and cancel do nothing.
         */
        private val ref = WeakReference(target)

        override fun proceed() {
            ref.get()?.let { ActivityCompat.requestPermissions(it, PERMISSION_SHOWAPK, REQUEST_SHOWAPK) }
        }

        override fun cancel() {
            ref.get()?.showApkDenied()
        }
    }
}
