/*
 * Builds currency pair lists that link traded products to the user's base currency, always adding
 * each pair together with its inverse, and hands them to analytics. collectCurrencyPairs looks up
 * a symbol's product in the order cache and appends price, margin and USD pairs into a list the
 * caller owns. updateForSymbols and buildCurrencyList create that list, fill it, wrap it in a
 * CurrencyPairSet and pass it with the lifecycle owner and page type to
 * Analytics.trackCurrencyPairs. Duplicates are kept out by CurrencyInfo equality through
 * addUnique.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.ws.entity.common.CurrencyInfo
import java.util.Objects
import androidx.lifecycle.LifecycleOwner

/**
 * Utility class for collecting and tracking currency pairs
 */
object CurrencyPairCollector {
    
    /**
     * Add currency pair if it doesn't already exist in the list
     */
    fun addUnique(list: MutableList<CurrencyInfo>, item: CurrencyInfo) {
        // contains is a linear scan, so each insert costs O(n) but the list never gains a pair
        // equal to one it holds.
        if (!list.contains(item)) {
            list.add(item)
        }
    }
    
    /**
     * Collect currency pairs for a given symbol and add to provided list
     */
    fun collectCurrencyPairs(symbol: String, currencyInfos: MutableList<CurrencyInfo>) {
        // A symbol with no cached product adds nothing and leaves the list as given.
        val shareProductData: ShareProductData? = OrderCacheHolder.container().cache().findProduct(symbol)
        if (shareProductData != null) {
            val userBaseCurrency = UserSession.baseCurrency()
            // Without a base currency no pair can be formed, so this symbol contributes nothing.
            if (userBaseCurrency.isEmpty()) {
                return
            }

            val marginCurrency = shareProductData.marginCurrency
            val priceCurrency = shareProductData.priceCurrency
            val mapHadPriceCurrency = !priceCurrency.isNullOrEmpty()

            if (mapHadPriceCurrency && !Objects.equals(priceCurrency, userBaseCurrency)) {
                // quote currency pairs
                addUnique(currencyInfos, CurrencyInfo(priceCurrency, userBaseCurrency))
                // inverse currency pairs
                addUnique(currencyInfos, CurrencyInfo(userBaseCurrency, priceCurrency))
            }

            val mapHadMarginCurrency = !marginCurrency.isNullOrEmpty()
            // Margin pairs are skipped when the margin currency equals the price currency, which
            // was handled above; e.g. price EUR, margin EUR, base GBP yields only EUR/GBP and
            // GBP/EUR.
            if (!Objects.equals(marginCurrency, priceCurrency) && mapHadMarginCurrency) {
                if (!Objects.equals(marginCurrency, userBaseCurrency)) {
                    // margin currency pairs
                    addUnique(currencyInfos, CurrencyInfo(marginCurrency, userBaseCurrency))
                    // inverse currency pairs
                    addUnique(currencyInfos, CurrencyInfo(userBaseCurrency, marginCurrency))
                }
            }

            // USD pairs are added whenever neither price nor base currency is USD; e.g. price JPY,
            // base EUR adds USD/EUR and EUR/USD. A null or empty price currency also passes this
            // check.
            if (!Objects.equals(priceCurrency, "USD") && !Objects.equals(userBaseCurrency, "USD")) {
                addUnique(currencyInfos, CurrencyInfo("USD", userBaseCurrency))
                // inverse currency pairs
                addUnique(currencyInfos, CurrencyInfo(userBaseCurrency, "USD"))
            }
        }
    }
    
    /**
     * Update tracking for a single symbol
     */
    fun updateForSymbol(lifecycleOwner: LifecycleOwner, pageType: PageType, symbol: String) {
        updateForSymbols(lifecycleOwner, pageType, listOf(symbol))
    }
    
    /**
     * Update tracking for multiple symbols
     */
    fun updateForSymbols(lifecycleOwner: LifecycleOwner, pageType: PageType, symbols: List<String>) {
        // One list is shared by all symbols, so a pair that several symbols produce is stored
        // once.
        val currencyInfos = ArrayList<CurrencyInfo>()
        
        symbols.forEach { symbol ->
            collectCurrencyPairs(symbol, currencyInfos)
        }
        
        val currencyPairs = CurrencyPairSet.create(currencyInfos)
        Analytics.trackCurrencyPairs(lifecycleOwner, pageType, currencyPairs)
    }

    /**
     * Build currency list for tracking
     */
    fun buildCurrencyList(
        lifecycleOwner: LifecycleOwner,
        pageType: PageType, 
        tickerSymbol: String?,
        symbolSet: Set<String>
    ): List<CurrencyInfo> {
        val currencyInfos = ArrayList<CurrencyInfo>()
        val userBaseCurrency = UserSession.baseCurrency()
        // The base currency's USD pairs go in first, whether or not any symbol is given.
        if ("USD" != userBaseCurrency && userBaseCurrency.isNotEmpty()) {
            addUnique(currencyInfos, CurrencyInfo("USD", userBaseCurrency))
            addUnique(currencyInfos, CurrencyInfo(userBaseCurrency, "USD"))
        }
        
        tickerSymbol?.let { symbol ->
            collectCurrencyPairs(symbol, currencyInfos)
        }

        // Entries of symbolSet are paired directly with the base currency as currency codes, with
        // no product lookup.
        symbolSet.forEach { symbol ->
            if (symbol != userBaseCurrency && userBaseCurrency.isNotEmpty()) {
                addUnique(currencyInfos, CurrencyInfo(symbol, userBaseCurrency))
                addUnique(currencyInfos, CurrencyInfo(userBaseCurrency, symbol))
            }
        }
        
        val currencyPairs = CurrencyPairSet.create(currencyInfos)
        Analytics.trackCurrencyPairs(lifecycleOwner, pageType, currencyPairs)
        
        // The caller gets the same list that was just tracked.
        return currencyInfos
    }
}
