/*
 * When filtering leaves no items although the source list has some, it flags a status update and
 * schedules one; the items pass through unchanged.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/// 状态更新拦截器
class StatusUpdateInterceptor : DslInterceptor() {

    override fun intercept(chain: InterceptorChain): List<DslAdapterItem> {
        if (chain.items.isEmpty() && chain.allItems.isNotEmpty()) {
            // 需要更新状态
            chain.statusUpdating = true
            chain.adapter.apply {
                // Posted so the update runs after the current pass; without a recycler view,
                // nothing is scheduled.
                _recyclerView?.post {
                    updateAdapterStatus(1)
                }
            }
        }
        return chain.items
    }
}
