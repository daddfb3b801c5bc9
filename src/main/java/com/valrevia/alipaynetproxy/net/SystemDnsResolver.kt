package com.valrevia.alipaynetproxy.net

import com.android.mltcode.paycertificationapi.DnsResolver
import com.android.mltcode.paycertificationapi.InetAddressCache
import com.android.mltcode.paycertificationapi.IpFormatter
import com.android.mltcode.paycertificationapi.ErrorNames
import com.android.mltcode.paycertificationapi.ProxyLogger
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 系统 DNS 解析实现。带进程内 TTL 缓存：
 * - 命中且未过期：直接返回（不 IO，日志 `resolve_cache_hit`）。
 * - 过期或未命中：真查，成功写缓存。失败**不写缓存**。
 *
 * 多 IP 策略：**优先返回第一个 IPv4**；无 IPv4 才向 addressBook 注册本地虚拟地址映射该 IPv6 作兜底。
 *
 * resolve 的"取消"= 丢弃结果 + cancel 阻塞 IO 所在的 async，**不 join / 不等待**被取消的 job。
 */
internal class SystemDnsResolver(
    private val timeoutMillis: Long,
    private val addressBook: InetAddressCache,
    private val log: ProxyLogger,
    private val cacheTtlMillis: Long = 10 * 60 * 1000L,
    /** Forward-resolver 注入点（默认 InetAddress.getAllByName，返回全部 A+AAAA）。 */
    private val lookup: (String) -> Array<InetAddress> = { InetAddress.getAllByName(it) },
) : DnsResolver {

    private class CacheEntry(
        val result: ResolveResult.ResolvedAddress,
        val expiresAtMillis: Long,
    )

    private val cache = ConcurrentHashMap<String, CacheEntry>()

    /** Every address of [host], looked up now (PrewarmDns warms the system's DNS cache with it). */
    fun lookupAllAddresses(host: String): Array<InetAddress> = lookup(host)

    // SupervisorJob + DispatcherHolder.default：所有阻塞 IO 都 async 进来。
    // 等待用 withTimeoutOrNull 做超时截止——超时即返回，**不 await 被取消的 job**。
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Two concurrent misses for the same host each run their own lookup, and whichever finishes
    // last overwrites the cache entry.
    override suspend fun resolve(host: String): ResolveResult {
        val now = System.currentTimeMillis()
        /**
         * An expired entry is not removed. It stays until a later successful lookup overwrites it,
         * or until clearCache.
         */
        cache[host]?.let { entry ->
            if (entry.expiresAtMillis > now) {
                log.debug("resolve_cache_hit host=$host ip=${entry.result.real.hostAddress}")
                return entry.result
            }
        }

        val t0 = System.currentTimeMillis()
        // 起一个 async 跑阻塞 IO。
        // 包 runCatching：lookup 抛出的异常收口为 Result，下方转成可控失败。
        val deferred = scope.async { runCatching { lookup(host) } }
        // 超时/异常/正常三条出口都 deferred.cancel()：scope 常驻、不会被父取消，
        // 不 cancel 则超时后的 deferred 一直挂着。cancel 已完成的 job 为 no-op；
        // 阻塞中的 getAllByName 不会被 cancel 打断，只是结果被丢弃。
        val outcome = try {
            withTimeoutOrNull(timeoutMillis) { deferred.await() }
        } finally {
            // The finally block also runs when the calling coroutine is cancelled during await, so
            // the async job is never left running on its own.
            deferred.cancel()
        }
        // 超时 / 异常 / 正常 三条出口的日志共用此 cost_ms。
        val costMs = System.currentTimeMillis() - t0

        if (outcome == null) {
            // withTimeoutOrNull 超 deadline 返回 null。此处**不 await 被取消的 job**。
            log.error("resolve_failed host=$host err=TIMEOUT cost_ms=$costMs")
            return ResolveResult.ResolveFailure(4, "timeout")
        }

        outcome.onFailure { cause ->
            // 3 = NOT_FOUND，12 = 其他内部错误
            val code = if (cause is UnknownHostException) {
                3
            } else {
                12
            }
            // cost_ms 与成功/超时同口径。
            log.error(
                "resolve_failed host=$host err=${ErrorNames.errorName(code)} " +
                    "cost_ms=$costMs error=\"${ProxyLogger.describeThrowable(cause)}\"",
            )
            return ResolveResult.ResolveFailure(code, cause::class.java.simpleName)
        }
        /**
         * Cannot throw here, because the onFailure block above returns on every failure.
         */
        val addresses = outcome.getOrThrow()
        // 优先 IPv4；无 v4 才注册本地虚拟 IPv6 兜底。
        val firstV4 = addresses.firstOrNull { it is Inet4Address }
        val resolved = if (firstV4 != null) {
            log.debug(
                "resolve_ok host=$host ip=${firstV4.hostAddress} " +
                    "count=${addresses.size} cost_ms=$costMs",
            )
            // For IPv4 the virtual address is the real 4-byte address, so no addressBook entry is
            // created.
            ResolveResult.ResolvedAddress(
                ipv4 = firstV4.address,
                real = firstV4,
                mapped = false,
            )
        } else {
            // An empty lookup result takes this path. It is reported as NOT_FOUND and, like every
            // failure, is not cached.
            val v6 = addresses.firstOrNull { it is Inet6Address } ?: run {
                log.error("resolve_failed host=$host err=NOT_FOUND cause=empty_result cost_ms=$costMs")
                return ResolveResult.ResolveFailure(3, "no address")
            }
            val virtual = addressBook.allocate(v6)
            log.warn(
                "resolve_ipv6_only host=$host ip=${v6.hostAddress} " +
                    "virtual_ip=${IpFormatter.format(virtual)} cost_ms=$costMs",
            )
            ResolveResult.ResolvedAddress(
                ipv4 = virtual,
                real = v6,
                mapped = true,
            )
        }
        /**
         * Expiry counts from when the lookup finished, not from the start of resolve, so a slow
         * lookup does not shorten the TTL.
         */
        cache[host] = CacheEntry(
            result = resolved,
            expiresAtMillis = System.currentTimeMillis() + cacheTtlMillis,
        )
        return resolved
    }

    /** Looks up again each host the watch asked for, so its next lookup is answered from the cache. */
    suspend fun prewarm() {
        for (host in cache.keys.toList()) {
            val previous = cache.remove(host)
            if (resolve(host) is ResolveResult.ResolveFailure && previous != null) {
                cache.putIfAbsent(host, previous)
            }
        }
    }

    fun clearCache() {
        cache.clear()
    }
}
