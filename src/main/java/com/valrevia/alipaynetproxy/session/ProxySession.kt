/*
 * Runs a session event loop that reassembles incoming frames into messages, routes hello, cancel
 * and request messages, runs requests one at a time on a separate dispatcher and sends replies
 * back as chunked frames. The public entry points only post Event objects into an unbounded
 * channel. The single loop coroutine launched by start() consumes them in order, so every piece of
 * mutable session state is touched only from that loop. Executor results return as ExecutionDone
 * events. drainTxQueue sends at most one frame per pass and records it as in flight until an ack
 * or an ack timeout arrives. A generation counter, bumped by resetSession, tags frames and running
 * requests so that leftovers from an earlier session are dropped.
 */
package com.valrevia.alipaynetproxy.session

import com.android.mltcode.paycertificationapi.ErrorNames
import com.android.mltcode.paycertificationapi.FrameChunker
import com.android.mltcode.paycertificationapi.FrameHeader
import com.android.mltcode.paycertificationapi.FrameReassembler
import com.android.mltcode.paycertificationapi.Message
import com.android.mltcode.paycertificationapi.ProxyMessage
import com.android.mltcode.paycertificationapi.ProxyConfig
import com.android.mltcode.paycertificationapi.ProxyLogger
import com.android.mltcode.paycertificationapi.SessionMetrics
import com.android.mltcode.paycertificationapi.SessionObserver
import com.android.mltcode.paycertificationapi.StatusResult
import com.android.mltcode.paycertificationapi.toLogString
import com.valrevia.alipaynetproxy.api.CancelEvent
import com.valrevia.alipaynetproxy.api.CancelStage
import com.valrevia.alipaynetproxy.api.ProxyError
import com.valrevia.alipaynetproxy.api.ProxyErrorType
import com.valrevia.alipaynetproxy.api.RequestEvent
import com.valrevia.alipaynetproxy.api.SessionEndReason
import com.valrevia.alipaynetproxy.api.SessionInfo
import com.valrevia.alipaynetproxy.net.SocketTable
import com.valrevia.alipaynetproxy.protocol.ProxyProtocolException
import com.valrevia.alipaynetproxy.transport.ProxyTransport
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * loopDispatcher runs the event loop and the delayed Kick and ack-timeout coroutines, and
 * workDispatcher runs executor calls. clock supplies every timestamp used for wait, exec, queue
 * and ack durations, including those inside SessionMetrics.
 */
internal class ProxySession(
    private val config: ProxyConfig,
    private val transport: ProxyTransport,
    private val executor: RequestExecutor,
    private val sockets: SocketTable,
    private val log: ProxyLogger,
    private val observer: SessionObserver = object : SessionObserver {},
    loopDispatcher: CoroutineDispatcher = Dispatchers.IO,
    workDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    // Logs any exception that escapes a coroutine in either scope; the event loop itself catches
    // per-event failures before they reach this handler.
    private val exceptionHandler =
        CoroutineExceptionHandler { _, e -> log.error("internal_error error=\"${ProxyLogger.formatter.describe(e)}\"") }
    // SupervisorJob keeps one failing child, such as a timer coroutine, from cancelling the event
    // loop.
    private val scope = CoroutineScope(
        SupervisorJob() + loopDispatcher + exceptionHandler,
    )
    // Executor jobs run here, apart from the loop, so a slow request does not stall frame handling
    // or acks.
    private val workScope = CoroutineScope(
        SupervisorJob() + workDispatcher + exceptionHandler,
    )
    // Unlimited capacity means trySend from any thread does not fail for lack of space, and events
    // posted before start() wait in the buffer until the loop begins.
    private val events = Channel<Event>(Channel.UNLIMITED)

    // Keeps partial fragments between RawFrame events; resetSession clears it.
    private val framer = FrameReassembler(config.maxMessageLength)
    private val txQueue = ArrayDeque<TxFrame>()
    // The frame most recently sent and not yet acked or timed out; lastSentAt is its send time and
    // is used to match timeout events.
    private var inFlightFrame: TxFrame? = null
    private var lastSentAt = 0L
    // Start of the current run of BUSY send results, or 0 when there is none.
    private var busySince = 0L

    // Incremented by every resetSession; work and frames tagged with an older value are discarded.
    private var generation = 0

    // Limits passed to the executor; they come from config until a hello is negotiated and return
    // to config on reset.
    private var negotiated = Negotiated.fromConfig(config)
    private var helloAccepted = false
    private var defaultLimitsWarned = false
    // Each started execution gets the next value, so a late ExecutionDone can be matched to the
    // request it belongs to.
    private var requestSeq = 0L
    // Sliding window of the last config.duplicateWindow request tids, used to ignore repeats.
    private val recentRequestIds = ArrayDeque<Int>()
    private var runningRequest: RunningRequest? = null

    private class CachedReply(val header: FrameHeader, val response: StatusResult)

    // Access-ordered map holding at most 16 replies: the 17th insert evicts the least recently
    // used entry, and the lookup in handleRequest counts as a use.
    private val recentCompletedRpcs =
        object : LinkedHashMap<Int, CachedReply>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, CachedReply>?): Boolean =
                size > 16
        }

    // bytesLen is the request body length reported in RequestEvent; arrivedAt feeds wait_ms and
    // the elapsed time of a queued-stage cancel.
    private class PendingRequest(
        val header: FrameHeader,
        val request: ProxyMessage,
        val bytesLen: Int,
        val arrivedAt: Long,
    )

    private val pendingQueue = ArrayDeque<PendingRequest>()
    private var stats = SessionMetrics(clock)

    // kickScheduled stops duplicate Kick timers; socketCount is the last count reported to the
    // observer.
    private var kickScheduled = false
    private var socketCount = 0
    // Volatile so a start() call on another thread sees a flag set earlier.
    @Volatile
    private var started = false

    /**
     * Starts the event loop; later calls do nothing.
     */
    fun start() {
        if (started) return
        started = true
        // Catching each event's Throwable keeps one bad event from ending the loop; the failure is
        // reported as an INTERNAL error with no transaction id.
        scope.launch {
            for (event in events) {
                try {
                    handleEvent(event)
                } catch (e: Throwable) {
                    log.error(
                        "loop_error event=${event.javaClass.simpleName} " +
                                "error=\"${ProxyLogger.formatter.describe(e)}\""
                    )
                    observer.onError(ProxyError(ProxyErrorType.INTERNAL, null, ProxyLogger.formatter.describe(e)))
                }
            }
        }
    }

    fun receiveRaw(data: ByteArray) {
        // copyOf stops later writes by the caller to its array from reaching the queued event.
        events.trySend(Event.RawFrame(data.copyOf()))
    }

    // The ack is applied in onAck only when received is true and a frame is in flight; the queue
    // is drained in either case.
    fun onTxAck(received: Boolean, accepted: Boolean, code: Int) {
        events.trySend(Event.AckReceived(received, accepted, code))
    }

    // The reset itself runs later on the loop, in order with other events.
    fun endSession(reason: SessionEndReason) {
        events.trySend(Event.SessionEnded(reason))
    }

    /**
     * A request being executed on the work scope.
     */
    private class RunningRequest(
        val seq: Long,
        val pending: PendingRequest,
        val generation: Int,
        val startedAt: Long,
        val job: Job,
    ) {
        /**
         * Set by cancelRequest or resetSession so the result is discarded even if the job had
         * already finished when cancel was called.
         */
        var cancelled = false
    }

    /**
     * Applies an executor result if it belongs to the running request.
     */
    private fun onExecutionDone(done: Event.ExecutionDone) {
        val running = runningRequest
        // Ignores a completion that does not belong to the current runningRequest.
        if (running == null || running.seq != done.seq) return
        runningRequest = null

        val header = running.pending.header
        // Time the request spent queued before it started, e.g. arrived at 1000 and started at
        // 1040 gives 40.
        val waitMs = running.startedAt - running.pending.arrivedAt
        // Running maxima of wait and exec time are kept in the maxActive and sockets fields.
        stats.maxActive = max(stats.maxActive, waitMs)
        stats.sockets = max(stats.sockets, done.execMs)
        val desc = "op=${ErrorNames.socketOpName(header.opcode)} " +
                "tid=${header.transactionId} wait_ms=$waitMs exec_ms=${done.execMs}"

        // A cancelled request, or one started before a reset, produces no reply; it is counted in
        // stats.pending and only logged.
        val response: StatusResult? = if (running.cancelled || running.generation != generation) {
            stats.pending++
            log.debug(
                "exec_discarded $desc cause=${
                    if (running.cancelled) "cancelled" else "session_reset"
                }"
            )
            null
        } else {
            // A thrown error and a missing result both become the internal error reply, so the
            // peer always gets an answer for an accepted request.
            when {
                done.error != null -> {
                    log.error("exec_failed $desc error=\"${ProxyLogger.formatter.describe(done.error)}\"")
                    observer.onError(
                        ProxyError(
                            ProxyErrorType.INTERNAL,
                            header.transactionId,
                            ProxyLogger.formatter.describe(done.error)
                        )
                    )
                    internalErrorResponse()
                }

                done.response != null -> done.response
                else -> {
                    log.error("exec_failed $desc error=\"no result\"")
                    observer.onError(
                        ProxyError(
                            ProxyErrorType.INTERNAL,
                            header.transactionId,
                            "no result"
                        )
                    )
                    internalErrorResponse()
                }
            }
        }
        if (response != null) {
            // Cached so that a repeat of this tid with the same opcode is answered by resending
            // this reply rather than by running the request again.
            recentCompletedRpcs[header.transactionId] = CachedReply(header, response)
            val sentBytes = sendResponse(header, response, waitMs, done.execMs)
            observer.onRequestCompleted(
                RequestEvent(
                    header.transactionId, header.opcode.toInt() and 0xFF,
                    response.status, response.domain.toInt(), response.code,
                    running.pending.bytesLen, sentBytes, waitMs, done.execMs
                )
            )
        }
        // Socket count is refreshed after every completion, discarded ones included. startNext is
        // called here and in handleRequest only, so this call is what moves the queue on after a
        // request finishes.
        setSocketCount(sockets.countActive())
        startNext()
    }

    // Failure result in the ErrorNames.PROTOCOL domain with the given code, used for frame and
    // request errors.
    private fun errorResponse(code: Int): StatusResult =
        StatusResult.fail(-5, ErrorNames.PROTOCOL, code)

    // Used when the executor throws or returns no result.
    private fun internalErrorResponse(): StatusResult =
        StatusResult.fail(-1, ErrorNames.PROTOCOL, ErrorNames.INTERNAL_CODE)

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.RawFrame -> handleFrame(event.data)
            is Event.SessionEnded -> resetSession(event.reason)
            is Event.AckReceived -> onAck(event)
            is Event.FrameReceived -> onAckTimeout(event)
            is Event.Kick -> {
                // The flag is cleared before draining, so the drain may schedule a new Kick.
                kickScheduled = false; drainTxQueue()
            }

            is Event.ExecutionDone -> onExecutionDone(event)
        }
    }

    private fun handleFrame(bytes: ByteArray) {
        val result = try {
            framer.reassemble(bytes)
        } catch (e: ProxyProtocolException) {
            // Logs the first 16 bytes as hex. If the header could be parsed and its message type
            // is 1, the type routed to handleRequest, an errorResponse(1) reply is sent.
            stats.malformed++
            log.error(
                "rx_frame_error cause=\"${e.message}\" " +
                        "head=[${ProxyLogger.formatter.toHexString(bytes, 16)}]"
            )
            val header = e.header
            observer.onError(
                ProxyError(
                    ProxyErrorType.MALFORMED_FRAME, header?.transactionId,
                    e.message ?: "malformed frame"
                )
            )
            if (header != null && header.messageType.toInt() == 1) {
                sendResponse(header, errorResponse(1), 0L, 0L)
            }
            return
        }
        // Partial and Duplicate results are only logged; a Complete message is dispatched.
        when (result) {
            is FrameReassembler.Result.Partial ->
                log.debug("rx_fragment ${result.header.describe()}")

            is FrameReassembler.Result.Duplicate ->
                log.warn("rx_fragment_duplicate ignored ${result.header.describe()}")

            is FrameReassembler.Result.Complete ->
                onIncomingMessage(result.message)
        }
    }

    private fun onAckTimeout(event: Event.FrameReceived) {
        val frame = inFlightFrame
        // Ignores the timeout when that frame was already acked or replaced, or was resent later
        // (lastSentAt changed). The identity check compares frame objects, not contents.
        if (frame == null || frame !== event.frame || lastSentAt != event.sentAt) return
        val waited = clock() - lastSentAt
        stats.ackTimeouts++
        log.warn("tx_ack_timeout ${frame.describe()} waited_ms=$waited retries=${frame.retries}")
        // The transport send is aborted and the in-flight slot cleared so the queue can move on.
        transport.abort()
        inFlightFrame = null
        busySince = 0L
        // Retry puts the same frame back at the head. With txAckMaxRetries 2, timeouts at retries
        // 0 and 1 resend, and the third timeout drops it, so the frame is sent three times at
        // most.
        if (frame.retries < config.txAckMaxRetries) {
            frame.retries++
            txQueue.addFirst(frame)
        } else {
            // Dropping one frame drops the rest of its message: queued frames with the same
            // generation and tid, plus this one.
            val frames = txQueue.count { it.generation == frame.generation && it.tid == frame.tid } + 1
            txQueue.removeAll { it.generation == frame.generation && it.tid == frame.tid }
            stats.pending++
            log.error("tx_dropped ${frame.describe()} frames=$frames cause=ack_timeout")
            observer.onError(ProxyError(ProxyErrorType.TX_DROPPED, frame.tid, "ack timeout, frames=$frames"))
        }
        drainTxQueue()
    }

    private fun onAck(event: Event.AckReceived) {
        val frame = inFlightFrame
        // Accepted and rejected acks are counted separately, but both clear the in-flight slot, so
        // a rejected frame is not resent.
        if (event.received && frame != null) {
            val elapsed = clock() - lastSentAt
            if (event.accepted) stats.success++
            else stats.errors++
            stats.maxAckMs = max(stats.maxAckMs, elapsed)

            if (event.accepted) {
                log.debug("tx_ack ${frame.describe()} ack_ms=$elapsed")
            } else {
                log.warn("tx_ack_failed ${frame.describe()} code=${event.code} ack_ms=$elapsed")
            }

            inFlightFrame = null
        }
        drainTxQueue()
    }

    // Returns the serialized reply size, which goes into RequestEvent as the sent byte count.
    private fun sendResponse(
        request: FrameHeader,
        response: StatusResult,
        waitMs: Long,
        execMs: Long
    ): Int {
        val bytes = response.toByteArray()
        val desc = "result=${response.status} " +
                "domain=${ErrorNames.describeOrigin(response.domain)} " +
                "err=${ErrorNames.errorName(response.code)}"
        // Replies go out as message type 2, echoing the request's opcode and transaction id.
        sendMessage(
            request, 2, bytes,
            isError = response.isFailure, detail = desc, waitMs = waitMs, execMs = execMs
        )
        return bytes.size
    }

    private fun sendMessage(
        request: FrameHeader, type: Byte, body: ByteArray,
        isError: Boolean, detail: String, waitMs: Long, execMs: Long
    ) {
        // The body is split into chunkSize pieces; each becomes a TxFrame tagged with the current
        // generation, a 1-based fragment index and the total count.
        val frames =
            FrameChunker.chunkBody(request.opcode, type, request.transactionId, body, isError, config.chunkSize)
        val tid = request.transactionId

        log.debug(
            "tx_message type=${ErrorNames.messageTypeName(type)} " +
                    "op=${ErrorNames.socketOpName(request.opcode)} tid=$tid " +
                    "$detail frags=${frames.size} len=${body.size} " +
                    "wait_ms=$waitMs exec_ms=$execMs"
        )
        // stats.clients counts outgoing messages, not frames.
        stats.clients++

        val fragmented = isFragmented(request.opcode)
        val now = clock()
        frames.forEachIndexed { i, frag ->
            val hexLen = if (fragmented) 16 + (if (i == 0) 7 else 0) else frag.size
            val frame = TxFrame(generation, tid, request.opcode, i + 1, frames.size, frag, now)
            log.debug("tx_enqueue ${frame.describe()} len=${frag.size} hex=[${ProxyLogger.formatter.toHexString(frag, hexLen)}]")
            txQueue.addLast(frame)
        }
        drainTxQueue()
    }

    // Used only to choose how many bytes are hex-logged.
    private fun isFragmented(op: Byte): Boolean =
        op == 5.toByte() || op == 6.toByte()

    private fun handleHello(header: FrameHeader, body: ByteArray) {
        // Cancel all pending work before renegotiating
        resetSession(SessionEndReason.HELLO)
        // After the reset bumps the generation, negotiation replaces the limits and the reply
        // frames carry the new generation.
        val outcome = SessionNegotiator.negotiate(ProxyMessage.parseHello(body), config)
        negotiated = outcome.negotiated
        helloAccepted = outcome.ok
        // The socket table follows the negotiated limit even when the hello is rejected.
        sockets.updateMaxSockets(negotiated.maxSocketCount)
        if (outcome.ok) {
            log.debug("hello_accepted tid=${header.transactionId} gen=$generation ${outcome.detail}")
            observer.onSessionStarted(
                SessionInfo(
                    generation, negotiated.maxMessageLength,
                    negotiated.maxSocketCount, negotiated.capabilities, clock()
                )
            )
        } else {
            log.error("hello_rejected tid=${header.transactionId} ${outcome.detail}")
            observer.onError(
                ProxyError(
                    ProxyErrorType.HELLO_REJECTED,
                    header.transactionId, outcome.detail
                )
            )
        }
        // Hello replies use message type 4 with the negotiator's body, flagged as an error when
        // rejected.
        sendMessage(
            header, 4, outcome.body, isError = !outcome.ok,
            detail = "result=${if (outcome.ok) "accepted" else "rejected"}", waitMs = 0, execMs = 0
        )
    }

    private fun onIncomingMessage(msg: Message) {
        val header = msg.header
        val body = msg.body
        // Ops 5 and 6 log 3 body bytes; all others log 32.
        val bodyHexLen = if (isFragmented(header.opcode)) 3 else 32
        log.debug("rx_message ${header.describe()} body=[${ProxyLogger.formatter.toHexString(body, bodyHexLen)}]")
        // Types 4, 3 and 1 go to hello, cancel and request handling; anything else is logged and
        // dropped.
        when (header.messageType.toInt()) {
            4 -> handleHello(header, body)

            3 -> handleCancel(header, body)

            1 -> handleRequest(header, body)

            else -> log.warn(
                "rx_message_ignored type=${ErrorNames.messageTypeName(header.messageType)} " +
                        "tid=${header.transactionId}"
            )
        }
    }

    /**
     * Handles a cancel message for one transaction or, with tid 0, for the whole session.
     */
    private fun handleCancel(header: FrameHeader, body: ByteArray) {
        val cancel = ProxyMessage.parseCancel(header, body)
        val tid = cancel.targetTransactionId
        // stats.timeouts counts cancel messages, including cancel-all.
        stats.timeouts++

        if (tid == 0) {
            log.warn("cancel_all reason=${cancel.reason}")
            resetSession(SessionEndReason.CANCEL_ALL)
            return
        }

        // elapsed and extra describe the stage at which the transaction was found.
        val (stage, elapsed, extra) = cancelRequest(tid)
        log.warn("cancel tid=$tid reason=${cancel.reason} stage=$stage elapsed_ms=$elapsed$extra")
        observer.onRequestCancelled(CancelEvent(tid, cancel.reason, stage, elapsed))
    }

    /**
     * Cancels the transaction at whatever stage it is found in.
     */
    private fun cancelRequest(tid: Int): Triple<CancelStage, Long, String> {
        // Stages are checked in pipeline order: executing, queued for execution, queued for TX,
        // awaiting ack. The first match wins.
        val now = clock()
        val running = runningRequest
        if (running != null && running.pending.header.transactionId == tid && !running.cancelled) {
            // The job is cancelled, but runningRequest stays set until its ExecutionDone arrives
            // and is discarded.
            running.cancelled = true
            running.job.cancel()
            return Triple(
                CancelStage.EXECUTING, now - running.startedAt,
                " op=${ErrorNames.socketOpName(running.pending.header.opcode)}"
            )
        }

        val pendingIdx = pendingQueue.indexOfFirst { it.header.transactionId == tid }
        if (pendingIdx >= 0) {
            val pending = pendingQueue.removeAt(pendingIdx)
            return Triple(
                CancelStage.QUEUED_FOR_EXECUTION, now - pending.arrivedAt,
                " op=${ErrorNames.socketOpName(pending.header.opcode)}"
            )
        }

        // Only the reply frames still queued are removed; elapsed counts from when the first of
        // them was enqueued.
        val txFrames = txQueue.filter { it.generation == generation && it.tid == tid }
        if (txFrames.isNotEmpty()) {
            txQueue.removeAll { it.generation == generation && it.tid == tid }
            return Triple(
                CancelStage.QUEUED_FOR_TX, now - txFrames.first().enqueuedAt,
                " dropped_frames=${txFrames.size}"
            )
        }
        val inFlight = inFlightFrame
        // A frame already in flight is only reported; it stays in the slot until its ack or
        // timeout.
        if (inFlight != null && inFlight.generation == generation && inFlight.tid == tid) {
            return Triple(CancelStage.AWAITING_ACK, now - lastSentAt, " ${inFlight.describe()}")
        }
        // Nothing matched: the request already finished or was never seen, and elapsed is 0.
        return Triple(CancelStage.COMPLETED_OR_UNKNOWN, 0L, "")
    }

    // Decides whether an unparsable request counts as malformed (inside 1..10) or unsupported.
    private fun isKnownOp(op: Byte): Boolean = op in 1..10

    /**
     * Handles an incoming request: filters duplicates, validates it and queues it for execution.
     */
    private fun handleRequest(header: FrameHeader, body: ByteArray) {
        val tid = header.transactionId
        val opName = ErrorNames.socketOpName(header.opcode)

        // Three duplicate filters run in order: cached reply, in-progress request, recent-tid
        // window. A cache hit needs a matching opcode.
        val cached = recentCompletedRpcs[tid]
        if (cached != null && cached.header.opcode == header.opcode) {
            stats.recv++
            log.warn("request_duplicate resending_cached_reply op=$opName tid=$tid")
            sendResponse(cached.header, cached.response, 0L, 0L)
            return
        }

        // Only a running request from the current generation counts; a cancelled one left from
        // before a reset does not.
        if (runningRequest?.takeIf { it.generation == generation }?.pending?.header?.transactionId == tid
            || pendingQueue.any { it.header.transactionId == tid }) {
            stats.recv++
            log.warn("request_duplicate in_flight_ignored op=$opName tid=$tid")
            return
        }

        if (recentRequestIds.contains(tid)) {
            stats.recv++
            log.warn("request_duplicate ignored op=$opName tid=$tid")
            return
        }
        // The tid is recorded before parsing, so a repeat of an invalid request is ignored here.
        // Example with a window of 3: after 7, 8, 9, the tid 10 evicts 7, and a later 7 passes
        // again.
        recentRequestIds.addLast(tid)
        if (recentRequestIds.size > config.duplicateWindow) recentRequestIds.removeFirst()

        // Warns once per session when requests come before an accepted hello.
        if (!helloAccepted && !defaultLimitsWarned) {
            defaultLimitsWarned = true
            log.warn("request_without_hello using_default_limits=true")
        }
        val request = ProxyMessage.parseMessage(header.opcode, body)
        if (request == null) {
            stats.malformed++
            val isKnown = isKnownOp(header.opcode)
            // Code 2 for unknown ops, 1 for a known op whose body fails to parse.
            val code = if (!isKnown) 2 else 1
            log.error(
                "request_invalid op=$opName tid=$tid len=${body.size} " +
                        "err=${ErrorNames.errorName(code)}"
            )
            observer.onError(
                ProxyError(
                    if (isKnown) ProxyErrorType.MALFORMED_REQUEST else ProxyErrorType.UNSUPPORTED_REQUEST,
                    tid, "op=$opName len=${body.size}"
                )
            )
            sendResponse(header, errorResponse(code), 0L, 0L)
            return
        }

        // The limit counts queued requests only, not the one running.
        if (pendingQueue.size >= config.maxPendingRequests) {
            log.error("request_rejected op=$opName tid=$tid err=LIMIT pending=${pendingQueue.size}")
            observer.onError(
                ProxyError(
                    ProxyErrorType.TOO_MANY_REQUESTS, tid,
                    "pending=${pendingQueue.size}"
                )
            )
            sendResponse(
                header,
                StatusResult.fail(
                    -1,
                    1,
                    10
                ),
                0L,
                0L
            )
            return
        }

        // stats.reconnects counts requests accepted into the queue.
        stats.reconnects++
        pendingQueue.addLast(PendingRequest(header, request, body.size, clock()))
        val running = runningRequest
        if (running != null) {
            log.warn(
                "request_queued op=$opName tid=$tid " +
                        "running_tid=${running.pending.header.transactionId} pending=${pendingQueue.size}"
            )
        }
        startNext()
    }

    /**
     * Starts the next queued request if none is running.
     */
    private fun startNext() {
        // Only one request executes at a time.
        if (runningRequest != null) return
        val pending = pendingQueue.removeFirstOrNull() ?: return

        requestSeq++
        val seq = requestSeq
        // The limits are captured now, so a later hello does not change what this execution sees.
        val limits = negotiated
        val startedAt = clock()
        // These references carry the result or error from the work thread to the completion
        // handler.
        val box = java.util.concurrent.atomic.AtomicReference<StatusResult?>()
        val err = java.util.concurrent.atomic.AtomicReference<Throwable?>()
        val job = workScope.launch {
            try {
                box.set(executor.execute(pending.request, limits))
            } catch (e: CancellationException) {
                // Rethrown so the job completes as cancelled, leaving both references empty; the
                // cancelled flag then makes onExecutionDone discard it.
                throw e
            } catch (e: Throwable) {
                err.set(e)
            }
        }
        // Set on the loop before any ExecutionDone can be handled, since completion events are
        // queued behind the current event.
        runningRequest = RunningRequest(seq, pending, generation, startedAt, job)

        // Runs on whatever thread completes the job and only posts an event, with execMs measured
        // up to completion.
        job.invokeOnCompletion {
            events.trySend(
                Event.ExecutionDone(
                    seq, box.get(), err.get(),
                    clock() - startedAt
                )
            )
        }
    }

    /**
     * Ends the current session generation and drops all pending, executing and queued state.
     */
    private fun resetSession(reason: SessionEndReason) {
        // The summary and shouldNotify are taken from the old state before anything is cleared.
        val summary = stats.buildSummary(generation, reason)
        // Only sessions that said hello or handled requests are reported as ended
        val shouldNotify = helloAccepted || summary.requests > 0
        generation++
        runningRequest?.let {
            if (!it.cancelled) {
                it.cancelled = true; it.job.cancel()
            }
        }
        pendingQueue.clear()
        val droppedFrames = txQueue.size
        txQueue.clear()
        inFlightFrame = null
        busySince = 0L
        framer.reset()
        recentRequestIds.clear()
        recentCompletedRpcs.clear()
        // Negotiated limits, hello state, socket table and metrics all return to their
        // config-based starting point.
        negotiated = Negotiated.fromConfig(config)
        helloAccepted = false
        defaultLimitsWarned = false
        sockets.updateMaxSockets(negotiated.maxSocketCount)
        val closedSockets = sockets.closeAll()
        stats = SessionMetrics(clock)
        log.debug(
            "session_reset reason=$reason prev_gen=${summary.generation} new_gen=$generation " +
                    "dropped_frames=$droppedFrames closed_sockets=$closedSockets " +
                    summary.toLogString()
        )
        if (shouldNotify) observer.onSessionEnded(summary)
        // Observers always see the count drop to 0 after a reset, unless it was already 0.
        setSocketCount(0)
    }

    /**
     * Sends queued frames until the transport is busy or unavailable, a frame awaits its ack, or the queue is empty.
     */
    private fun drainTxQueue() {
        while (true) {
            val frame = txQueue.firstOrNull() ?: break
            // Frames left over from an earlier session generation are dropped
            if (frame.generation != generation) {
                txQueue.removeFirst(); continue
            }
            // Each pass sends at most one frame.
            when (transport.send(frame.data)) {
                ProxyTransport.SendResult.SENT -> {
                    txQueue.removeFirst()
                    val now = clock()
                    inFlightFrame = frame
                    lastSentAt = now
                    busySince = 0L
                    // Queue time is measured from enqueue to a successful send.
                    val queueMs = now - frame.enqueuedAt; stats.framesSent++; stats.maxQueueMs =
                        maxOf(stats.maxQueueMs, queueMs)
                    log.debug("tx_send ${frame.describe()} len=${frame.data.size} queue_ms=$queueMs")
                    scheduleAckTimeout(frame, now)
                    // The drain stops after one send; if frames remain, a Kick retries after the
                    // poll interval.
                    if (txQueue.isNotEmpty()) scheduleKick(); return
                }

                ProxyTransport.SendResult.BUSY -> {
                    val now = clock()
                    // Warns at most once per txBusyWarnMs. With 500 ms, BUSY at 1000 starts the
                    // run, and BUSY at 1600 warns held_ms=600 and restarts the run at 1600.
                    when (val since = busySince) {
                        0L -> busySince = now
                        else -> if (now - since >= config.txBusyWarnMs) {
                            // owner is "self" when a frame of this session is still in flight,
                            // otherwise "other".
                            val owner = inFlightFrame?.let { "self ${it.describe()} self_wait_ms=${now - lastSentAt}" } ?: "other"
                            log.warn("tx_busy held_ms=${now - since} owner=$owner pending=${txQueue.size} head_${frame.describe()}")
                            busySince = now
                        }
                    }
                    scheduleKick()
                    return
                }

                ProxyTransport.SendResult.UNAVAILABLE -> {
                    frame.unavailableCount++
                    // After too many unavailable polls the whole message is dropped
                    if (frame.unavailableCount >= config.txUnavailableMaxPolls) {
                        // The count includes the head frame, which is still queued. After the drop
                        // the loop goes on to the next frame.
                        val dropped = txQueue.count { it.generation == frame.generation && it.tid == frame.tid }
                        txQueue.removeAll { it.generation == frame.generation && it.tid == frame.tid }
                        stats.pending++
                        log.error("tx_dropped ${frame.describe()} frames=$dropped cause=ble_unavailable")
                        observer.onError(
                            ProxyError(
                                ProxyErrorType.TX_DROPPED, frame.tid,
                                "ble unavailable, frames=$dropped"
                            )
                        )
                    } else {
                        scheduleKick(); return
                    }
                }
            }
        }
        // Reached only when the queue empties, which ends any BUSY run.
        busySince = 0L
    }

    /**
     * Posts a Kick event after the poll delay; at most one is scheduled at a time.
     */
    private fun scheduleKick() {
        // The flag is cleared when the Kick event is handled.
        if (kickScheduled) return
        kickScheduled = true
        scope.launch { delay(config.txPollIntervalMs); events.trySend(Event.Kick) }
    }

    /**
     * Posts an ack timeout for the frame sent at [sentAt]; disabled when the configured timeout is not positive.
     */
    private fun scheduleAckTimeout(frame: TxFrame, sentAt: Long) {
        if (config.txAckTimeoutMs <= 0L) return
        // The event carries the frame and its send time so onAckTimeout can ignore it after an ack
        // or a resend.
        scope.launch { delay(config.txAckTimeoutMs); events.trySend(Event.FrameReceived(frame, sentAt)) }
    }

    private fun setSocketCount(count: Int) {
        // Only changes are reported to the observer.
        if (count == socketCount) return
        socketCount = count; observer.onSocketCountChanged(count)
    }

    // All state changes arrive as these events and are applied one at a time by the loop.
    private sealed class Event {
        class ExecutionDone(
            val seq: Long,
            val response: StatusResult?,
            val error: Throwable?,
            val execMs: Long,
        ) : Event()

        class RawFrame(val data: ByteArray) : Event()
        class AckReceived(val received: Boolean, val accepted: Boolean, val code: Int) : Event()
        class FrameReceived(val frame: TxFrame, val sentAt: Long) : Event()
        class SessionEnded(val reason: SessionEndReason) : Event()
        object Kick : Event()
    }

    // retries and unavailableCount live on the frame object, so they persist when a retry puts the
    // same frame back with addFirst.
    private class TxFrame(
        val generation: Int,
        val tid: Int,
        val op: Byte,
        val fragIndex: Int,
        val fragCount: Int,
        val data: ByteArray,
        val enqueuedAt: Long,
    ) {
        var retries = 0
        var unavailableCount = 0
        fun describe(): String =
            "op=${ErrorNames.socketOpName(op)} tid=$tid frag=$fragIndex/$fragCount"
    }
}
