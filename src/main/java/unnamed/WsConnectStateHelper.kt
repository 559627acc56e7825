/*
 * Combines the connection states of a public and a private socket channel into one overall state.
 * update stores the state of the channel it is called for, posts it to that channel's LiveData and
 * reports connection changes to the status tracker. It then recomputes the final state and posts
 * it only when it differs from the last final state. When the private channel is disabled in
 * settings, the public state alone is final.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.data.EnumWsState
import java.util.concurrent.atomic.AtomicReference

class WsConnectStateHelper(private val scope: MarketWsConnections) {

    val publicStateRef = AtomicReference(EnumWsState.CONNECTING)

    val privateStateRef = AtomicReference(EnumWsState.CONNECTING)

    private val finalStateRef = AtomicReference(EnumWsState.CONNECTING)


    private val publicLiveData = StateLiveData(EnumWsState.CONNECTING)

    private val privateLiveData = StateLiveData(EnumWsState.CONNECTING)

    private val finalLiveData = StateLiveData(EnumWsState.CONNECTING)


    val publicState: LiveData<EnumWsState> = publicLiveData

    val privateState: LiveData<EnumWsState> = privateLiveData

    val finalState: LiveData<EnumWsState> = finalLiveData



    /**
     * Synchronized so that reading the other channel's state and the compare-then-post of the
     * final state are not interleaved between two calls.
     */
    @Synchronized
    fun update(channelType: ChannelType2, stateValue: EnumWsState) {
        val pub: EnumWsState
        val pri: EnumWsState
        // Any channel type other than CFD_PUBLIC is treated as the private channel.
        if (channelType == ChannelType2.CFD_PUBLIC) {
            publicStateRef.set(stateValue)
            publicLiveData.postValue(stateValue)
            pri = privateStateRef.get()
            pub = stateValue
        } else {
            privateStateRef.set(stateValue)
            privateLiveData.postValue(stateValue)
            pub = publicStateRef.get()
            pri = stateValue
        }

        // Only the public channel reports connected, while any state other than CONNECTED and
        // CONNECTION_SLOW reports disconnected for either channel; a slow connection changes
        // nothing.
        if (stateValue == EnumWsState.CONNECTED) {
            if (channelType == ChannelType2.CFD_PUBLIC) {
                WsConnectionMonitor.statusTracker().setConnected(true, channelType)
            }
        } else if (stateValue != EnumWsState.CONNECTION_SLOW) {

            WsConnectionMonitor.statusTracker().setConnected(false, channelType)
        }

        val finalState: EnumWsState
        if (!ProviderHolder.getDelegate().settings().isPrivateChannelEnabled()) {
            finalState = pub
        } else  {
            finalState = resolveState(pub, pri)
        }

        LogCategory.WsLogger.log(TAG) { describeStates(pub, pri, finalState) }
        if (finalState != finalStateRef.get()) {
            finalStateRef.set(finalState)

            finalLiveData.postValue(finalState)
        }
    }




    /**
     * Takes the lower of the two states in the order CONNECTING, RECONNECTING, CONNECTION_SLOW,
     * CONNECTED. For example, public CONNECTED with private RECONNECTING gives RECONNECTING, and
     * public CONNECTING always gives CONNECTING.
     */
    private fun resolveState(pub: EnumWsState, pri: EnumWsState): EnumWsState = when (pub) {

        EnumWsState.CONNECTED -> pri
        EnumWsState.CONNECTION_SLOW -> when (pri) {
            EnumWsState.CONNECTING -> EnumWsState.CONNECTING
            EnumWsState.RECONNECTING -> EnumWsState.RECONNECTING
            else -> EnumWsState.CONNECTION_SLOW
        }

        EnumWsState.RECONNECTING -> when (pri) {
            EnumWsState.CONNECTING -> EnumWsState.CONNECTING
            else -> EnumWsState.RECONNECTING
        }

        EnumWsState.CONNECTING -> EnumWsState.CONNECTING
    }

    private fun describeStates(pub: EnumWsState, pri: EnumWsState, finalState: EnumWsState): String {
        return "$TAG publicState:$pub privateState:$pri finalState:$finalState"
    }

    companion object {
        private const val TAG = "WsConnectStateHelper"
    }
}
