/*
 * Holds a string list in a JsonFieldContainer; items returns the backing list itself, so edits
 * through it change this object.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class AlreadyIMEISetDeviceList(private val list: ArrayList<String> = arrayListOf()) :
    JsonFieldContainer() {
    val items: ArrayList<String>
        get() = list
}
