/*
 * Adapts source callbacks to the hub, running each default handler first, then posting statuses to
 * LiveData and emitting items to their pair id's flow.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean

/**
 * 把数据源回调转发给 [KlineStreamHub]。
 */
internal class LiveDataForwarder(
    private val hub: KlineStreamHub,
) : KlineTradeItemHandler {

    /**
     * 执行默认处理后，把状态投递到 hub 的 LiveData。
     */
    override fun onUpdate(data: StreamStatus) {
        super.onUpdate(data)
        hub.updates.postValue(data)
    }

    /**
     * 执行默认处理后，把成交数据发到对应 symbol 的数据流。
     */
    override suspend fun handleKlineTradeItem(pairAttrId: String, item: KlinePerpTradeItemBean) {
        super.handleKlineTradeItem(pairAttrId, item)
        // Creates the symbol's stream on its first item.
        hub.getOrCreateStream(pairAttrId).channel.emit(item)
    }
}
