package com.android.mltcode.paycertificationapi

/** A time of day: kotlinx-datetime's LocalTime (toString and parse use the ISO form, e.g. 08:30). */
public typealias TimeOfDay = kotlinx.datetime.LocalTime
