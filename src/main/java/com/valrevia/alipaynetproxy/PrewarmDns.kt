package com.valrevia.alipaynetproxy

import com.android.mltcode.paycertificationapi.OlOoLO0oo
import com.valrevia.alipaynetproxy.net.SystemDnsResolver

/** 预热支付域名的 DNS 解析，失败时忽略。 */
internal suspend fun OlOoLO0oo.prewarmDns(resolver: SystemDnsResolver) {
    // The addresses are discarded, and a CancellationException is caught too.
    runCatching { resolver.lookupAllAddresses("iotapi.alipay.com") }
}
