/*
 * Data-class message holding one characteristic string, compared by value.
 */
package com.android.mltcode.paycertificationapi

internal data class ReadMessage(val characteristic: String) : AbhMessage() {
    override fun toString(): String = "AbhReadMessage(mCharacteristic=${characteristic})"
}
