package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** The place shown on the find-detail page: its name, where it is, its picture and distance. */
class FindDetailViewModel : ViewModel() {
    var name: String? = null
    var address: String? = null
    var adName: String? = null
    var bg: String? = null
    var cityName: String? = null
    var pName: String? = null
    var distance: String? = null
}
