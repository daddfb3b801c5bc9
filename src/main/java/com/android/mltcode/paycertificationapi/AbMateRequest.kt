package com.android.mltcode.paycertificationapi

/** An earphone request with no payload: the command alone says it. */
abstract class AbMateRequest : DeviceRequest()
