/*
 * Remembers the last product fields it was given and reports which groups of them changed. diff
 * pushes every field through a setter that stores the value and raises its group's flag only when
 * it differs by !=. It then resets the shared ChangeSet and fills it by consuming each flag, which
 * also clears it. The groups are currency (bc, qc), leverage limits (minL, maxL), state, the dsl
 * list, and all other fields as isAnyChanged.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData

/**
 * 合约基础信息增量更新器。
 */
class PerpetualProductDiffer {

    /**
     * Last-seen values start at null or 0, so on the first diff any non-null string or non-zero
     * number counts as a change, while a state of 0 does not.
     */
    private var baseCoin: String? = null
    private var quoteCoin: String? = null
    private var minLeverage = 0
    private var maxLeverage = 0
    private var priceScale = 0
    private var volScale = 0
    private var amountScale = 0
    private var minVolume: String? = null
    private var maxVolume: String? = null
    private var limitVolume: String? = null
    private var contractSize: String? = null
    private var takerFeeRate: String? = null
    private var makerFeeRate: String? = null
    private var initialMarginRate: String? = null
    private var maintenanceMarginRate: String? = null
    private var riskBaseVolume: String? = null
    private var riskIncrementValue: String? = null
    private var riskLevelLimit = 0
    private var riskIncrementInterval: String? = null
    private var state = 0
    private var spreadLimits: List<*>? = null

    /** state 发生变化时为 true；在 [consumeStateChanged] 读取时清零。 */
    private var stateChanged = false
    /** dsl 列表发生变化时为 true；在 [consumeListChanged] 读取时清零。 */
    private var listChanged = false
    /** baseCoin、quoteCoin 任一修改即为 true；在 [baseCurrency] 读取时清零。 */
    private var baseCurrencyChanged = false
    /** 最小/最大杠杆发生变化时为 true；在 [consumeLimitChanged] 读取时清零。 */
    private var limitChanged = false
    /** 其余字段被修改时为 true；在 [consumeAnyChanged] 读取时清零。 */
    private var anyChanged = false

    /**
     * One ChangeSet is reused and returned by every diff call, so a caller keeping it sees its
     * flags overwritten by the next diff.
     */
    private val changes = ChangeSet()

    /**
     * Calling diff twice with equal data gives all-false flags the second time, since the first
     * call consumed them; e.g. maxL going from 100 to 125 sets only isLimitChanged when nothing
     * else moved.
     */
    fun diff(productData: PerpetualProductData): ChangeSet {
        setBaseCurrency(productData.bc)
        setQuoteCurrency(productData.qc)
        setMinLeverage(productData.minL)
        setMaxLeverage(productData.maxL)
        setPriceScale(productData.priceScale)
        setVolScale(productData.volScale)
        setAmountScale(productData.amountScale)
        setMinVolume(productData.minV)
        setMaxVolume(productData.maxV)
        setLimitVolume(productData.lmv)
        setContractSize(productData.contractSize)
        setTakerFeeRate(productData.tfr)
        setMakerFeeRate(productData.mfr)
        setInitialMarginRate(productData.imr)

        setMaintenanceMarginRate(productData.mmr)

        setRiskBaseVolume(productData.rbv)
        setRiskIncrementValue(productData.riv)
        setRiskLevelLimit(productData.rll)
        setRiskIncrementInterval(productData.rii)
        setState(productData.state)
        setSpreadLimits(productData.dsl)
        changes.reset()
        // Each consume call clears its flag, so a change made by calling a public setter directly
        // since the last diff is reported here too, even if this diff passed the same value.
        changes.isAnyChanged = consumeAnyChanged()
        changes.isBaseCurrencyChanged = baseCurrency()
        changes.isLimitChanged = consumeLimitChanged()
        changes.isStateChanged = consumeStateChanged()
        changes.isListChanged = consumeListChanged()

        return changes
    }

    /**
     * Shares baseCurrencyChanged with setQuoteCurrency, so a change to either coin yields one
     * isBaseCurrencyChanged.
     */
    fun setBaseCurrency(value: String?) {
        if (baseCoin != value) {
            baseCoin = value
            baseCurrencyChanged = true
        }
    }

    fun baseCurrency(): Boolean {
        val changed = baseCurrencyChanged
        baseCurrencyChanged = false
        return changed
    }

    fun setQuoteCurrency(value: String?) {
        if (quoteCoin != value) {
            quoteCoin = value
            baseCurrencyChanged = true
        }
    }

    /**
     * Min and max leverage feed the same limit flag; e.g. min going from 1 to 2 with max unchanged
     * still sets it.
     */
    fun setMinLeverage(value: Int) {
        if (minLeverage != value) {
            minLeverage = value
            limitChanged = true
        }
    }

    fun setMaxLeverage(value: Int) {
        if (maxLeverage != value) {
            maxLeverage = value
            limitChanged = true
        }
    }

    fun consumeLimitChanged(): Boolean {
        val changed = limitChanged
        limitChanged = false
        return changed
    }

    /**
     * This setter and those through setRiskIncrementInterval all raise anyChanged, so callers
     * cannot tell which of them moved.
     */
    fun setPriceScale(value: Int) {
        if (priceScale != value) {
            priceScale = value
            anyChanged = true
        }
    }

    fun setVolScale(value: Int) {
        if (volScale != value) {
            volScale = value
            anyChanged = true
        }
    }

    fun setAmountScale(value: Int) {
        if (amountScale != value) {
            amountScale = value
            anyChanged = true
        }
    }

    /**
     * Volume and rate values are strings compared by content, so "0.10" and "0.1" count as
     * different.
     */
    fun setMinVolume(value: String?) {
        if (minVolume != value) {
            minVolume = value
            anyChanged = true
        }
    }

    fun setMaxVolume(value: String?) {
        if (maxVolume != value) {
            maxVolume = value
            anyChanged = true
        }
    }

    fun setLimitVolume(value: String?) {
        if (limitVolume != value) {
            limitVolume = value
            anyChanged = true
        }
    }

    fun setContractSize(value: String?) {
        if (contractSize != value) {
            contractSize = value
            anyChanged = true
        }
    }

    fun setTakerFeeRate(value: String?) {
        if (takerFeeRate != value) {
            takerFeeRate = value
            anyChanged = true
        }
    }

    fun setMakerFeeRate(value: String?) {
        if (makerFeeRate != value) {
            makerFeeRate = value
            anyChanged = true
        }
    }

    fun setInitialMarginRate(value: String?) {
        if (initialMarginRate != value) {
            initialMarginRate = value
            anyChanged = true
        }
    }

    fun setMaintenanceMarginRate(value: String?) {
        if (maintenanceMarginRate != value) {
            maintenanceMarginRate = value
            anyChanged = true
        }
    }

    fun setRiskBaseVolume(value: String?) {
        if (riskBaseVolume != value) {
            riskBaseVolume = value
            anyChanged = true
        }
    }

    fun setRiskIncrementValue(value: String?) {
        if (riskIncrementValue != value) {
            riskIncrementValue = value
            anyChanged = true
        }
    }

    fun setRiskLevelLimit(value: Int) {
        if (riskLevelLimit != value) {
            riskLevelLimit = value
            anyChanged = true
        }
    }

    fun setRiskIncrementInterval(value: String?) {
        if (riskIncrementInterval != value) {
            riskIncrementInterval = value
            anyChanged = true
        }
    }

    fun setState(value: Int) {
        if (state != value) {
            state = value
            stateChanged = true
        }
    }

    fun consumeStateChanged(): Boolean {
        val changed = stateChanged
        stateChanged = false
        return changed
    }

    /**
     * Lists are compared with equals, so a new list instance holding equal elements in the same
     * order does not raise listChanged, while a reordered one does.
     */
    fun setSpreadLimits(value: List<*>?) {
        if (spreadLimits != value) {
            spreadLimits = value
            listChanged = true
        }
    }

    fun consumeListChanged(): Boolean {
        val changed = listChanged
        listChanged = false
        return changed
    }

    /**
     * Covers only the fields outside the currency, limit, state and list groups.
     */
    fun consumeAnyChanged(): Boolean {
        val changed = anyChanged
        anyChanged = false
        return changed
    }

    /**
     * Plain mutable holder of the five group flags; reset clears only these and leaves the
     * differ's pending flags untouched.
     */
    class ChangeSet {
        var isBaseCurrencyChanged = false
        var isListChanged = false
        var isLimitChanged = false
        var isStateChanged = false
        var isAnyChanged = false

        fun reset() {
            isBaseCurrencyChanged = false
            isListChanged = false
            isLimitChanged = false
            isStateChanged = false
            isAnyChanged = false
        }
    }
}
