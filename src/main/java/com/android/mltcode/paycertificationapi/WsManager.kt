/*
 * Wraps a socket.io client made from the url and options set on the Builder. Its connect,
 * disconnect and connect-error events, and every incoming event, become calls on an optional
 * Listener. The handlers are attached once, at construction, before any connect. After that,
 * connect, disconnect, isConnected and emit go straight to the socket, and with no listener every
 * event is dropped.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import io.socket.client.IO
import io.socket.client.Socket

/** A socket.io connection to [url] that hands its connection changes and incoming events to a [Listener]. */
class WsManager private constructor(url: String, options: IO.Options, private val listener: Listener?) {

    private val socket: Socket = IO.socket(url, options)

    init {
        socket.on(Socket.EVENT_CONNECT) { listener?.onConnected() }
        socket.on(Socket.EVENT_DISCONNECT) { listener?.onDisconnected() }
        // The error's first argument is passed on when it is already an Exception; otherwise its
        // text, or null when there is none, is wrapped in a new Exception.
        socket.on(Socket.EVENT_CONNECT_ERROR) { args ->
            listener?.onConnectError(args.firstOrNull() as? Exception ?: Exception(args.firstOrNull()?.toString()))
        }
        // The first argument is taken as the event name and the remaining ones are passed on as
        // that message's arguments.
        socket.onAnyIncoming { args -> listener?.onMessage(args[0].toString(), *args.copyOfRange(1, args.size)) }
    }

    fun connect() { socket.connect() }

    fun disconnect() { socket.disconnect() }

    fun isConnected(): Boolean = socket.connected()

    fun emit(event: String, vararg args: Any) { socket.emit(event, *args) }

    abstract class Listener {
        open fun onConnected() {}
        open fun onDisconnected() {}
        open fun onMessage(event: String, vararg args: Any) {}
        open fun onConnectError(e: Exception) {}
    }

    class Builder(private val context: Context) {
        private var url = ""
        private var options = IO.Options()
        private var listener: Listener? = null

        fun url(url: String) = apply { this.url = url }
        fun options(options: IO.Options) = apply { this.options = options }
        fun listener(listener: Listener) = apply { this.listener = listener }
        fun build() = WsManager(url, options, listener)
    }
}
