// Stand-in for AMap's geocoder (com.amap.api.services.geocoder): real answers come from AMap's server with a
// key. This one answers from the "stub.location" setting (see AMapLocationClient): a name that starts the
// setting's province or city or starts with it (e.g. "成都" and "成都市") gets one address at the setting's
// coordinates; another name gets none. Either way the code is 1000 (success). Without a usable
// setting the code is 1806 (connection failed). Answers come on the main thread.
package com.amap.api.services.geocoder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.location.StubLocation
import com.amap.api.services.core.LatLonPoint

class GeocodeQuery(val locationName: String, val city: String)

class GeocodeAddress(val latLonPoint: LatLonPoint, val adcode: String)

class GeocodeResult(val geocodeQuery: GeocodeQuery, val geocodeAddressList: List<GeocodeAddress>)

class RegeocodeResult

@Suppress("UNUSED_PARAMETER")
class GeocodeSearch(context: Context) {
    interface OnGeocodeSearchListener {
        fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int)
        fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int)
    }

    private var listener: OnGeocodeSearchListener? = null

    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener?) {
        this.listener = listener
    }

    fun getFromLocationNameAsyn(query: GeocodeQuery) {
        val place = StubLocation.read()
        Handler(Looper.getMainLooper()).post {
            if (place == null) {
                listener?.onGeocodeSearched(null, 1806)
            } else {
                val name = query.locationName
                val hit = name.isNotEmpty() && listOf(place.province, place.city)
                    .any { it.isNotEmpty() && (it.startsWith(name) || name.startsWith(it)) }
                val found = if (hit) listOf(GeocodeAddress(LatLonPoint(place.latitude, place.longitude), "")) else emptyList()
                listener?.onGeocodeSearched(GeocodeResult(query, found), 1000)
            }
        }
    }
}
