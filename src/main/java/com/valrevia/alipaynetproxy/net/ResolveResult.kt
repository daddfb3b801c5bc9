/*
 * A domain lookup ends either in a resolved address or in a failure with code and reason.
 */
package com.valrevia.alipaynetproxy.net

import java.net.InetAddress

/** 域名解析结果 */
internal sealed class ResolveResult {
    /**
     * The success case carries raw IPv4 bytes, the InetAddress and a mapped flag.
     */
    class ResolvedAddress(val ipv4: ByteArray, val real: InetAddress, val mapped: Boolean) : ResolveResult()
    class ResolveFailure(val code: Int, val reason: String) : ResolveResult()
}
