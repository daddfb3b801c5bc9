/*
 * Pairs a BleDeviceLanguagesItem with an ExtraPackageData plus title strings, an update flag and
 * an Int state, and compares their dot-separated versions to tell whether the ExtraPackageData
 * version is newer.
 */
package com.android.mltcode.paycertificationapi

import android.text.TextUtils
import com.telnevio.smartv3.model.ExtraPackageData
import com.valrevia.smable3.entity.BleDeviceLanguagesItem

data class ServiceLanguagesListItem(
    override var bleLanguagesItem: BleDeviceLanguagesItem?,
    override var serviceLanguages: ExtraPackageData?,
    override var title: String = "",
    override var titleSub: String = "",
    override var updateSuccess: Boolean = false,
    var state: Int = 0
) : BaseLanguagesListItem(bleLanguagesItem, serviceLanguages, title, titleSub, updateSuccess) {

    fun hasBleLanguagesItem(): Boolean = null != bleLanguagesItem

    // True when the last-but-one version segments match and the service's last segment is higher.
    fun isUpdateAvailable(): Boolean {

        // A null item, a null version or fewer than two dot-separated segments on either side
        // falls through to false.
        bleLanguagesItem?.mVersion?.split(".").let {
            if ((it?.size ?: 0) < 2) {
            } else {
                val b1 = it!![it.size - 1]
                val b2 = it[it.size - 2]

                val item = serviceLanguages!!
                item.version?.split(".").let {
                    if ((it?.size ?: 0) < 2) {
                    } else {
                        val s1 = it!![it.size - 1]
                        val s2 = it[it.size - 2]
                        // Example: "1.2.9" against "1.2.10" gives b2 = s2 = "2" and 10 > 9, so
                        // true; the comparison is numeric, and a non-numeric last segment throws,
                        // is caught and gives false.
                        if (TextUtils.equals(b2, s2)) {
                            try {
                                if (s1.toInt() > b1.toInt()) {
                                    return true
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
        }
        return false
    }

}
