/*
 * Holds the editable state of one side of a take-profit/stop-loss form, chosen by takeProfit, in a
 * single MutableStateFlow that callers observe through state. initialize must run first, because
 * it stores the context, volume and product that every later calculation reads. A trigger price,
 * PnL/ROI or slider edit each goes through updateFromTrigger, updateFromPnl or updateFromSlider,
 * which derive the other figures through calculateValues, check the price against a PriceContext,
 * build a coloured tip text and replace the input and validation state. mode.triggerSource records
 * which input drove the last update, so that volume or limit price changes can replay that same
 * path. validateTriggerInput and validateLimitPrice are the final checks, and they write their
 * results back into the state.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.LimitPriceInputState
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.TpSlInputState
import com.quavalor.vau.perp.bean.TpSlModeState
import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.bean.TpSlValidationState
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpTpSlPriceType
import com.quavalor.vau.perp.util.SpanUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** 止盈止损输入的共享状态与计算逻辑。 */
class TpSlInputViewModel(
    val takeProfit: Boolean,
) {

    companion object {
        /**
         * Matches positional placeholders such as "%2$s" and captures the digits. In "%1$s at
         * %2$s" the captured groups are "1" and "2".
         */
        private val PLACEHOLDER_REGEX = Regex("%(\\d+)\\$s")
    }

    /**
     * One piece of tip text. When color is non-null it is applied to the text just after the text
     * is appended. When color is null, the span keeps its default colour.
     */
    internal data class StyledArg(
        val text: String,
        val color: Int?,
    )

    /**
     * Everything buildTipsText needs. userInputTriggerPrice and userInputPnlValue are non-null
     * only when the tip should show what the user typed instead of the computed value.
     */
    internal data class TipsParams(
        val triggerPrice: String,
        val userInputTriggerPrice: String?,
        val priceType: PerpTpSlPriceType,
        val userInputPnlValue: String?,
        val pnlType: PerpPnlType,
        val returnAmount: String,
        val returnRate: String,
        val priceDigits: Int,
        val pnlDigits: Int,
        val roiDigits: Int,
        val currency: String,
        val isLimitOrder: Boolean,
        val limitPrice: String,
        val limitPriceDigits: Int,
    )

    /**
     * Replaced only by initialize. It is read later for entryPrice, isLong, bizType and the ROI
     * margin.
     */
    var initContext: TpSlInitContext = TpSlInitContext.empty()
        private set
    /**
     * Set by initialize and setVolume. It feeds calculateValues, both PnL-to-price conversions and
     * roiMargin.
     */
    var volume: String = ""
        private set
    /**
     * Supplies contractSize, the digit counts, the unit label and the last/fair prices. An empty
     * default exists until initialize or setProductData runs.
     */
    var productData: PerpetualProductData = PerpetualProductData()
        private set

    /**
     * Single source of truth. Every change replaces it with a copy, so observers of state always
     * see a whole TpSlModuleState.
     */
    private val stateFlow = MutableStateFlow(
        TpSlModuleState(
            input = TpSlInputState(),
            mode = TpSlModeState(),
            validation = TpSlValidationState(),
        ),
    )
    val state: StateFlow<TpSlModuleState> = stateFlow.asStateFlow()

    /**
     * Seeds the state from ctx, reading the take-profit or stop-loss fields according to
     * takeProfit. The three stored fields must be assigned before calculateValues and
     * buildPriceContext run, because both read them.
     */
    fun initialize(ctx: TpSlInitContext, product: PerpetualProductData) {
        initContext = ctx
        volume = ctx.volume
        productData = product
        val enabled = if (takeProfit) ctx.takeProfitEnabled else ctx.stopLossEnabled
        val triggerPrice = if (takeProfit) ctx.takeProfitPrice else ctx.stopLossPrice
        val limitPrice = if (takeProfit) ctx.takeProfitLimitPrice else ctx.stopLossLimitPrice
        val triggerPriceType = if (takeProfit) ctx.takeProfitPriceType else ctx.stopLossPriceType
        val pnlType = if (takeProfit) ctx.takeProfitPnlType else ctx.stopLossPnlType
        // The limit price section is offered only when ctx is not of the position-volume type.
        val isLimitShow = !ctx.isPositionVolumeType
        val priceDigits = ContractValueCalculator.priceDigits(product)
        val pnlDigits = ContractValueCalculator.pnlDigits(product, pnlType)
        // The mode is written in a separate update before the validation is built, because
        // buildValidationState reads priceDigits and limitPriceDigits from stateFlow.value.mode.
        stateFlow.update {
            it.copy(
                mode = TpSlModeState(
                    triggerPriceType = triggerPriceType,
                    pnlType = pnlType,
                    unit = ContractValueCalculator.unitLabel(product),
                    priceDigits = priceDigits,
                    pnlDigits = pnlDigits,
                    limitPriceDigits = priceDigits,
                ),
            )
        }
        // A non-empty stored limit price starts the limit option as checked.
        val isLimitChecked = limitPrice.isNotEmpty()
        val unit = ContractValueCalculator.unitLabel(product)
        val limitLabel = StringResourceLookup.getString(R.string.limit_price)
        val limitPriceState = LimitPriceInputState(
            isLimitShow = isLimitShow,
            checked = isLimitChecked,
            value = limitPrice,
            title = VolumeTitle(
                prefix = limitLabel,
                fullTitle = "$limitLabel($unit)",
                unit = unit,
            ),
            unit = unit,
        )
        // buildPriceContext gets the type explicitly here, so it does not depend on the mode that
        // was just written.
        val calculated = calculateValues(triggerPrice, limitPriceState, pnlType)
        val context = buildPriceContext(triggerPriceType)
        // With no stored trigger price there is nothing to check, so the validation is blank with
        // valid = false.
        val validationState = if (triggerPrice.isNotEmpty()) {
            buildValidationState(triggerPrice, triggerPriceType, calculated, pnlType, context)
        } else {
            TpSlValidationState(valid = false)
        }
        // triggerSource is set to INITIALIZE. Because of this, a later limit price change replays
        // through updateFromTrigger, which is the else branch in updateLimitPrice.
        stateFlow.update {
            it.copy(
                enabled = enabled,
                input = TpSlInputState(
                    triggerPrice = triggerPrice,
                    yieldRate = ValueFormatter.format(calculated.yieldRate),
                    returnRate = ValueFormatter.format(calculated.returnRate),
                    pnlAmount = ValueFormatter.format(calculated.pnlAmount),
                    pnlValue = ValueFormatter.format(selectByPnlType(calculated.yieldRate, calculated.pnlAmount, pnlType)),
                    rawPnlValue = if (pnlType == PerpPnlType.ROI) calculated.rawYieldRate else "",
                    sliderProgress = calculated.sliderProgress,
                    triggerEnabled = true,
                    pnlEnabled = true,
                    isRoi = true,
                ),
                mode = it.mode.copy(triggerSource = TpSlTriggerSource.INITIALIZE),
                validation = validationState,
                limitPrice = limitPriceState,
            )
        }
    }

    /**
     * Only swaps the product; nothing is recomputed. The next edit or refresh picks up the new
     * digits and prices.
     */
    fun setProductData(product: PerpetualProductData) {
        productData = product
    }

    /**
     * The volume is stored first, because refreshPnlInput recalculates from this.volume.
     */
    fun setVolume(volume: String) {
        this.volume = volume
        refreshPnlInput()
    }

    /**
     * Always the PNL-type digit count, whatever the current pnlType. Every tip text uses it for
     * the amount.
     */
    val pnlDigits: Int
        get() = ContractValueCalculator.pnlDigits(productData, PerpPnlType.PNL)

    val triggerPriceType: PerpTpSlPriceType
        get() = stateFlow.value.mode.triggerPriceType

    val pnlType: PerpPnlType
        get() = stateFlow.value.mode.pnlType

    fun onTriggerPriceChanged(value: String) {
        updateFromTrigger(value)
    }

    /**
     * Only clears a trigger error, by setting the code to 1 and the message to null. A failing
     * check leaves the existing state unchanged.
     */
    fun ensureTriggerPriceValid() {
        val state = stateFlow.value
        // A code of 1 already means passing, the same value that getValidationCode gives for
        // Success.
        if (state.validation.triggerPriceValidationCode == 1) return
        val priceContext = buildPriceContext()
        val result = checkTriggerPrice(state.input.triggerPrice, priceContext, initContext.isLong)
        if (result !is ValidateResult.Failure) {
            stateFlow.update {
                it.copy(
                    validation = it.validation.copy(
                        triggerPriceValidationCode = 1,
                        errorMessage = null,
                    ),
                )
            }
        }
    }

    /**
     * The mode is written before recalculating, because updateFromTrigger builds its PriceContext
     * from the stored type. A null display value makes the tip format the stored price instead of
     * showing it as typed.
     */
    fun setTriggerPriceType(type: PerpTpSlPriceType) {
        stateFlow.update { it.copy(mode = it.mode.copy(triggerPriceType = type)) }
        val current = stateFlow.value.input.triggerPrice
        if (current.isNotEmpty()) {
            updateFromTrigger(current, null)
        }
    }

    fun onPnlChanged(value: String) {
        updateFromPnl(value)
    }

    /**
     * The progress is read as a signed percentage by updateFromSlider.
     */
    fun onSliderChanged(value: Int) {
        updateFromSlider(value)
    }

    /**
     * The digit count is recomputed for the new type in the same update. An existing trigger price
     * is then rerun, so that pnlValue switches between amount and yield rate.
     */
    fun setPnlType(type: PerpPnlType) {
        val pnlDigits = ContractValueCalculator.pnlDigits(productData, type)
        stateFlow.update {
            it.copy(mode = it.mode.copy(pnlType = type, pnlDigits = pnlDigits))
        }
        val current = stateFlow.value.input
        val triggerPrice = current.triggerPrice
        if (triggerPrice.isNotEmpty()) {
            updateFromTrigger(triggerPrice, null)
        }
    }

    /**
     * Replays the last input after a volume change. Slider state is replayed from its progress.
     * Every other source with a non-empty pnlValue, including TRIGGER_PRICE, is replayed through
     * updateFromPnl, which leaves triggerSource as PNL or ROI.
     */
    fun refreshPnlInput() {
        val current = stateFlow.value
        if (current.mode.triggerSource == TpSlTriggerSource.SLIDER) {
            updateFromSlider(current.input.sliderProgress)
            return
        }
        val pnlValue = current.input.pnlValue
        if (pnlValue.isNotEmpty()) {
            // Passing null makes updateFromPnl fall back to the stored limit state.
            val limitState = if (current.limitPrice.isLimitShowAndChecked) current.limitPrice else null
            // rawPnlValue is empty in PNL mode, so the displayed amount is used there. The
            // displayed text is still passed separately so that the field keeps what was shown.
            val rawValue = current.input.rawPnlValue.ifEmpty { pnlValue }
            updateFromPnl(rawValue, limitState, pnlValue)
        }
    }

    /**
     * Unchecking also empties the value and resets its code to 1 and its message to "". Either
     * way, updateLimitPrice recomputes the figures with the new state.
     */
    fun setLimitPriceChecked(checked: Boolean) {
        val current = stateFlow.value
        if (checked) {
            val limitState = current.limitPrice.copy(checked = true)
            updateLimitPrice(limitState)
        } else {
            updateLimitPrice(current.limitPrice.copy(checked = false, value = "", validationCode = 1, errorMessage = ""))
        }
    }

    fun onLimitPriceChanged(value: String) {
        val current = stateFlow.value
        // Edits are ignored while the limit option is unchecked.
        if (!current.limitPrice.checked) return
        // parseLimitPrice yields a validation code and a message. Both are stored so the field can
        // show its error as the user types.
        val (code, errorMessage) = TpSlValidator.parseLimitPrice(value)
        val limitState = current.limitPrice.copy(
            value = value,
            validationCode = code,
            errorMessage = errorMessage,
        )
        updateLimitPrice(limitState)
    }

    /**
     * Can only clear a limit price error, and only once the current value parses with code 1. It
     * never adds an error.
     */
    fun refreshLimitPriceValidation() {
        val state = stateFlow.value
        if (state.limitPrice.validationCode == 1) return
        val (code, _) = TpSlValidator.parseLimitPrice(state.limitPrice.value)
        if (code == 1) {
            stateFlow.update {
                it.copy(
                    limitPrice = it.limitPrice.copy(
                        validationCode = 1,
                        errorMessage = "",
                    ),
                )
            }
        }
    }

    fun getLimitPriceValue(): String = stateFlow.value.limitPrice.value

    /**
     * Empties all inputs and the limit value, but keeps the checked flag, the modes and the digit
     * counts. Setting the source to NONE with empty fields makes later refreshPnlInput or
     * updateLimitPrice calls do nothing.
     */
    fun reset() {
        val pnlType = stateFlow.value.mode.pnlType
        stateFlow.update {
            it.copy(
                input = TpSlInputState(
                    triggerPrice = "",
                    yieldRate = "",
                    returnRate = "",
                    pnlAmount = "",
                    pnlValue = "",
                    sliderProgress = 0,
                    triggerEnabled = true,
                    pnlEnabled = true,
                    isRoi = PnlFormatter.isRoi(pnlType),
                ),
                mode = it.mode.copy(triggerSource = TpSlTriggerSource.NONE),
                validation = TpSlValidationState(valid = false),
                limitPrice = it.limitPrice.copy(value = ""),
            )
        }
    }

    /**
     * Final trigger check. An empty trigger passes only when no limit price is checked; with a
     * limit checked, an empty trigger is still checked.
     */
    fun validateTriggerInput(): ValidateResult {
        val current = stateFlow.value
        val triggerPrice = current.input.triggerPrice
        if (triggerPrice.isEmpty() && !current.limitPrice.checked) {
            return ValidateResult.success(Unit)
        }
        // The price is rounded to the product's digits before checking, so the value checked
        // matches what getFormattedTriggerPrice returns.
        val formattedTrigger = DecimalFormatUtils.formatString(triggerPrice, ContractValueCalculator.priceDigits(productData))
        val priceContext = buildPriceContext()
        // Uses the validate* variants of TpSlValidator rather than the check* ones used while
        // typing, and applyValidation writes the outcome into the state.
        val result = checkTriggerPriceForSide(formattedTrigger, priceContext, initContext.isLong)
        applyValidation(result)
        return result
    }

    /**
     * Unchecked passes at once. Otherwise checkLimitPrice's code and message are stored, and code
     * 1 maps to success while any other code becomes a failure carrying that code.
     */
    fun validateLimitPrice(): ValidateResult {
        val state = stateFlow.value
        if (!state.limitPrice.checked) return ValidateResult.success(Unit)
        val (code, errorMessage) = TpSlValidator.checkLimitPrice(state.limitPrice.value)
        stateFlow.update {
            it.copy(
                limitPrice = it.limitPrice.copy(
                    validationCode = code,
                    errorMessage = errorMessage,
                ),
            )
        }
        return if (code == 1) {
            ValidateResult.success(Unit)
        } else {
            ValidateResult.failure(code, errorMessage)
        }
    }

    /**
     * Derives the PnL, ROI and slider values from a trigger price. By default the tip shows the
     * text as typed; callers that recompute pass null for inputDisplayValue, and updateLimitPrice
     * passes its stored source to keep it.
     */
    private fun updateFromTrigger(value: String, inputDisplayValue: String? = value, triggerSource: TpSlTriggerSource = TpSlTriggerSource.TRIGGER_PRICE) {
        val current = stateFlow.value
        val pnlType = current.mode.pnlType
        // Clearing the price clears all derived fields and sets both validation codes to 1 with
        // valid = false, so no error shows for an empty field.
        if (value.isEmpty()) {
            stateFlow.update {
                it.copy(
                    input = TpSlInputState(
                        triggerPrice = "",
                        yieldRate = "",
                        returnRate = "",
                        pnlAmount = "",
                        pnlValue = "",
                        sliderProgress = 0,
                        triggerEnabled = true,
                        pnlEnabled = true,
                        isRoi = PnlFormatter.isRoi(pnlType),
                    ),
                    mode = it.mode.copy(triggerSource = triggerSource),
                    validation = TpSlValidationState(
                        text = null,
                        errorMessage = null,
                        triggerPriceValidationCode = 1,
                        limitPriceValidationCode = 1,
                        valid = false,
                    ),
                )
            }
            return
        }
        // The stored limit state is used, so a checked and parsable limit price changes the
        // computed return.
        val calculated = calculateValues(value, current.limitPrice, pnlType)
        val context = buildPriceContext()
        val validation = checkTriggerPrice(value, context, initContext.isLong)
        // In PNL mode the main field shows the amount; in ROI mode it shows the yield rate.
        val mainPnlValue = selectByPnlType(calculated.yieldRate, calculated.pnlAmount, current.mode.pnlType)
        val tipsText = buildTipsText(
            TipsParams(
                triggerPrice = value,
                userInputTriggerPrice = inputDisplayValue,
                priceType = current.mode.triggerPriceType,
                userInputPnlValue = null,
                pnlType = current.mode.pnlType,
                returnAmount = calculated.returnAmount,
                returnRate = calculated.returnRate,
                priceDigits = current.mode.priceDigits,
                pnlDigits = pnlDigits,
                roiDigits = ContractValueCalculator.roiDigits(),
                currency = ContractValueCalculator.unitLabel(productData),
                isLimitOrder = current.limitPrice.checked,
                limitPrice = current.limitPrice.value,
                limitPriceDigits = current.mode.limitPriceDigits,
            ),
        )
        val errorMessage = getErrorMessage(validation)
        // valid is true even when the check failed. The failure is carried only by errorMessage
        // and the validation code.
        stateFlow.update {
            it.copy(
                input = TpSlInputState(
                    triggerPrice = value,
                    yieldRate = calculated.yieldRate,
                    returnRate = calculated.returnRate,
                    pnlAmount = calculated.pnlAmount,
                    pnlValue = mainPnlValue,
                    rawPnlValue = if (current.mode.pnlType == PerpPnlType.ROI) calculated.rawYieldRate else "",
                    sliderProgress = calculated.sliderProgress,
                    triggerEnabled = false,
                    pnlEnabled = true,
                    isRoi = PnlFormatter.isRoi(current.mode.pnlType),
                ),
                mode = it.mode.copy(triggerSource = triggerSource),
                validation = TpSlValidationState(
                    text = tipsText,
                    errorMessage = errorMessage,
                    triggerPriceValidationCode = getValidationCode(validation),
                    valid = true,
                ),
            )
        }
    }

    /**
     * Derives a trigger price from a PnL amount or ROI entry, then the remaining figures from that
     * price. inputDisplayValue lets refreshPnlInput and updateLimitPrice replay a raw value while
     * keeping the shown text.
     */
    private fun updateFromPnl(pnlInput: String, limitPriceState: LimitPriceInputState? = null, inputDisplayValue: String = pnlInput) {
        val current = stateFlow.value
        val mode = current.mode
        // A lone "-" is handled like an empty field: everything is cleared with valid = false, and
        // the source still follows pnlType.
        if (pnlInput.isEmpty() || pnlInput == "-") {
            val triggerSource = when (mode.pnlType) {
                PerpPnlType.PNL -> TpSlTriggerSource.PNL
                PerpPnlType.ROI -> TpSlTriggerSource.ROI
            }
            stateFlow.update {
                it.copy(
                    input = TpSlInputState(
                        triggerPrice = "",
                        yieldRate = "",
                        returnRate = "",
                        pnlAmount = "",
                        pnlValue = "",
                        sliderProgress = 0,
                        triggerEnabled = true,
                        pnlEnabled = true,
                        isRoi = PnlFormatter.isRoi(mode.pnlType),
                    ),
                    mode = it.mode.copy(triggerSource = triggerSource),
                    validation = TpSlValidationState(valid = false),
                )
            }
            return
        }
        // PNL mode converts the amount with formatRate. ROI mode first turns the percent text into
        // a ratio and then converts it using the margin from roiMargin.
        val value = when (mode.pnlType) {
            PerpPnlType.PNL -> {
                PnlFormatter.formatRate(
                    openPrice = initContext.entryPrice,
                    inputPnl = pnlInput,
                    volume = volume,
                    contractSize = productData.contractSize ?: "",
                    isLong = initContext.isLong,
                )
            }
            PerpPnlType.ROI -> {
                var pnlRatio = PnlFormatter.fromPercentText(pnlInput)
                PnlFormatter.formatPercent(
                    openPrice = initContext.entryPrice,
                    pnlRate = pnlRatio,
                    margin = roiMargin,
                    volume = volume,
                    contractSize = productData.contractSize ?: "",
                    isLong = initContext.isLong,
                )
            }
        }
        // normalizeAmount clamps a non-positive price to "0", while rawValue keeps the sign. If
        // the conversion gives "-12.5", normalizedValue is "0" and rawValue is "-12.5".
        val normalizedValue = normalizeAmount(value)
        val rawValue = value.replace(",", "").trim()
        // A negative price is passed to calculateValues as the raw value with hasNegative = true.
        // The stored trigger price and the price check still use the clamped "0".
        val useRawValue = PnlFormatter.signOf(rawValue) == -1
        val actualValue = if (useRawValue) rawValue else normalizedValue
        // An explicitly passed limit state takes precedence over the stored one. It is also
        // written back in the update below.
        val limitPrice = limitPriceState ?: current.limitPrice
        val calculated = calculateValues(triggerPriceStr = actualValue, limitPriceState = limitPrice, pnlType = mode.pnlType, hasNegative = useRawValue)
        val context = buildPriceContext()
        val validation = checkTriggerPrice(normalizedValue, context, initContext.isLong)
        val tipsText = buildTipsText(
            TipsParams(
                triggerPrice = normalizedValue,
                userInputTriggerPrice = null,
                priceType = mode.triggerPriceType,
                userInputPnlValue = pnlInput,
                pnlType = mode.pnlType,
                returnAmount = calculated.returnAmount,
                returnRate = calculated.returnRate,
                priceDigits = mode.priceDigits,
                pnlDigits = pnlDigits,
                roiDigits = ContractValueCalculator.roiDigits(),
                currency = ContractValueCalculator.unitLabel(productData),
                isLimitOrder = limitPrice.checked,
                limitPrice = limitPrice.value,
                limitPriceDigits = mode.limitPriceDigits,
            ),
        )
        val errorMessage = getErrorMessage(validation)
        // pnlValue keeps the entered text rather than a recomputed value, and pnlEnabled is false
        // while triggerEnabled is true.
        stateFlow.update {
            it.copy(
                input = TpSlInputState(
                    triggerPrice = normalizedValue,
                    yieldRate = calculated.yieldRate,
                    returnRate = calculated.returnRate,
                    pnlAmount = calculated.pnlAmount,
                    pnlValue = inputDisplayValue,
                    rawPnlValue = if (mode.pnlType == PerpPnlType.ROI) calculated.rawYieldRate else "",
                    sliderProgress = calculated.sliderProgress,
                    triggerEnabled = true,
                    pnlEnabled = false,
                    isRoi = PnlFormatter.isRoi(mode.pnlType),
                ),
                mode = it.mode.copy(
                    triggerSource = when (mode.pnlType) {
                        PerpPnlType.PNL -> TpSlTriggerSource.PNL
                        PerpPnlType.ROI -> TpSlTriggerSource.ROI
                    },
                ),
                validation = TpSlValidationState(
                    text = tipsText,
                    errorMessage = errorMessage,
                    triggerPriceValidationCode = getValidationCode(validation),
                    valid = normalizedValue.isNotEmpty() || pnlInput.isNotEmpty(),
                ),
                limitPrice = limitPriceState ?: it.limitPrice,
            )
        }
    }

    /**
     * Treats the progress as a percentage: the stop loss side is negated, for example 25 becomes
     * "-25". It is rounded and converted to a ratio, then to a price through formatPercent with
     * the ROI margin. The slider percent then overrides the computed rates.
     */
    private fun updateFromSlider(progress: Int) {
        val current = stateFlow.value
        val mode = current.mode
        val pnlPercent = PnlFormatter.roundAmount(signedProgress(progress), roundDown = false)
        var pnlRatio = PnlFormatter.fromPercentText(pnlPercent)
        // An empty ratio gives an empty price, which normalizeAmount then turns into "0".
        val triggerPrice = if (pnlRatio.isNotEmpty()) {
            PnlFormatter.formatPercent(
                openPrice = initContext.entryPrice,
                pnlRate = pnlRatio,
                margin = roiMargin,
                volume = volume,
                contractSize = productData.contractSize ?: "",
                isLong = initContext.isLong,
            )
        } else ""
        val actualPrice = normalizeAmount(triggerPrice)
        // The rounded price is only stored for display. Calculation and validation use the
        // unrounded actualPrice.
        val formattedPrice = formatPrice(actualPrice, mode.priceDigits)
        val limitPrice = stateFlow.value.limitPrice
        val calculated = calculateValues(actualPrice, limitPrice, mode.pnlType)
        // Unlike signedProgress, this gives "-0" for a stop loss at zero. It is only passed to
        // calcYieldRate.
        val value = if (takeProfit) "$progress" else "-$progress"
        val yieldRateText = PnlFormatter.calcYieldRate(roiMargin, value)
        // The yield rate always becomes the slider percent. The return rate and return amount take
        // the slider figures only when no limit price is checked; otherwise the limit-based values
        // from calculateValues are kept.
        val finalCalculated = calculated.copy(
            yieldRate = pnlPercent,
            returnRate = if (limitPrice.checked) calculated.returnRate else pnlPercent,
            pnlAmount = yieldRateText,
            returnAmount = if (limitPrice.checked) calculated.returnAmount else yieldRateText,
            sliderProgress = progress,
        )
        val context = buildPriceContext()
        val validation = checkTriggerPrice(actualPrice, context, initContext.isLong)
        val pnlValue = selectByPnlType(finalCalculated.yieldRate, finalCalculated.pnlAmount, mode.pnlType)
        val tipsText = buildTipsText(
            TipsParams(
                triggerPrice = actualPrice,
                userInputTriggerPrice = null,
                priceType = mode.triggerPriceType,
                userInputPnlValue = null,
                pnlType = mode.pnlType,
                returnAmount = finalCalculated.returnAmount,
                returnRate = finalCalculated.returnRate,
                priceDigits = mode.priceDigits,
                pnlDigits = pnlDigits,
                roiDigits = ContractValueCalculator.roiDigits(),
                currency = ContractValueCalculator.unitLabel(productData),
                isLimitOrder = limitPrice.checked,
                limitPrice = limitPrice.value,
                limitPriceDigits = mode.limitPriceDigits,
            ),
        )
        val errorMessage = getErrorMessage(validation)
        stateFlow.update {
            // isRoi is false and both fields stay enabled for slider updates, and the limit price
            // code is reset to 1.
            it.copy(
                input = TpSlInputState(
                    triggerPrice = formattedPrice,
                    yieldRate = finalCalculated.yieldRate,
                    returnRate = finalCalculated.returnRate,
                    pnlAmount = finalCalculated.pnlAmount,
                    pnlValue = pnlValue,
                    rawPnlValue = finalCalculated.rawYieldRate,
                    sliderProgress = progress,
                    triggerEnabled = true,
                    pnlEnabled = true,
                    isRoi = false,
                ),
                mode = it.mode.copy(triggerSource = TpSlTriggerSource.SLIDER),
                validation = TpSlValidationState(
                    text = tipsText,
                    errorMessage = errorMessage,
                    triggerPriceValidationCode = getValidationCode(validation),
                    limitPriceValidationCode = 1,
                    valid = true,
                ),
            )
        }
    }

    /**
     * The new limit state is stored first, then the last input is replayed by source. The current
     * snapshot was taken before the write, so its input fields are still those of the last update.
     */
    private fun updateLimitPrice(newLimitPriceState: LimitPriceInputState) {
        val current = stateFlow.value
        stateFlow.update {
            it.copy(limitPrice = newLimitPriceState)
        }
        when (current.mode.triggerSource) {
            // PNL/ROI replays pass the new state explicitly, so that updateFromPnl also stores it
            // in its update.
            TpSlTriggerSource.PNL, TpSlTriggerSource.ROI -> {
                val pnlValue = current.input.pnlValue
                if (pnlValue.isNotEmpty()) {
                    val rawValue = current.input.rawPnlValue.ifEmpty { pnlValue }
                    updateFromPnl(rawValue, newLimitPriceState, pnlValue)
                }
            }
            // updateFromSlider reads the limit state from stateFlow.value, which already holds the
            // new one.
            TpSlTriggerSource.SLIDER -> {
                updateFromSlider(current.input.sliderProgress)
            }
            else -> {
                val triggerPrice = current.input.triggerPrice
                if (triggerPrice.isNotEmpty()) {
                    updateFromTrigger(triggerPrice, null, current.mode.triggerSource)
                }
            }
        }
    }

    private fun selectByPnlType(yieldRate: String, pnlAmount: String, pnlType: PerpPnlType): String {
        return when (pnlType) {
            PerpPnlType.PNL -> pnlAmount
            PerpPnlType.ROI -> yieldRate
        }
    }

    /** Strips separators and clamps empty or non-positive amounts to "0". */
    private fun normalizeAmount(value: String): String {
        val cleaned = value.replace(",", "").trim()
        // For example, "1,234.5 " becomes "1234.5", and "-3", "0" or "" become "0".
        if (cleaned.isEmpty() || NumberCompare.compare(cleaned, "0") <= 0) {
            return "0"
        }
        return cleaned
    }

    /**
     * An empty value stays empty. Otherwise commas are stripped, the value is rounded to the given
     * digits, and the result is passed through ValueFormatter.
     */
    private fun formatPrice(value: String, digits: Int): String {
        if (value.isEmpty()) {
            return ""
        }
        return ValueFormatter.format(DecimalFormatUtils.formatString(value.replace(",", "").trim(), digits))
    }

    /** Stop loss slider values are negative, except for zero. */
    private fun signedProgress(progress: Int): String {
        if (!takeProfit && progress != 0) {
            return "-$progress"
        }
        return progress.toString()
    }

    /**
     * Used for the checks made while editing and in initialize and ensureTriggerPriceValid.
     * takeProfit chooses the validator.
     */
    private fun checkTriggerPrice(triggerPrice: String, context: PriceContext, isLong: Boolean): ValidateResult {
        if (takeProfit) {
            return TpSlValidator.checkTakeProfitTrigger(triggerPrice, context, isLong)
        }
        return TpSlValidator.checkStopLossTrigger(triggerPrice, context, isLong)
    }

    /**
     * The validate* variants are called only by validateTriggerInput.
     */
    private fun checkTriggerPriceForSide(triggerPrice: String, context: PriceContext, isLong: Boolean): ValidateResult {
        if (takeProfit) {
            return TpSlValidator.validateTakeProfitTrigger(triggerPrice, context, isLong)
        }
        return TpSlValidator.validateStopLossTrigger(triggerPrice, context, isLong)
    }

    /**
     * Wraps PnlFormatter.computePnlMetrics with the stored entry price, volume, contract size,
     * side and margin.
     */
    private fun calculateValues(
        triggerPriceStr: String,
        limitPriceState: LimitPriceInputState,
        pnlType: PerpPnlType,
        hasNegative: Boolean = false,
    ): PnlFormatter.PnlMetricsResult {
        val limitPriceValue = limitPriceState.value.trim()
        // A limit price is passed only when it is shown, checked, non-empty and parsable as a
        // Double; "abc" becomes "". hasLimitPrice still follows the checked flag, so a checked but
        // unparsable limit price passes hasLimitPrice = true with an empty limitPrice.
        val actualLimitPrice = if (limitPriceState.isLimitShowAndChecked && limitPriceValue.isNotEmpty() && limitPriceValue.toDoubleOrNull() != null) {
            limitPriceValue
        } else {
            ""
        }
        return PnlFormatter.computePnlMetrics(
            triggerPrice = triggerPriceStr,
            limitPrice = actualLimitPrice,
            hasLimitPrice = limitPriceState.isLimitShowAndChecked,
            openPrice = initContext.entryPrice,
            volume = volume,
            contractSize = productData.contractSize ?: "",
            isLong = initContext.isLong,
            margin = roiMargin,
            pnlType = pnlType,
            hasNegative = hasNegative,
        )
    }

    /**
     * Recomputed from the current volume on each read, so a setVolume call changes every later
     * conversion.
     */
    private val roiMargin: String get() = initContext.resolveRoiMargin(volume)

    /**
     * Limit and plan business types are checked against the entry price, and an unparsable entry
     * price becomes 0.0. Other types are checked against the last or mark price selected by the
     * trigger type. Passing typeOverride avoids reading the stored mode.
     */
    private fun buildPriceContext(typeOverride: PerpTpSlPriceType? = null): PriceContext {
        val resolvedType = typeOverride ?: stateFlow.value.mode.triggerPriceType
        if (initContext.bizType.isLimitOrPlanTpSl()) {
            val entryPrice = initContext.entryPrice.toDoubleOrNull() ?: 0.0
            return PriceContext(entryPrice, PriceSource.ORDER_ENTRY, resolvedType)
        }
        val referencePrice = getReferencePrice(resolvedType)
        return PriceContext(referencePrice, PriceSource.POSITION_MARKET, resolvedType)
    }

    /**
     * LAST uses the product's last price and MARK its fair price. A missing or unparsable value
     * becomes 0.0.
     */
    private fun getReferencePrice(triggerType: PerpTpSlPriceType): Double {
        val priceStr = when (triggerType) {
            PerpTpSlPriceType.LAST -> lastPrice
            PerpTpSlPriceType.MARK -> fairPrice
        }
        return priceStr.toDoubleOrNull() ?: 0.0
    }

    /**
     * Strips "%" before parsing, so "-1.2%" gets the negative colour. Zero and unparsable text get
     * the primary content colour.
     */
    private fun getChangeColor(value: String): Int {
        val number = value.replace("%", "").trim().toDoubleOrNull() ?: 0.0
        if (number > 0.0) {
            return ThemeColors3.positiveColor()
        }
        if (number < 0.0) {
            return ThemeColors3.negativeColor()
        }
        return ThemeColors3.contentPrimaryColor()
    }

    /**
     * The whole message is drawn in the error content colour.
     */
    private fun formatMessage(rawMessage: String): CharSequence {
        val errorColor = ThemeColors3.functionErrorContentColor()
        return SpanUtils().append(rawMessage).foregroundColor(errorColor).build()
    }

    private fun getErrorMessage(result: ValidateResult): CharSequence? {
        return when (result) {
            is ValidateResult.Failure -> formatMessage(result.message)
            is ValidateResult.Success -> null
        }
    }

    /**
     * Success maps to 1, the same value the state uses elsewhere for a passing field. A failure
     * keeps the validator's own code.
     */
    private fun getValidationCode(result: ValidateResult): Int {
        return when (result) {
            is ValidateResult.Success -> 1
            is ValidateResult.Failure -> result.code
        }
    }

    /**
     * Success clears the error and leaves valid unchanged. A failure stores its code and coloured
     * message and sets valid to true.
     */
    private fun applyValidation(result: ValidateResult) {
        stateFlow.update { current ->
            when (result) {
                is ValidateResult.Success -> {
                    current.copy(
                        validation = current.validation.copy(
                            triggerPriceValidationCode = 1,
                            errorMessage = null,
                        ),
                    )
                }
                is ValidateResult.Failure -> {
                    current.copy(
                        validation = current.validation.copy(
                            triggerPriceValidationCode = result.code,
                            errorMessage = formatMessage(result.message),
                            valid = true,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Builds the initial validation for initialize. The limit state and the digit counts are read
     * from the state as it stands when this is called.
     */
    private fun buildValidationState(triggerPriceStr: String, priceType: PerpTpSlPriceType, calculated: PnlFormatter.PnlMetricsResult, pnlType: PerpPnlType, context: PriceContext): TpSlValidationState {
        val validation = checkTriggerPrice(triggerPriceStr, context, initContext.isLong)
        val limitPriceState = stateFlow.value.limitPrice
        val currentMode = stateFlow.value.mode
        val tips = buildTipsText(
            TipsParams(
                triggerPrice = triggerPriceStr,
                userInputTriggerPrice = null,
                priceType = priceType,
                userInputPnlValue = null,
                pnlType = pnlType,
                returnAmount = calculated.returnAmount,
                returnRate = calculated.returnRate,
                priceDigits = currentMode.priceDigits,
                pnlDigits = pnlDigits,
                roiDigits = ContractValueCalculator.roiDigits(),
                currency = ContractValueCalculator.unitLabel(productData),
                isLimitOrder = limitPriceState.checked,
                limitPrice = limitPriceState.value,
                limitPriceDigits = currentMode.limitPriceDigits,
            ),
        )
        return TpSlValidationState(
            text = tips,
            errorMessage = getErrorMessage(validation),
            triggerPriceValidationCode = getValidationCode(validation),
            limitPriceValidationCode = 1,
            valid = true,
        )
    }

    /** Fills the %N$s placeholders of the template with the styled args, in order. */
    private fun applyStyledArgs(spanUtils: SpanUtils, template: String, args: List<StyledArg>): SpanUtils {
        var lastEnd = 0
        // Text between placeholders is appended plain. Each argument is picked by its
        // placeholder's number rather than its position, so in "%2$s ... %1$s" the second argument
        // comes first.
        for (match in PLACEHOLDER_REGEX.findAll(template)) {
            val segment = template.substring(lastEnd, match.range.first)
            if (segment.isNotEmpty()) {
                spanUtils.append(segment)
            }
            // The placeholders are 1-based. A number outside the argument list drops that
            // placeholder and appends nothing for it.
            val index = match.groupValues[1].toInt() - 1
            if (index >= 0 && index < args.size) {
                val arg = args[index]
                spanUtils.append(arg.text)
                val color = arg.color
                if (color != null) {
                    spanUtils.foregroundColor(color)
                }
            }
            // range.last is inclusive, so the next segment starts one character past the match.
            lastEnd = match.range.last + 1
        }
        // Appends any text after the last placeholder; a template with no placeholders is appended
        // whole.
        if (lastEnd < template.length) {
            spanUtils.append(template.substring(lastEnd))
        }
        return spanUtils
    }

    /**
     * Tip for a limit order. If the limit price formats to "--", the PnL and ROI also show "--" in
     * the primary colour. Values other than "--" get the currency, or "%" for the ROI.
     */
    private fun buildLimitOrderTip(triggerPrice: String, formattedTrigger: String, limitPrice: String, pnlAmt: String, roiText: String, roiColor: Int, currency: String, limitPriceDigits: Int): CharSequence {
        val limitPriceFormatted = PnlFormatter.formatValue(limitPrice, limitPriceDigits, signed = true)
        var displayPnlAmt = pnlAmt
        var displayRoiText = roiText
        var displayRoiColor = roiColor
        if (limitPriceFormatted == "--") {
            displayRoiColor = ThemeColors3.contentPrimaryColor()
            displayPnlAmt = "--"
            displayRoiText = "--"
        }
        val limitOrderWord = StringResourceLookup.getString(R.string.limit_order)
        val triggerDisplay = if (formattedTrigger != "--") "${TextFormatter.format(formattedTrigger)} $currency" else formattedTrigger
        val lDisplay = if (limitPriceFormatted != "--") "${TextFormatter.format(limitPriceFormatted)} $currency" else limitPriceFormatted
        val uDisplay = if (displayPnlAmt != "--") "${TextFormatter.format(displayPnlAmt)} $currency" else displayPnlAmt
        val pDisplay = if (displayRoiText != "--") "${TextFormatter.format("$displayRoiText%")}" else displayRoiText
        val returnDisplay = "$uDisplay (${PerpPnlType.ROI.displayName} $pDisplay)"
        val template = StringResourceLookup.getString(R.string.when_the_reaches_order_price)
        // The template receives five arguments: the price type name, the trigger, the order word,
        // the limit price and the return text.
        val args = listOf(
            StyledArg(triggerPrice, ThemeColors3.contentQuaternaryColor()),
            StyledArg(triggerDisplay, ThemeColors3.contentPrimaryColor()),
            StyledArg(limitOrderWord, ThemeColors3.contentPrimaryColor()),
            StyledArg(lDisplay, ThemeColors3.contentPrimaryColor()),
            StyledArg(returnDisplay, displayRoiColor),
        )
        return applyStyledArgs(SpanUtils(), template, args).build()
    }

    /**
     * Tip for a market order. It is like buildLimitOrderTip but has no limit price, so its
     * template receives four arguments.
     */
    private fun buildMarketOrderTip(triggerPrice: String, formattedTrigger: String, pnlAmt: String, roiText: String, roiColor: Int, currency: String): CharSequence {
        val marketOrderWord = StringResourceLookup.getString(R.string.market_order)
        val triggerDisplay = if (formattedTrigger != "--") "${TextFormatter.format(formattedTrigger)} $currency" else formattedTrigger
        val uDisplay = if (pnlAmt != "--") "${TextFormatter.format(pnlAmt)} $currency" else pnlAmt
        val pDisplay = if (roiText != "--") "${TextFormatter.format("$roiText%")}" else roiText
        val returnDisplay = "$uDisplay (${PerpPnlType.ROI.displayName} $pDisplay)"
        val template = StringResourceLookup.getString(R.string.when_the_reaches_estimated_pnl)
        val args = listOf(
            StyledArg(triggerPrice, ThemeColors3.contentQuaternaryColor()),
            StyledArg(triggerDisplay, ThemeColors3.contentPrimaryColor()),
            StyledArg(marketOrderWord, ThemeColors3.contentPrimaryColor()),
            StyledArg(returnDisplay, roiColor),
        )
        return applyStyledArgs(SpanUtils(), template, args).build()
    }

    /**
     * A typed trigger price takes precedence over the computed one. A typed PnL or ROI is shown
     * only for market orders and only for the current pnlType; limit orders always show the
     * computed return. The colour always follows the sign of the computed returnAmount.
     */
    private fun buildTipsText(params: TipsParams): CharSequence {
        val triggerDisplay = params.userInputTriggerPrice ?: params.triggerPrice
        val formattedTrigger = PnlFormatter.formatValue(triggerDisplay, params.priceDigits, true)
        val hasUserInputPnl = !params.isLimitOrder && params.pnlType == PerpPnlType.PNL && params.userInputPnlValue != null
        val hasUserInputRoi = !params.isLimitOrder && params.pnlType == PerpPnlType.ROI && params.userInputPnlValue != null
        val pnlForCalc = if (hasUserInputPnl) (params.userInputPnlValue ?: "") else params.returnAmount
        val roiForCalc = if (hasUserInputRoi) (params.userInputPnlValue ?: "") else params.returnRate
        val pnlAmt = PnlFormatter.formatSignedValue(pnlForCalc, params.pnlDigits, true)
        val roiText = PnlFormatter.formatSignedValue(roiForCalc, params.roiDigits, true)
        val roiColor = getChangeColor(params.returnAmount)
        val priceTypeName = params.priceType.displayName
        // The first template argument is the price type's display name, not a price.
        return if (params.isLimitOrder) {
            buildLimitOrderTip(priceTypeName, formattedTrigger, params.limitPrice, pnlAmt, roiText, roiColor, params.currency, params.limitPriceDigits)
        } else {
            buildMarketOrderTip(priceTypeName, formattedTrigger, pnlAmt, roiText, roiColor, params.currency)
        }
    }

    /**
     * Rounds the stored trigger price to the product's current price digits.
     */
    fun getFormattedTriggerPrice(): String {
        val state = stateFlow.value
        return DecimalFormatUtils.formatString(state.input.triggerPrice, ContractValueCalculator.priceDigits(productData))
    }

    /**
     * A missing value becomes "". getReferencePrice then turns that into 0.0.
     */
    private val lastPrice: String get() = productData.lastPrice ?: ""

    /**
     * Empty when the ticker or its fair price is missing.
     */
    private val fairPrice: String get() = productData.tickerInfo?.fairPrice ?: ""
}
