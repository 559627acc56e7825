/*
 * Wraps a position client: lookups and lifecycle calls go straight to it, and a listener
 * registered at construction mirrors its callbacks into a keyed position cache, a flow of position
 * operations, and LiveData for load and connection state. Open, modify, close and leverage
 * callbacks update the cache and then emit an operation. Symbol queries only emit, and plain
 * position changes only update the cache. Session snapshots rewrite cached keys only.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualPositionOperation
import kotlinx.coroutines.flow.Flow

class PositionRepository(private val client: PerpPositionClient) : PositionSession {
    init {
        client.addListener(PositionEventListener())
    }

    private val positionEvents = EventFlows.create<PerpetualPositionOperation>()
    val positionFlow: Flow<PerpetualPositionOperation> = positionEvents

    private val accountMutable = MutableLiveState<LoadState2>()
    val account: LiveData<LoadState2> = accountMutable

    private val statusMutable = MutableLiveState(ConnectionState3.None)
    val status: LiveData<ConnectionState3> = statusMutable

    /**
     * The callback lets PairLookup fetch a position from the client by its string key.
     */
    val positionCache = PairLookup<String, PerpOpenPositionData>(object : PairLookup.PairLookupCallback<String, PerpOpenPositionData> {
        override fun getPosition(key: String): PerpOpenPositionData? = this@PositionRepository.client.getPosition(key)
    })
    val positionCacheReader = PositionCacheReader(positionCache)

    fun getOpenPositions(): List<PerpOpenPositionData> = client.getOpenPositions()

    /**
     * A null id returns null without calling the client.
     */
    fun getPositionById(positionId: String?): PerpOpenPositionData? = positionId?.let { client.getPosition(it) }

    /**
     * The long is turned into its decimal string, the same key form that getPositionById passes to
     * the client.
     */
    fun getPositionByLongId(positionId: Long?): PerpOpenPositionData? = positionId?.let { client.getPosition(it.toString()) }

    fun getPositionMap(productCode: String): Map<String, PerpOpenPositionData> = client.getPositionMap(productCode)

    override fun start() = client.start()

    override fun stop() = client.stop()

    override fun reset() = client.reset()

    fun refreshPositions(productCode: String) = client.refreshPositions(productCode)

    fun cancelSubscription(productCode: String) = client.cancelSubscription(productCode)

    private inner class PositionEventListener : PerpPositionHandler {
        override fun onConnectionStateChanged(connectionState: ConnectionState3) {
            super.onConnectionStateChanged(connectionState)
            // postValue lets callbacks on any thread update the state, and LiveData delivers it on
            // the main thread. Rapid posts may merge, so observers might see only the latest
            // state.
            statusMutable.postValue(connectionState)
        }

        override fun onLoadStateChanged(loadState: LoadState2) {
            super.onLoadStateChanged(loadState)
            accountMutable.postValue(loadState)
        }

        override suspend fun openPosition(data: PerpOpenPositionData) {
            super.openPosition(data)
            // The cache is written before the event is emitted, so a collector reacting to the
            // event already finds the new data in positionCache.
            positionCache.put(data.positionId, data)
            val position = PerpetualPositionOperation.OpenPosition(data)
            positionEvents.emit(position)
            AppLog.riskLimitTrackerLogger.log { "position platform -> onPositionAdded positionId:" + data.positionId }
        }

        override suspend fun modifyPosition(data: PerpOpenPositionData) {
            super.modifyPosition(data)
            positionCache.put(data.positionId, data)
            val position = PerpetualPositionOperation.TpSlChange(data)
            positionEvents.emit(position)
            AppLog.riskLimitTrackerLogger.log { "position platform -> onTpSlChange positionId:" + data.positionId }
        }

        override fun onPositionChanged(data: PerpOpenPositionData) {
            super.onPositionChanged(data)
            val positionId = data.positionId
            // No operation is emitted here, so flow collectors never hear of these changes; they
            // show only through the cache.
            positionCache.put(positionId, data)
            AppLog.riskLimitTrackerLogger.log { "position platform -> onPositionChange positionId:" + data.positionId }
        }

        override suspend fun closePosition(data: PerpOpenPositionData) {
            super.closePosition(data)
            // A closed position is stored as null under its id rather than removed, and the
            // emitted event carries only the id.
            positionCache.put(data.positionId, null)
            val position = PerpetualPositionOperation.ClosePosition(data.positionId)
            positionEvents.emit(position)
            AppLog.riskLimitTrackerLogger.log { "position platform -> onPositionRemoved positionId:" + data.positionId }
        }

        override suspend fun updatePosition(data: PerpOpenPositionData) {
            super.updatePosition(data)
            positionCache.put(data.positionId, data)
            val position = PerpetualPositionOperation.LeverageChange(data)
            positionEvents.emit(position)
            AppLog.riskLimitTrackerLogger.log { "position platform -> onLeverageChange positionId:" + data.positionId }
        }

        override suspend fun queryBySymbol(symbol: String) {
            super.queryBySymbol(symbol)
            // Only an event is emitted, because this callback gives a symbol rather than a
            // position, so there is nothing to cache.
            val position = PerpetualPositionOperation.PositionPnlChangeEvent(symbol)
            positionEvents.emit(position)
            AppLog.riskLimitTrackerLogger.log { "position platform -> onPnlChanged symbol:" + symbol }
        }

        // Refreshes every cached key from the new snapshot; keys missing from it are cleared.
        override fun onSessionUpdated(list: List<*>?, map: Map<String?, PerpOpenPositionData?>) {
            // Only keys already in the cache are visited, so positions under new keys in map are
            // not added. For example, with cache keys A and B and a map holding A=a2 and C=c, A
            // becomes a2, B becomes null, and C stays uncached.
            val keys = positionCache.keys()
            for (key in keys) {
                val positionData = map[key]
                if (positionData != null) {
                    positionCache.put(key, positionData)
                } else {
                    positionCache.put(key, null)
                }
            }
        }
    }
}
