/*
 * Manages one OkHttp WebSocket connection at a time and reports its lifecycle and text messages to
 * a StateSink. connect opens a socket with a fresh listener and stores socket, listener and a
 * state holder together in one atomic reference. Listener callbacks hop onto the coroutine scope
 * and act only while their listener is still the stored one, so events from a replaced or
 * cancelled socket are dropped. A custom Dns bounds host lookups with a timeout, and the lazily
 * built client applies the config's ping and timeout settings.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class WebSocketManager(
    private val config: ConnectionConfig,
    val stateSink: StateSink,
    private val scope: CoroutineScope,
) : SocketApi {
    /**
     * Runs the system lookup on a pool thread and waits at most timeoutMillis, turning every
     * failure into UnknownHostException so OkHttp treats it as a resolution failure.
     */
    private class TimeoutDns(private val timeoutMillis: Long) : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val future = executor.submit(Callable { Dns.SYSTEM.lookup(hostname) })
            return try {
                future.get(timeoutMillis, TimeUnit.MILLISECONDS)
            } catch (e: TimeoutException) {
                // Cancelling with interrupt frees the pool thread instead of leaving it blocked on
                // a lookup nobody waits for.
                future.cancel(true)
                throw UnknownHostException("dns lookup timeout(${timeoutMillis}ms): $hostname, ${e.message}")
            } catch (e: ExecutionException) {
                val cause = e.cause
                // An UnknownHostException from the system resolver is rethrown unchanged to keep
                // its original message.
                if (cause is UnknownHostException) {
                    throw cause
                }
                throw UnknownHostException("dns lookup failed: $hostname, ${cause?.message ?: e.message}")
            } catch (e: InterruptedException) {
                future.cancel(true)
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers up the stack still see it.
                Thread.currentThread().interrupt()
                throw UnknownHostException("dns lookup interrupted: $hostname, ${e.message}")
            }
        }

        private companion object {
            /**
             * Shared by all TimeoutDns instances; daemon threads keep a hung lookup from blocking
             * JVM exit.
             */
            private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
                Thread(runnable, "ws-dns-lookup").apply { isDaemon = true }
            }
        }
    }

    /**
     * Holds the socket, the listener created for it and its current state as one unit, or null
     * when there is no connection; the listener's identity marks which connection callbacks belong
     * to.
     */
    private val connection: AtomicReference<Triple<WebSocket, WebSocketListener, AtomicReference<ConnectionState2>>> =
        AtomicReference()

    private val client: OkHttpClient by lazy {
        createClient()
    }

    companion object

    private var requestedUrl: String = ""
    private var currentUrl: String = ""

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .pingInterval(if (config.isPingDisabled()) 0 else config.pingIntervalMillis(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .connectTimeout(config.timeoutMillis(), TimeUnit.MILLISECONDS)
            .readTimeout(config.timeoutMillis(), TimeUnit.MILLISECONDS)
            .writeTimeout(config.timeoutMillis(), TimeUnit.MILLISECONDS)
            .dns(TimeoutDns(config.dnsTimeoutMillis()))
            .build()
    }

    override suspend fun connect(url: String) {
        val connected = connection.get()
        val socket = connected?.first
        val currentState = connected?.third?.get()
        // Reuse requires all three: a stored socket, the Connected state and the same URL; a
        // socket still Connecting is replaced.
        if (socket != null &&
            currentState == ConnectionState2.Connected &&
            currentUrl == url) {
            DebugLog2.log {
                config.logTag() + "---skipping create, state already active:" + currentState
            }
            return
        }
        requestedUrl = url
        // Cancelling first makes the old listener stale, so its late callbacks can no longer
        // overwrite the new connection's state.
        cancelConnection(false)
        stateSink.reset()
        stateSink.onState(ConnectionState2.Connecting)
        // newWebSocket returns before the handshake ends; the state moves to Connected later, in
        // onOpen.
        val newSocket = openSocket(url)
        DebugLog2.log { config.logTag() + "---create(new):" + newSocket }
        currentUrl = url
    }

    override fun getUrl(): String {
        // After cancelConnection clears the connection, this falls back to the last URL passed to
        // connect.
        return connection.get()?.first?.request()?.url?.toString() ?: currentUrl
    }

    private fun addHeaders(builder: Request.Builder) {
        builder.addHeader("product","vau")

    }
    private fun openSocket(url: String): WebSocket {
        val builder = Request.Builder()
            .url(url)
        addHeaders(builder)
        val request = builder
            .build()
        val listener = createListener()
        return client.newWebSocket(request, listener).also {
            connection.set(Triple(it,listener, AtomicReference(ConnectionState2.Connecting)))
        }
    }

    override suspend fun cancelConnection(breakSocket: Boolean) {
        val current = connection.get()
        if (current != null) {
            current.first.cancel()
            // Must run before the reference is cleared, because updateState only acts while this
            // listener is still current.
            updateState(current.second, ConnectionState2.Closed(false, true))
        }
        connection.set(null)
        if (breakSocket) {
            DebugLog2.log { config.logTag() + "---breakSocket(new)" }
        }
    }

    private fun isCurrent(listener: WebSocketListener): Boolean {
        return connection.get()?.second == listener
    }

    // Runs the block only while the listener still belongs to the active connection.
    private fun runIfCurrent(listener: WebSocketListener, block: suspend () -> Unit) {
        // The first check skips launching for stale listeners; the second catches a connection
        // replaced before the coroutine starts.
        if (!isCurrent(listener)) {
            return
        }
        scope.launch {
            if (!isCurrent(listener)) {
                return@launch
            }
            block()
        }
    }

    private fun createListener(): WebSocketListener {
        return object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                runIfCurrent(this) {
                    // The first flag is set when the close code is not a normal closure.
                    updateState(
                        this,
                        ConnectionState2.Closed(
                            code != 0 && code != 1000 && code != 1001,
                            false,
                        ),
                    )
                    DebugLog2.log { config.logTag() + "---Closed(new):" + connection.get()?.first }
                }
            }


            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                // Answers the peer's close frame with a normal close, completing the closing
                // handshake.
                webSocket.close(1000, "normal_close")
                runIfCurrent(this) {
                    updateState(this, ConnectionState2.Closing)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                runIfCurrent(this) {
                    updateState(this, ConnectionState2.Error(t))
                    DebugLog2.log {
                        config.logTag() + "---Failed(new):" + connection.get()?.first + " " + t
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                runIfCurrent(this) {
                    updateState(this, ConnectionState2.Connected)
                    DebugLog2.log {
                        config.logTag() + "---Connected(new):" + connection.get()?.first
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                runIfCurrent(this) {
                    stateSink.onMessage(text)
                }
            }
        }
    }
    override fun getState(): ConnectionState2 {
       // None means no connection is stored, such as before the first connect or after
       // cancelConnection.
       return connection.get()?.third?.get()?:ConnectionState2.None
    }
    override suspend fun close() {
        val socket = connection.get()?.first
        // Only starts a graceful close; the state changes when onClosing or onClosed fires, and
        // the connection stays stored until then.
        socket?.close(1000, "normal_close")
        DebugLog2.log {
            config.logTag() + "---disconnect(new):" + socket
        }
    }

    override fun send(text: String): Boolean {
        // Returns false when no connection is stored, otherwise whatever OkHttp's send reports.
        return connection.get()?.first?.send(text)?:false
    }
    private suspend fun updateState(listener: WebSocketListener, state: ConnectionState2) {
        if (!isCurrent(listener)) {
            return
        }
        // The state holder is set before the sink is notified, so getState already matches what
        // the sink receives.
        connection.get()?.let {
            it.third.set(state)
            stateSink.onState(state)
        }
    }
}
