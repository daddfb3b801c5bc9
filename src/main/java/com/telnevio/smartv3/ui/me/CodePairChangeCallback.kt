package com.telnevio.smartv3.ui.me

import com.android.mltcode.paycertificationapi.ResultCallback

/** The answer to the device info sent after a code pair change; the tool waits on neither outcome. */
class CodePairChangeCallback : ResultCallback<String> {
    override fun handleResponse(response: String?) {}

    override fun handleError(desc: String) {}
}
