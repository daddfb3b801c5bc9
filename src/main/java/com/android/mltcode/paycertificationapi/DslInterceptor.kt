package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/** One step of an [InterceptorChain]: the rows to show, worked out from the chain's. */
abstract class DslInterceptor {
    abstract fun intercept(chain: InterceptorChain): List<DslAdapterItem>
}

typealias BaseInterceptor = DslInterceptor
