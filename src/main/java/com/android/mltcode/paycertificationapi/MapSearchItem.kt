/*
 * Holds one map search result: a name, an address and a coordinate. Its toString labels it
 * TeamSportMapSearchItem.
 */
package com.android.mltcode.paycertificationapi

data class MapSearchItem(
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double
) {
    val nameValue: String get() = name

    override fun toString(): String {
        return "TeamSportMapSearchItem(name=$name, address=$address, latitude=$latitude, longitude=$longitude)"
    }
}
