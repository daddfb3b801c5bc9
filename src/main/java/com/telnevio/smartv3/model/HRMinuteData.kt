package com.telnevio.smartv3.model

/** A five-minute slot of a status chart: the readings' sum and their count. */
class HRMinuteData(var total: Int, var num: Int)

/** The HRV card's slot, the same as the heart rate's. */
typealias HRVMinuteData = HRMinuteData
