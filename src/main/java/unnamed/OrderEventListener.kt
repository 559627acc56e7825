/*
 * Forwards order and account events from the repository into PerpOrderViewModel2. Order callbacks
 * keep orderCache keyed by order id, storing the order or null once it closes, and the suspend
 * ones then emit a matching operation on orderFlow. Connection state and load updates are posted
 * to the view model's LiveData. Most overrides first call the default of the interface named in
 * their super qualifier.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualOrderOperation

class OrderEventListener(
    private val viewModel: PerpOrderViewModel2
) : OrderEventAdapter, AccountListenerAdapter {

    override fun onOrderUpdated(order: PerpLimitOrderData) {
        super<OrderEventAdapter>.onOrderUpdated(order)
        viewModel.handleOrderUpdate(order)
    }

    /** 字段更新回调：按 orderId 更新仓单缓存项 */
    override fun onOrderCached(order: PerpLimitOrderData) {
        super<OrderEventAdapter>.onOrderCached(order)
        viewModel.orderCache.put(order.orderId, order)
    }

    override fun onOrdersSynced(
        orders: List<PerpLimitOrderData>,
        updateMap: Map<String, PerpLimitOrderData>
    ) {
        // Walks the keys already cached rather than updateMap, so ids found only in updateMap are
        // not added, and cached ids missing from it are set to null; e.g. cache {A, B} with
        // updateMap {B, C} leaves A null, B updated, C absent.
        val symbols = viewModel.orderCache.keys()
        symbols.forEach { symbol ->
            val order = updateMap[symbol]
            if (order != null) {
                viewModel.orderCache.put(symbol, order)
            } else {
                viewModel.orderCache.put(symbol, null)
            }
        }
    }

    override suspend fun onOpenOrder(order: PerpLimitOrderData) {
        super<OrderEventAdapter>.onOpenOrder(order)
        viewModel.orderCache.put(order.orderId, order)
        viewModel.orderFlow.emit(PerpetualOrderOperation.OpenOrder(order))
    }

    override suspend fun onCloseOrder(order: PerpLimitOrderData) {
        super<OrderEventAdapter>.onCloseOrder(order)
        // The cache is cleared before the emit, so a collector reacting to CloseOrder already
        // finds no order under that id.
        viewModel.orderCache.put(order.orderId, null)
        viewModel.orderFlow.emit(PerpetualOrderOperation.CloseOrder(order.orderId))
    }

    /** 止盈止损变化回调：按 orderId 更新仓单缓存项并发出事件 */
    override suspend fun onTpSlChanged(order: PerpLimitOrderData) {
        super<OrderEventAdapter>.onTpSlChanged(order)
        viewModel.orderCache.put(order.orderId, order)
        viewModel.orderFlow.emit(PerpetualOrderOperation.TpSlChange(order))
    }

    override fun onStateChanged(state: ConnectionState3) {
        super<AccountListenerAdapter>.onStateChanged(state)
        viewModel.mutableState.postValue(state)
    }

    override fun onUpdate(repo: LoadState2) {
        super<AccountListenerAdapter>.onUpdate(repo)
        viewModel.mutableUpdates.postValue(repo)
    }
}
