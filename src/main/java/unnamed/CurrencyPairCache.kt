/*
 * Keeps a two-way cache between (from, to) currency pairs and "from-to" string keys, and feeds a
 * PairLookup with exchange data from a TradingDataSource. Live source changes are pushed into
 * pairLookup under their pair's key. Keys that pairLookup asks to resolve are parsed back into a
 * pair and fetched through lookupRate. pairResolver is built on that lookup.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class CurrencyPairCache(private val source: TradingDataSource) {

    /**
     * Both maps are written together by getKey and by parseKey, so a key and its pair are always
     * cached in both directions.
     */
    private val pairToKey = ConcurrentHashMap<Pair<String?, String?>, String>()
    private val keyToPair = ConcurrentHashMap<String, Pair<String?, String?>>()
    private val pairLookup: PairLookup
    private val pairResolver: PairResolver

    val pairResolver1: PairResolver
        get() = pairResolver

    init {
        // Listen for live data changes and update cache by pair key
        source.addDataListener(object : DataChangeListener {
            override fun onDataChanged(d: CurrencyExchangeInfo) {
                super.onDataChanged(d)
                val key = getKey(d.fromCurrency, d.toCurrency)
                pairLookup.update(key, d)
            }
        })

        pairLookup = PairLookup(object : PairLookup.PairLookupCallback {
            override fun resolve(key: String): CurrencyExchangeInfo? {
                val pair = parseKey(key)
                return if (pair != null) {
                    lookupRate(pair.first, pair.second)
                } else {
                    null
                }
            }
        })

        pairResolver = PairResolver(pairLookup)
    }

    private fun getKey(symbol1: String?, symbol2: String?): String {
        val pair = Pair(symbol1, symbol2)
        // The key is built only for a pair not seen before: ("EUR", "USD") gives "EUR-USD", and a
        // null symbol renders as "null", so ("BTC", null) gives "BTC-null".
        return pairToKey.getOrPut(pair) {
            val key = joinKey(symbol1, symbol2)
            keyToPair[key] = Pair(symbol1, symbol2)
            key
        }
    }

    fun joinKey(s1: String?, s2: String?): String {
        return "${s1}-${s2}"
    }

    fun lookupRate(firstSymbol: String?, secondSymbol: String?): CurrencyExchangeInfo? {
        // A null symbol short-circuits to null without querying the source.
        if (firstSymbol == null) return null
        if (secondSymbol == null) return null
        return source.getExchangeInfo(firstSymbol, secondSymbol)
    }

    private fun parseKey(key: String): Pair<String?, String?>? {
        val pair = keyToPair[key]
        if (pair == null) {
            // When the key is not cached, it is split on '-': "EUR-USD" yields ("EUR", "USD") and
            // is cached both ways, while "A-B-C" has three parts and returns null.
            val parts = key.split("-")
            if (parts.size == 2) {
                val result = Pair(parts[0], parts[1])
                keyToPair[key] = result
                pairToKey[result] = key
                return result
            }
        }
        return pair
    }
}
