/*
 * Screen inflated from its view-binding class. Once the base class reports the view created, the
 * screen only sets the light status-bar colour.
 */
package com.telnevio.smartv3.ui.me.sport_live

import android.view.LayoutInflater
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveWaitingBinding

class SportLiveWaitingActivity :
    BaseBindingActivity<ActivitySportLiveWaitingBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivitySportLiveWaitingBinding =
        ActivitySportLiveWaitingBinding.inflate(inflater)

    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
    }
}
