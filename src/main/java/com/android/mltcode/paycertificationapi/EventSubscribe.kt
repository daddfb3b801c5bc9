package com.android.mltcode.paycertificationapi

/** [Subscribe] under the name the measurement screen marks its event methods with. */
typealias EventSubscribe = Subscribe
