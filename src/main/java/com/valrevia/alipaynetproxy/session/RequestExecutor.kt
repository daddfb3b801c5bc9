package com.valrevia.alipaynetproxy.session

import com.android.mltcode.paycertificationapi.ErrorNames
import com.android.mltcode.paycertificationapi.InetAddressCache
import com.android.mltcode.paycertificationapi.ProxyMessage
import com.android.mltcode.paycertificationapi.ProxyLogger
import com.android.mltcode.paycertificationapi.StatusResult
import com.valrevia.alipaynetproxy.net.ResolveResult
import com.valrevia.alipaynetproxy.net.SocketTable
import com.valrevia.alipaynetproxy.net.SystemDnsResolver

/**
 * Carries out one request of the watch on the phone's network (a name lookup or a socket
 * operation) and gives the status the watch is answered with.
 */
internal class RequestExecutor(
    private val sockets: SocketTable,
    private val resolver: SystemDnsResolver,
    private val addresses: InetAddressCache,
    private val log: ProxyLogger,
) {
    suspend fun execute(request: ProxyMessage, limits: Negotiated): StatusResult = when (request) {
        is ProxyMessage.Dns -> when (val result = resolver.resolve(request.host)) {
            is ResolveResult.ResolvedAddress -> StatusResult.successIpv4(result.ipv4)
            is ResolveResult.ResolveFailure -> StatusResult.fail(-1, ErrorNames.DNS, result.code)
        }
        is ProxyMessage.SocketCreate -> status(sockets.create(request.domain, request.type))
        is ProxyMessage.SocketClose -> status(sockets.close(request.socketId))
        is ProxyMessage.SocketConnect ->
            status(sockets.connect(request.socketId, addresses.resolve(request.ipv4), request.port))
        is ProxyMessage.SocketSend -> status(sockets.write(request.socketId, request.data))
        // A read never brings more than one message of the negotiated length can carry.
        is ProxyMessage.SocketRead ->
            status(sockets.read(request.socketId, minOf(request.wantedLength, limits.usableLength())))
        is ProxyMessage.SocketSelect -> {
            val ready = sockets.select(
                request.maxSocket, request.readBitmap, request.writeBitmap, request.exceptBitmap, request.timeoutMs,
            )
            StatusResult.successLeInt32(ready.readyCount, ready.readReady, ready.writeReady, ready.exceptReady)
        }
        // Option requests carry the option in their flags field.
        is ProxyMessage.SocketWrite -> status(sockets.setOption(request.socketId, request.flags, request.value))
        is ProxyMessage.Ping -> StatusResult.success(System.currentTimeMillis())
        is ProxyMessage.Nonce -> StatusResult.success(request.nonce)
        else -> {
            log.warn("exec_unsupported request=${request.javaClass.simpleName}")
            StatusResult.fail(-5, ErrorNames.PROTOCOL, ErrorNames.UNSUPPORTED_CODE)
        }
    }

    /** A socket result as the watch reads it: its value as the status, its errno as a socket error. */
    private fun status(result: SocketTable.IoResult): StatusResult =
        if (result.isSuccess || result.value == -2) StatusResult(result.value, data = result.data)
        else StatusResult.fail(result.value, ErrorNames.SOCKET, result.errno)
}
