/*
 * Bridges a trade source to Android observers. The init block registers a forwarder that posts
 * status updates to a LiveData and emits trade items into per-symbol flows. Start, stop and value
 * pushes go straight to the source, and symbol flows are created lazily and shared between
 * callers.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.StateFlow

/**
 * K线合约成交数据枢纽。
 *
 * 向 [source] 注册监听：状态更新转发到 [observable]，成交数据按 symbol 发到 [flowFor] 返回的数据流。
 */
class KlineStreamHub(
    private val source: KlineTradeSource,
) : PositionSession {

    init {
        source.addListener(LiveDataForwarder(this))
    }

    /** Hub 的事件通道起始点。 */
    internal val updates = MutableLiveState()

    /** 对外只读事件通道。 */
    val observable: LiveData<StreamStatus> = updates

    /** symbol 级数据流索引，采用线程安全实现。 */
    private val streams = ConcurrentHashMap<String, StreamEntry>()

    /**
     * 查询 [source] 中该 symbol 的数据。
     */
    fun findItems(symbol: String): List<KlinePerpTradeItemBean>? = source.findItems(symbol)

    override fun start() {
        source.start()
    }

    override fun stop() {
        source.stop()
    }

    fun pushValue(symbol: String, value: Int) {
        source.pushValue(symbol, value)
    }

    /**
     * 单个 symbol 数据流。
     */
    fun flowFor(symbol: String): StateFlow<KlinePerpTradeItemBean> = getOrCreateStream(symbol).flow

    internal fun getOrCreateStream(symbol: String): StreamEntry {
        streams[symbol]?.let { return it }
        // The same channel object serves as both the emitter and the read-only flow.
        val channel: w1d<KlinePerpTradeItemBean> = EventFlows.create()
        val created = StreamEntry(channel, channel)
        // putIfAbsent keeps the first entry when two threads race, so every caller for a symbol
        // shares one channel and flow.
        return streams.putIfAbsent(symbol, created) ?: created
    }

    class StreamEntry(
        val channel: w1d<KlinePerpTradeItemBean>,
        val flow: StateFlow<KlinePerpTradeItemBean>,
    )
}
