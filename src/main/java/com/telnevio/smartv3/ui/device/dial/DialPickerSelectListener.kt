package com.telnevio.smartv3.ui.device.dial

import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.view.ProgressButton

/** The slot picked for the dial [id] (row [position]): the fragment sends the dial there. */
class DialPickerSelectListener(
    private val fragment: DialOnlineFragment,
    private val id: Int,
    private val position: Int,
    private val pb: ProgressButton,
    private val item: WatchFaceInfo,
) {
    fun onSelected(slot: Int) = fragment.syncDial(id, position, slot, pb, item)
}
