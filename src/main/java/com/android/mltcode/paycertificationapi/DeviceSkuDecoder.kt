package com.android.mltcode.paycertificationapi

/**
 * The forms a model code takes in a watch's name, as regular expressions (DeviceCapabilities.NAME_PATTERN
 * joins them): two letters and two digits as in "RN01", the same with a letter after, and the BLE
 * form that ends in "_LE".
 */
object DeviceSkuDecoder {
    const val skuCode = "[A-Z]{2}\\d{2}"
    const val skuCodeNew = "[A-Z]{2}\\d{2}[A-Z]"
    const val skuCodeBleName = "[A-Z]{2}\\d{2}_LE"
}
