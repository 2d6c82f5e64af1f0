// Stand-in for the AMap location SDK (com.amap.api.location): a real fix needs a device's GPS, Wi-Fi or cell
// data, an AMap key and its server. This client reports the place that the Java system property
// "stub.location" gives as "lat,lng,province,city" (e.g. -Dstub.location=30.66,104.06,四川省,成都市), on the main
// thread, once or every interval. Without a usable setting it reports error 13 (no Wi-Fi, cell or GPS data).
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Reads the place the "stub.location" setting gives; null when it is unset or malformed. */
internal object StubLocation {
    const val PROPERTY = "stub.location"

    class Place(val latitude: Double, val longitude: Double, val province: String, val city: String)

    fun read(): Place? {
        val parts = System.getProperty(PROPERTY)?.split(",")?.map { it.trim() } ?: return null
        if (parts.size != 4) return null
        val lat = parts[0].toDoubleOrNull() ?: return null
        val lng = parts[1].toDoubleOrNull() ?: return null
        return Place(lat, lng, parts[2], parts[3])
    }
}

class AMapLocation(
    val errorCode: Int,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val province: String = "",
    val city: String = "",
    val locationDetail: String = ""
) {
    companion object {
        const val LOCATION_SUCCESS = 0
        const val ERROR_CODE_FAILURE_NOWIFIANDAP = 13
    }
}

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocationClientOption {
    enum class AMapLocationMode { Hight_Accuracy }

    var locationMode = AMapLocationMode.Hight_Accuracy
    var isOnceLocation = false
    var isGpsFirst = false
    var interval = 2000L
}

@Suppress("UNUSED_PARAMETER")
class AMapLocationClient(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var option = AMapLocationClientOption()
    private var listener: AMapLocationListener? = null
    private val report = object : Runnable {
        override fun run() {
            val place = StubLocation.read()
            listener?.onLocationChanged(
                if (place == null) AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP,
                    locationDetail = "no location source: ${StubLocation.PROPERTY} is not set as lat,lng,province,city")
                else AMapLocation(AMapLocation.LOCATION_SUCCESS, place.latitude, place.longitude, place.province, place.city)
            )
            if (!option.isOnceLocation) handler.postDelayed(this, option.interval)
        }
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun startLocation() {
        handler.removeCallbacks(report)
        handler.post(report)
    }

    fun stopLocation() {
        handler.removeCallbacks(report)
    }

    /** Background location runs in a foreground service with a notification; this client never starts one. */
    fun disableBackgroundLocation(removeNotification: Boolean) = Unit
}
