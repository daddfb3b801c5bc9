/*
 * Issues one lookup of a fixed host through the given resolver and discards whatever addresses
 * come back.
 */
package com.valrevia.alipaynetproxy

import com.valrevia.alipaynetproxy.net.SystemDnsResolver
import kotlinx.coroutines.CoroutineScope

/** 预热支付域名的 DNS 解析，失败时忽略。 */
internal suspend fun CoroutineScope.prewarmDns(resolver: SystemDnsResolver) {
    runCatching { resolver.lookupAllAddresses("iotapi.alipay.com") }
}
