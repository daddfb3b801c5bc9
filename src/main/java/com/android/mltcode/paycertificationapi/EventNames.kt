package com.android.mltcode.paycertificationapi

/** The app's event bus under the names the device screens post and register through. */
typealias EventCenter = EventBus
typealias EventRegistrar = EventBus
typealias EventUtils = EventBus
typealias AppEventPoster = EventBus
