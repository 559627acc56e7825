/*
 * Holds the amount input of a perpetual order form and publishes it as a VolumeState flow. Amounts
 * come either from typing (onVolumeInput) or from a 0 to 100 seek bar (setProgress). Every raw
 * quantity is rescaled by convertVolume according to the selected amount unit and the product's
 * contract size. initialize must run first to set product, symbol, bounds and a first validation.
 * updateProductData, setSymbolAndQuantity and setQuantity then recompute the range, and either
 * refresh the seek-derived text or revalidate the typed amount. The isFromSeekBar flag in state
 * picks that path and blocks typed input while set.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.VolumeState
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.math.BigDecimal
import java.math.RoundingMode

class PerpOrderVolumeModel {

    data class MaxVolumeInfo(val text: String, val unit: String)

    /**
     * Single source of UI state; every change goes through update with copy, so fields not named
     * keep their values.
     */
    private val state = MutableStateFlow(VolumeState())
    private val stateFlow: StateFlow<VolumeState> = state.asStateFlow()

    var productData: PerpetualProductData = PerpetualProductData()
        private set

    private var symbol = ""
    /**
     * Raw maximum in unconverted units, kept as a non-negative decimal string by normalizeNumber;
     * getQuantity converts it before it becomes maxVolume.
     */
    private var quantity = "0"

    /**
     * Raw minimum amount, set only by initialize and converted each time it feeds minVolume.
     */
    var inputVolume = ""
        private set

    /**
     * Unrounded result of the last convertVolume call with needUpdate; computeSeekPercent prefers
     * it over orderVolume, and typing or clearing empties it.
     */
    private var pendingVolume = ""

    /**
     * Set by typing or by a positive seek value and cleared only by initialize; setProgress(0) and
     * resetSeekBar leave it as is.
     */
    private var dirty = false

    fun initialize(
        symbol: String,
        volume: String,
        productData: PerpetualProductData,
        quantity: String = "0",
        inputVolume: String = "0",
        showExplainEntry: Boolean = true
    ) {
        this.productData = productData
        this.symbol = symbol
        this.inputVolume = inputVolume
        this.quantity = normalizeNumber(quantity)
        dirty = false

        // needUpdate stores the unrounded converted order volume in pendingVolume. The input
        // volume becomes the minimum and the quantity the maximum.
        val orderVolume = convertVolume(volume, needUpdate = true)
        val convertedInput = convertVolume(this.inputVolume)
        val convertedQuantity = convertVolume(this.quantity)
        val unitLabel = ContractValueCalculator.volumeUnit(productData)

        // The state is replaced, not copied, so earlier progress and validation are dropped.
        state.value = VolumeState(
            showExplainEntry = showExplainEntry,
            orderVolume = ValueFormatter.format(orderVolume),
            maxVolume = convertedQuantity,
            minVolume = convertedInput,
            maxVolumeText = formatAmount(convertedQuantity, productData),
            maxUnit = " $unitLabel",
            volumeTitle = VolumeTitle(
                StringResourceLookup.getString(R.string.amount_perp),
                TextFormatter.formatWithUnit(StringResourceLookup.getString(R.string.amount_perp), unitLabel),
                unitLabel.trim()
            )
        )
        // Runs after the assignment above because normalizeVolume reads the min and max bounds
        // from state.value when none are passed.
        val (code, msg) = normalizeVolume(orderVolume)
        state.update {
            it.copy(
                volumeValidationCode = code,
                volumeValidationMessage = msg,
                progress = 0,
                isFromSeekBar = false,
                displayVolume = orderVolume,
                progressText = ""
            )
        }
    }

    fun setSymbol(symbol: String?) {
        if (symbol != null) {
            this.symbol = symbol
        }
    }

    /**
     * A null quantity keeps the previous maximum. Both bounds are reconverted because
     * convertVolume depends on the new product's contract size.
     */
    fun updateProductData(productData: PerpetualProductData, quantity: String? = null) {
        this.productData = productData
        if (quantity != null) {
            this.quantity = normalizeNumber(quantity)
        }

        val minVolume = convertVolume(inputVolume)
        val maxVolume = getQuantity()
        val maxInfo = buildMaxInfo(maxVolume)
        state.update { current ->
            val next = if (current.isFromSeekBar && current.progress > 0) {
                val amount = calcAmountFromProgress(current.progress, maxVolume)
                val progressText = formatProgressText(current.progress, amount)
                val (code, msg) = normalizeVolume(current.orderVolume, minVolume, maxVolume)
                current.copy(
                    volumeValidationCode = code,
                    volumeValidationMessage = msg,
                    progressText = progressText
                )
            } else {
                val (code, msg) = checkVolume(current, minVolume, maxVolume)
                current.copy(
                    volumeValidationCode = code,
                    volumeValidationMessage = msg
                )
            }

            next.copy(
                maxVolume = maxVolume,
                minVolume = minVolume,
                maxVolumeText = maxInfo.text,
                maxUnit = maxInfo.unit
            )
        }
    }

    fun setSymbolAndQuantity(symbol: String, quantity: String?) {
        // Skips work only when the symbol is unchanged and no quantity is given; USD conversions
        // take the symbol, so a new symbol forces a recompute.
        if (this.symbol == symbol && quantity == null) {
            return
        }

        this.symbol = symbol
        if (quantity != null) {
            this.quantity = normalizeNumber(quantity)
        }

        val converted = convertVolume(inputVolume)
        val qty = getQuantity()
        updateRange(converted, qty, buildMaxInfo(qty))
    }

    fun setQuantity(quantity: String) {
        val normalized = normalizeNumber(quantity)
        // Compared after normalization, so " 5 " equals "5"; the null minimum passed on keeps the
        // current minVolume.
        if (this.quantity == normalized) {
            return
        }

        this.quantity = normalized
        val qty = getQuantity()
        updateRange(null, qty, buildMaxInfo(qty))
    }

    fun onVolumeInput(volume: String) {
        val current = state.value
        // Ignored while the amount comes from the seek bar, or when the text equals the current
        // amount.
        if (current.isFromSeekBar || volume == current.orderVolume) {
            return
        }

        val (code, message) = normalizeVolume(volume)
        // Clearing pendingVolume makes computeSeekPercent fall back to the typed orderVolume.
        pendingVolume = ""
        dirty = true
        state.update {
            it.copy(
                orderVolume = volume,
                volumeValidationCode = code,
                volumeValidationMessage = message,
                progress = 0,
                isFromSeekBar = false,
                displayVolume = volume,
                progressText = ""
            )
        }
    }

    fun setProgress(progress: Int) {
        // Clamped to 0..100. Zero or less clears the amount, leaves seek-bar mode and sets
        // validation code 1 with an empty message.
        val value = progress.coerceIn(0, MAX_PROGRESS)
        if (value <= 0) {
            pendingVolume = ""
            state.update {
                it.copy(
                    orderVolume = "",
                    volumeValidationCode = 1,
                    volumeValidationMessage = "",
                    progress = 0,
                    isFromSeekBar = false,
                    displayVolume = "",
                    progressText = ""
                )
            }
            return
        }

        // A percentage of the raw quantity, converted with needUpdate so pendingVolume keeps the
        // unrounded value.
        val amount = getAmountForProgress(value)
        val converted = convertVolume(amount, needUpdate = true)
        dirty = true
        // Computed from the converted quantity, so the progress text is in display units.
        val progressAmount = calcAmountFromProgress(value)
        val progressText = formatProgressText(value, progressAmount)
        state.update {
            it.copy(
                orderVolume = converted,
                volumeValidationCode = 1,
                volumeValidationMessage = "",
                progress = value,
                isFromSeekBar = true,
                displayVolume = converted,
                progressText = progressText
            )
        }
    }

    fun resetSeekBar() {
        if (state.value.isFromSeekBar) {
            pendingVolume = ""
            state.update {
                it.copy(
                    orderVolume = "",
                    volumeValidationCode = 1,
                    volumeValidationMessage = "",
                    progress = 0,
                    isFromSeekBar = false,
                    displayVolume = "",
                    progressText = ""
                )
            }
        }
    }

    fun onOrderEvent(eventType: TpSlBizType) {
        // A partial take-profit/stop-loss creation selects the full quantity.
        if (eventType == TpSlBizType.CREATE_PARTIAL) {
            setProgress(100)
        }
    }

    fun checkVolume(currentState: VolumeState, minVolume: String?, maxVolume: String?): Pair<Int, String> {
        // A blank amount keeps the existing validation result rather than validating the empty
        // text.
        if (currentState.orderVolume.isBlank()) {
            return currentState.volumeValidationCode to currentState.volumeValidationMessage
        }

        return normalizeVolume(currentState.orderVolume, minVolume, maxVolume)
    }

    fun normalizeVolume(
        volume: String,
        minVolume: String? = null,
        maxVolume: String? = null
    ): Pair<Int, String> {
        // Null bounds fall back to the minVolume and maxVolume held in state.
        return validatePriceRange(
            amountText = volume,
            minValue = minVolume ?: state.value.minVolume,
            maxValue = maxVolume ?: state.value.maxVolume,
            unit = getUnitLabel()
        )
    }

    fun getAmountForProgress(progress: Int): String {
        return PercentAmountUtils.formatPercent(quantity, progress)
    }

    /**
     * With quantity "2.5" and scale 2, progress 30 gives 0.75, and 33 gives 0.825 truncated DOWN
     * to 0.82. A non-numeric or non-positive quantity yields an empty string.
     */
    fun calcAmountFromProgress(progress: Int, quantity: String = getQuantity()): String {
        val value = progress.coerceIn(0, MAX_PROGRESS)
        if (value <= 0) {
            return ""
        }
        val qty = quantity.toBigDecimalOrNull()?.takeIf { it.compareTo(BigDecimal.ZERO) > 0 }
            ?: return ""
        val scale = ContractValueCalculator.volumeScale(productData).coerceAtLeast(0)
        // At 100 the division is skipped, so the full quantity is not truncated.
        val tradeAmount = if (value == MAX_PROGRESS) {
            qty
        } else {
            qty.multiply(BigDecimal.valueOf(value.toLong()))
                .divide(BigDecimal.valueOf(MAX_PROGRESS.toLong()), scale, RoundingMode.DOWN)
        }
        return DecimalFormatUtils.formatString(tradeAmount.toPlainString(), scale, RoundingMode.DOWN, "")
    }

    fun formatAmountForProgress(progress: Int): String {
        return convertVolume(getAmountForProgress(progress))
    }

    fun buildMaxInfo(quantity: String): MaxVolumeInfo {
        val unit = ContractValueCalculator.volumeUnit(productData)
        val text = formatAmount(quantity, productData)
        // The unit gets a leading space, matching maxUnit as built in initialize.
        return MaxVolumeInfo(text, " $unit")
    }

    /**
     * Non-positive progress gives empty text; otherwise the amount is formatted to the volume
     * scale and joined with the trimmed unit.
     */
    fun formatProgressText(progress: Int, amount: String): String {
        if (progress <= 0) {
            return ""
        }
        val amountText = DecimalFormatUtils.formatDecimal(
            rawNum = amount,
            decimalPlaces = ContractValueCalculator.volumeScale(productData).coerceAtLeast(0)
        )
        val unitText = ContractValueCalculator.volumeUnit(productData).trim()
        return TextFormatter.formatWithOptionalSuffix(progress, amountText, unitText)
    }

    /**
     * A null convertedInput keeps the current minimum. In seek-bar mode the amount is recomputed
     * from progress, and its validation is reset to code 1. Otherwise the typed amount is
     * revalidated against the new bounds.
     */
    fun updateRange(
        convertedInput: String?,
        quantity: String,
        maxInfo: MaxVolumeInfo
    ) {
        state.update { current ->
            val next = if (current.isFromSeekBar && current.progress > 0) {
                // Built from the raw quantity field, while the progress text below uses the
                // converted quantity parameter.
                val nextVolume = formatAmountForProgress(current.progress)
                val progressAmount = calcAmountFromProgress(current.progress, quantity)
                current.copy(
                    orderVolume = nextVolume,
                    volumeValidationCode = 1,
                    volumeValidationMessage = "",
                    displayVolume = nextVolume,
                    progressText = formatProgressText(current.progress, progressAmount)
                )
            } else {
                val minVolume = convertedInput ?: current.minVolume
                val (code, msg) = normalizeVolume(
                    volume = current.orderVolume,
                    minVolume = minVolume,
                    maxVolume = quantity
                )
                current.copy(
                    volumeValidationCode = code,
                    volumeValidationMessage = msg
                )
            }

            next.copy(
                maxVolume = quantity,
                minVolume = convertedInput ?: next.minVolume,
                maxVolumeText = maxInfo.text,
                maxUnit = maxInfo.unit
            )
        }
    }

    fun computeSeekPercent(): String {
        val current = state.value
        // In seek-bar mode this returns the raw percentage amount directly.
        if (current.isFromSeekBar && current.progress > 0) {
            return getAmountForProgress(current.progress)
        }

        // pendingVolume, when set, is formatted in place of the rounded orderVolume.
        val display = formatVolumeDisplay(
            if (pendingVolume.isNotEmpty()) pendingVolume else current.orderVolume
        )
        val displayValue = display.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val volume = formatVolumeDisplay(current.orderVolume)
        val volumeValue = volume.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // A fraction would truncate to "0" below. When the amount lies in (0, 1] and equals the
        // max or min bound at volume scale, "1" is returned instead.
        if (volumeValue > BigDecimal.ZERO && volumeValue <= BigDecimal.ONE
            && displayValue > BigDecimal.ZERO && displayValue < BigDecimal.ONE
        ) {
            val scale = ContractValueCalculator.volumeScale(productData)
            val formattedVolume = DecimalFormatUtils.formatString(current.orderVolume, scale)
            val maxVolume = DecimalFormatUtils.formatString(current.maxVolume, scale)
            val minVolume = DecimalFormatUtils.formatString(current.minVolume, scale)
            if (formattedVolume == maxVolume || formattedVolume == minVolume) {
                return "1"
            }
        }

        // Truncated to an integer, so 0.5 gives "0" and 3.9 gives "3".
        return DecimalFormatUtils.formatNumber(displayValue, 0, RoundingMode.DOWN)
    }

    fun getStateFlow(): StateFlow<VolumeState> {
        return stateFlow
    }

    /**
     * Writes only the validation code and message fields.
     */
    fun updateProgressText(progressValue: Int, text: String) {
        state.update {
            it.copy(volumeValidationCode = progressValue, volumeValidationMessage = text)
        }
    }

    fun getUnitLabel(): String {
        return ContractValueCalculator.volumeUnit(productData)
    }

    /**
     * Empty input gives empty output, and a missing contractSize is treated as "0". BY_VALUE_USD
     * and BY_COST share one conversion. The returned value is rounded to the volume scale, while
     * pendingVolume keeps the unrounded result.
     */
    fun convertVolume(volume: String, needUpdate: Boolean = false): String {
        if (volume.isEmpty()) {
            return ""
        }

        val contractSize = productData.contractSize ?: "0"
        val convertedValue = when (OrderUtils.getOrderAmountUnit()) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> DecimalMath2.convertUnderlying(volume, contractSize)
            PerpOrderAmountUnitOption.BY_VALUE_USD -> DecimalMath2.convertUsd(symbol, volume, contractSize)
            PerpOrderAmountUnitOption.BY_COST -> DecimalMath2.convertUsd(symbol, volume, contractSize)
        }
        if (needUpdate) {
            pendingVolume = convertedValue
        }
        return DecimalFormatUtils.formatString(
            convertedValue,
            ContractValueCalculator.volumeScale(productData)
        )
    }

    /**
     * Unlike convertVolume, this applies no scale rounding and never touches pendingVolume.
     */
    fun formatVolumeDisplay(volume: String): String {
        if (volume.isEmpty()) {
            return ""
        }
        val contractSize = productData.contractSize ?: "0"
        return when (OrderUtils.getOrderAmountUnit()) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> DecimalMath2.formatUnderlying(volume, contractSize)
            PerpOrderAmountUnitOption.BY_VALUE_USD -> DecimalMath2.formatUsd(volume, symbol, contractSize)
            PerpOrderAmountUnitOption.BY_COST -> DecimalMath2.formatUsd(volume, symbol, contractSize)
        }
    }

    fun formatAmount(value: String, productData: PerpetualProductData): String {
        return DecimalFormatUtils.formatDecimal(
            rawNum = value,
            decimalPlaces = ContractValueCalculator.volumeScale(productData)
        )
    }

    fun getQuantity(): String {
        return convertVolume(quantity)
    }

    fun isDirty(): Boolean {
        return dirty
    }

    /** Trims the value; returns "0" when it is not a number or is negative. */
    private fun normalizeNumber(value: String): String {
        val trimmed = value.trim()
        val decimal = trimmed.toBigDecimalOrNull() ?: return "0"
        if (decimal.signum() < 0) {
            return "0"
        }
        // The trimmed text itself is returned, so "1.50" keeps its trailing zero.
        return trimmed
    }

    private companion object {
        /**
         * Full-scale seek value; progress is clamped to 0..MAX_PROGRESS throughout.
         */
        private const val MAX_PROGRESS = 100
    }
}
