package com.android.mltcode.paycertificationapi

/** The AbMate request payloads' base: a [DeviceRequest] under the name most of them use. */
abstract class AbMatePayload : DeviceRequest()
