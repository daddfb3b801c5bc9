package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import com.telnevio.smartv3.databinding.PopTeamLeaveConfirmBinding

/** Asks whether to leave the team; Leave runs [onLeave], Cancel only closes. */
class LeaveConfirmDialog(activity: Activity, private val onLeave: () -> Unit) : BasePopupWindow(activity) {
    init {
        val binding = PopTeamLeaveConfirmBinding.inflate(LayoutInflater.from(activity), contentLayout, true)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvLeave.setOnClickListener {
            dismiss()
            onLeave()
        }
    }
}
