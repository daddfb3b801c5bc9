package com.telnevio.smartwatch.utils

/** Addresses found for points, kept in [MyPreference.default] by the point rounded to about 10 m. */
object CacheLatLngAddressesUtils {
    private fun key(lat: Double, lng: Double) = "address_%.4f_%.4f".format(java.util.Locale.ENGLISH, lat, lng)

    fun getAddressFromCache(lat: Double, lng: Double): String? =
        MyPreference.default.getString(key(lat, lng), null)

    fun saveAddressToCache(lat: Double, lng: Double, address: String) {
        MyPreference.default.put(key(lat, lng), address)
    }
}
