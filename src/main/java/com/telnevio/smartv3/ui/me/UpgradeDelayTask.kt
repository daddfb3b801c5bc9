package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.PathHelper
import java.util.TimerTask

/** Once the delay after the OTA link is prepared has passed, starts sending the downloaded firmware. */
class UpgradeDelayTask(private val activity: DeveloperUpgradeZActivity) : TimerTask() {
    override fun run() {
        val firmware = activity.mLatestFirmware ?: return
        activity.runOnUiThread { activity.startOTA(PathHelper.getFile(DownloadDirType.FIRMWARE, firmware.fileName).path) }
    }
}
