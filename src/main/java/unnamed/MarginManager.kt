/*
 * Holds the session's leverage-rule and commission-tier state and turns it into leverage strings
 * and commission amounts for a product. The fetch methods start requests whose observers write
 * back into these fields: tiers, the leverage rule (from which levelRanges is derived) and the
 * per-symbol product extensions. Callers then use getLeverage2, getLeverageDisplay,
 * computeTotalCommission or computeCurrentTier. These pick the active rule and tiers lazily and
 * pick again when the product's symbol differs from currentProduct. Whether a product is
 * forex-like and whether the account is unified or in rule mode decide which formula applies, and
 * reset() drops the loaded data.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.CommissionsBean
import com.quavalor.vau.business.trade.bean.LevelRange
import com.quavalor.vau.business.trade.bean.LeverageRuleBean
import com.quavalor.vau.business.trade.bean.ProductExtData
import com.quavalor.vau.business.trade.bean.Rule
import com.quavalor.vau.business.trade.bean.RuleFilter
import com.quavalor.vau.business.trade.bean.RuleMargin
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import cn.com.torrovo.common.base.rx.RxManager

object MarginManager {
    private val sessionLock = RxManager()
    /**
     * Symbol-to-extension index, filled by indexProductExts, read by getLeverageForSymbol and
     * emptied by reset().
     */
    private val productExtBySymbol: HashMap<String, ProductExtData.ProductExt> = HashMap()
    /**
     * Tiers matched for the current product in non-unified accounts; clearMatchedTiers swaps in a
     * new list rather than clearing, so a list a caller already holds is left as it was.
     */
    var matchedTiers: CopyOnWriteArrayList<CommissionsBean.Tier> = CopyOnWriteArrayList()
    private var leverageRule: LeverageRuleBean? = null
    /**
     * Derived from leverageRule by updateLevelRanges and read by getLeverageDisplay.
     */
    private var levelRanges: ArrayList<LevelRange>? = null
    var activeRule: Rule? = null
        private set
    var currentProduct: ShareProductData? = null
        private set
    /**
     * Raw tier groups written by TierObserver; null means not fetched yet, which ensureLoaded
     * checks.
     */
    internal var tiers: ArrayList<CommissionsBean>? = null
    /**
     * Single tier chosen by selectTierByGroup for unified accounts and read by computeCurrentTier.
     */
    private var currentTier: CommissionsBean.Tier? = null
    var productExtList: ArrayList<ProductExtData.ProductExt>? = null
    /**
     * Set by ForexFlagObserver; together with the guest check it gates rule and product-extension
     * fetching through isRuleFetchEnabled.
     */
    internal var forexAllowed = false
    /**
     * Posted true by TierObserver on a successful tier response and by reset().
     */
    internal val rulesLoadedState = AppMutableLiveData(false)
    val rulesLoaded: LiveData<Boolean> = rulesLoadedState
    /**
     * Set while a leverage-rule request is in flight so fetchLeverageRules does not start a second
     * one; LeverageRuleObserver clears it on response or error.
     */
    internal var loading = false


    fun resetCurrentTier() {
        currentTier = null
        clearMatchedTiers()
    }

    fun reset() {
        // Passing null also clears levelRanges through updateLevelRanges.
        setLeverageRule(null)
        levelRanges?.clear()
        levelRanges = null
        activeRule = null
        currentProduct = null
        productExtBySymbol.clear()
        productExtList?.clear()
        productExtList = null
        tiers = null
        resetCurrentTier()
        loading = false
        // Observers of rulesLoaded see true after a reset, not false.
        rulesLoadedState.postValue(true)
    }

    fun clearMatchedTiers() {
        matchedTiers = CopyOnWriteArrayList()
    }

    /**
     * Formats the leverage bracket for an amount in the account's base currency as "1:N", or "/"
     * when no ranges are loaded or no bracket fits. Ranges are checked in order; a bracket matches
     * when the USD amount is at least minValue and either below maxValue or maxValue contains
     * "inf". Example: ranges [0, 100000) at 500 and [100000, inf) at 200, with amount 150000 at
     * rate 1, give "1:200".
     */
    fun getLeverageDisplay(amount: String?): String {
        val ranges = levelRanges
        if (ranges.isNullOrEmpty()) {
            return "/"
        }
        val r = DecimalMath.compare(amount, "0")
        // A negative amount skips the conversion and shows the first range's leverage; zero goes
        // through the normal bracket search.
        if (r == -1) {
            if (ranges[0].leverage == null) {
                return "/"
            }
            val leverage = ranges[0].leverage
            return "1:" + leverage?.let { DecimalFormatUtils.formatDecimal(it, 0) }
        }
        // Brackets are in USD, so the amount is converted from the base currency first.
        val amountUsd =
            DecimalMath.multiply2(amount, toUsdRate(UserSession.getBaseCurrency(), "USD"))
        for (item in ranges) {
            val leverage: String? = item.leverage
            val maxValue = item.maxValue
            if (maxValue != null && maxValue.contains("inf") && DecimalMath.compare(
                    amountUsd,
                    item.minValue
                ) != -1
            ) {
                if (leverage == null) {
                    return "/"
                }
                return "1:" + DecimalFormatUtils.formatDecimal(leverage, 0)
            } else if (DecimalMath.compare(amountUsd, item.minValue) != -1 && DecimalMath.compare(
                    amountUsd,
                    item.maxValue
                ) == -1
            ) {
                if (leverage == null) {
                    return "/"
                }
                return "1:" + DecimalFormatUtils.formatDecimal(leverage, 0)
            }
        }
        return "/"
    }

    /**
     * Returns a leverage-style number. Without a product it returns the stored trade leverage. For
     * forex or cfd-leverage products it returns the stored leverage keyed by the product's
     * leverage, or "0" if that is missing. Otherwise it returns the inverse of the margin share:
     * unified accounts use 100 / percentage (percentage 5 gives 20), and others use 1 /
     * marginRateBuy or marginRateSell by order side (0.05 gives 20).
     */
    fun getMarginRate(product: ShareProductData?, orderType: String?): String {
        if (product == null) {
            return SpManager.getLeverageTrade()
        }
        val mode = product.marginMode.lowercase(Locale.getDefault())
        val unified = UserSession.isUnifiedAccount()
        return if (unified) {
            if ("forex" == mode || "cfd-leverage" == mode) {
                SpManager.getLeverageTrade(product.leverage ?: "0")
            } else {
                DecimalMath.divide("100", product.percentage, RoundingPolicy.instance.scale())
            }
        } else {
            if ("forex" == mode || "cfd-leverage" == mode) {
                SpManager.getLeverageTrade(product.leverage ?: "0")
            } else {
                DecimalMath.divide(
                    "1",
                    if (MarginCalculator.isBuyOrderType(orderType)) product.marginRateBuy else product.marginRateSell,
                    RoundingPolicy.instance.scale()
                )
            }
        }
    }

    fun isForexLike(product: ShareProductData?): Boolean {
        if (product == null) return false
        return product.marginMode.lowercase(Locale.ROOT) == "forex" || product.marginMode.lowercase(
            Locale.ROOT
        ) == "cfd-leverage"
    }

    /**
     * Guests never fetch rules, even when the forex flag is on.
     */
    fun isRuleFetchEnabled(): Boolean = forexAllowed && !UserSession.isGuest()

    /**
     * Unified accounts keep one currentTier chosen by exact product group; others collect every
     * tier whose group prefix matches into matchedTiers.
     */
    fun selectTiers(product: ShareProductData, tiers: ArrayList<CommissionsBean>?) {
        if (UserSession.isUnifiedAccount()) {
            selectTierByGroup(product, tiers)
        } else {
            collectMatchedTiers(product, tiers)
        }
    }

    /**
     * Takes the first tier of the first group whose productGroup equals the product's, and any
     * stops at that match. If no group matches, currentTier becomes null; a null or empty tiers
     * list leaves it unchanged.
     */
    fun selectTierByGroup(product: ShareProductData, tiers: ArrayList<CommissionsBean>?) {
        if (tiers == null || tiers.isEmpty()) return
        var matched: CommissionsBean.Tier? = null
        tiers.any { t ->
            if (t.productGroup == product.productGroup) {
                matched = t.tiers?.getOrNull(0)
                true
            } else false
        }
        currentTier = matched
    }

    /**
     * Builds a key from product group plus symbol with spaces removed and keeps the first tier of
     * every group whose prefix starts that key. Example: group "Forex*" gives prefix "Forex",
     * which matches the key "ForexEURUSD" built from group "Forex" and symbol "EURUSD". A null or
     * empty tiers list returns before clearing, so the previous matches stay.
     */
    fun collectMatchedTiers(product: ShareProductData, tiers: ArrayList<CommissionsBean>?) {
        if (tiers == null || tiers.isEmpty()) return
        val key = (product.productGroup + product.symbol).replace(" ", "")
        clearMatchedTiers()
        val list = matchedTiers
        tiers.forEach { t ->
            if (t.tiers?.isEmpty() == true) return@forEach
            val pg = t.productGroup ?: return@forEach
            var prefix = pg
            // A "*" in the group name ends the prefix that is matched
            val star = prefix.indexOf("*")
            if (star != -1) {
                prefix = prefix.substringOrDefault(0, star)
            }
            if (key.startsWith(prefix.replace(" ", ""))) {
                t.tiers?.getOrNull(0)?.let { list.add(it) }
            }
        }
    }

    /**
     * Every change of the rule re-derives levelRanges, so the two stay in step.
     */
    fun setLeverageRule(k: LeverageRuleBean?) {
        leverageRule = k
        updateLevelRanges()
    }

    fun getLeverageForSymbol(symbol: String?): String? {
        // Returns null until a product-extension list has been stored, even if the index already
        // holds entries.
        if (productExtList == null) return null
        return symbol?.let { productExtBySymbol[it] }?.leverage
    }

    /**
     * Records the product as current and picks the first rule whose filter matches; a missing
     * filter is replaced by a default RuleFilter. Outside rule mode only time-point rules with
     * FIXED margin qualify. In rule mode, forex-like products accept any matching rule and other
     * products need a time-point rule. With no rules, activeRule becomes null.
     */
    fun selectActiveRule(product: ShareProductData, k: LeverageRuleBean?) {
        currentProduct = product
        val rule: Rule? = if (k?.rules == null) {
            null
        } else {
            val ruleMode = UserSession.isRuleMode()
            if (!ruleMode) {
                k?.rules?.firstOrNull {
                    it.isTimePoint == true && it.margin?.type == "FIXED" && matchesFilter(
                        product,
                        it.filter ?: RuleFilter()
                    )
                }
            } else {
                k?.rules?.firstOrNull {
                    if (isForexLike(product)) {
                        matchesFilter(product, it.filter ?: RuleFilter())
                    } else it.isTimePoint == true && matchesFilter(
                        product,
                        it.filter ?: RuleFilter()
                    )
                }
            }
        }
        activeRule = rule
    }

    /**
     * Checks four conditions in order, and each passes when its list is null or empty: the user's
     * group via matchesGroups, the account id, the product group (which also passes when the
     * product has none) and the symbol. Each non-empty list needs at least one wildcard pattern to
     * match.
     */
    fun matchesFilter(p: ShareProductData, f: RuleFilter): Boolean {
        val g1 = f.matchGroups.isNullOrEmpty() || matchesGroups(f.matchGroups ?: ArrayList())
        if (!g1) return false
        val accountOk =
            f.accounts.isNullOrEmpty() || (f.accounts ?: ArrayList()).any {
                matchesPattern(it, UserSession.accountId())
            }
        if (!accountOk) return false
        val productGroup = getProductGroupOrEmpty(p)
        val securityOk =
            f.securities.isNullOrEmpty() || productGroup.isEmpty() || (f.securities ?: ArrayList()).any {
                matchesPattern(
                    it,
                    productGroup
                )
            }
        if (!securityOk) return false
        return f.symbols.isNullOrEmpty() || (f.symbols ?: ArrayList()).any { matchesPattern(it, p.symbol) }
    }

    fun getProductGroupOrEmpty(p: ShareProductData): String {
        return p.productGroup ?: ""
    }

    /**
     * Picks the bracket for the amount the same way as getLeverageDisplay. When the bracket has a
     * rate, computeRateValue turns it into leverage ahead of the bracket's leverage field, and the
     * stored trade leverage is the last fallback. The list needs at least one entry when the
     * amount is zero or negative, because that case reads the first range directly.
     */
    fun leverageFromRanges(
        amount: String?,
        list: ArrayList<LevelRange>,
        product: ShareProductData,
        orderType: String?
    ): String {
        val direct = SpManager.getLeverageTrade()
        // Zero and negative amounts use the first range, unlike getLeverageDisplay, where zero
        // goes through the bracket search.
        if (DecimalMath.compare(amount, "0") != 1) {
            return list[0].leverage ?: direct
        }
        val amountUsd = DecimalMath.multiply2(
            amount,
            toUsdRate(UserSession.getBaseCurrency(), "USD")
        )
        list.forEach { lr ->
            val maxValue = lr.maxValue
            if (maxValue != null && maxValue.contains("inf") && DecimalMath.compare(
                    amountUsd,
                    lr.minValue
                ) != -1
            ) {
                // A bracket's rate takes precedence over its leverage field.
                return lr.rate?.let { computeRateValue(product, it, direct, "", orderType) }
                    ?: lr.leverage ?: direct
            } else if (DecimalMath.compare(
                    amountUsd,
                    lr.minValue
                ) != -1 && DecimalMath.compare(amountUsd, lr.maxValue) == -1
            ) {
                return lr.rate?.let { computeRateValue(product, it, direct, "", orderType) }
                    ?: lr.leverage ?: direct
            }
        }
        // When no bracket fits, for example an amount below every minValue, the result falls back
        // to the stored trade leverage.
        return direct
    }

    /**
     * Stores the fetched rule and, if a product is already selected, re-picks its active rule and
     * emits LeverageDataChangedEvent so listeners recompute.
     */
    fun applyLeverageRule(k: LeverageRuleBean?) {
        setLeverageRule(k)
        if (k != null && currentProduct != null) {
            selectActiveRule(currentProduct!!, k)
            FlowCache.instance.tryEmit(LeverageDataChangedEvent)
        }
    }

    /**
     * Always refetches tiers; product extensions and leverage rules are refetched only when rule
     * fetching is enabled. Unlike ensureLoaded, it refetches data that is already held.
     */
    fun refresh() {
        fetchTiers()
        if (!isRuleFetchEnabled()) return
        fetchProductExts()
        fetchLeverageRules()
    }

    /**
     * Fetches only what is still missing, and product extensions also require rule mode.
     * ForexFlagObserver calls this after storing the flag.
     */
    fun ensureLoaded() {
        if (tiers == null) {
            fetchTiers()
        }
        if (isRuleFetchEnabled()) {
            if (leverageRule == null) {
                fetchLeverageRules()
            }
            if (UserSession.isRuleMode()) {
                if (productExtList == null) {
                    fetchProductExts()
                }
            }
        }
    }

    /**
     * Later entries with the same symbol overwrite earlier ones, and entries without a symbol are
     * not indexed. The index is not cleared first.
     */
    fun indexProductExts(list: ArrayList<ProductExtData.ProductExt>) {
        list.forEach { ex ->
            ex.symbol?.let { symbol ->
                productExtBySymbol[symbol] = ex
            }
        }
    }

    /**
     * Uses the first rule whose margin type is EQUITY and that has level ranges; with no such
     * rule, levelRanges becomes null and getLeverageDisplay shows "/".
     */
    fun updateLevelRanges() {
        val currentRule: Rule? = leverageRule?.rules?.run {
            firstOrNull {
                it.margin?.levelRanges != null && it.margin?.type == "EQUITY"
            }
        }
        levelRanges = currentRule?.run { margin?.levelRanges }
    }

    /**
     * Collects the currencies of matched tiers with mode "6" and type "0" or "1", in first-seen
     * order and without duplicates. Tiers are picked again when none are matched or the product's
     * symbol differs from currentProduct.
     */
    fun getCommissionCurrencies(product: ShareProductData?): Set<String> {
        if (product == null) return LinkedHashSet()
        val list = if (matchedTiers.isEmpty() || product.symbol != currentProduct?.symbol) {
            selectTiers(product, tiers)
            matchedTiers
        } else {
            matchedTiers
        }
        val set = LinkedHashSet<String>()
        list.forEach { t ->
            val currency = t.currency
            if ("6" == t.mode && "1" == t.type && currency != null) set.add(currency)
            if ("6" == t.mode && "0" == t.type && currency != null) set.add(currency)
        }
        return set
    }

    /**
     * Computes one tier's commission. Mode "0" is a plain amount (type "1" per volume, type "0"
     * fixed), mode "5" is a percentage of notional in the price currency, and mode "6" is an
     * amount in the tier's currency. Modes 5 and 6 multiply by the factor from
     * MarginCalculator.formatPrice, and the result is clamped to minimal and maximal scaled by
     * that same factor. Example for mode "5" type "1": volume 2, contract size 100000, price 1.1
     * and value 0.01 give 2 × 100000 × 1.1 × 0.01 / 100 = 22 before scaling.
     */
    fun computeTierAmount(
        volume: String?,
        product: ShareProductData?,
        currencyPrice: String,
        orderType: String?,
        tier: CommissionsBean.Tier?
    ): String {
        if (product == null) return "0"
        if (tier == null) return "0"
        val mode: String = tier.mode ?: return "0"
        val type: String = tier.type ?: return "0"
        var amount = "0"
        // Stays "1" for mode "0", so that mode's bounds are used unscaled.
        var unitSpec = "1"
        // Buy orders are priced at ask and sells at bid; a non-empty currencyPrice overrides both.
        var price = if (MarginCalculator.isBuyOrderType(orderType)) {
            product.ask.toString()
        } else {
            product.bid.toString()
        }
        if (currencyPrice.isNotEmpty()) {
            price = currencyPrice
        }
        if ("0" == mode && "1" == type) {
            amount = DecimalMath.multiply2(volume, tier.value)
        }
        if ("0" == mode && "0" == type) {
            amount = tier.value ?: "0"
        }
        if ("5" == mode && "1" == type) {
            amount = DecimalMath.divide(
                DecimalMath.multiply2(
                    DecimalMath.multiply2(
                        DecimalMath.multiply2(
                            volume,
                            product.contractSize
                        ), price
                    ), tier.value
                ),
                "100",
                RoundingPolicy.instance.scale()
            )
            unitSpec = MarginCalculator.formatPrice(product, product.priceCurrency)
            amount = DecimalMath.multiply2(amount, unitSpec)
        }
        // Type "0" leaves volume out of the product.
        if ("5" == mode && "0" == type) {
            amount = DecimalMath.divide(
                DecimalMath.multiply2(
                    DecimalMath.multiply2(
                        product.contractSize, price
                    ), tier.value
                ),
                "100",
                RoundingPolicy.instance.scale()
            )
            unitSpec = MarginCalculator.formatPrice(product, product.priceCurrency)
            amount = DecimalMath.multiply2(amount, unitSpec)
        }
        if ("6" == mode && "1" == type) {
            amount = DecimalMath.multiply2(volume, tier.value)
            unitSpec = MarginCalculator.formatPrice(product, tier.currency)
            amount = DecimalMath.multiply2(amount, unitSpec)
        }
        if ("6" == mode && "0" == type) {
            amount = tier.value ?: "0"
            unitSpec = MarginCalculator.formatPrice(product, tier.currency)
            amount = DecimalMath.multiply2(amount, unitSpec)
        }
        // Clamp to the tier's minimal and maximal amount; a bound of zero means no bound
        val minBound = DecimalMath.multiply2(tier.minimal, unitSpec)
        if (DecimalMath.compare(minBound, "0") != 0 && DecimalMath.compare(
                amount,
                minBound
            ) == -1
        ) {
            // Example: minimal 5 with factor 1 raises an amount of 3 to 5; an unrecognised mode or
            // type leaves amount at "0", which a non-zero minimal raises the same way.
            amount = tier.minimal?.let { DecimalMath.multiply2(it, unitSpec) } ?: amount
        }
        val maxBound = DecimalMath.multiply2(tier.maximal, unitSpec)
        if (DecimalMath.compare(maxBound, "0") != 0 && DecimalMath.compare(
                amount,
                maxBound
            ) == 1
        ) {
            tier.maximal?.let { return DecimalMath.multiply2(it, unitSpec) }
        }
        return amount
    }

    /**
     * Sums computeTierAmount over the matched tiers, which are picked again under the same
     * condition as in getCommissionCurrencies. The Boolean is true when the first tier's type is
     * "0"; with no tiers the result is (false, "0").
     */
    fun computeTotalCommission(
        volume: String?,
        product: ShareProductData?,
        currencyPrice: String,
        orderType: String?
    ): Pair<Boolean, String> {
        if (product == null) return Pair(false, "0")
        val list = if (matchedTiers.isEmpty() || product.symbol != currentProduct?.symbol) {
            selectTiers(product, tiers)
            matchedTiers
        } else {
            matchedTiers
        }
        var total = "0"
        list.forEach { tier ->
            total = DecimalMath.add(total, computeTierAmount(volume, product, currencyPrice, orderType, tier))
        }
        return Pair(list.getOrNull(0)?.type == "0", total)
    }

    /**
     * Unified-account counterpart to computeTotalCommission, using the single currentTier. Mode
     * "2" is a percentage of notional scaled by formatPrice, and mode "0" is a plain amount. Here
     * type "0" multiplies by volume and returns false, while type "1" leaves volume out and
     * returns true, the reverse of the type meaning in computeTierAmount. Any other combination,
     * or a missing tier, mode or type, gives (false, "0").
     */
    fun computeCurrentTier(
        volume: String?,
        product: ShareProductData?,
        currencyPrice: String,
        orderType: String?
    ): Pair<Boolean, String> {
        val out = Pair(false, "0")
        if (product == null) return out
        // selectTiers does not itself set currentProduct; selectActiveRule and getLeverage2 do.
        if (currentTier == null || product.symbol != currentProduct?.symbol) {
            selectTiers(product, tiers)
        }
        val tier = currentTier ?: return out
        val mode = tier.mode
        val type = tier.type
        if (mode == null || type == null) return out
        var amount: String
        var price = if (MarginCalculator.isBuyOrderType(orderType)) {
            product.ask.toString()
        } else {
            product.bid.toString()
        }
        if (currencyPrice.isNotEmpty()) {
            price = currencyPrice
        }
        if ("2" == mode && "0" == type) {
            // Example: volume 1, contract size 100, value 0.1 and price 50 give 1 × 100 × 0.1 × 50
            // / 100 = 5, which is then multiplied by the formatPrice factor.
            amount = DecimalMath.multiply2(
                DecimalMath.divide(
                    DecimalMath.multiply2(
                        DecimalMath.multiply2(
                            DecimalMath.multiply2(
                                volume,
                                product.contractSize
                            ), tier.value
                        ), price
                    ),
                    "100",
                    RoundingPolicy.instance.scale()
                ),
                MarginCalculator.formatPrice(product, product.priceCurrency)
            )
            return Pair(false, amount)
        }
        if ("2" == mode && "1" == type) {
            amount = DecimalMath.multiply2(
                DecimalMath.divide(
                    DecimalMath.multiply2(
                        DecimalMath.multiply2(
                            product.contractSize,
                            tier.value
                        ), price
                    ),
                    "100",
                    RoundingPolicy.instance.scale()
                ),
                MarginCalculator.formatPrice(product, product.priceCurrency)
            )
            return Pair(true, amount)
        }
        if ("0" == mode && "0" == type) {
            amount = DecimalMath.multiply2(volume, tier.value)
            return Pair(false, amount)
        }
        if ("0" == mode && "1" == type) {
            amount = tier.value ?: "0"
            return Pair(true, amount)
        }
        return out
    }

    /**
     * Resolves leverage for a product and amount. Without a product it returns the stored trade
     * leverage. Without a loaded rule it records the product and returns the product-extension
     * leverage, which may be null. Otherwise it re-picks the active rule when the symbol changed;
     * a time-point rule (isTimePoint true or null) goes through resolveRuleLeverage, and a rule
     * with isTimePoint false is used only when the product has no extension leverage. A margin
     * without level ranges gives null, and no active rule or margin gives the extension leverage.
     */
    fun getLeverage2(
        product: ShareProductData?,
        amount: String?,
        orderType: String?
    ): String? {
        val direct = SpManager.getLeverageTrade()
        if (product == null) return direct
        val extLev = getLeverageForSymbol(product.symbol)
        if (leverageRule == null) {
            currentProduct = product
            return extLev
        }
        if (product.symbol != currentProduct?.symbol) {
            selectActiveRule(product, leverageRule)
        }
        val margin = activeRule?.margin
        if (margin != null) {
            if (margin.levelRanges == null) return null
            if (activeRule?.isTimePoint != false) {
                return resolveRuleLeverage(
                    margin,
                    amount,
                    product,
                    direct,
                    extLev,
                    orderType
                )
            }
            if (extLev == null || extLev.isEmpty()) {
                return resolveFixedLeverage(
                    margin,
                    amount,
                    product,
                    direct,
                    extLev,
                    orderType
                )
            }
        }
        return extLev
    }

    /**
     * For FIXED margins it takes the first range's leverage capped by computeMinRate, or else that
     * range's rate through computeRateValueWithMin. A FIXED margin with neither, and every other
     * type, uses the amount brackets, capped by the extension leverage when one is present. Capped
     * results come from Double.toString, so extLev "100" with bracket "200" gives "100.0".
     */
    fun resolveRuleLeverage(
        margin: RuleMargin,
        amount: String?,
        product: ShareProductData,
        direct: String,
        extLev: String?,
        orderType: String?
    ): String? {
        if (margin.type == "FIXED") {
            val range = margin.levelRanges?.getOrNull(0)
            range?.leverage?.let {
                return computeMinRate(product, it, direct, extLev, orderType)
            }
            range?.rate?.let {
                return computeRateValueWithMin(product, it, direct, extLev, orderType)
            }
        }
        margin.levelRanges?.let {
            val computed = leverageFromRanges(amount, it, product, orderType)
            if (extLev != null && extLev.isNotEmpty()) {
                return min(extLev.toDoubleOrDefault(), computed.toDoubleOrDefault()).toString()
            }
            return computed
        }
        return null
    }

    /**
     * Works like resolveRuleLeverage but without caps. A FIXED margin returns its first range's
     * leverage as is, or else its rate through computeRateValue, or else null, and never falls
     * back to the brackets.
     */
    fun resolveFixedLeverage(margin: RuleMargin, amount: String?, product: ShareProductData, direct: String, extLev: String?, orderType: String?): String? {
        if (margin.type == "FIXED") {
            val range = margin.levelRanges?.getOrNull(0)
            range?.leverage?.let { return it }
            range?.rate?.let { return computeRateValue(product, it, direct, extLev, orderType) }
                ?: return null
        }
        return margin.levelRanges?.let { leverageFromRanges(amount, it, product, orderType) }
    }

    /**
     * Returns the smallest candidate leverage as a Double string. For forex-like products it is
     * the minimum of levCap, direct and the extension leverage if present. For unified accounts it
     * is the minimum of 100 / percentage and levCap, so percentage 5 and levCap 50 give "20.0".
     * Otherwise it is the minimum of 1 / margin rate for the order side and levCap.
     */
    fun computeMinRate(product: ShareProductData, levCap: String, direct: String, extLev: String?, orderType: String?): String {
        if (isForexLike(product)) {
            return if (extLev != null && extLev.isNotEmpty()) {
                min(min(levCap.toDoubleOrDefault(), extLev.toDoubleOrDefault()), direct.toDoubleOrDefault()).toString()
            } else {
                min(levCap.toDoubleOrDefault(), direct.toDoubleOrDefault()).toString()
            }
        }
        if (UserSession.isUnifiedAccount()) {
            val r1 =
                DecimalMath.divide("100", product.percentage, RoundingPolicy.instance.scale()).toDoubleOrDefault()
            val r0 = levCap.toDoubleOrDefault()
            return min(r1, r0).toString()
        }
        val denom = if (MarginCalculator.isBuyOrderType(orderType)) {
            product.marginRateBuy
        } else {
            product.marginRateSell
        }
        val r1 = DecimalMath.divide("1", denom, RoundingPolicy.instance.scale()).toDoubleOrDefault()
        val r0 = levCap.toDoubleOrDefault()
        return min(r1, r0).toString()
    }

    /**
     * Turns a range's rate into leverage. For forex-like products it is direct / rate, e.g. 500 /
     * 2 = 250. For unified accounts it is 1 / (rate × percentage / 100), so rate 2 and percentage
     * 5 give 1 / 0.1 = 10. Otherwise it is 1 / (rate × margin rate for the order side).
     */
    fun computeRateValue(product: ShareProductData, rate: String, direct: String, extLev: String?, orderType: String?): String {
        if (isForexLike(product)) {
            return DecimalMath.divide(direct, rate, RoundingPolicy.instance.scale())
        }
        if (UserSession.isUnifiedAccount()) {
            val percentRate = DecimalMath.divide(product.percentage, "100", RoundingPolicy.instance.scale())
            val denom = DecimalMath.multiply2(rate, percentRate)
            return DecimalMath.divide("1", denom, RoundingPolicy.instance.scale())
        }
        val marginRate = if (MarginCalculator.isBuyOrderType(orderType)) {
            product.marginRateBuy
        } else {
            product.marginRateSell
        }
        val denom = DecimalMath.multiply2(rate, marginRate)
        return DecimalMath.divide("1", denom, RoundingPolicy.instance.scale())
    }

    /**
     * Same as computeRateValue, except that for forex-like products a non-empty extension leverage
     * caps the result, which is then returned as a Double string.
     */
    fun computeRateValueWithMin(product: ShareProductData, rate: String, direct: String, extLev: String?, orderType: String?): String {
        if (isForexLike(product)) {
            val base = DecimalMath.divide(direct, rate, RoundingPolicy.instance.scale())
            if (extLev != null && extLev.isNotEmpty()) {
                return min(base.toDoubleOrDefault(), extLev.toDoubleOrDefault()).toString()
            }
            return base
        }
        if (UserSession.isUnifiedAccount()) {
            val percentRate = DecimalMath.divide(product.percentage, "100", RoundingPolicy.instance.scale())
            val denom = DecimalMath.multiply2(rate, percentRate)
            return DecimalMath.divide("1", denom, RoundingPolicy.instance.scale())
        }
        val marginRate = if (MarginCalculator.isBuyOrderType(orderType)) {
            product.marginRateBuy
        } else {
            product.marginRateSell
        }
        val denom = DecimalMath.multiply2(rate, marginRate)
        return DecimalMath.divide("1", denom, RoundingPolicy.instance.scale())
    }

    // Entries starting with "!" exclude the user's group; at least one other entry must match it
    fun matchesGroups(groups: ArrayList<String>): Boolean {
        // Once an exclusion entry matches, later exclusions are skipped; once an inclusion entry
        // matches, later inclusions are skipped. Example: ["*", "!vip"] for group "vip" sets
        // include to false and returns false, and a list of only "!" entries always returns false.
        val group = UserSession.userGroup()
        var include = true
        var anyMatch = false
        groups.forEach { it ->
            if (it.startsWith("!")) {
                if (include) {
                    val matched = matchesPattern(it.substringOrDefault(1, it.length), group)
                    include = !matched
                }
            } else {
                if (!anyMatch) {
                    anyMatch = matchesPattern(it, group)
                }
            }
        }
        return include && anyMatch
    }

    /**
     * The result is used as a multiplier that converts an amount from fromCurrency into toCurrency
     * in the bracket searches.
     */
    fun toUsdRate(fromCurrency: String, toCurrency: String): String {
        return scaleRate(fromCurrency, toCurrency)
    }

    fun scaleRate(fromCurrency: String, toCurrency: String): String {
        return ExchangeRateUtils.getExchangeRate(fromCurrency, toCurrency)
    }

    fun fetchLeverageRules() {
        // Also skipped when logged out or a guest; the loading flag is set before subscribing and
        // cleared only by LeverageRuleObserver.
        if (loading || !UserSession.isLoggedInNow() || UserSession.isGuest()) return
        loading = true
        RxUtils.subscribe(getCommissionObservable(), LeverageRuleObserver())
    }

    fun getCommissionObservable() =
        ApiClient.service().commissions()

    fun fetchProductExts() {
        // Rule mode is checked here as well as in ensureLoaded, so refresh also skips this outside
        // rule mode.
        if (!UserSession.isRuleMode()) return
        RxUtils.subscribe(ApiClient.service().productExts(), ProductExtObserver())
    }

    fun fetchTiers() {
        if (!UserSession.isLoggedInNow()) return
        // Posts a JSON body holding the account id; TierObserver stores the reply.
        val params = HashMap<String, Any>()
        params["account"] = UserSession.accountId()
        val body = GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
        RxUtils.subscribe(ApiClient.service().tiers(body), TierObserver())
    }

    fun fetchForexFlag() {
        // Sends a map whose "data" entry is the JSON of an empty map; ForexFlagObserver stores the
        // reply and then calls ensureLoaded.
        val params = HashMap<String, Any>()
        val body = HashMap<String, Any>()
        body["data"] = GsonUtil.toJson(params)
        RxUtils.subscribe(ApiClient.service().forexFlag(body), ForexFlagObserver())
    }

    // Wildcard match in which "*" stands for any sequence of characters
    fun matchesPattern(pattern: String, text: String?): Boolean {
        // A lone "*" matches even a null text. Otherwise backslashes are doubled, each "*" becomes
        // ".*", and the whole text must match, so "FX*" matches "FXmajor" but not "aFX". A pattern
        // that fails to compile counts as no match.
        if (pattern == "*") return true
        if (text == null) return false
        return try {
            Regex(pattern.replace("\\", "\\\\").replace("*", ".*")).matches(text)
        } catch (e: Exception) {
            false
        }
    }

}
