/*
 * Sets up app-wide services and reacts to process-level lifecycle events. It is added to the
 * process lifecycle owner in MeetYouApplication. Creation configures the video player, its cache
 * and the upload helper. Each return to the foreground may reconnect the socket for a logged-in
 * user. Destruction shuts down the socket, uploaders, location feed and event bus.
 */
package com.melsatix.common

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.melsatix.common.data.CommonInfo
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient
import com.melsatix.common.data.net.socket.OkhttpWebSocketClient.SocketState.IDLE
import com.melsatix.common.event.LiveDataBus
import com.melsatix.common.utilities.LocationLiveData
import com.melsatix.common.utilities.SupportUtil
import com.melsatix.common.utilities.UploadHeader
import com.melsatix.common.utilities.UploadPhotoAndVideo
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

/**
 * 处理App的前台后台切换
 */
class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.e("App", "onCreate")

        //初始化播放器和缓存
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java);//exo
        // The player manager and the cache manager are both set to the Exo variants, so playback
        // and caching use the same engine.
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java);//exo缓存模式
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)

        //初始化上传
        UploadPhotoAndVideo.initInApp()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppShow() {
        Log.e("App", "onAppShow")

        // 已登录时，回到前台按需重连socket
        if (CommonInfo.userInfo != null) {
            val ins = OkhttpWebSocketClient.getInstance()
            Log.e(
                "OkhttpWebSocketClient",
                "是否需要重连" + (ins.isCreate && ins.state == IDLE).toString() + ",状态:" + ins.state.toString()
            )
            // This repeats the logged expression, so the log line shows exactly the decision
            // taken. A client that was never created, or is in any state other than IDLE, is left
            // alone.
            if (ins.isCreate && ins.state == IDLE) {
                ins.reConnect()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppClose() {
        Log.e("App", "onAppClose")
        // Teardown stops the tracking helpers first, then logs the socket out, releases both
        // uploaders, and finally clears the location feed and the event bus.
        SupportUtil.umOnKillProcess()
        SupportUtil.stopMarkAsUser()
        OkhttpWebSocketClient.getInstance().logout()
        UploadPhotoAndVideo.getInstance().doDestroy()
        UploadHeader.getInstance().doDestroy()
        LocationLiveData.doDestroy()
        LiveDataBus.destroy()
    }
}
