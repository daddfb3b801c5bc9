package com.android.mltcode.paycertificationapi

import com.valrevia.alipaynetproxy.net.ResolveResult

/**
 * Resolves a host name the watch asks for.
 */
internal interface DnsResolver {
    suspend fun resolve(host: String): ResolveResult
}
