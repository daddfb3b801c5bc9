package com.telnevio.smartv3.biz.ad

/** Why an ad did not load or show. */
class ADPAdError(val code: Int, val msg: String)

/** Events of an ad in an ADPAdContainerView, each with the ad unit's id. */
interface ADPAdListener {
    fun onAdLoaded(adUnitId: String)
    fun onAdFailed(error: ADPAdError, adUnitId: String)
    fun onAdOpen(adUnitId: String)
    fun onAdClose(adUnitId: String)
}

/** Why an ad of an ADPCAdContainerView did not load or show. */
class ADPCAdError(val code: Int, val msg: String)

/** Events of an ad in an ADPCAdContainerView, each with the ad unit's id. */
interface ADPCAdListener {
    fun onADReceive(adUnitId: String)
    fun onADError(error: ADPCAdError, adUnitId: String)
    fun onADPresent(adUnitId: String)
    fun onADClosed(adUnitId: String)
}
