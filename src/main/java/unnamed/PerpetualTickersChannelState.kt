/*
 * Holds a perpetual tickers channel with an insertion-ordered ticker map. createState returns that
 * channel, and getTickers returns the map only when it has entries, otherwise null.
 */
package unnamed

class PerpetualTickersChannelState(private val channel: PerpetualChannelType) : StatefulItem() {
    private val tickers = LinkedHashMap<Any?, Any?>()

    override fun createState(): PerpetualChannelType? {
        return channel
    }

    fun getTickers(): MutableMap<Any?, Any?>? {
        return tickers.takeIf { it.isNotEmpty() }
    }

    companion object {
        fun create(): PerpetualTickersChannelState {
            return PerpetualTickersChannelState(PerpetualChannelType.PerpetualTickersChannel)
        }
    }
}
