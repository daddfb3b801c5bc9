package com.telnevio.smartv3.model

/**
 * One blood glucose run handed to the glucose analysis (BGEMManager): its start and end times,
 * whether it was taken fasting, the bits of a PPG sample and the run's PPG packets.
 */
class BGEMRangeAnalysis {
    var start: String = ""
    var end: String = ""
    var fasting = false
    var nBit = 0
    var ppgData: Array<BGEMPpg> = emptyArray()
}

/** The PPG samples of one packet and its time of day (HH:mm:ss). */
class BGEMPpg(val ppg: Array<Int>, val time: String)

/** The glucose analysis' answer: its code (200 when done), message and data. */
class BGEMResponse<T> {
    var code = 0
    var msg: String? = null
    var data: T? = null
}

/** A run the analysis keeps: the id its result is asked for by. */
class BGEMMeasurementData {
    var measurement_id: String? = null
}
