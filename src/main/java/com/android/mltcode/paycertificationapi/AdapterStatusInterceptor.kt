package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslAdapterStatusItem

/**
 * 适配器状态拦截器
 */
class AdapterStatusInterceptor : BaseInterceptor() {
    /**
     * Items pass through unchanged unless the adapter is showing a status.
     */
    override fun intercept(chain: InterceptorChain): List<DslAdapterItem> {
        if (chain.dslAdapter().isAdapterStatus()) {
            // While the adapter shows a status, only the status item is displayed.
            chain.setInterrupted(true)
            return mutableListOf<DslAdapterStatusItem>(chain.dslAdapter().dslAdapterStatusItem)
        }
        return chain.currentItems()
    }
}
