/*
 * Wraps a mutable list of strings in a JsonFieldContainer. The list starts empty unless one is
 * passed in.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer
import java.util.ArrayList

data class AlreadyBtNameSearchDeviceList(
    val list: ArrayList<String> = arrayListOf()
) : JsonFieldContainer() {

    override fun toString(): String {
        return "AlreadyBtNameSearchDeviceList(list=$list)"
    }
}
