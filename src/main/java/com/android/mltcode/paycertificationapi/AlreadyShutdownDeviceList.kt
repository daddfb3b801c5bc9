/*
 * A data class holding one list of strings, empty by default.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class AlreadyShutdownDeviceList(
    val list: ArrayList<String> = arrayListOf()
) : JsonFieldContainer()
