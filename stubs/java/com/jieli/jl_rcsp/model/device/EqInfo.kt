// Stand-in for JieLi RCSP's equalizer model (the SDK is not served): one setting, its mode, band gains and band frequencies.
package com.jieli.jl_rcsp.model.device

class EqInfo(
    var mode: Int = 0,
    /** The gain of each band, in dB. */
    var value: ByteArray = ByteArray(0),
    /** The centre frequency of each band, in Hz. */
    var freqs: IntArray = IntArray(0),
    var isDynamic: Boolean = false,
) {
    /** The number of bands. */
    val count: Int get() = value.size

    /** A copy that shares no array with this one. */
    fun copy(): EqInfo = EqInfo(mode, value.copyOf(), freqs.copyOf(), isDynamic)

    override fun toString(): String = "EqInfo(mode=$mode, value=${value.contentToString()}, freqs=${freqs.contentToString()}, isDynamic=$isDynamic)"
}

/** The preset setting of each mode, by mode. */
class EqPresetInfo(var eqInfos: List<EqInfo> = emptyList())
