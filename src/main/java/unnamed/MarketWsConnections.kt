/*
 * Holds the public and private CFD websocket connections and reports their state. Each channel
 * sends its state changes into WsConnectStateHelper, which supplies the public, private and
 * combined state properties. Both isConnected and the routing methods handle only the two CFD
 * types. Any other type is ignored or returns false. Once the private channel connects, it sends a
 * login message. Private sends also depend on reconnectPending. The flag is cleared when the
 * private channel starts connecting or reconnecting, and only setReconnectPending sets it again.
 */
package unnamed

import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.atomic.AtomicReference

class MarketWsConnections : ConnectionSource {
    val liveDataHub = WsConnectStateHelper(this)
    override val publicState = liveDataHub.publicState
    override val privateState = liveDataHub.privateState
    override val stateEvents = liveDataHub.finalState

    val publicWs = PublicWsChannel(PublicWsListener()) {
        onPublicStateChanged(it)
    }
    val privateWs = PrivateWsChannel(PrivateWsListener()) {
        onPrivateStateChanged(it)
    }

    /**
     * Each session is built around its channel and then handed back to that channel, so the two
     * refer to each other.
     */
    val publicSession = WebSocketConnection(publicWs).also { publicWs.setConnection(it) }
    val privateSession = WebSocketConnection(privateWs).also { privateWs.setConnection(it) }

    val reconnectPending = AtomicReference<Boolean>(false)

    /**
     * CONNECTION_SLOW counts as connected. A session marked as broken reports false whatever its
     * recorded state is.
     */
    override fun isConnected(connectionType: ConnectionType): Boolean = when (connectionType) {
        ConnectionType.CFD_PUBLIC -> {
            val state = liveDataHub.publicStateRef.get()
            !publicSession.isBreak &&
                (state == EnumWsState.CONNECTED || state == EnumWsState.CONNECTION_SLOW)
        }
        ConnectionType.CFD_PRIVATE -> {
            val state = liveDataHub.privateStateRef.get()
            !privateSession.isBreak &&
                (state == EnumWsState.CONNECTED || state == EnumWsState.CONNECTION_SLOW)
        }
        else -> false
    }

    fun subscribe(connectionType: ConnectionType, column: Event) {
        when (connectionType) {
            ConnectionType.CFD_PUBLIC -> publicWs.subscribe(column)
            ConnectionType.CFD_PRIVATE -> privateWs.subscribe(column)
            else -> {}
        }
    }

    fun close(connectionType: ConnectionType) {
        when (connectionType) {
            ConnectionType.CFD_PUBLIC -> publicSession.close()
            ConnectionType.CFD_PRIVATE -> privateSession.close()
            else -> {}
        }
    }

    fun setReconnectPending(pending: Boolean) {
        this.reconnectPending.set(pending)
    }

    fun requestSnapshot(connectionType: ConnectionType) {
        when (connectionType) {
            ConnectionType.CFD_PUBLIC -> publicSession.refresh()
            // The private snapshot is refreshed only for a logged-in account. Otherwise the call
            // does nothing.
            ConnectionType.CFD_PRIVATE -> if (ProviderHolder.delegate.account().isLoggedIn()) privateSession.refresh()
            else -> {}
        }
    }

    fun trySend(connectionType: ConnectionType, message: String): Boolean = when (connectionType) {
        ConnectionType.CFD_PUBLIC -> publicSession.send(message)
        // A private message is sent only while reconnectPending is true. Otherwise the method
        // returns false and sends nothing.
        ConnectionType.CFD_PRIVATE -> if (reconnectPending.get() == true) privateSession.send(message) else false
        else -> false
    }

    fun sendAuthToken() {
        if (ProviderHolder.delegate.account().isLoggedIn()) {
            val binMsg = TokenRequest(true)
            val loginMessage = ApiClient2.request(binMsg) as LoginRequest
            // The message must be serialised before removeToken, or both payloads would lack the
            // token.
            val binaryMsg = GsonUtil.toJson(loginMessage)
            // second payload is the same message with the token stripped
            loginMessage.removeToken()
            val jsonMsg = GsonUtil.toJson(loginMessage)
            privateSession.sendMessage(binaryMsg, jsonMsg)
        }
    }

    private fun onPublicStateChanged(state: EnumWsState) {
        liveDataHub.update(ConnectionType.CFD_PUBLIC, state)
    }

    private fun onPrivateStateChanged(state: EnumWsState) {
        liveDataHub.update(ConnectionType.CFD_PRIVATE, state)
        // A new private connection triggers the login send, and sendAuthToken does nothing if the
        // account is logged out.
        if (state == EnumWsState.CONNECTED) sendAuthToken()
        if (state == EnumWsState.CONNECTING || state == EnumWsState.RECONNECTING) setReconnectPending(false)
    }

    companion object {
        const val LIMIT = 8
    }
}
