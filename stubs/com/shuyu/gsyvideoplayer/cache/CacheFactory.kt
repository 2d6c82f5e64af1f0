// Stand-in for GSYVideoPlayer's CacheFactory (com.shuyu.gsyvideoplayer.cache), which is not served: records
// which video cache the app chose; this stand-in downloads and caches nothing.
package com.shuyu.gsyvideoplayer.cache

object CacheFactory {
    var cacheManager: Class<*>? = null
        private set

    @JvmStatic
    fun setCacheManager(manager: Class<*>) {
        cacheManager = manager
    }
}
