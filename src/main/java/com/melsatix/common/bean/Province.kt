package com.melsatix.common.bean

/** A province with its cities, as the city JSON lists them. */
data class Province(val name: String = "", val item: List<City> = listOf()) {
    data class City(val name: String = "")
}
