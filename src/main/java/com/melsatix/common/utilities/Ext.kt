/*
 * Shared top-level helpers for an Android app. They cover JSON conversion through one lazily
 * created Gson, relaunching the app through its resolved launcher activity, and PermissionX
 * request flows. Each permission flow runs a callback when everything is granted and otherwise
 * shows an alert. There are also string and money formatting, a centre-item lookup for
 * RecyclerView, and coroutine wrappers that turn request exceptions into error responses.
 * relaunchApp goes through launchAppIntent and then launcherActivity, and clearAnim relies on
 * recyclerView() to reach ViewPager2's inner list by reflection.
 */
package com.melsatix.common.utilities

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.ResponseCode
import com.permissionx.guolindev.PermissionX
import java.lang.reflect.Field
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert

/**
 * One Gson instance is built on first access and reused by both toPOJO and toJson.
 */
val gson: Gson by lazy { Gson() }

/**
 * Returns the class name of the first activity in pkg that answers MAIN with the LAUNCHER
 * category. It returns "" when pkg is null or blank or when no activity matches. If several
 * activities match, only the first result is used.
 */
private fun launcherActivity(context: Context, pkg: String?): String {
    if (pkg.isNullOrBlank())
        return ""
    val mat = Intent(Intent.ACTION_MAIN, null).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
        `package` = pkg
    }
    val pm = context.applicationContext.packageManager
    val infos = pm.queryIntentActivities(mat, 0)
    return if (infos.size == 0) "" else infos[0].activityInfo.name
}


/**
 * The !! on packageName is only reached when cls is non-blank, and launcherActivity returns a
 * non-blank name only for a non-blank package. NEW_TASK is set because the intent may be started
 * from a non-activity context.
 */
private fun launchAppIntent(context: Context, packageName: String?): Intent? {
    val cls = launcherActivity(context, packageName)
    if (cls.isNullOrBlank())
        return null
    return Intent(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_LAUNCHER)
        setClassName(packageName!!, cls)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

/**
 * Relaunch current application.
 */
fun relaunchApp(ctx: Context, isKillProcess: Boolean = false) {
    val intent = launchAppIntent(ctx, ctx.applicationContext.packageName)
    if (intent == null) {
        Log.e("relaunchApp", "Didn't exist launcher activity.")
        return
    }
    // CLEAR_TASK together with NEW_TASK clears the existing task, so the launcher activity starts
    // as the root of a fresh task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(intent)
    // By default the current process keeps running. With isKillProcess it is killed right after
    // startActivity, and exitProcess(0) then ends the JVM.
    if (!isKillProcess)
        return
    android.os.Process.killProcess(android.os.Process.myPid())
    exitProcess(0)
}

/**
 * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.show(show: Boolean) {
    this.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Requests read and write storage. When all are granted it calls afterAllGranted. Otherwise it
 * shows an alert whose OK button dismisses it and calls denied. The reason dialog appears before
 * the system prompt, and the settings dialog handles permanently denied permissions. With a null
 * aty no alert is shown, so denied is never called.
 */
fun getFilePermission(
    aty: FragmentActivity?,
    afterAllGranted: () -> Unit,
    denied: () -> Unit = {}
) {
    PermissionX.init(aty)
        .permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        .explainReasonBeforeRequest()
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "授予存储权限，以便进行操作", "确定", "取消")
        }
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "您需要在应用设置中，手动打开存储权限",
                "确定",
                "取消"
            )
        }
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                afterAllGranted()
            } else {
                aty?.alert {
                    title = "获取存储权限"
                    message = "请允许使用存储以便进行操作！"
                    isCancelable = true
                    positiveButton(android.R.string.ok) {
                        it.dismiss()
                        denied()
                    }
                }?.show()
            }
        }
}

/**
 * Same flow as getFilePermission, but it asks for CAMERA together with WRITE_EXTERNAL_STORAGE, and
 * both must be granted for afterAllGranted to run.
 */
fun getCameraPermission(
    aty: FragmentActivity?,
    afterAllGranted: () -> Unit,
    denied: () -> Unit = {}
) {
    PermissionX.init(aty)
        .permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        .explainReasonBeforeRequest()
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "授予相机权限，以便进行操作", "确定", "取消")
        }
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "您需要在应用设置中，手动打开相机权限",
                "确定",
                "取消"
            )
        }
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                afterAllGranted()
            } else {
                aty?.alert {
                    title = "获取相机权限"
                    message = "请允许使用相机以便进行操作！"
                    isCancelable = true
                    positiveButton(android.R.string.ok) {
                        it.dismiss()
                        denied()
                    }
                }?.show()
            }
        }
}

/**
 * Same flow as getFilePermission, for RECORD_AUDIO alone.
 */
fun getRecordAudioPermission(
    aty: FragmentActivity?,
    afterAllGranted: () -> Unit,
    denied: () -> Unit = {}
) {
    PermissionX.init(aty)
        .permissions(
            Manifest.permission.RECORD_AUDIO
        )
        .explainReasonBeforeRequest()
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "授予录音权限，以便进行操作", "确定", "取消")
        }
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "您需要在应用设置中，手动打开录音权限",
                "确定",
                "取消"
            )
        }
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                afterAllGranted()
            } else {
                aty?.alert {
                    title = "获取录音权限"
                    message = "请允许使用录音以便进行操作！"
                    isCancelable = true
                    positiveButton(android.R.string.ok) {
                        it.dismiss()
                        denied()
                    }
                }?.show()
            }
        }
}

//切换应用图标
fun FragmentActivity.changeAppIcon() {
    // Disables the SplashActivityWithLogic component before enabling the changeAfter component,
    // both named under the app's package. DONT_KILL_APP keeps the process alive through both
    // changes.
    packageManager.setComponentEnabledSetting(
        ComponentName(
            this@changeAppIcon,
            "${application.packageName}.SplashActivityWithLogic"
        ),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
    packageManager.setComponentEnabledSetting(
        ComponentName(
            this@changeAppIcon,
            "${application.packageName}.changeAfter"
        ),
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    )
}

/**
 * A null receiver becomes "". Text longer than length is cut and gets "...", so "abcdefg" gives
 * "abcde..." while "abcde" comes back unchanged.
 */
fun String?.getMaxLength(length: Int = 5): String {
    val s = this ?: ""
    return (this ?: "").let {
        if (length < s.length)
            s.substring(0, length) + "..."
        else s
    }
}

fun String?.getNick(length: Int = 5): String {
    return getMaxLength(length)
}

fun String.isURL(): Boolean {
    return this.contains("http://") || this.contains("https://")
}

fun Double.moneyTrans(): String {
    val value = String.format(Locale.US, "%.2f", this).toDouble()
    if (value.roundToInt() - value == 0.0) {
        return value.toLong().toString()
    } else {
        return value.toString()
    }
}

/**
 * A string that fails to parse is returned unchanged after its stack trace is printed.
 */
fun String.moneyTrans(): String {
    return try {
        this.toDouble().moneyTrans()
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}


/**
 * The reified P supplies the target class from the type argument, e.g. json.toPOJO<User>().
 */
inline fun <reified P : Any> String.toPOJO(): P = gson.fromJson<P>(this, P::class.java)

fun Any.toJson(): String = gson.toJson(this)

/**
 * Only layoutManager and helper are used; the receiver RecyclerView plays no part. Example: with
 * startAfterPadding 0 and totalSpace 1000 the center is 500. Children centred at 300 and 550 then
 * yield the second child's adapter position. On a tie the earlier child wins, because the
 * comparison is strict.
 */
fun RecyclerView.findCenterPosition(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Int {
    var closestView: View? = null
    val childCount = layoutManager.childCount
    if (childCount == 0) {
        return RecyclerView.NO_POSITION
    }
    val center = helper.startAfterPadding + helper.totalSpace / 2
    var absClosest = Integer.MAX_VALUE

    for (i in 0 until childCount) {
        val child = layoutManager.getChildAt(i)
        val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
        val absDistance = Math.abs(childCenter - center)
        if (absDistance < absClosest) {
            absClosest = absDistance
            closestView = child
        }
    }
    return if (closestView != null) {
        layoutManager.getPosition(closestView)
    } else {
        RecyclerView.NO_POSITION
    }
}

/**
 * Runs the request on the IO dispatcher and turns any Exception into a response with errCode NET_CANCEL (21).
 * CancellationException is an Exception too, so a cancelled request also returns this response
 * instead of propagating.
 */
suspend fun <T> ViewModel.catch(job: suspend () -> BaseResponse<T>) = withContext(Dispatchers.IO) {
    try {
        job()
    } catch (e: Exception) {
        e.printStackTrace()
        // The fallback is a fresh BaseResponse: only errCode and msg are set, and the data fields
        // keep their defaults.
        BaseResponse<T>().apply {
            errCode = ResponseCode.NET_CANCEL
            msg = "请求出错"
        }.also {
            Log.e("请求出错", "请求取消")
        }
    }
}

/**
 * Same as the ViewModel version. The CoroutineScope receiver is not used; it only makes the call
 * available inside scope blocks.
 */
suspend fun <T> CoroutineScope.catch(job: suspend () -> BaseResponse<T>) = withContext(Dispatchers.IO) {
    try {
        job()
    } catch (e: Exception) {
        e.printStackTrace()
        BaseResponse<T>().apply {
            errCode = ResponseCode.NET_CANCEL
            msg = "请求出错"

        }.also {
            Log.e("请求出错", "请求取消")
        }
    }
}

/**
 * The click reaches l only when SupportUtil.isFastClick() returns false, and l receives the view
 * this listener is set on.
 */
fun View.setStopFastClickListener(l: (View) -> Unit) {
    setOnClickListener {
        if (!SupportUtil.isFastClick())
            l(this)
    }
}

/**
 * Zeroes the change, add and remove durations on the inner RecyclerView's item animator. Nothing
 * happens when it has no animator.
 */
fun ViewPager2.clearAnim() {
    this.recyclerView().itemAnimator?.apply {
        changeDuration = 0
        addDuration = 0
        removeDuration = 0
    }
}

/**
 * Reads the non-public mRecyclerView field through reflection on the runtime class of this.
 * getDeclaredField throws NoSuchFieldException when that class declares no such field.
 */
fun ViewPager2.recyclerView(): RecyclerView {
    val mRecyclerViewField: Field = this.javaClass.getDeclaredField("mRecyclerView")
    mRecyclerViewField.isAccessible = true
    return mRecyclerViewField.get(this) as RecyclerView
}
