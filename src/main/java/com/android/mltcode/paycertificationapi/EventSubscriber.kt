package com.android.mltcode.paycertificationapi

/** [Subscribe] under the name the heart rate card marks its event method with. */
typealias EventSubscriber = Subscribe
