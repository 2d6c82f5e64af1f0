// Stand-in for GSYVideoPlayer's PlayerFactory (com.shuyu.gsyvideoplayer.player), which is not served: records
// which player engine the app chose; this stand-in decodes nothing with any engine.
package com.shuyu.gsyvideoplayer.player

object PlayerFactory {
    var playManager: Class<*>? = null
        private set

    @JvmStatic
    fun setPlayManager(manager: Class<*>) {
        playManager = manager
    }
}
