/*
 * Keeps the latest exchange rate for each currency pair, built from type "2111" socket messages
 * and read back through getRate. processMessage parses each message in a coroutine on the given
 * scope. New pairs go into a two-level map, and later updates are merged into the stored record.
 * The current listener is told about each new pair and each changed one, while clear empties the
 * cache without telling it.
 */
package unnamed

import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CurrencyRateCache(
    private val scope: CoroutineScope,
    private val listener: ShareProductRepository
) : TradingDataSource, RateSource {
    companion object

    /**
     * When true, each type "2111" message is logged before it is parsed.
     */
    private var isDebugLogEnabled = false

    private val messageTypes = setOf(
        "2111"
    )

    /**
     * The outer key is the source currency and the inner key is the target, so a USD to EUR rate
     * sits at rateCache["USD"]["EUR"].
     */
    private val rateCache =
        ConcurrentHashMap<String, ConcurrentHashMap<String, CurrencyExchangeInfo>>()
    private var defaultListener: DataChangeListener = DefaultRateListener()


    override fun start() {}

    override fun processMessage(messageType: String, message: String, callback: SocketMessage) {
        scope.launch {
            if (messageType == "2111") {
                if (isDebugLogEnabled) {
                    LogChannel.CfdLogger.d("TradeCurrencyExchangeDataCenterImpl") {
                        "processMessage:$message"
                    }
                }
                // A message that fails to parse ends this coroutine with no cache change and no
                // notification.
                val update =
                    GsonUtil.instance.parseStringOrNull(message, RateMessage::class.java)
                        ?: return@launch

                for (data in update.datas) {
                    // A record with a blank source or target currency cannot be keyed, so it is
                    // skipped.
                    if (data.fromCurrency.isEmpty() || data.toCurrency.isEmpty()) continue

                    val fromMap = rateCache.getOrPut(data.fromCurrency) {
                        ConcurrentHashMap<String, CurrencyExchangeInfo>()
                    }
                    val existing = fromMap[data.toCurrency]
                    // The first record for a pair is stored as it is, and later records update
                    // that same object in place.
                    if (existing == null) {
                        fromMap[data.toCurrency] = data
                        getListener().onDataChanged(data)
                    } else {
                        // The listener is notified only when update reports a change, so repeated
                        // identical rates stay silent.
                        val isChanged = existing.update(data)
                        if (isChanged) {
                            getListener().onDataChanged(data)
                        }
                    }
                }
            }
        }
    }

    override fun supportedMessageTypes(): Set<String> {
        return messageTypes
    }

    override fun clear() {
        rateCache.clear()
    }


    override fun setListener(defaultListener: DataChangeListener) {
        this.defaultListener = defaultListener
    }

    override fun getRate(fromCurrency: String, toCurrency: String): CurrencyExchangeInfo? {
        return rateCache[fromCurrency]?.get(toCurrency)
    }

    fun getListener(): DataChangeListener = defaultListener

    private class DefaultRateListener : DataChangeListener {}
}
