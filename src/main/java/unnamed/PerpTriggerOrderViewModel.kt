/*
 * Exposes perpetual trigger orders from an OrderRepository to the UI. A listener registered at
 * construction mirrors the repository's status and load state into LiveData. The same listener
 * keeps a per-id order cache current and emits open and close events on a flow. Lifecycle calls
 * pass straight through to the repository.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualPlanOrderOperation

/**
 * 永续合约委托订单数据(新Order)
 */
class PerpTriggerOrderViewModel(private val repository: OrderRepository) :
    PositionSession {
    /**
     * Kotlin runs initializers in declaration order, so this registration happens before
     * orderEvents, the LiveData holders and orderCache exist. The callback therefore relies on the
     * repository not invoking it during addListener.
     */
    init {
        repository.addListener(TriggerOrderCallback())
    }

    private val orderEvents = EventFlows.create<PerpetualPlanOrderOperation>()

    val orderEventFlow: EventFlow<PerpetualPlanOrderOperation> = orderEvents

    private val mutableStatus = MutableLiveState<LoadState2>()
    val status: LiveData<LoadState2> = mutableStatus
    private val mutableLoadState = MutableLiveState<ConnectionState3>(ConnectionState3.None)
    val loadState: LiveData<ConnectionState3> = mutableLoadState

    /**
     * Order lookup keyed by id, whose misses are filled from repository.getOrder. The callbacks
     * below push every change into it, and null means the order is gone.
     */
    val orderCache = PairLookup<PerpTriggerOrderData> { id ->
        repository.getOrder(id) }
    val orderCacheLoader = PositionCacheReader(orderCache)

    fun getOpenOrders(): List<PerpTriggerOrderData> = repository.getOrderList()

    override fun start() {
        repository.start()
    }

    override fun stop() {
        repository.stop()
    }

    override fun release() {
        repository.release()
    }

    private inner class TriggerOrderCallback : OrderListener,
        AccountListenerDefaults {
        override fun onLoadStateChanged(state: ConnectionState3) {
            super.onLoadStateChanged(state)
            mutableLoadState.postValue(state)
        }

        override fun onStatusChanged(status: LoadState2) {
            super.onStatusChanged(status)
            mutableStatus.postValue(status)
        }

        override fun onOrdersSynced(
            orders: List<PerpTriggerOrderData>,
            ordersMap: Map<String, PerpTriggerOrderData>
        ) {
            super.onOrdersSynced(orders, ordersMap)
            // Only ids the cache already tracks are refreshed, and any id absent from ordersMap is
            // set to null. For example, tracked {A, B} with a map holding only A updates A and
            // clears B.
            orderCache.trackedIds().forEach { id ->
                val order = ordersMap[id]
                if (order != null) {
                    orderCache.update(id, order)
                } else {
                    orderCache.update(id, null)
                }
            }
        }

        override fun onOrderUpdated(order: PerpTriggerOrderData) {
            super.onOrderUpdated(order)
            orderCache.update(order.id, order)
        }

        /**
         * The cache is updated before the event is emitted, so collectors that read orderCache on
         * OpenOrder already see the new order.
         */
        override suspend fun onOpenOrder(order: PerpTriggerOrderData) {
            super.onOpenOrder(order)
            orderCache.update(order.id, order)
            orderEvents.emit(PerpetualPlanOrderOperation.OpenOrder(order))
        }

        override suspend fun onCloseOrder(order: PerpTriggerOrderData) {
            super.onCloseOrder(order)
            // The cache is cleared first, and the CloseOrder event carries only the id, since the
            // order no longer has a cache entry.
            orderCache.update(order.id, null)
            orderEvents.emit(PerpetualPlanOrderOperation.CloseOrder(order.id))
        }

    }

}
