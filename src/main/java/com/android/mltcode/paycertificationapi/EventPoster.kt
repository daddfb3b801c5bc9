package com.android.mltcode.paycertificationapi

/** The app's event bus under the name the save tasks post their change events through. */
typealias EventPoster = EventBus
