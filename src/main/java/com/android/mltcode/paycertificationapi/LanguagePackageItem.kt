package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.ExtraPackageData

/** A language package the server offers for the watch, and whether the watch has taken it. */
class LanguagePackageItem(private val packageData: ExtraPackageData?) {
    var updated = false
        private set

    fun getPackageData(): ExtraPackageData? = packageData

    fun setUpdated(updated: Boolean) {
        this.updated = updated
    }
}
