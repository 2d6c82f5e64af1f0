/*
 * Performs the process-wide setup. It publishes the instance, starts storage, the Compose helper
 * and the fragment library, and installs crash handling. It also registers AppLifecycleObserver
 * and tracks the foreground FragmentActivity through activity callbacks. The lazy companion values
 * read instance, so they must not be touched before onCreate assigns it.
 */
package com.melsatix.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.ixtatia.kongdui.R
import io.solbevel.compose.ComposeLib
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import solbevel.solution.cockroach.Cockroach
import solbevel.solution.cockroach.ExceptionHandler
import solbevel.solution.fragmentation_kt.Fragmentation

/**
 * 初始化相关
 */
class MeetYouApplication : Application() {

    companion object {

        /**
         * The setter is private, so only onCreate assigns this. Reading it earlier throws, because
         * it is lateinit.
         */
        lateinit var instance: MeetYouApplication
            private set

        val gson: Gson by lazy { Gson() }

        /**
         * The preferences file is named after the package and is created on first access.
         */
        val sp: SharedPreferences by lazy {
            instance.getSharedPreferences(instance.packageName, Context.MODE_PRIVATE)
        }

        /**
         * MainScope runs on the main dispatcher with a supervisor job, so one failed child does
         * not cancel the others.
         */
        val appScope: CoroutineScope by lazy { MainScope() }

    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned before any other setup, so the initializers below and the lazy values
        // can already use instance.
        instance = this

        MMKV.initialize(this)
        ComposeLib.getInstance().init(this)
        ComposeLib.getInstance().initCoilImageLoader(R.drawable.icon_see_img_holder)

        dealFragmentation()

        dealError()

        // When the process lifecycle owner registers the observer, it brings it up to the current
        // state, which triggers its create handler.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())


        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if(activity is FragmentActivity){
                    // Only FragmentActivity instances are tracked; other activities never change
                    // lastAty.
                    lastAty = activity
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if(activity is FragmentActivity){
                    if(lastAty != activity)
                    lastAty = activity
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if(activity is FragmentActivity){
                    if(lastAty != activity)
                        lastAty = activity
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            // The reference is cleared only when the stopping activity is the tracked one. For
            // example, when A opens B, B is created and started before A stops, so lastAty becomes
            // B and A's stop leaves it unchanged.
            override fun onActivityStopped(activity: Activity) {
                if(lastAty == activity)
                lastAty = null
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })

    }

    /**
     * This holds the most recently created, started or resumed FragmentActivity. It is null after
     * that activity stops and before another one starts.
     */
    var lastAty:FragmentActivity? = null


    /**
     * 初始化Fragmentation
     */
    private fun dealFragmentation() {
        // Debug mode is off and the stack view mode is NONE.
        Fragmentation.builder()
            .debug(false)
            .stackViewMode(Fragmentation.NONE)
            .install()

    }


    private fun dealError() {
        installCockroach()
    }
    private fun installCockroach() {

        // This is captured before Cockroach.install, so it refers to the handler that was the
        // default until then.
        val sysExceptionHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()

        Cockroach.install(this, object : ExceptionHandler() {
            override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$thread<---", throwable)
            }

            // Cockroach caught this exception and the app keeps running, so it only prints the
            // trace and shows a toast.
            override fun onBandageExceptionHappened(throwable: Throwable) {
                throwable.printStackTrace()
                Toast.makeText(this@MeetYouApplication, "Cockroach Worked", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onEnterSafeMode() {
                Toast.makeText(this@MeetYouApplication, R.string.safe_mode_tips, Toast.LENGTH_SHORT)
                    .show()
            }

            // A possibly blank main screen is logged against the main thread. A new exception is
            // then passed to the earlier default handler, so that handler receives it as a
            // main-thread failure.
            override fun onMayBeBlackScreen(e: Throwable) {
                val thread = Looper.getMainLooper().thread
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$thread<---", e)


                sysExceptionHandler?.uncaughtException(thread, RuntimeException("black screen"))

            }

            private fun showRecoveredTips(app: MeetYouApplication) {
                Toast.makeText(app, R.string.safe_mode_excep_tips, Toast.LENGTH_SHORT).show()
            }


        })


    }


    private val restartHandler = Thread.UncaughtExceptionHandler { thread, ex ->
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        ex.printStackTrace(printWriter)
        var cause = ex.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.flush()
        printWriter.close()
        writer.toString()


        android.os.Process.killProcess(android.os.Process.myPid())
    }

}
