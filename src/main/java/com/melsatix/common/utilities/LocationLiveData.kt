/*
 * Gets a one-shot AMap location fix, publishes it as a "city,lat,lng" string and copies it into
 * CommonInfo. reqLocation asks for location permissions through PermissionX and then starts the
 * lazily built client. The client's listener passes a good fix to updateLocation and closes the
 * client, or falls back to dealLocationError. updateLocation saves each live fix to shared
 * preferences as a '#'-joined record, and dealLocationError reuses that record only if it was
 * written today. isInReq blocks overlapping requests, and reqTimeInOnceLifecycle allows one
 * started request for the life of the object, because nothing here resets it.
 */
package com.melsatix.common.utilities

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.blankj.utilcode.util.TimeUtils
import com.melsatix.common.MeetYouApplication
import com.melsatix.common.data.CommonInfo
import com.lihang.R
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocationLiveData : LiveData<String>() {
    private const val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation"
    private var notificationManager: NotificationManager? = null
    /**
     * Makes sure buildNotification creates the notification channel only once per process.
     */
    private var isCreateChannel = false

    init {
        // Starts as an empty string so observers see "no location" rather than null; doDestroy
        // posts the same empty value.
        postValue("")
    }

    private val TAG = "LocationLiveData"
    private var locationCityName: String = ""
    /**
     * Set to true only when updateLocation publishes a changed location; hasSuccessValue also
     * needs a non-empty city name.
     */
    val reqLocationSuccess = MutableLiveData<Boolean>()

    /**
     * Holds "time#province#city#lat#lng" as written by updateLocation and split by
     * dealLocationError, so the field order must stay the same on both sides.
     */
    private const val lastLocationSpKey = "LocationLiveData.useLastLocationOnError"

    /**
     * Keeps CommonInfo.city and the local copy in step; hasSuccessValue and updateLocation read
     * the local copy.
     */
    private fun setLocationCityName(value: String){
        CommonInfo.city = value
        locationCityName = value
    }

    private val mLocationListener: AMapLocationListener by lazy {
        AMapLocationListener { aMapLocation ->
            Log.e(TAG, "AMapLocationListener:"+MeetYouApplication.gson.toJson(aMapLocation))
            // The in-flight flag is cleared on every callback, whether the fix succeeded or
            // failed.
            isInReq = false
            // Only errorCode 0 counts as a fix; a null location or any other code goes to the
            // cached fallback.
            if (aMapLocation!=null && aMapLocation.errorCode==0){
                val city = aMapLocation.city
                val province = aMapLocation.province
                val latitude = aMapLocation.latitude
                val longitude = aMapLocation.longitude
                updateLocation(latitude, longitude, province, city, true)
                // The client is stopped only after a good fix; the error branch leaves it as it
                // is.
                closeLocation()
            }else{
                dealLocationError()
                Log.e(TAG, "定位错误:"+aMapLocation?.locationDetail)
            }
        }
    }

    /**
     * Each replace removes every occurrence of the suffix anywhere in the name, not only at the
     * end; the result is stored as CommonInfo.province.
     */
    private fun replaceProvince(city: String):String{
        return city
            .replace("省","",false)
            .replace("市","",false)
            .replace("特别行政区","",false)
            .replace("自治区","",false)
            .replace("直辖市","",false)
            .replace("地区","",false)
            .replace("自治州","",false)
    }
    /**
     * Same list as replaceProvince but without 省, so a province suffix in a city name is kept.
     */
    private fun replaceCity(city: String):String{
        return city
            .replace("市","",false)
            .replace("特别行政区","",false)
            .replace("自治区","",false)
            .replace("直辖市","",false)
            .replace("地区","",false)
            .replace("自治州","",false)
    }

    /**
     * Built on first use with the application context, and the listener is attached before
     * anything can start it.
     */
    private val client : AMapLocationClient by lazy {
        val aMapLocationClient = AMapLocationClient(MeetYouApplication.instance)
        val locationOption = AMapLocationClientOption()
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置为单次定位
        locationOption.isOnceLocation = true
        locationOption.isGpsFirst = false
        // 1000*60*60*12 = 43,200,000 ms (12 hours), computed as an Int, which it fits, and then
        // widened.
        locationOption.interval = (1000 * 60 * 60 * 12).toLong()
        aMapLocationClient.setLocationOption(locationOption);
        // 设置定位监听
        aMapLocationClient.setLocationListener(mLocationListener);
        aMapLocationClient
    }

    private fun setLocation(province:String, city:String, lat:Double, lng:Double){
        // Only a non-blank city is written to CommonInfo.userInfo; the other arguments are not
        // read here.
        if (city.isNotBlank()){
            CommonInfo.userInfo?.location = city
            GlobalScope.launch(Dispatchers.IO) {
            }
        }
    }

    private fun updateLocation(lat:Double, lng:Double, province:String, city:String, save2sp: Boolean = false){
        // A coordinate of exactly 0.0 is treated as no fix, so nothing is stored or posted.
        if (lat==0.0 || lng==0.0){
            return
        }
        val city2 = replaceCity(city)
        // If stripping leaves the city empty, the fixed default name is used for CommonInfo.city
        // and the saved record.
        setLocationCityName(if(city2.isEmpty()){
            //城市名为空时使用默认城市
            "成都"
        }else{
            city2
        })
        if (save2sp){
            // The stored city is already stripped or defaulted, while the province is stored raw
            // and is stripped again when read back.
            MeetYouApplication.sp.edit().putString(lastLocationSpKey, "${System.currentTimeMillis()}#$province#$locationCityName#$lat#$lng").apply()
        }
        // If lat, lng and city all equal what CommonInfo already holds, the method returns early,
        // so observers and reqLocationSuccess fire only on a change.
        if (CommonInfo.lat!=lat || CommonInfo.lng!=lng || CommonInfo.city != locationCityName){
            CommonInfo.lat = lat
            CommonInfo.lng = lng
            CommonInfo.city = locationCityName
            CommonInfo.province = replaceProvince(province)
        }else{
            return
        }
        // Example: stripped city "X", lat 30.5, lng 104.0 gives "X,30.5,104.0"; it uses city2, not
        // the defaulted name.
        val ret = "$city2,$lat,$lng"
        Log.e(TAG, "设置新值："+ret)
        // postValue delivers the value on the main thread later, not before this method returns.
        postValue(ret)
        reqLocationSuccess.postValue(true)
        setLocation(province, city2, lat, lng)
    }
    // 定位发生错误时，判断上一次定位的时间，如果是今天发生的就用这个旧的定位
    private fun dealLocationError(){
        val sp = MeetYouApplication.sp.getString(lastLocationSpKey, "") ?: ""
        if (sp.isNotBlank()){
            // Needs at least five '#'-separated parts, or the destructuring throws; a '#' inside a
            // name would shift the fields.
            val (time, province, city, lat, lng) = sp.split("#")
            val l = time.toLong()
            val latDouble = lat.toDouble()
            val lngDouble = lng.toDouble()
            Log.e(TAG, "定位错误:dealLocationError-$sp,isToday-"+TimeUtils.isToday(l))
            if(TimeUtils.isToday(l)){
                // save2sp is false, so the original timestamp is kept and a reused record cannot
                // extend its own same-day lifetime.
                updateLocation(latDouble, lngDouble, province, city, false)
                return
            }
        }
        // Reached when there is no record or it is older than today; nothing is posted.
        Log.e(TAG, "定位错误:dealLocationError-${reqLocationSuccess.value},${value},$sp")
    }

    // 根据地名获得经纬度
    fun getLatlngByCityName(cityName:String){
        // Geocodes the name asynchronously, and the result arrives in onGeocodeSearched.
        val geocodeSearch = GeocodeSearch(MeetYouApplication.instance)
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener{
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {

            }
            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
                // Only rCode 1000 is handled, and only the first address in the list is read.
                if (rCode == 1000) {
                    val geocodeList = geocodeResult?.geocodeAddressList
                    if (geocodeList?.isNotEmpty() == true) {
                        val latitude = geocodeList[0].latLonPoint.latitude
                        val longitude = geocodeList[0].latLonPoint.longitude
                    }
                }
            }
        })
        // trim with it <= ' ' strips leading and trailing spaces and control characters.
        val query = GeocodeQuery(cityName.trim { it <= ' ' },"29")
        geocodeSearch.getFromLocationNameAsyn(query)
    }

    /**
     * True from the start of reqLocation until the listener, a denial, an exception or
     * closeLocation clears it.
     */
    var isInReq = false
        private set
    //每个生命周期最多请求一次
    private var reqTimeInOnceLifecycle = 0

    fun reqLocation(){
        if (reqTimeInOnceLifecycle>0){
            return
        }
        if (isInReq){
            return
        }
        // PermissionX needs a live activity, so the request is skipped when there is none or it is
        // finishing or destroyed.
        val lastAty = MeetYouApplication.instance.lastAty ?: return
        if (lastAty.isFinishing || lastAty.isDestroyed){
            return
        }
        isInReq = true
        // Counted only after the activity check, so an early return above keeps the one
        // attempt.
        reqTimeInOnceLifecycle ++
        try {
            // The catch covers only exceptions thrown while building or launching the request, not
            // failures inside the result callback.
            PermissionX.init(lastAty).permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope:ExplainScope, deniedList:MutableList<String> ->
                scope.showRequestReasonDialog(deniedList,"定位是核心功能，不授予定位权限，将会十分影响用户体验，请授予相关权限","确定","取消")
            }
            .onForwardToSettings { scope:ForwardScope, deniedList:MutableList<String> ->
                scope.showForwardToSettingsDialog(deniedList,"您需要在应用设置中，手动打开定位权限","确定", "取消")
            }.request { allGranted:Boolean, grantedList:MutableList<String>, deniedList:MutableList<String> ->
                if (allGranted){
                    // Starts the single fix; the result comes back through mLocationListener.
                    client.startLocation()
                    Log.e(TAG, "定位中")
                }else{
                    // On denial, the flag is cleared and a same-day cached fix is tried before the
                    // toast is shown.
                    isInReq = false
                    dealLocationError()
                    Toast.makeText(MeetYouApplication.instance, "必要定位权限被禁止，部分功能不可用", Toast.LENGTH_SHORT).show()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            isInReq = false
        }
    }

    /**
     * Called from the listener after a fix and from doDestroy; it also stops background location.
     */
    internal fun closeLocation(){
        isInReq = false
        client.stopLocation()
        // 停止后台定位
        client.disableBackgroundLocation(true)
        // notificationManager is set only by buildNotification, so until then this line does
        // nothing.
        notificationManager?.cancelAll()
    }

    fun doDestroy(){
        // Zeroing the coordinates means the next fix differs from CommonInfo and gets past the
        // change check in updateLocation.
        CommonInfo.lat = 0.0
        CommonInfo.lng = 0.0
        isInReq = false
        setLocationCityName("")
        postValue("")
        closeLocation()
    }

    fun hasSuccessValue():Boolean{
        // Both conditions are needed: a cached fallback can set the city without a live success,
        // and doDestroy clears the city.
        return locationCityName.isNotEmpty() && reqLocationSuccess.value == true
    }

    override fun onActive() {
        super.onActive()
        Log.e(TAG, "onActive")
    }

    override fun onInactive() {
        super.onInactive()
        Log.e(TAG, "onInactive")
    }

    /**
     * On API 26 and up it fetches the manager and creates a channel keyed by the package name
     * once, then builds an auto-cancelling notification with the app name as its title.
     */
    private fun buildNotification(ctx: Context): Notification {

        var builder: Notification.Builder? = null
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            val channelId = ctx.packageName
            if(!isCreateChannel) {
                val notificationChannel = NotificationChannel(channelId,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.BLUE
                notificationChannel.setShowBadge(true)
                notificationManager!!.createNotificationChannel(notificationChannel)
                isCreateChannel = true
            }
            builder = Notification.Builder(ctx, channelId)
        } else {
            builder = Notification.Builder(ctx)
        }
        builder.setAutoCancel(true)
            .setSmallIcon(me.minetsh.imaging.R.mipmap.ic_launcher)
            .setContentTitle(ctx.resources.getString(R.string.app_name))
            .setContentText("正在后台运行")
            .setWhen(System.currentTimeMillis())
        // build() is used from API 16 on; older versions read the builder's notification field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build()
        } else {
            notification = builder.notification
        }
        return notification
    }
}
