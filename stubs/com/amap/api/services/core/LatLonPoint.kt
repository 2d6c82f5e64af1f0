// Stand-in for AMap search's LatLonPoint (com.amap.api.services.core), which the geocoder stand-in answers with.
package com.amap.api.services.core

class LatLonPoint(val latitude: Double, val longitude: Double)
