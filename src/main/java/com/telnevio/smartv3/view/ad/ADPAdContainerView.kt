package com.telnevio.smartv3.view.ad

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telnevio.smartv3.biz.ad.ADPAdError
import com.telnevio.smartv3.biz.ad.ADPAdListener
import com.telnevio.smartv3.biz.ad.ADPCAdError
import com.telnevio.smartv3.biz.ad.ADPCAdListener

/** Code of the error a load ends in: the app has no ad network, so no ad is ever filled. */
const val AD_NO_FILL = 204

/** The frame of both ad containers: its host observer hears the hosting activity's lifecycle while it is attached. */
abstract class AdHostFrame(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var hostObserver: LifecycleEventObserver? = null

    /** observer hears the hosting activity's lifecycle while this view is attached to it. */
    fun setHostActivityObserver(observer: LifecycleEventObserver) {
        hostObserver = observer
        (context as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hostObserver?.let { (context as? LifecycleOwner)?.lifecycle?.addObserver(it) }
    }

    override fun onDetachedFromWindow() {
        hostObserver?.let { (context as? LifecycleOwner)?.lifecycle?.removeObserver(it) }
        super.onDetachedFromWindow()
    }
}

/**
 * Holds a banner ad of unit adUnitId. The app carries no ad network, so each load ends in
 * onAdFailed (AD_NO_FILL) and the container shows nothing.
 */
open class ADPAdContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AdHostFrame(context, attrs) {
    var adUnitId: String = ""
    private var listener: ADPAdListener? = null

    fun setAdListener(listener: ADPAdListener) {
        this.listener = listener
    }

    fun loadAdView(placement: String?, width: Int, autoShow: Boolean, extras: Bundle?) {
        listener?.onAdFailed(ADPAdError(AD_NO_FILL, "no ad"), adUnitId)
    }
}

/** The other ad container: as ADPAdContainerView, its loads end in onADError. */
open class ADPCAdContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AdHostFrame(context, attrs) {
    var adUnitId: String = ""
    private var listener: ADPCAdListener? = null

    fun setAdListener(listener: ADPCAdListener) {
        this.listener = listener
    }

    fun loadAdView(placement: String?, width: Int, autoShow: Boolean, extras: Bundle?) {
        listener?.onADError(ADPCAdError(AD_NO_FILL, "no ad"), adUnitId)
    }
}
