/*
 * Maps the low-level connection state and two flags to a user-facing EnumWsState, and notifies the
 * listener only when that mapped value changes. changeConnectState, updateTriggeredByUser and
 * updateSlow each update their input and then recompute through publishState. The
 * triggered-by-user flag forces CONNECTING until a Connected state clears it. The slow flag only
 * matters while connected and is reset on Closed or Connected.
 */
package unnamed

import com.quavalor.vau.business.data.EnumWsState

class WsConnectStateMachine(private val stateListener: RequestClient, private val connection: ConnectionConfig) {

    @Volatile
    private var state: EnumWsState? = null

    @Volatile
    private var triggeredByUser: Boolean = false

    private var connectState: ConnectionState = ConnectionState.None

    @Volatile
    private var slow = false


    fun computeWsState(): EnumWsState {
        connectState.let {
            // For example, with triggeredByUser true, an Error state yields CONNECTING instead of
            // RECONNECTING.
            if(triggeredByUser && it != ConnectionState.Connected){
                return EnumWsState.CONNECTING
            }
            return when (it) {
                is ConnectionState.None -> EnumWsState.CONNECTING
                is ConnectionState.Connecting -> EnumWsState.RECONNECTING
                is ConnectionState.Connected -> {
                    if (slow) {
                        EnumWsState.CONNECTION_SLOW
                    } else {
                        EnumWsState.CONNECTED
                    }
                }

                is ConnectionState.Error -> EnumWsState.RECONNECTING
                is ConnectionState.Closing -> EnumWsState.RECONNECTING
                is ConnectionState.Closed -> if (it.wasRemote) EnumWsState.CONNECTING else EnumWsState.RECONNECTING
            }
        }
    }

    fun updateTriggeredByUser(triggered: Boolean){
        // This only raises the flag: passing false never clears it, and only a Connected state
        // does.
        if(!triggeredByUser){
            triggeredByUser = triggered
        }
        publishState()
    }

    private fun publishState() {
        val targetWsState = computeWsState()
        // Repeated updates that map to the same state send no notification.
        if (state != targetWsState) {
            state = targetWsState
            stateListener.onStateChanged(targetWsState)
        }
    }

    private fun describeStateChange(newState: ConnectionState): String {
        return "WsConnectState:${connection.name} -> connectStateChange from:$connectState to $newState triggerByUser:${triggeredByUser}"
    }

    fun changeConnectState(newState: ConnectionState) {
        if (newState is ConnectionState.Closed || newState is ConnectionState.Connected) {
            slow = false
        }
        DebugLog.log {
            describeStateChange(newState)
        }
        connectState = newState
        if(newState is ConnectionState.Connected){
            triggeredByUser = false
        }else if((newState is ConnectionState.Closed) && !triggeredByUser){
            // A remote close sets the flag, so later non-Connected states report CONNECTING until
            // a Connected state arrives.
            triggeredByUser = newState.wasRemote
        }
        publishState()
    }

    fun updateSlow(slow: Boolean) {
        this.slow = slow
        publishState()
    }

}
