package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

/**
 * Holds a list of strings, empty by default, as a JsonFieldContainer.
 */
data class AlreadyAirPressureValueDeviceList(val list : ArrayList<String> = ArrayList()) : JsonFieldContainer()
