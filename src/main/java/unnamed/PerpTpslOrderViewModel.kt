/*
 * Exposes take-profit/stop-loss orders from a data center to the UI and forwards lifecycle calls
 * to it. A listener registered on construction turns repository events into cache updates, emitted
 * operations on a flow, and posted status and change values. Open and close events update the
 * cache before emitting, so collectors reacting to an operation can already read the new cache
 * state.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualTpSlOperation
import kotlinx.coroutines.flow.Flow

class PerpTpslOrderViewModel constructor(
    private val repository: PerpTpSlDataCenter
) : PositionSession {
    init {
        repository.addListener(TpslOrderListener())
    }

    private val operationFlow = StateStoreFactory.create()
    val operations: Flow = operationFlow

    private val mutableChanges = MutableLiveState<LoadState2>()

    val changes: LiveData<LoadState2> = mutableChanges

    private val mutableStatus = MutableLiveState(ConnectionState3.None)

    val status: LiveData<ConnectionState3> = mutableStatus

    /**
     * Cache entries are filled from the repository by order id; listener callbacks then overwrite
     * or clear them.
     */
    val orderCache: PairLookup<PerpTPSLOrderData> = PairLookup { orderId: String ->
        repository.getOrder(orderId)
    }

    val orderCacheView: PositionCacheReader = PositionCacheReader(orderCache)

    val openOrders: List<PerpTPSLOrderData>
        get() = repository.getOrders()

    /**
     * Reads straight from the repository and skips the cache.
     */
    fun findOrder(targetId: String): PerpTPSLOrderData? {
        return repository.getOrder(targetId)
    }

    override fun onResume() {
        repository.onResume()
    }

    override fun onCreate() {
        repository.onCreate()
    }

    override fun onDestroy() {
        repository.onDestroy()
    }

    private inner class TpslOrderListener : PerpTpSlListener, AccountListenerDefaults {
        override suspend fun onOrderOpened(order: PerpTPSLOrderData) {
            super.onOrderOpened(order)
            orderCache.update(order.id, order)
            operationFlow.emit(PerpetualTpSlOperation.OpenOrder(order))
        }

        override suspend fun onOrderClosed(order: PerpTPSLOrderData) {
            super.onOrderClosed(order)
            orderCache.update(order.id, null)
            operationFlow.emit(PerpetualTpSlOperation.CloseOrder(order.id))
        }

        /**
         * Only emits the change; the cached order is left as it was.
         */
        override suspend fun onTpSlChanged(paired: PerpTPSLOrderData) {
            super.onTpSlChanged(paired)
            operationFlow.emit(PerpetualTpSlOperation.TpSlChange(paired))
        }

        /**
         * Updates the cache quietly, without emitting an operation.
         */
        override fun onOrderUpdated(order: PerpTPSLOrderData) {
            super.onOrderUpdated(order)
            orderCache.update(order.id, order)
        }

        /**
         * Walks only ids already in the cache: ids still present get the fresh order, ids missing
         * from the map are cleared, and orders not yet cached are not added.
         */
        override fun onOrdersRefreshed(
            list: List<PerpTPSLOrderData>,
            dataList: Map<String, PerpTPSLOrderData>
        ) {
            for (key in orderCache.keys()) {
                val order = dataList[key]
                if (order != null) {
                    orderCache.update(key, order)
                } else {
                    orderCache.update(key, null)
                }
            }
        }

        override fun onStatusChanged(status: ConnectionState3) {
            super.onStatusChanged(status)
            mutableStatus.postValue(status)
        }

        override fun onChangesUpdated(changed: LoadState2) {
            super.onChangesUpdated(changed)
            mutableChanges.postValue(changed)
        }
    }
}
