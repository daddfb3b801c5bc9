package com.telnevio.smartv3.ui.sport.course

import com.telnevio.smartv3.R

/** The sport tab's page for a sport recorded without GPS (indoors, in the pool). */
abstract class BaseNoGpsSportV2Fragment : BaseGpsSportV2Fragment() {
    override fun gpsStateText(): Int = R.string.sport_no_gps_needed
}
