/*
 * Serves one local file to network clients through a small HTTP/1.1 server built on raw sockets,
 * and reports start, progress, completion, cancellation, timeout and errors to a
 * FileServerListener. start2 binds the listening socket and starts an accept thread. Each accepted
 * connection gets its own thread, which parses the request line and headers, checks the path, and
 * streams either the whole file or one byte range. The downloading and running flags and the
 * bytesSent counter are shared between these threads and the timeout scheduler. releaseResources
 * stops the accept loop and the scheduler; it runs after a completed transfer, on timeout, or from
 * cancel.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.FileServerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * port defaults to one the OS reports free when the object is built. A request is served only when
 * its URI equals path exactly, query string and trailing slash included. A positive timeoutMillis
 * arms a one-shot check when start2 runs.
 */
class OkHttpFileServer(
    private val port: Int = NetworkUtils.getFreePort(),
    private val file: File,
    private val path: String,
    private val listener: FileServerListener,
    private val timeoutMillis: Long = 0L // 超时时间，0表示不启用超时
) {
    /**
     * Set in start2 and closed in releaseResources; closing it makes the blocked accept() in
     * acceptLoop throw, which ends the loop.
     */
    private var serverSocket: ServerSocket? = null
    private var serverThread: Thread? = null
    /**
     * The one-shot timeout check, cancelled as soon as any request reaches path, so a client that
     * only sends HEAD also stops the timeout.
     */
    private var timeoutFuture: ScheduledFuture<*>? = null
    private val logTag = "OkHttpFileServer"

    /**
     * Claimed with compareAndSet by the first GET to path; checkTimeout and cancel read it from
     * other threads.
     */
    private val downloading = AtomicBoolean(false)
    /**
     * Bytes written in the current transfer; client threads update it and getProgress reads it
     * from any thread.
     */
    private val bytesSent = AtomicLong(0)
    /**
     * Captured once at construction. Progress and the disconnect check compare against it, while
     * response headers read file.length() again each time.
     */
    private val fileLength = file.length()
    /**
     * Single thread used only for the timeout check; it is shut down in releaseResources.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * The accept loop checks this flag before each accept.
     */
    private val running = AtomicBoolean(false)

    /**
     * Percentage of fileLength, 0 to 100. For example, 2500 of 10000 bytes gives 25.0; an empty
     * file gives 0.0 instead of dividing by zero. A 100-byte range of a 1000-byte file tops out at
     * 10.0.
     */
    fun getProgress(): Double =
        if (fileLength > 0) (bytesSent.get().toDouble() / fileLength) * 100 else 0.0

    fun isDownloading(): Boolean = downloading.get()

    fun start2() {
        try {
            log("Starting server on port $port...")
            // Binds on every interface with a backlog of 10. If the bind fails, the IOException
            // below reports onError, and neither the accept thread nor the timeout is started.
            serverSocket = ServerSocket(port, 10, InetAddress.getByName("0.0.0.0"))
            // The flag must be true before the thread starts, or the loop's first check fails and
            // the thread exits at once.
            running.set(true)

            serverThread = Thread { acceptLoop(this) }
            serverThread?.start()

            val url = getDownloadUrl()
            log("Server started successfully, listening on port $port")
            log("Download URL: $url")
            log("Serving file: ${file.name}, size: ${file.length()} bytes")

            // Called after the accept thread is running, so a client given the URL from here can
            // connect.
            listener.onStarted(this)

            if (timeoutMillis > 0) {
                log("Timeout set: ${timeoutMillis}ms")
                timeoutFuture = scheduler.schedule({
                    checkTimeout(this)
                }, timeoutMillis, TimeUnit.MILLISECONDS)
            }
        } catch (e: IOException) {
            log("Failed to start server: ${e.message}")
            listener.onError("Failed to start server: ${e.message}")
        }
    }

    /**
     * Each accepted socket is handed to a new thread, so a long transfer does not hold up later
     * connections. Once releaseResources has cleared running and closed the socket, the accept()
     * exception is not logged and the loop ends.
     */
    private fun acceptLoop(server: OkHttpFileServer) {
        while (server.running.get()) {
            try {
                val socket = server.serverSocket?.accept()
                socket?.let { server.handleConnection(it) }
            } catch (e: IOException) {
                if (server.running.get()) {
                    server.log("Accept error: ${e.message}")
                }
            }
        }
    }

    private fun handleConnection(socket: Socket) {
        Thread {
            handleClient(socket, this)
        }.start()
    }

    private fun handleClient(socket: Socket, server: OkHttpFileServer) {
        try {
            // A read that blocks longer than 30000 ms throws; the catch below logs it, and finally
            // closes the socket.
            socket.soTimeout = 30000

            val inputStream = socket.getInputStream()
            val outputStream = socket.getOutputStream()
            val reader = BufferedReader(InputStreamReader(inputStream))

            val requestLine = reader.readLine()
            // A null line means the client closed the connection before sending a request.
            if (requestLine.isNullOrEmpty()) {
                socket.close()
                return
            }

            // Expected form is "METHOD URI VERSION". The method is logged, and HEAD gets headers only.
            val parts = requestLine.split(" ")
            // A line such as "GET" alone splits into one part and gets 400.
            if (parts.size < 2) {
                server.sendStatus(outputStream, 400, "Bad Request")
                socket.close()
                return
            }

            val method = parts[0]
            val uri = parts[1]

            val clientIp = socket.inetAddress.hostAddress
            server.log("Client connected: $clientIp, URI: $uri, Method: $method")

            // 读取请求头，直到空行或流结束
            val headers = mutableMapOf<String, String>()
            // Header names are lowercased so that serveFile's lookup of "range" matches "Range" in
            // any case. Lines without a colon are dropped, and a repeated header keeps its last
            // value.
            while (true) {
                val line = reader.readLine() ?: break
                if (line.isEmpty()) break
                line.split(":", limit = 2).let {
                    if (it.size == 2) {
                        headers[it[0].trim().lowercase()] = it[1].trim()
                    }
                }
            }

            // Plain string comparison: "/file.bin?x=1" does not match a path of "/file.bin" and
            // gets 404.
            if (uri != server.path) {
                server.log("Client request not found: $clientIp, URI: $uri")
                server.sendStatus(outputStream, 404, "Not Found")
                return
            }

            server.log("Client requesting download: $clientIp, file: ${server.file.name}")

            server.timeoutFuture?.cancel(false)

            // HEAD reports the size and range support but sends no body and no
            // Content-Disposition. It does not claim downloading, so a later GET still proceeds.
            if (method == "HEAD") {
                outputStream.write(("HTTP/1.1 200 OK\r\n" +
                        "Content-Type: application/octet-stream\r\n" +
                        "Content-Length: ${server.file.length()}\r\n" +
                        "Accept-Ranges: bytes\r\n" +
                        "Connection: close\r\n" +
                        "\r\n").toByteArray())
                outputStream.flush()
                return
            }

            // Only one transfer at a time. The flag is set here and cleared only in cancel() or
            // when the file is missing, so once a transfer has started, every later request to
            // the path gets 409.
            if (!server.downloading.compareAndSet(false, true)) {
                server.log("Download conflict: $clientIp, another download in progress")
                server.sendStatus(outputStream, 409, "Download in progress")
                return
            }

            server.serveFile(socket, headers)

        } catch (e: Exception) {
            // Any failure, including the read timeout, is only logged. The finally block closes
            // the socket on every path, including the 404 and 409 returns.
            server.log("Error handling client: ${e.message}")
        } finally {
            try {
                socket.close()
            } catch (e: IOException) {
                // 忽略
            }
        }
    }

    /**
     * Called with downloading already claimed. It picks a full or a ranged reply, and any
     * exception from either is reported through onError.
     */
    private fun serveFile(socket: Socket, headers: Map<String, String>) {
        if (!file.exists()) {
            // Clearing the flag lets a later request try again once the file exists.
            downloading.set(false)
            val outputStream = socket.getOutputStream()
            sendStatus(outputStream, 404, "File not found")
            listener.onError("File does not exist: ${file.absolutePath}")
            return
        }

        // downloading was already claimed in handleClient; bytesSent is reset per request so
        // progress counts only the current transfer.
        downloading.set(true)
        bytesSent.set(0)

        val totalFileSize = file.length()
        val range = headers["range"]

        try {
            // Only "bytes=" ranges are parsed; a Range header with any other unit gets the whole
            // file.
            if (range != null && range.startsWith("bytes=")) {
                sendPartialContent(socket, range, totalFileSize)
            } else {
                sendFullResponse(socket, totalFileSize)
            }
        } catch (e: Exception) {
            log("Error serving file: ${e.message}")
            listener.onError("Error serving file: ${e.message}")
        }
    }

    /**
     * Writes the headers, then the whole file from offset 0. The ETag joins the size and the
     * modification time, so it changes when either changes.
     */
    private fun sendFullResponse(socket: Socket, totalFileSize: Long) {
        val outputStream = socket.getOutputStream()

        val fileName = file.name
        val encodedFileName = encodeFileName(fileName)

        val response = buildString {
            append("HTTP/1.1 200 OK\r\n")
            append("Content-Type: application/octet-stream\r\n")
            append("Content-Disposition: attachment; filename=\"$encodedFileName\"\r\n")
            append("Content-Length: $totalFileSize\r\n")
            append("Accept-Ranges: bytes\r\n")
            append("ETag: \"$totalFileSize-${file.lastModified()}\"\r\n")
            append("Last-Modified: ${Date(file.lastModified())}\r\n")
            append("Date: ${Date()}\r\n")
            append("Pragma: no-cache\r\n")
            append("Expires: 0\r\n")
            append("Connection: close\r\n")
            append("\r\n")
        }

        outputStream.write(response.toByteArray())
        outputStream.flush()

        sendFileData(socket, 0, totalFileSize, totalFileSize)
    }

    private fun sendPartialContent(socket: Socket, range: String, totalFileSize: Long) {
        try {
            val rangeValue = range.substring(6).trim()
            val rangeParts = rangeValue.split("-")

            // An open end such as "bytes=100-" runs to the last byte, and a suffix such as
            // "bytes=-100" takes the last 100 bytes: for a 1000-byte file, 100..999 and 900..999.
            // A value that is not a number, such as a list of ranges, throws and is answered with
            // 500 below.
            val start = if (rangeParts[0].isNotEmpty()) rangeParts[0].toLong()
                else if (rangeParts.size > 1 && rangeParts[1].isNotEmpty()) maxOf(0L, totalFileSize - rangeParts[1].toLong())
                else 0L
            // end is taken from the header only when both numbers are given; otherwise it is the
            // last byte. For example, "bytes=100-199" on a 1000-byte file gives 100..199, a
            // Content-Length of 100 and "Content-Range: bytes 100-199/1000".
            val end = if (rangeParts[0].isNotEmpty() && rangeParts.size > 1 && rangeParts[1].isNotEmpty()) rangeParts[1].toLong() else totalFileSize - 1

            // Values are not clamped. On a 1000-byte file, an end of 1000 gives 416, "bytes=-0"
            // gives start 1000 and 416, and "bytes=200-100" gives 416. On an empty file every
            // range gives 416.
            if (start >= totalFileSize || end >= totalFileSize || start > end) {
                val outputStream = socket.getOutputStream()
                sendStatus(outputStream, 416, "Invalid range")
                return
            }

            val contentLength = end - start + 1

            val fileName = file.name
            val encodedFileName = encodeFileName(fileName)

            val response = buildString {
                append("HTTP/1.1 206 Partial Content\r\n")
                append("Content-Type: application/octet-stream\r\n")
                append("Content-Disposition: attachment; filename=\"$encodedFileName\"\r\n")
                append("Content-Length: $contentLength\r\n")
                append("Content-Range: bytes $start-$end/$totalFileSize\r\n")
                append("Accept-Ranges: bytes\r\n")
                append("ETag: \"$totalFileSize-${file.lastModified()}\"\r\n")
                append("Last-Modified: ${Date(file.lastModified())}\r\n")
                append("Date: ${Date()}\r\n")
                append("Cache-Control: no-cache, no-store, must-revalidate\r\n")
                append("Connection: close\r\n")
                append("\r\n")
            }

            val outputStream = socket.getOutputStream()
            outputStream.write(response.toByteArray())
            socket.getOutputStream().flush()

            // totalSize receives the range length here, so the completion log reports the range,
            // not the file size.
            sendFileData(socket, start, contentLength, contentLength)

        } catch (e: Exception) {
            log("Error handling range request: ${e.message}")
            val outputStream = socket.getOutputStream()
            sendStatus(outputStream, 500, "Error handling range request")
        }
    }

    /**
     * Skips to startPosition, then copies in chunks of at most 8192 bytes and never reads past
     * dataLength. For example, a dataLength of 20000 is read as 8192, 8192 and 3616. After each
     * chunk it reports bytesSent against fileLength to onProgress.
     */
    private fun sendFileData(
        socket: Socket,
        startPosition: Long,
        dataLength: Long,
        totalSize: Long
    ) {
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)

            if (startPosition > 0) {
                fis.skip(startPosition)
            }

            val bufferSize = 8192
            val buffer = ByteArray(bufferSize)
            var totalSent: Long = 0
            var bytesRead: Int
            val outputStream = socket.getOutputStream()

            while (totalSent < dataLength) {
                val readSize = minOf(bufferSize.toLong(), dataLength - totalSent).toInt()
                bytesRead = fis.read(buffer, 0, readSize)

                // The file ended before dataLength, for example because it shrank. The loop stops
                // and the transfer is reported as incomplete.
                if (bytesRead == -1) {
                    break
                }

                outputStream.write(buffer, 0, bytesRead)
                totalSent += bytesRead
                bytesSent.addAndGet(bytesRead.toLong())
                listener.onProgress(bytesSent.get(), fileLength)
            }

            outputStream.flush()

            // For an empty file the loop never runs and 0 >= 0 counts as complete. After a
            // completed transfer, the server shuts itself down 800 ms later on a coroutine, so it
            // stops accepting after the first full download.
            if (totalSent >= dataLength) {
                log("Download completed normally, total bytes: $totalSize")
                listener.onComplete()

                // 稍后释放资源，给客户端留出接收时间
                CoroutineScope(EmptyCoroutineContext).launch {
                    delay(800)
                    releaseResources()
                }
            } else {
                log("Download incomplete: $totalSent/$dataLength")
                listener.onCancel()
            }

        } catch (e: SocketException) {
            log("Client disconnected: ${e.message}, bytes downloaded: ${bytesSent.get()}/$fileLength")
            if (bytesSent.get() < fileLength) {
                listener.onCancel()
            }
        } catch (e: IOException) {
            log("IO error during download: ${e.message}, bytes downloaded: ${bytesSent.get()}/$fileLength")
            listener.onError("IO error during download: ${e.message}")
        } finally {
            fis?.close()
        }
    }

    /**
     * Sends a short plain-text reply whose body is the status text. Content-Length counts
     * characters, which equals bytes for the ASCII texts passed here. Write errors are ignored
     * because the caller closes the socket afterwards anyway.
     */
    private fun sendStatus(outputStream: OutputStream, statusCode: Int, statusText: String) {
        try {
            val response = "HTTP/1.1 $statusCode $statusText\r\n" +
                    "Content-Type: text/plain\r\n" +
                    "Content-Length: ${statusText.length}\r\n" +
                    "Connection: close\r\n" +
                    "\r\n" +
                    statusText

            outputStream.write(response.toByteArray())
            outputStream.flush()
        } catch (e: IOException) {
            // 忽略
        }
    }

    /**
     * Runs once on the scheduler thread. It does nothing if a transfer has already claimed
     * downloading; otherwise it reports onTimeout and shuts the server down.
     */
    private fun checkTimeout(server: OkHttpFileServer) {
        if (!server.downloading.get()) {
            server.log("Server timeout, no download started within ${server.timeoutMillis}ms")
            server.listener.onTimeout()
            server.releaseResources()
        }
    }

    /**
     * URLEncoder encodes spaces as "+", which are then turned into "%20": "my file.bin" becomes
     * "my%20file.bin". A literal plus is encoded first as "%2B", so the replace does not touch it.
     * If encoding throws, the raw name is used.
     */
    private fun encodeFileName(fileName: String): String {
        return try {
            val encoded = URLEncoder.encode(fileName, "UTF-8")
            encoded.replace("+", "%20")
        } catch (e: Exception) {
            fileName
        }
    }

    fun releaseResources() {
        log("Releasing server resources...")
        try {
            // Cleared before the socket is closed, so the accept loop sees it is stopping and does
            // not log the resulting accept error.
            running.set(false)

            log("Stopping server socket...")
            serverSocket?.close()

            log("Cancelling timeout future...")
            timeoutFuture?.cancel(false)

            log("Shutting down scheduler...")
            scheduler.shutdownNow()

            log("Server resources released successfully")
        } catch (e: Exception) {
            log("Error releasing resources: ${e.message}")
            listener.onError("Error releasing resources: ${e.message}")
        }
    }

    /**
     * Acts only when a transfer has claimed the flag. It clears the flag, reports onCancel, then
     * stops the server.
     */
    fun cancel() {
        if (downloading.get()) {
            log("Cancelling download, bytes downloaded: ${bytesSent.get()}/$fileLength")
            downloading.set(false)
            listener.onCancel()
            releaseResources()
        } else {
            log("Cancel called but not downloading")
        }
    }

    fun log(msg: String) {
        BleLogger.debug("$logTag $msg")
    }

    fun getDownloadUrl(): String {
        val localIP = NetworkUtils.getLocalIpAddress()
        return "http://$localIP:$port$path"
    }

    companion object NetworkUtils {
        fun getLocalIpAddress(): String {
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    if (networkInterface.isLoopback || networkInterface.isVirtual || !networkInterface.isUp) continue
                    if (networkInterface.name.contains("p2p", ignoreCase = true)) {
                        val addrs = networkInterface.inetAddresses
                        while (addrs.hasMoreElements()) {
                            val addr = addrs.nextElement()
                            if (!addr.isLoopbackAddress && addr.isSiteLocalAddress) {
                                return addr.hostAddress ?: "Unknown"
                            }
                        }
                    }
                }

                val interfaces2 = NetworkInterface.getNetworkInterfaces()
                while (interfaces2.hasMoreElements()) {
                    val networkInterface = interfaces2.nextElement()
                    if (networkInterface.isLoopback || networkInterface.isVirtual || !networkInterface.isUp) continue
                    if (networkInterface.name.contains("wlan", ignoreCase = true) ||
                        networkInterface.name.contains("wifi", ignoreCase = true)
                    ) {
                        val addrs = networkInterface.inetAddresses
                        while (addrs.hasMoreElements()) {
                            val addr = addrs.nextElement()
                            if (!addr.isLoopbackAddress && addr.isSiteLocalAddress) {
                                return addr.hostAddress ?: "Unknown"
                            }
                        }
                    }
                }

                val interfaces3 = NetworkInterface.getNetworkInterfaces()
                while (interfaces3.hasMoreElements()) {
                    val networkInterface = interfaces3.nextElement()
                    if (networkInterface.isLoopback || networkInterface.isVirtual || !networkInterface.isUp) continue
                    val addrs = networkInterface.inetAddresses
                    while (addrs.hasMoreElements()) {
                        val addr = addrs.nextElement()
                        if (!addr.isLoopbackAddress && addr.isSiteLocalAddress) {
                            return addr.hostAddress ?: "Unknown"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "127.0.0.1"
        }

        fun getFreePort(): Int {
            // Port 0 lets the OS choose a port. The probe socket is closed before the number is
            // returned, and start2 binds that number again.
            return ServerSocket(0).use { it.localPort }
        }
    }
}
