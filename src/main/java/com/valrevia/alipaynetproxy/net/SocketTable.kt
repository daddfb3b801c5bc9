/*
 * Keeps a table of non-blocking TCP and UDP channels keyed by small integer ids and offers
 * socket-style calls on them that answer with numeric results and error codes instead of
 * exceptions. create claims an id, evicting the oldest entry when none is free. setOption applies
 * or stores options. connect, read and write wait on a short-lived Selector for readiness within
 * configured timeouts, and select reports readiness as bit masks over ids below 32. The id map is
 * guarded by a lock held only for lookups and edits, while I/O runs outside it on the entries'
 * volatile connected, failed, closed and eof flags, which select also reads.
 */
package com.valrevia.alipaynetproxy.net

import com.android.mltcode.paycertificationapi.DefaultNetworkChecker
import com.android.mltcode.paycertificationapi.ErrorNames
import com.android.mltcode.paycertificationapi.NetworkChecker
import com.android.mltcode.paycertificationapi.ProxyConfig
import com.android.mltcode.paycertificationapi.ProxyLogger
import java.io.IOException
import java.net.ConnectException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.ClosedChannelException
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal class SocketTable(
    private val config: ProxyConfig,
    private val log: ProxyLogger,
    private val networkChecker: NetworkChecker = DefaultNetworkChecker,
) {
    /**
     * Guards sockets and maxSockets. It is held only around map reads and edits, never while a
     * channel connects or waits, so a slow connect or select on one id does not stall the others.
     */
    private val lock = Any()
    /**
     * Maps each id handed out by create to its entry; an id becomes free again once close,
     * closeAll or eviction removes it.
     */
    private val sockets = HashMap<Int, SocketEntry>()
    /**
     * Taken from config without clamping, unlike updateMaxSockets, which raises values below 1 to
     * 1; with 0 or less no id is ever free, so create can only evict or fail.
     */
    private var maxSockets = config.maxSocketCount

    /**
     * Counts entries whose connect succeeded and that are not closed or failed; a TCP socket whose
     * peer sent EOF still counts.
     */
    fun countActive(): Int = synchronized(lock) {
        sockets.values.count { it.connected && !it.closed && !it.failed }
    }

    /**
     * value is a count or id when zero or more, -1 on error with errno set, and -2 when nothing
     * could be done yet (no data, nothing written, or wanted of zero); data carries bytes only for
     * reads.
     */
    class IoResult(val value: Int, val errno: Int = 0, val data: ByteArray = EMPTY_BYTES) {
        /**
         * -2 is also not a success, so callers must tell it apart from -1 by value, not by this
         * flag.
         */
        val isSuccess: Boolean get() = value >= 0
    }

    /**
     * Masks use bit 1 shl id per socket; readyCount sums the set bits of all three masks, so a
     * socket ready for both read and write counts twice.
     */
    data class SelectResult(val readyCount: Int, val readReady: Long, val writeReady: Long, val exceptReady: Long)

    /**
     * Shrinking the limit closes nothing: entries with higher ids stay until closed, and only
     * later creates are bound by it. Example: 0 or -5 becomes 1.
     */
    fun updateMaxSockets(desiredMaxSockets: Int) {
        synchronized(lock) { maxSockets = desiredMaxSockets.coerceAtLeast(1) }
    }

    // Creates run one at a time, so an id claimed below is stored before another create looks
    // for a free one.
    @Synchronized
    fun create(domain: Int, type: Int): IoResult {
        // Only domain 4 with type 1 (TCP) or type 2 (UDP) is accepted; anything else fails before
        // an id is claimed.
        if (domain != 4 || (type != 1 && type != 2)) {
            log.error("create_failed domain=$domain type=$type err=UNSUPPORTED")
            return IoResult(-1, ErrorNames.UNSUPPORTED_CODE)
        }
        // Claim the lowest free id below maxSockets.
        val (id, evicted) = synchronized(lock) {
            // Scans ids upward from 0, so the lowest free id wins: with ids 0, 1 and 3 in use and
            // maxSockets 4, the new socket gets 2.
            val found = (0 until maxSockets).firstOrNull { it !in sockets }
            if (found != null) {
                found to null
            } else {
                // Table full: evict the oldest socket and take over its id.
                // Done atomically here, then the fd is closed outside the lock.
                val oldest = sockets.values.minByOrNull { it.createdNanos }
                    ?: return IoResult(-1, ErrorNames.LIMIT_CODE)
                // Removing under the lock frees the id for this create before any other caller can
                // see it. Age counts from creation, not last use. The LIMIT_CODE return above is
                // reached only when the table is empty yet no id was free, that is, maxSockets is
                // 0 or less.
                sockets.remove(oldest.id)
                oldest.id to oldest
            }
        }
        // The evicted entry is already out of the map, so lookups of this id now find the new
        // socket, while code still holding the old entry sees closed set.
        if (evicted != null) {
            evicted.close()
            log.warn("create_evicted id=${evicted.id} type=${evicted.type} max=$maxSockets cause=table_full")
        }
        return try {
            // Opening the channel can throw IOException; the id then stays free, and in the
            // eviction case the old socket is already gone.
            val entry = if (type == 1) TcpEntry(id) else UdpEntry(id)
            // Stored only after the channel opened, so the map holds no entry without a channel.
            synchronized(lock) { sockets[id] = entry }
            log.debug("create id=$id type=${entry.type}")
            IoResult(id)
        } catch (error: IOException) {
            log.error("create_failed err=IO error=\"${ProxyLogger.formatError(error)}\"")
            IoResult(-1, ErrorNames.IO_CODE)
        }
    }

    /**
     * Decodes value once into a flag and a number, then applies the option to a TCP socket at once
     * or stores it for applyOptions (each connect attempt) or bindIfNeeded (first UDP bind);
     * unknown options succeed and are only logged.
     */
    fun setOption(id: Int, option: Int, value: ByteArray): IoResult {
        val entry = getSocket(id) ?: return notFound("setopt", id)
        // Any nonzero byte means enabled, so [0, 0, 0, 1] and [1] both enable, and an empty array
        // disables.
        val enabled = value.any { it != 0.toByte() }
        // Four or more bytes read the first four as a big-endian int, e.g. [0, 0, 0x10, 0] gives
        // 4096; one to three bytes use only the first byte, unsigned, so [0xff, 0x01] gives 255.
        val numeric = when {
            value.size >= 4 -> ByteBuffer.wrap(value).order(ByteOrder.BIG_ENDIAN).int
            value.isNotEmpty() -> value[0].toInt() and 0xff
            else -> 0
        }
        // Label for logs only; option 7 and SO_SNDBUF share the send-buffer path, as do 8 and 9
        // for keep-alive.
        val name = when (option) {
            1 -> "TCP_NODELAY"
            4 -> "SO_REUSEADDR"
            7, SO_SNDBUF -> "SO_SNDBUF"
            8, 9 -> "SO_KEEPALIVE"
            SO_RCVBUF -> "SO_RCVBUF"
            else -> "OPTION_$option(ignored)"
        }
        val error = try {
            when (option) {
                // On a UDP entry this does nothing but still reports success.
                1 -> if (entry is TcpEntry) {
                    entry.noDelay = enabled
                    entry.channel.socket().tcpNoDelay = enabled
                }
                4 -> {
                    // Stored for both kinds so it reaches reuseAddress in later applyOptions or
                    // bindIfNeeded calls; TCP also gets it now.
                    entry.active = enabled
                    if (entry is TcpEntry) entry.channel.socket().reuseAddress = enabled
                }
                // Sizes are only stored, and zero or negative values keep the previous one. They
                // take effect at the next TCP connect attempt or the first UDP bind, not on a
                // channel already connected or bound.
                7, SO_SNDBUF -> if (numeric > 0) entry.sendBufferSize = numeric
                8, 9 -> if (entry is TcpEntry) {
                    entry.keepAlive = enabled
                    entry.channel.socket().keepAlive = enabled
                }
                SO_RCVBUF -> if (numeric > 0) entry.receiveBufferSize = numeric
            }
            // A throwing socket setter lands in the catch and is reported as IO_CODE below instead
            // of propagating.
            null
        } catch (e: Exception) {
            e
        }
        if (error != null) {
            log.error("setopt_failed id=$id option=$name err=IO error=\"${ProxyLogger.formatError(error)}\"")
            return IoResult(-1, ErrorNames.IO_CODE)
        }
        log.debug("setopt id=$id option=$name value=$numeric")
        return IoResult(0, 0)
    }

    /**
     * Dispatches by socket kind; any IOException, including one rethrown by connectTcp on its last
     * attempt, marks the entry failed and is mapped to an errno by errnoFor.
     */
    suspend fun connect(id: Int, address: InetAddress, port: Int): IoResult {
        val entry = getSocket(id) ?: return notFound("connect", id)
        // A failed but not closed entry may connect again; for TCP, connectTcp then reopens the
        // channel.
        if (entry.closed) return IoResult(-1, ErrorNames.CLOSED_CODE)
        val target = InetSocketAddress(address, port)
        val start = System.currentTimeMillis()
        return try {
            when (entry) {
                is TcpEntry -> connectTcp(entry, target)
                is UdpEntry -> {
                    // Binding first lets options stored by setOption apply before the port is
                    // fixed; an existing association is dropped so the socket can point at a new
                    // target, and connected is set though no packet is sent.
                    entry.bindIfNeeded()
                    if (entry.channel.isConnected) entry.channel.disconnect()
                    entry.channel.connect(target)
                    entry.connected = true
                    log.debug("connect_ok id=$id type=UDP target=${address.hostAddress}:$port")
                    IoResult(0, 0)
                }
                else -> IoResult(-1, ErrorNames.INTERNAL_CODE)
            }
        } catch (error: IOException) {
            entry.failed = true
            val errno = errnoFor(error)
            log.error(
                "connect_failed id=$id type=${entry.type} target=${address.hostAddress}:$port " +
                    "err=${ErrorNames.errorName(errno)} cost_ms=${System.currentTimeMillis() - start} error=\"${ProxyLogger.formatError(error)}\"",
            )
            IoResult(-1, errno)
        }
    }

    /**
     * Non-blocking connect, then waits for OP_CONNECT readiness within the per-attempt timeout.
     * Retries up to the configured number of extra attempts.
     */
    private suspend fun connectTcp(entry: TcpEntry, target: InetSocketAddress): IoResult {
        // Already connected and healthy: a repeat connect succeeds at once without touching the
        // channel.
        if (entry.connected && !entry.failed && !entry.eof) return IoResult(0, 0)
        val start = System.currentTimeMillis()
        val targetLabel = "${target.address.hostAddress}:${target.port}"
        // connectRetries counts extra tries: 2 gives 3 attempts, and a negative value gives 1.
        val attempts = config.connectRetries.coerceAtLeast(0) + 1
        val perAttemptMs = config.connectPerAttemptMs
        // The network check only adds a warning; the connect goes ahead either way.
        if (!networkChecker.isAvailable()) {
            log.warn("connect id=${entry.id} type=TCP target=$targetLabel note=network_reported_unavailable_proceeding")
        }
        for (attempt in 1..attempts) {
            // Rebuild the channel if a connect was already started on it.
            if (entry.connecting) entry.reopen()
            // Set before the first connect call, so every later attempt, or a later connect on
            // this id, swaps in a fresh channel instead of reusing one with a pending or finished
            // connect.
            entry.connecting = true
            // Options are reapplied because reopen yields a new channel without them.
            entry.applyOptions()
            val attemptStart = System.currentTimeMillis()
            log.debug("connect id=${entry.id} type=TCP target=$targetLabel attempt=$attempt/$attempts")
            try {
                // In non-blocking mode connect returns true only when it completes at once;
                // otherwise completion is awaited via OP_CONNECT and confirmed by finishConnect.
                var done = entry.channel.connect(target)
                if (!done) {
                    // A perAttemptMs of 0 or less makes awaitReady return false at once, so every
                    // attempt that did not connect immediately times out.
                    val writable = awaitReady(entry.channel, CONNECTION_CHANGE, perAttemptMs)
                    if (!writable) {
                        if (attempt < attempts) {
                            log.warn("connect_retry id=${entry.id} type=TCP target=$targetLabel attempt=$attempt cost_ms=${System.currentTimeMillis() - attemptStart} cause=TIMEOUT")
                            continue
                        }
                        entry.failed = true
                        log.error("connect_failed id=${entry.id} type=TCP target=$targetLabel err=TIMEOUT attempts=$attempts cost_ms=${System.currentTimeMillis() - start}")
                        return IoResult(-1, ErrorNames.TIMEOUT_CODE)
                    }
                    // awaitReady also returns true for a closed channel; finishConnect then
                    // throws, and the catch below treats that as a failed attempt.
                    done = entry.channel.finishConnect()
                }
                if (done) {
                    entry.connected = true
                    log.debug("connect_ok id=${entry.id} type=TCP target=$targetLabel attempt=$attempt cost_ms=${System.currentTimeMillis() - start}")
                    return IoResult(0, 0)
                }
                if (attempt < attempts) {
                    log.warn("connect_retry id=${entry.id} type=TCP target=$targetLabel attempt=$attempt cause=finishConnect_false")
                    continue
                }
                entry.failed = true
                return IoResult(-1, ErrorNames.TIMEOUT_CODE)
            } catch (error: IOException) {
                // The last attempt's exception goes up to connect, which marks the entry failed
                // and maps the errno; earlier ones are only logged and the loop retries on a
                // reopened channel.
                if (attempt >= attempts) throw error
                log.warn("connect_retry id=${entry.id} type=TCP target=$targetLabel attempt=$attempt cost_ms=${System.currentTimeMillis() - attemptStart} error=\"${ProxyLogger.formatError(error)}\"")
            }
        }
        entry.failed = true
        return IoResult(-1, ErrorNames.TIMEOUT_CODE)
    }

    /**
     * Writes [bs] to the socket, waiting up to the configured write timeout.
     * Returns -2 with errno 4 if nothing was written.
     */
    suspend fun write(id: Int, bs: ByteArray): IoResult {
        val entry = getSocket(id) ?: return notFound("write", id)
        // Checked in this order, so a closed or failed socket reports CLOSED_CODE even if it never
        // connected, and an empty array succeeds with 0 without touching the channel.
        if (entry.closed || entry.failed) return IoResult(-1, ErrorNames.CLOSED_CODE)
        if (!entry.connected) return IoResult(-1, ErrorNames.NOT_CONNECTED_CODE)
        if (bs.isEmpty()) return IoResult(0, 0)
        return try {
            val done = when (entry) {
                is TcpEntry -> writeTcp(entry, ByteBuffer.wrap(bs))
                is UdpEntry -> {
                    // A UDP write sends the whole datagram or nothing, so on 0 it waits once for
                    // writability and resends the same bytes from a fresh buffer.
                    val wrote = entry.channel.write(ByteBuffer.wrap(bs))
                    if (wrote > 0) wrote
                    else if (awaitReady(entry.channel, SelectionKey.OP_WRITE, config.writeWaitMs)) entry.channel.write(ByteBuffer.wrap(bs))
                    else 0
                }
                else -> 0
            }
            log.debug("write id=$id type=${entry.type} len=${bs.size} written=$done")
            // A TCP write may return fewer bytes than bs.size, and the caller must send the rest.
            // Nothing written, for either kind, becomes -2 and leaves the socket usable.
            if (done > 0) IoResult(done, 0) else IoResult(-2, ErrorNames.TIMEOUT_CODE)
        } catch (error: IOException) {
            // Any I/O error marks the socket failed, so later writes get CLOSED_CODE and select
            // reports it in the read and except masks.
            entry.failed = true
            val errno = errnoFor(error)
            log.error("write_failed id=$id type=${entry.type} len=${bs.size} err=${ErrorNames.errorName(errno)} error=\"${ProxyLogger.formatError(error)}\"")
            IoResult(-1, errno)
        }
    }

    /**
     * Reads up to [wanted] bytes; waits once for readability if nothing is available.
     * No data -> -2; EOF -> 0.
     */
    suspend fun read(id: Int, wanted: Int): IoResult {
        val entry = getSocket(id) ?: return notFound("read", id)
        // Unlike write, a failed socket is not rejected here: readTcp still returns EOF or
        // RESET_CODE, and a UDP socket keeps receiving.
        if (entry.closed) return IoResult(-1, ErrorNames.CLOSED_CODE)
        // wanted of 0 or less answers -2 with errno 0 and reads nothing.
        if (wanted <= 0) return IoResult(-2)
        return try {
            when (entry) {
                is TcpEntry -> readTcp(entry, wanted)
                is UdpEntry -> readUdp(entry, wanted)
                else -> IoResult(-1, ErrorNames.INTERNAL_CODE)
            }
        } catch (error: IOException) {
            entry.failed = true
            val errno = errnoFor(error)
            log.error("read_failed id=$id type=${entry.type} err=${ErrorNames.errorName(errno)} error=\"${ProxyLogger.formatError(error)}\"")
            IoResult(-1, errno)
        }
    }

    /**
     * Selector-based select over socket ids below [maxFd] (at most 32). Returns as soon as any
     * socket is ready, else waits up to min(timeoutMs, configured select timeout); a negative
     * timeoutMs waits the full configured timeout.
     */
    suspend fun select(maxFd: Int, readMask: Long, writeMask: Long, exceptMask: Long, timeoutMs: Int): SelectResult {
        // Example: with selectMaxMs 1000, timeoutMs -1 or 5000 waits up to 1000 ms, 200 waits up
        // to 200 ms, and 0 does one non-blocking check.
        val capMs = config.selectMaxMs.toLong()
        val effectiveMs = if (timeoutMs < 0) capMs else timeoutMs.toLong().coerceAtMost(capMs)
        val targets = ArrayList<SelectTarget>()
        // Only ids 0 to 31 are scanned whatever maxFd says, and ids with no entry are dropped, so
        // their bits never come back set. Example: maxFd 5 with readMask 0b1010 watches ids 1 and
        // 3.
        val fdRange = maxFd.coerceIn(0, 32)
        for (id in 0 until fdRange) {
            val bit = 1L shl id
            val wantRead = readMask and bit != 0L
            val wantWrite = writeMask and bit != 0L
            val wantExcept = exceptMask and bit != 0L
            if (!wantRead && !wantWrite && !wantExcept) continue
            val entry = getSocket(id) ?: continue
            targets.add(SelectTarget(bit, entry, wantRead, wantWrite, wantExcept))
        }
        if (targets.isEmpty()) return SelectResult(0, 0, 0, 0)

        val startMs = System.currentTimeMillis()
        var readReady = 0L
        var writeReady = 0L
        var exceptReady = 0L

        val selector = Selector.open()
        try {
            val keyToTarget = HashMap<SelectionKey, SelectTarget>()
            for (target in targets) {
                val entry = target.entry
                // Closed or failed entries are not registered; the loop below reports them from
                // their flags.
                if (entry.closed || entry.failed) continue
                var interestOps = 0
                if (target.read) interestOps = interestOps or SelectionKey.OP_READ
                // Write interest is registered only for connected TCP; UDP writability is assumed
                // in the loop below. Except has no selector op, so only a closed or failed socket
                // sets an except bit.
                if (target.write && entry is TcpEntry && entry.connected) {
                    interestOps = interestOps or SelectionKey.OP_WRITE
                }
                if (interestOps == 0) continue
                try {
                    val key = entry.channel.register(selector, interestOps)
                    keyToTarget[key] = target
                } catch (_: ClosedChannelException) {
                    entry.failed = true
                }
            }

            while (true) {
                coroutineContext.ensureActive()
                // Flag readiness is rebuilt on each pass because other threads can close or fail
                // entries while select waits.
                readReady = 0L; writeReady = 0L; exceptReady = 0L
                for (target in targets) {
                    val entry = target.entry
                    val invalid = entry.closed || entry.failed
                    if (target.except && invalid) exceptReady = exceptReady or target.mask
                    // A closed or failed socket, or TCP at EOF, counts as readable so the caller's
                    // next read returns the error or 0 at once.
                    if (target.read && (invalid || entry is TcpEntry && entry.eof)) readReady = readReady or target.mask
                    if (target.write && entry.connected && !invalid && entry is UdpEntry) writeReady = writeReady or target.mask
                }
                val remaining = effectiveMs - (System.currentTimeMillis() - startMs)
                // With flag readiness already present or no time left, selectNow merges real
                // readiness without waiting; otherwise the wait is sliced so ensureActive runs
                // between slices.
                val selected = if ((readReady or writeReady or exceptReady) != 0L || remaining <= 0L) {
                    selector.selectNow()
                } else {
                    selector.select(minOf(remaining, POLL_SLICE_MS))
                }
                if (selected > 0) {
                    val iterator = selector.selectedKeys().iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val target = keyToTarget[key] ?: continue
                        // A cancelled key means the channel closed during the wait; it is reported
                        // like a failed socket.
                        if (!key.isValid) {
                            if (target.except) exceptReady = exceptReady or target.mask
                            if (target.read) readReady = readReady or target.mask
                            continue
                        }
                        if (target.read && key.isReadable) readReady = readReady or target.mask
                        if (target.write && key.isWritable) writeReady = writeReady or target.mask
                    }
                    // Selected keys stay in the set until removed, so clearing keeps them from
                    // being counted again on the next pass.
                    selector.selectedKeys().clear()
                }
                // Any set bit ends the wait; otherwise the loop runs until effectiveMs has passed
                // since startMs.
                if ((readReady or writeReady or exceptReady) != 0L) break
                if (System.currentTimeMillis() - startMs >= effectiveMs) break
            }

            val readyCount = java.lang.Long.bitCount(readReady) +
                java.lang.Long.bitCount(writeReady) +
                java.lang.Long.bitCount(exceptReady)
            log.debug(
                "select max=$maxFd want_r=0x${readMask.toString(16)} want_w=0x${writeMask.toString(16)} " +
                    "want_e=0x${exceptMask.toString(16)} timeout_ms=$timeoutMs ready=$readyCount " +
                    "r=0x${readReady.toString(16)} w=0x${writeReady.toString(16)} e=0x${exceptReady.toString(16)} " +
                    "cost_ms=${System.currentTimeMillis() - startMs}",
            )
            return SelectResult(readyCount, readReady, writeReady, exceptReady)
        } finally {
            try {
                // Closing the selector deregisters its channels so later select or awaitReady
                // calls can register them again; a failure here is ignored.
                selector.close()
            } catch (_: IOException) {
            }
        }
    }

    /** Closes all sockets. Returns the count closed. */
    fun closeAll(): Int {
        // Entries are taken out under the lock and closed after it is released, so closing
        // channels does not hold up other callers.
        val removed = synchronized(lock) {
            val list = sockets.values.toList()
            sockets.clear()
            list
        }
        removed.forEach { it.close() }
        if (removed.isNotEmpty()) log.debug("close_all count=${removed.size}")
        return removed.size
    }

    /**
     * An unknown id still answers success; existed in the log tells the cases apart.
     */
    fun close(id: Int): IoResult {
        val entry = synchronized(lock) { sockets.remove(id) }
        entry?.close()
        log.debug("close id=$id existed=${entry != null}")
        return IoResult(0, 0)
    }

    // --- reads ---

    private suspend fun readTcp(entry: TcpEntry, wanted: Int): IoResult {
        // EOF is checked before failed, so once the peer has closed, reads keep returning 0 even
        // if a later error marked the entry failed.
        if (entry.eof) return IoResult(0, 0)
        if (entry.failed) return IoResult(-1, ErrorNames.RESET_CODE)
        if (!entry.connected) return IoResult(-1, ErrorNames.NOT_CONNECTED_CODE)
        // Sized to wanted, so one read returns at most wanted bytes and allocates that much on
        // each call.
        val buffer = ByteBuffer.allocate(wanted)
        var count = entry.channel.read(buffer)
        // Waits at most once, for readWaitMs; a second empty read gives -2 instead of looping.
        if (count == 0 && awaitReady(entry.channel, SelectionKey.OP_READ, config.readWaitMs)) count = entry.channel.read(buffer)
        return when {
            count > 0 -> {
                log.debug("read id=${entry.id} type=TCP len=$count wanted=$wanted")
                IoResult(count, 0, buffer.array().copyOf(count))
            }
            count < 0 -> {
                // Remembered so later reads answer 0 without touching the channel and select
                // reports the socket readable.
                entry.eof = true
                log.debug("read_eof id=${entry.id} type=TCP cause=peer_closed")
                IoResult(0, 0)
            }
            else -> IoResult(-2, 0)
        }
    }

    /**
     * Binds on first use so a receive on an unconnected UDP socket has a local port.
     */
    private suspend fun readUdp(entry: UdpEntry, wanted: Int): IoResult {
        entry.bindIfNeeded()
        // Each receive takes one whole datagram; bytes past BUFFER_SIZE are dropped by the
        // channel, and bytes past wanted are dropped below, since a datagram cannot be read twice.
        // Example: 3000 bytes with wanted 100 returns 100 and loses the rest.
        val buffer = ByteBuffer.allocate(BUFFER_SIZE)
        var source: SocketAddress? = entry.channel.receive(buffer)
        if (source == null && awaitReady(entry.channel, SelectionKey.OP_READ, config.readWaitMs)) {
            source = entry.channel.receive(buffer)
        }
        // An empty datagram leaves position 0 and is reported like no data, as -2.
        return if (source == null || buffer.position() == 0) {
            IoResult(-2, 0)
        } else {
            val count = minOf(buffer.position(), wanted)
            log.debug("read id=${entry.id} type=UDP len=$count datagram=${buffer.position()} wanted=$wanted")
            IoResult(count, 0, buffer.array().copyOf(count))
        }
    }

    // --- writes ---

    /**
     * Writes [buffer] within the configured write timeout; stops at the first stall once some bytes
     * were written, or when the wait times out. Returns the bytes written (may be 0).
     */
    private suspend fun writeTcp(entry: TcpEntry, buffer: ByteBuffer): Int {
        // One deadline spans the whole call, so repeated stalls share writeWaitMs instead of each
        // getting a fresh wait.
        val deadline = System.currentTimeMillis() + config.writeWaitMs
        var total = 0
        while (buffer.hasRemaining()) {
            val n = entry.channel.write(buffer)
            // Once some bytes went out, a stall returns the partial count at once; only a call
            // that has sent nothing yet waits for OP_WRITE. Example: 10240 bytes with 6144
            // accepted then a stall returns 6144.
            if (n > 0) total += n else if (total > 0) return total else {
                if (!awaitReady(entry.channel, SelectionKey.OP_WRITE, deadline - System.currentTimeMillis())) return total
            }
        }
        return total
    }

    /** Waits for [op] readiness via a Selector. Returns false on timeout; true when ready or when the channel was closed. */
    private suspend fun awaitReady(channel: SelectableChannel, op: Int, timeoutMs: Long): Boolean {
        // A zero or negative timeout means no wait at all, which callers treat like a timeout.
        if (timeoutMs <= 0) return false
        val selector = Selector.open()
        try {
            val key = try {
                channel.register(selector, op)
            } catch (_: ClosedChannelException) {
                // A closed channel counts as ready so the caller's next channel call raises the
                // closed error instead of waiting out the timeout.
                return true
            }
            val deadline = System.currentTimeMillis() + timeoutMs
            // Sliced select so coroutine cancellation is observed promptly.
            while (true) {
                coroutineContext.ensureActive()
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0) return false
                if (selector.select(minOf(remaining, POLL_SLICE_MS)) > 0) return true
                // A key cancelled during the wait means the channel closed; reported as ready for
                // the same reason.
                if (!key.isValid) return true
            }
        } finally {
            try {
                selector.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Only the lookup is locked; the entry is then used outside the lock, so it may be closed or
     * evicted mid-call, which its volatile flags and the channel's closed errors reveal.
     */
    private fun getSocket(id: Int): SocketEntry? = synchronized(lock) { sockets[id] }

    private fun notFound(op: String, id: Int): IoResult {
        log.error("${op}_failed id=$id err=NOT_FOUND")
        return IoResult(-1, ErrorNames.NOT_FOUND_CODE)
    }

    /**
     * Exception types are checked before message text, and messages in this order: one mentioning
     * both reset and closed maps to RESET_CODE. No match, or no message, gives IO_CODE.
     */
    private fun errnoFor(error: IOException): Int {
        return when (error) {
            is ConnectException -> ErrorNames.REFUSED_CODE
            is NoRouteToHostException, is PortUnreachableException -> ErrorNames.UNREACHABLE_CODE
            is SocketTimeoutException -> ErrorNames.TIMEOUT_CODE
            is ClosedChannelException -> ErrorNames.CLOSED_CODE
            else -> {
                val message = error.message?.lowercase().orEmpty()
                when {
                    "reset" in message || "broken pipe" in message || "abort" in message -> ErrorNames.RESET_CODE
                    "closed" in message -> ErrorNames.CLOSED_CODE
                    "refused" in message -> ErrorNames.REFUSED_CODE
                    "unreachable" in message || "no route" in message -> ErrorNames.UNREACHABLE_CODE
                    "timeout" in message || "timed out" in message -> ErrorNames.TIMEOUT_CODE
                    else -> ErrorNames.IO_CODE
                }
            }
        }
    }

    private sealed class SocketEntry(val id: Int) {
        /**
         * connected, failed and closed are volatile because select and countActive read them while
         * calls on other threads change them.
         */
        @Volatile var connected = false
        @Volatile var failed = false
        @Volatile var closed = false
        /**
         * Feeds reuseAddress on the channel; defaults to true and is changed by option 4.
         */
        var active = true
        var receiveBufferSize: Int? = null
        var sendBufferSize: Int? = null
        abstract val type: String
        abstract val channel: SelectableChannel
        /**
         * Monotonic creation time that create uses to pick the oldest entry to evict.
         */
        val createdNanos: Long = System.nanoTime()
        fun close() {
            // Flags are set before the channel closes so other callers see the socket as closed
            // even if channel.close throws; that IOException is swallowed.
            closed = true
            connected = false
            try { channel.close() } catch (_: IOException) {}
        }
    }

    private class TcpEntry(id: Int) : SocketEntry(id) {
        /**
         * A var because reopen replaces the channel on a retried or repeated connect.
         */
        override var channel: SocketChannel = openChannel()
        override val type = "TCP"
        @Volatile var eof = false
        /**
         * Set at the first connect attempt and never cleared, so every later attempt starts with
         * reopen.
         */
        var connecting = false
        /**
         * These defaults reach the channel at each connect attempt via applyOptions until
         * setOption changes them.
         */
        var noDelay = true
        var keepAlive = true

        private fun openChannel(): SocketChannel = SocketChannel.open().also { it.configureBlocking(false) }

        /**
         * One SocketException skips every setting after it, e.g. a failing keepAlive leaves
         * reuseAddress and buffer sizes unapplied, and the connect proceeds anyway.
         */
        fun applyOptions() {
            val socket = channel.socket()
            try {
                socket.tcpNoDelay = noDelay
                socket.keepAlive = keepAlive
                socket.reuseAddress = active
                receiveBufferSize?.let { socket.receiveBufferSize = it }
                sendBufferSize?.let { socket.sendBufferSize = it }
            } catch (_: SocketException) {
            }
        }

        /**
         * Clears failed, eof and connected so the new channel starts clean; the entry keeps its id
         * and stored options.
         */
        fun reopen() {
            try { channel.close() } catch (_: IOException) {}
            channel = openChannel()
            failed = false; eof = false; connected = false
        }
    }

    private class UdpEntry(id: Int) : SocketEntry(id) {
        override val channel: DatagramChannel = DatagramChannel.open().also { it.configureBlocking(false) }
        override val type = "UDP"
        /**
         * Options are set before bind because reuseAddress only affects a bind made after it is
         * set; once bound, later option changes are only stored.
         */
        fun bindIfNeeded() {
            val socket = channel.socket()
            if (!socket.isBound) {
                try {
                    socket.reuseAddress = active
                    receiveBufferSize?.let { socket.receiveBufferSize = it }
                    sendBufferSize?.let { socket.sendBufferSize = it }
                } catch (_: SocketException) {
                }
                // null lets the system pick an ephemeral port and a local address.
                socket.bind(null)
            }
        }
    }

    /**
     * One watched id for select: mask is its single bit, and the flags say which input masks asked
     * for it.
     */
    private class SelectTarget(
        val mask: Long,
        val entry: SocketEntry,
        val read: Boolean,
        val write: Boolean,
        val except: Boolean,
    )

    companion object {
        private val EMPTY_BYTES = ByteArray(0)
        /**
         * Largest UDP datagram readUdp can return whole.
         */
        private const val BUFFER_SIZE = 2048
        private const val CONNECTION_CHANGE = SelectionKey.OP_CONNECT
        private const val SO_SNDBUF = 0x1001
        private const val SO_RCVBUF = 0x1002

        /** Short Selector slice enabling coroutine cancellation. */
        private const val POLL_SLICE_MS = 50L
    }
}
