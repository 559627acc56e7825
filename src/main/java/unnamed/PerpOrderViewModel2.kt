/*
 * Holds perpetual order state for the UI. An order cache fills misses from repository.findOrder,
 * and an OrderEventListener registered at construction keeps that cache, the operation flow and
 * two LiveData values in step with repository events. start, stop, clear and the lookups delegate
 * to the repository. Finished orders trigger a filled notification built from localized strings
 * and product data.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpCalcType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpLimitOrderState
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualOrderOperation
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderSide
import kotlinx.coroutines.flow.Flow

/**
 * 仓单状态持有者：缓存仓单并转发仓库事件。
 */
class PerpOrderViewModel2(
    private val repository: PerpOrderRepository,
) : PositionSession {

    /**
     * Kotlin runs this block before the property initializers declared below it, so the fields the
     * listener writes to are still unset while addListener itself runs.
     */
    init {
        // 添加事件监听器到仓库
        repository.addListener(OrderEventListener(this))
    }

    private val notifier: OrderNotifier = OrderNotifier()

    /** 仓单操作流 */
    internal val orderFlow: StateStore2<PerpetualOrderOperation> = StateStoreFactory.create()
    val stateOwner: Flow<PerpetualOrderOperation> = orderFlow

    internal val mutableUpdates = MutableLiveState<LoadState2>()
    val events: LiveData<LoadState2> = mutableUpdates

    internal val mutableState = MutableLiveState<ConnectionState3>(ConnectionState3.None)
    val state: LiveData<ConnectionState3> = mutableState

    /**
     * 仓单缓存
     */
    val orderCache: PairLookup<String, PerpLimitOrderData> = PairLookup(object :
        PairLookup.PairLookupCallback<String, PerpLimitOrderData> {
        // Answers cache lookups by order id from the repository, yielding null when it has no such
        // order.
        override fun load(key: String): PerpLimitOrderData? = repository.findOrder(key)
    })
    val cacheCollector = PositionCacheReader(
        orderCache
    )

    /** 订单完成时发送成交通知 */
    fun handleOrderUpdate(order: PerpLimitOrderData) {
        if (order.state == PerpLimitOrderState.Finished.value) {
            showFilledNotification(order)
        }
    }

    fun showFilledNotification(order: PerpLimitOrderData) {
        // The title is read first, but the method returns without notifying if the side value maps
        // to no PerpOrderSide or the symbol has no product, so no partial message is shown.
        val title = appContext.getString(R.string.order_filled)
        val sideEnum = PerpOrderSide.fromValue(
            order.side
        ) ?: return
        val side = appContext.getString(sideEnum.resId)
        val product =
            AppContainer.perpetual().getTradeModule()
                .fetchProduct(order.symbol) ?: return
        val calcType = PerpCalcType.BaseCurrency
        val quantity = if (product.issupportLotTrade()) {
            PerpFormatter.formatQuantity(
                order.dealVol, calcType, product, null
            )
        } else {
            PerpFormatter.formatQuantity(
                order.dealVol, calcType, product, null
            )
        }
        val price = order.dealAvgPrice.formatPrice(order.digit)
        // The format arguments are positional: side, quantity, display symbol name, average fill
        // price formatted with the order's digit, then product.qc; changing their order changes
        // the message text.
        val message = appContext.getString(
            R.string.order_filled_message,
            side,
            quantity,
            product.showSymbolName,
            price,
            product.qc
        )
        notifier.show(title, message)
    }

    override fun stop() {
        repository.stop()
    }

    override fun clear() {
        repository.clear()
    }

    override fun start() {
        repository.start()
    }

    fun getOpenOrders(): List<PerpLimitOrderData> {
        return repository.getOpenOrders()
    }

    fun findOrder(orderId: String?): PerpLimitOrderData? {
        // A null id returns null without querying the repository.
        return orderId?.let { repository.findOrder(it) }
    }

    fun findPositions(symbol: String): Map<*, *> {
        return repository.findPositions(symbol)
    }
}
