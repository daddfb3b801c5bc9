/*
 * Shows the mode names as a plain list. A tap takes the preset setting at the same index from
 * EqCache and hands a copy of it to the callback given to newInstance.
 */
package com.telnevio.smartv3.otherdevice.jl.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.mltcode.paycertificationapi.EqCache
import com.jieli.jl_rcsp.model.device.EqInfo
import com.telnevio.smartv3.R

/** The equalizer modes (R.array.eq_mode_list); the one chosen is handed on as its preset setting. */
class EqModeDialog : DialogFragment() {
    /**
     * Kept only in memory, so a dialog that the system recreates through the no-argument
     * constructor has no callback, and a tap then does nothing.
     */
    private var mOnSelected: ((EqInfo) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(R.array.eq_mode_list) { _, mode -> mOnSelected?.invoke(EqCache.presetInfo().eqInfos[mode].copy()) }
            .create()

    companion object {
        fun newInstance(onSelected: (EqInfo) -> Unit): EqModeDialog = EqModeDialog().apply { mOnSelected = onSelected }
    }
}
