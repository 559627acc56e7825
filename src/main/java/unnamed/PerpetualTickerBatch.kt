/*
 * Wraps a list of perpetual ticker batch entities as a stateful item whose state is always the
 * ticker-batch channel; equality and hashing depend only on the list.
 */
package unnamed

/**
 * 永续合约 Ticker 批量更新数据类
 */
class PerpetualTickerBatch(val batches: List<PerpetualTickerBatchEntity>) :
    StatefulItem() {

    private val channel: PerpetualChannelType = PerpetualChannelType.PerpetualTickerBatchChannel

    override fun createState(): PerpetualChannelType {
        return channel
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PerpetualTickerBatch) return false

        return other.batches == batches
    }

    override fun hashCode(): Int {
        return batches.hashCode()
    }
}
