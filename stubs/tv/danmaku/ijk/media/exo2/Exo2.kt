// Stand-in for GSYVideoPlayer's ExoPlayer engine classes (tv.danmaku.ijk.media.exo2), which are not served and
// need MediaCodec and a surface: the app only names them when it chooses the engine and the cache.
package tv.danmaku.ijk.media.exo2

class Exo2PlayerManager

class ExoPlayerCacheManager
