/*
 * Runs a close-position form for a perpetual position. It takes UI intents through onIntent, keeps
 * every form field in one UiState flow and emits one-shot effects through LiveData. Init must
 * arrive first: it stores the position and product, applies the stored default execution mode and
 * fills the volume at 100% of the held amount. Volume comes either from the seek bar, as a
 * percentage of the displayed hold amount, or from typed input. Both paths go through
 * commitVolumeForm, which writes state, can re-run the inline error and recomputes estimated PnL.
 * On submit the displayed volume is converted back into a contract count based on position.holdVol
 * and sent as a request effect.
 */
package com.quavalor.vau.perp.viewmodel.position

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.bean.ClosePositionRequest
import com.quavalor.vau.perp.bean.PriceFieldState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.AmountInfo
import unnamed.ClosePositionEffect
import unnamed.ClosePositionIntent
import unnamed.CloseEstimatedPnlUi
import unnamed.ContractValueCalculator
import unnamed.OrderValidationMessages
import unnamed.PerpAnalytics
import unnamed.PerpOrderSettings
import unnamed.StringResourceLookup
import unnamed.VolumeTitle
import unnamed.compareByBigDecimal
import unnamed.formatDisplayText
import unnamed.formatPositionPnl
import unnamed.formatString
import unnamed.getDivideToCompute
import unnamed.getMultiplyToCompute
import unnamed.holdAmount
import unnamed.isNumericEqual
import unnamed.normalizeInput
import unnamed.replaceSpaces
import unnamed.validateQuantity

class ClosePositionViewModel : BaseViewModel() {

    /**
     * Pairs the raw value placed in the volume input with the label shown beside the seek bar;
     * only resolveSeekBarVolume builds it.
     */
    data class SeekBarVolumeResult(
        val volumeInput: String,
        val displayText: String,
    )

    private companion object {
        /**
         * Seek progress is a percentage. 0 means no seek-bar volume, and 100 means the whole
         * position, which takes exact, unrounded paths in resolveSubmitContracts and
         * resolveVolumeByProgress.
         */
        const val SEEK_MIN = 0
        const val SEEK_MAX = 100
    }

    /**
     * Both stay null until Init. While either is null, most methods return early or fall back to
     * empty strings.
     */
    private var positionData: PerpOpenPositionData? = null
    private var product: PerpetualProductData? = null

    /**
     * Changed only through patchState, so each change is applied to the latest value through
     * update.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * An effect stays here until consumeEffect sets it to null, so observers must skip null. A new
     * effect replaces one that has not been consumed.
     */
    private val _effect = MutableLiveData<ClosePositionEffect?>()
    val effect: LiveData<ClosePositionEffect?> = _effect

    /**
     * Read once at construction and passed to holdAmount to choose how the held volume is
     * expressed; nothing here changes it afterwards.
     */
    private var sizeUnit: Int = SpManager.getPerpOrderPanelAmountUnitOption()
    private val marketPriceTitle by lazy {
        StringResourceLookup.getString(R.string.market_price)
    }
    /**
     * Empty until Init or ProductUpdated builds it from the product's price currency.
     * switchToLimit copies it into the price field title.
     */
    private var limitPriceInputTitle: VolumeTitle = VolumeTitle(baseTitle = "", displayTitle = "")

    fun onIntent(intent: ClosePositionIntent) {
        when (intent) {
            is ClosePositionIntent.Init -> handleInit(intent.position, intent.product)
            is ClosePositionIntent.PositionUpdated -> handlePositionUpdated(intent.position)
            is ClosePositionIntent.ProductUpdated -> handleProductUpdated(intent.product)
            is ClosePositionIntent.ExecutionPriceChanged -> handleExecutionPriceChanged(intent.value)
            is ClosePositionIntent.ExecutionModeChanged -> handleExecutionModeChanged(intent.mode)
            is ClosePositionIntent.VolumeChanged -> handleVolumeChanged(intent.value)
            is ClosePositionIntent.SeekChanged -> handleSeekChanged(intent.progress)
            ClosePositionIntent.VolumeManualEditStarted -> handleVolumeManualEditStarted()
            ClosePositionIntent.SubmitClicked -> handleSubmitClicked()
            ClosePositionIntent.RefreshErrorTip -> syncVolumeErrorTip()
        }
    }

    /**
     * Clears the pending effect after the UI has handled it, so the same effect is not handled
     * again when observers re-attach.
     */
    fun consumeEffect() {
        _effect.value = null
    }

    /**
     * The product and position are stored before the titles and display fields are built, because
     * those read them. The mode is applied before the default volume so the first PnL estimate
     * uses the right price. Market mode uses applyMarketExecutionMode directly because the last
     * line refreshes PnL anyway.
     */
    private fun handleInit(position: PerpOpenPositionData, product: PerpetualProductData) {
        this.product = product
        positionData = position
        limitPriceInputTitle = buildLimitPriceTitle(product)
        syncPositionDisplayFields()
        val defaultExecutionMode = PerpOrderSettings.getCloseExecutionMode()
        when (defaultExecutionMode) {
            PerpExecutionPriceType.LIMIT -> switchToLimit()
            PerpExecutionPriceType.MARKET -> applyMarketExecutionMode()
        }
        initDefaultVolumeForm()
        refreshEstimatedPnlDisplay()
    }

    /**
     * Re-syncing the display also re-derives a seek-bar volume, so a percentage follows a changed
     * position size. A typed volume is kept as entered.
     */
    private fun handlePositionUpdated(position: PerpOpenPositionData) {
        positionData = position
        syncPositionDisplayFields()
        refreshEstimatedPnlDisplay()
    }

    /**
     * Only the limit title used by later switches is rebuilt. The current price field, the volume
     * and PnL are not re-derived.
     */
    private fun handleProductUpdated(productData: PerpetualProductData) {
        product = productData
        limitPriceInputTitle = buildLimitPriceTitle(productData)
    }

    /**
     * Market mode keeps an empty price with code 1, so price edits are dropped.
     */
    private fun handleExecutionPriceChanged(value: String) {
        if (_uiState.value.executionMode == PerpExecutionPriceType.MARKET) {
            return
        }

        val (validationCode, validationMessage) = validateExecutionPrice(value)
        patchState {
            copy(
                executionPriceState = executionPriceState.copy(
                    price = value,
                    validationCode = validationCode,
                    validationMessage = validationMessage
                )
            )
        }
        refreshEstimatedPnlDisplay()
    }

    /**
     * Re-selecting the current mode is ignored, so analytics is not tracked twice.
     */
    private fun handleExecutionModeChanged(mode: PerpExecutionPriceType) {
        if (_uiState.value.executionMode == mode) {
            return
        }
        PerpAnalytics.trackExecutionMode(closeExecModeName(mode))
        when (mode) {
            PerpExecutionPriceType.LIMIT -> switchToLimit()
            PerpExecutionPriceType.MARKET -> switchToMarket()
        }
    }

    /**
     * When the current volume came from the seek bar, any incoming text becomes the typed value
     * and the progress drops to 0, even if the text is numerically equal.
     */
    private fun handleVolumeChanged(value: String) {
        if (_uiState.value.isVolumeFromSeekBar) {
            commitVolumeForm(
                volumeInput = value,
                seekProgress = SEEK_MIN,
                isVolumeFromSeekBar = false,
                volumeDisplayText = "",
            )
            return
        }

        // A typed value numerically equal to the stored one skips the commit and its error and PnL
        // recomputation.
        if (isNumericEqual(value, _uiState.value.volumeInput)) {
            return
        }

        commitVolumeForm(
            volumeInput = value,
            seekProgress = SEEK_MIN,
            isVolumeFromSeekBar = false,
            volumeDisplayText = "",
        )
    }

    /**
     * Progress is clamped to 0..100. At 0 the form is cleared only if it holds a volume, and the
     * tip is cleared instead of recomputed, so the now-empty field is not flagged.
     */
    private fun handleSeekChanged(progress: Int) {
        val clamped = progress.coerceIn(SEEK_MIN, SEEK_MAX)
        if (clamped == SEEK_MIN) {
            if (!isVolumeFormUntouched(_uiState.value)) {
                resetVolumeForm(refreshInlineError = false)
                patchVolumeErrorTip(null)
            }
            return
        }

        // Repeated events at the same seek-bar percentage are dropped.
        if (
            _uiState.value.isVolumeFromSeekBar &&
            _uiState.value.seekProgress == clamped
        ) {
            return
        }

        applySeekBarVolume(clamped)
    }

    /**
     * Once typing starts after a seek-bar fill, the computed value is cleared. A volume that is
     * already typed is left alone.
     */
    private fun handleVolumeManualEditStarted() {
        if (!_uiState.value.isVolumeFromSeekBar) {
            return
        }
        resetVolumeForm(refreshInlineError = false)
    }

    /**
     * Analytics runs first, so every click is logged with its intercept reason even when
     * submission is blocked.
     */
    private fun handleSubmitClicked() {
        logPositionCloseClick()
        val state = _uiState.value
        // validationCode 1 is the only value treated as a valid price here. Any other code posts
        // its message as an effect, while volume problems are shown inline instead.
        if (
            state.executionMode == PerpExecutionPriceType.LIMIT &&
            state.executionPriceState.validationCode != 1
        ) {
            postEffect(ClosePositionEffect.ValidationError(state.executionPriceState.validationMessage))
            return
        }

        val volumeValidationMessage = resolveVolumeValidationMessage(
            requireNonEmpty = true
        )
        if (volumeValidationMessage != null) {
            patchVolumeErrorTip(volumeValidationMessage)
            return
        }

        // The input can pass the range checks yet round down to zero contracts at the hold scale,
        // so the contract count is checked again.
        val contracts = resolveSubmitContracts()
        if (contracts.isBlank() || contracts.compareByBigDecimal("0") <= 0) {
            patchVolumeErrorTip(OrderValidationMessages.invalidAmountMessage())
            return
        }

        postEffect(
            ClosePositionEffect.SubmitRequest(
                ClosePositionRequest(
                    volumeContracts = contracts,
                    side = if (state.executionMode == PerpExecutionPriceType.MARKET) 5 else 1,
                    executionPrice = if (state.executionMode == PerpExecutionPriceType.LIMIT) {
                        state.executionPriceState.price
                    } else {
                        null
                    }
                )
            )
        )
    }

    /**
     * A non-empty unit gets a leading space for display. For example "ABC" becomes " ABC" next to
     * the amount.
     */
    private fun syncPositionDisplayFields() {
        val position = positionData ?: return
        val holdVolAmountInfo = holdAmount(position, sizeUnit)
        val holdVolAmount = holdVolAmountInfo.amount.trim()
        val holdVolUnit = holdVolAmountInfo.unit.trim()
        patchState {
            copy(
                volumeTitle = buildVolumeTitle(holdVolUnit),
                holdVolumeDisplay = holdVolAmount,
                holdVolumeUnit = if (holdVolUnit.isEmpty()) "" else " $holdVolUnit"
            )
        }
        syncSeekBarVolumeFromProgress()
    }

    /**
     * With unit "ABC" the title is the amount label followed by " (ABC)" before formatting. With
     * an empty unit the plain label is used. The unit is kept on the title.
     */
    private fun buildVolumeTitle(unit: String): VolumeTitle {
        val normalizedUnit = unit.trim()
        val displayTitle = if (normalizedUnit.isEmpty()) {
            StringResourceLookup.getString(R.string.amount_perp)
        } else {
            "${StringResourceLookup.getString(R.string.amount_perp)} (${normalizedUnit})"
                .replaceSpaces(" ")
                .formatDisplayText()
        }
        return VolumeTitle(
            baseTitle = StringResourceLookup.getString(R.string.amount_perp),
            displayTitle = displayTitle,
            unit = normalizedUnit
        )
    }

    private fun buildLimitPriceTitle(productData: PerpetualProductData): VolumeTitle {
        val currencyName = ContractValueCalculator.getPriceCurrency(productData)
        val title = StringResourceLookup.getFormattedString(R.string.limit_price_usd, currencyName)
        return VolumeTitle(baseTitle = title, displayTitle = title)
    }

    /**
     * A percentage of the hold amount cannot go beyond it, so inline validation is skipped and any
     * existing tip is cleared.
     */
    private fun applySeekBarVolume(progress: Int) {
        val result = resolveSeekBarVolume(progress)
        commitVolumeForm(
            volumeInput = result.volumeInput,
            seekProgress = progress,
            isVolumeFromSeekBar = true,
            volumeDisplayText = result.displayText,
            refreshInlineError = false,
        )
        patchVolumeErrorTip(null)
    }

    private fun resolveSeekBarVolume(progress: Int): SeekBarVolumeResult {
        val volumeInput = resolveVolumeByProgress(
            progress = progress,
            totalDisplay = resolvePositionTotalDisplay()
        )
        return SeekBarVolumeResult(
            volumeInput = volumeInput,
            displayText = buildSeekVolumeDisplayText(
                progress = progress,
                volumeInput = volumeInput,
            )
        )
    }

    /**
     * Runs only while the seek bar drives the volume with progress above 0. It commits only on a
     * real change, which avoids an extra PnL refresh.
     */
    private fun syncSeekBarVolumeFromProgress() {
        val currentState = _uiState.value
        if (!currentState.isVolumeFromSeekBar || currentState.seekProgress <= SEEK_MIN) {
            return
        }

        val result = resolveSeekBarVolume(currentState.seekProgress)
        if (
            !isNumericEqual(result.volumeInput, currentState.volumeInput) ||
            result.displayText != currentState.volumeDisplayText
        ) {
            commitVolumeForm(
                volumeInput = result.volumeInput,
                seekProgress = currentState.seekProgress,
                isVolumeFromSeekBar = true,
                volumeDisplayText = result.displayText,
                refreshInlineError = false,
            )
        }
    }

    /**
     * The limit price is pre-filled with the product's last price and validated at once. Without a
     * product it gets code 4 and the invalid-price message.
     */
    private fun switchToLimit() {
        val latestPrice = resolveLatestMarketPriceForLimitSwitch()
        val (code, message) = product?.let {
            validateQuantity(latestPrice, it)
        } ?: (4 to OrderValidationMessages.invalidPriceMessage())
        patchState {
            copy(
                executionPriceState = executionPriceState.copy(
                    price = latestPrice,
                    priceTitle = limitPriceInputTitle,
                    validationCode = code,
                    validationMessage = message,
                ),
                executionMode = PerpExecutionPriceType.LIMIT
            )
        }
        refreshEstimatedPnlDisplay()
    }

    private fun switchToMarket() {
        applyMarketExecutionMode()
        refreshEstimatedPnlDisplay()
    }

    /**
     * An empty price with code 1 lets submit's price gate pass in market mode.
     */
    private fun applyMarketExecutionMode() {
        patchState {
            copy(
                executionPriceState = executionPriceState.copy(
                    price = "",
                    priceTitle = buildMarketPriceTitle(),
                    validationCode = 1,
                    validationMessage = "",
                ),
                executionMode = PerpExecutionPriceType.MARKET
            )
        }
    }

    private fun buildMarketPriceTitle(): VolumeTitle {
        return VolumeTitle(
            baseTitle = marketPriceTitle,
            displayTitle = marketPriceTitle
        )
    }

    private fun closeExecModeName(mode: PerpExecutionPriceType): String = when (mode) {
        PerpExecutionPriceType.LIMIT -> "LIMIT"
        PerpExecutionPriceType.MARKET -> "MARKET"
    }

    /**
     * Empty when there is no position, which the callers treat as no total.
     */
    private fun resolvePositionTotalDisplay(): String {
        return resolvePositionHoldVolDisplay()?.amount?.trim().orEmpty()
    }

    /**
     * Prefers the unit from the held amount and falls back to the product's volume unit when that
     * is blank.
     */
    private fun resolvePositionVolumeUnit(productData: PerpetualProductData): String {
        return resolvePositionHoldVolDisplay()?.unit?.trim().orEmpty().ifBlank {
            ContractValueCalculator.getVolumeUnit(productData).trim()
        }
    }

    private fun resolvePositionHoldVolDisplay(): AmountInfo? {
        val position = positionData ?: return null
        return holdAmount(position, sizeUnit)
    }

    /**
     * For example, progress 50 with input "1.2345" and a volume scale of 2 gives "1.23" (rounded
     * down), which is then combined with the percentage and the unit.
     */
    private fun buildSeekVolumeDisplayText(
        progress: Int,
        volumeInput: String,
    ): String {
        val clamped = progress.coerceIn(SEEK_MIN, SEEK_MAX)
        if (clamped <= SEEK_MIN) {
            return ""
        }

        val productData = product ?: return ""
        val numericText = formatString(
            volumeInput = volumeInput,
            scale = ContractValueCalculator.getVolumeScale(productData).coerceAtLeast(0),
            roundingMode = RoundingMode.DOWN,
            defaultText = ""
        )

        return OrderValidationMessages.formatWithOptionalSuffix(
            percent = clamped,
            numericText = numericText,
            unit = resolvePositionVolumeUnit(productData)
        )
    }

    /**
     * The label is cleared for typed input, so a stale percentage label never shows next to a
     * manual value. PnL is always recomputed.
     */
    private fun commitVolumeForm(
        volumeInput: String,
        seekProgress: Int,
        isVolumeFromSeekBar: Boolean,
        volumeDisplayText: String,
        refreshInlineError: Boolean = true,
    ) {
        patchState {
            copy(
                volumeInput = volumeInput,
                seekProgress = seekProgress,
                isVolumeFromSeekBar = isVolumeFromSeekBar,
                volumeDisplayText = if (isVolumeFromSeekBar) volumeDisplayText else ""
            )
        }
        if (refreshInlineError) {
            syncVolumeErrorTip()
        }
        refreshEstimatedPnlDisplay()
    }

    private fun resetVolumeForm(refreshInlineError: Boolean = true) {
        commitVolumeForm(
            volumeInput = "",
            seekProgress = SEEK_MIN,
            isVolumeFromSeekBar = false,
            volumeDisplayText = "",
            refreshInlineError = refreshInlineError,
        )
    }

    /**
     * The form starts at 100%, which is the whole position.
     */
    private fun initDefaultVolumeForm() {
        applySeekBarVolume(SEEK_MAX)
    }

    /**
     * Untouched means progress 0 and a volume that is empty or not positive.
     */
    private fun isVolumeFormUntouched(state: UiState): Boolean {
        if (state.seekProgress != SEEK_MIN) {
            return false
        }

        val normalizedVolume = state.volumeInput.trim()
        if (normalizedVolume.isEmpty()) {
            return true
        }

        return normalizedVolume.compareByBigDecimal("0") <= 0
    }

    // Converts the displayed close volume back into a contract count based on the held volume.
    private fun resolveSubmitContracts(
        capAtHoldVol: Boolean = true
    ): String {
        // Both a position and a product are needed, and holdVol must be positive. Otherwise an
        // empty string means no contracts.
        val position = positionData ?: return ""
        val productData = product ?: return ""
        val totalRaw = position.holdVol.toString().trim()
        if (totalRaw.isEmpty() || totalRaw.compareByBigDecimal("0") <= 0) {
            return ""
        }

        // This contract scale comes from getVolScale and is separate from the display scale used
        // for the volume input.
        val holdScale = productData.getVolScale().coerceAtLeast(0)
        val currentState = _uiState.value

        // At 100% holdVol is returned as is, so percentage rounding never leaves part of the
        // position open. For example, holdVol 10 at 25% gives 10×25/100 = 2.5 before formatting at
        // holdScale.
        if (currentState.isVolumeFromSeekBar) {
            val progress = currentState.seekProgress.coerceIn(SEEK_MIN, SEEK_MAX)
            if (progress <= SEEK_MIN) {
                return ""
            }
            if (progress >= SEEK_MAX) {
                return formatContractVolume(totalRaw, holdScale)
            }
            val progressRaw = totalRaw.getMultiplyToCompute(progress.toString())
            val progressText = progressRaw.getDivideToCompute("100", holdScale, 1)
            return formatContractVolume(progressText, holdScale)
        }

        // Typed input is scaled by the ratio of holdVol to the displayed total. For example, a
        // total of "0.5", holdVol 50 and input 0.2 give 0.2×50/0.5 = 20 contracts.
        val totalDisplayRaw = normalizeNumericDisplay(resolvePositionTotalDisplay())
        val inputVolumeRaw = normalizeNumericDisplay(currentState.volumeInput)
        if (totalDisplayRaw.isEmpty() || totalDisplayRaw.compareByBigDecimal("0") <= 0) {
            return ""
        }
        if (inputVolumeRaw.isEmpty() || inputVolumeRaw.compareByBigDecimal("0") <= 0) {
            return ""
        }

        val compareToTotal = inputVolumeRaw.compareByBigDecimal(totalDisplayRaw)
        // Input equal to the displayed total maps to holdVol exactly.
        if (compareToTotal == 0) {
            return formatContractVolume(totalRaw, holdScale)
        }
        // The PnL estimate passes capAtHoldVol false, so input above the total still scales
        // proportionally and the estimate reflects what was typed.
        if (capAtHoldVol && compareToTotal > 0) {
            return formatContractVolume(totalRaw, holdScale)
        }

        val contractsRaw = inputVolumeRaw.getMultiplyToCompute(totalRaw)
        val contractsText = contractsRaw.getDivideToCompute(totalDisplayRaw, holdScale, 1)
        return formatContractVolume(contractsText, holdScale)
    }

    /**
     * Rounding is down, so a formatted count is never above the computed value.
     */
    private fun formatContractVolume(contracts: String, volScale: Int): String {
        return formatString(
            volumeInput = contracts.trim(),
            scale = volScale.coerceAtLeast(0),
            roundingMode = RoundingMode.DOWN,
            defaultText = ""
        )
    }

    /**
     * At 100% the displayed total is returned with commas removed rather than recomputed. For
     * example, "1,234.5" at 40% with scale 1 gives 1234.5×40/100 = 493.8.
     */
    private fun resolveVolumeByProgress(progress: Int, totalDisplay: String): String {
        if (progress <= SEEK_MIN) {
            return ""
        }

        val productData = product ?: return ""
        val scale = ContractValueCalculator.getVolumeScale(productData).coerceAtLeast(0)
        val totalRaw = normalizeNumericDisplay(totalDisplay)
        if (totalRaw.isEmpty() || totalRaw.compareByBigDecimal("0") <= 0) {
            return ""
        }

        if (progress >= SEEK_MAX) {
            return normalizeNumericDisplay(totalDisplay)
        }

        val percentRaw = totalRaw.getMultiplyToCompute(progress.toString())
        val volumeRaw = percentRaw.getDivideToCompute("100", scale, 1)
        return formatString(
            volumeInput = volumeRaw,
            scale = scale,
            roundingMode = RoundingMode.DOWN,
            defaultText = ""
        )
    }

    /**
     * Only commas are removed and the ends trimmed; other separators stay in the string.
     */
    private fun normalizeNumericDisplay(value: String): String {
        return value
            .replace(",", "")
            .trim()
    }

    /**
     * Needs only a position; the product may still be null. It uses the uncapped contract count
     * and passes the limit price only in limit mode, otherwise null.
     */
    private fun refreshEstimatedPnlDisplay() {
        val position = positionData ?: return
        val state = _uiState.value
        val estimatedPnl: CloseEstimatedPnlUi = formatPositionPnl(
            positionData = position,
            isShow = true,
            closeVol = resolveSubmitContracts(capAtHoldVol = false),
            productVo = product,
            executionPrice = state.executionPriceState.price.takeIf {
                state.executionMode == PerpExecutionPriceType.LIMIT
            }
        )

        patchState {
            copy(
                pnlDisplayText = estimatedPnl.displayText,
                pnlPartLength = estimatedPnl.pnlPartLength,
                pnlRiseFallType = estimatedPnl.pnlRiseFallType,
                roiRiseFallType = estimatedPnl.roiRiseFallType
            )
        }
    }

    /**
     * Passing requireNonEmpty false means a seek-bar volume is never flagged inline.
     */
    private fun syncVolumeErrorTip(state: UiState = _uiState.value) {
        patchVolumeErrorTip(
            resolveVolumeValidationMessage(
                volumeInput = state.volumeInput,
                requireNonEmpty = false,
                isVolumeFromSeekBar = state.isVolumeFromSeekBar,
            )
        )
    }

    /**
     * Checks run in order: empty, then not positive or above the maximum, then a positive contract
     * count. Every failure gives the same invalid-amount message. When the maximum is empty, the
     * upper-bound check is skipped.
     */
    private fun resolveVolumeValidationMessage(
        volumeInput: String = _uiState.value.volumeInput,
        requireNonEmpty: Boolean,
        maxDisplay: String? = null,
        isVolumeFromSeekBar: Boolean = _uiState.value.isVolumeFromSeekBar,
    ): String? {
        // Only the non-submit check exempts seek-bar volume; submit validates it like typed input.
        if (!requireNonEmpty && isVolumeFromSeekBar) {
            return null
        }

        val volume = normalizeNumericDisplay(volumeInput)
        val maxVolume = normalizeNumericDisplay(maxDisplay ?: resolvePositionTotalDisplay())
        val invalidMessage = OrderValidationMessages.invalidAmountMessage()
        if (volume.isEmpty()) {
            return invalidMessage
        }
        if (
            volume.compareByBigDecimal("0") <= 0 ||
            (maxVolume.isNotEmpty() && volume.compareByBigDecimal(maxVolume) > 0)
        ) {
            return invalidMessage
        }

        val contracts = resolveSubmitContracts()
        if (contracts.isBlank() || contracts.compareByBigDecimal("0") <= 0) {
            return invalidMessage
        }

        return null
    }

    private fun patchState(update: UiState.() -> UiState) {
        _uiState.update(update)
    }

    /**
     * Skips the state update when the message is unchanged.
     */
    private fun patchVolumeErrorTip(message: String?) {
        if (_uiState.value.volumeErrorTip == message) {
            return
        }
        patchState {
            copy(volumeErrorTip = message)
        }
    }

    /**
     * Returns the code and message pair used by the price field. Without a product it gives code 4
     * and the invalid-price message, the same fallback as switchToLimit.
     */
    private fun validateExecutionPrice(price: String): Pair<Int, String> {
        val mode = _uiState.value.executionMode
        if (mode == PerpExecutionPriceType.MARKET) {
            return 1 to ""
        }
        val productData = product ?: return 4 to OrderValidationMessages.invalidPriceMessage()
        return validateQuantity(price, productData)
    }

    /**
     * A missing last price, or a null from normalizeInput, gives an empty price.
     */
    private fun resolveLatestMarketPriceForLimitSwitch(): String {
        val marketPrice = product?.lastPrice ?: ""
        return normalizeInput(marketPrice) ?: ""
    }

    private fun postEffect(effect: ClosePositionEffect) {
        _effect.value = effect
    }

    /**
     * Used only for analytics. It follows submit's order, limit price first and then volume, and
     * returns the first failing reason or null. The volume is checked whether or not it came from
     * the seek bar.
     */
    private fun resolveCloseInterceptName(): String? {
        val state = _uiState.value

        if (state.executionMode == PerpExecutionPriceType.LIMIT) {
            resolveLimitPriceInterceptName(
                priceInput = state.executionPriceState.price,
                validationCode = state.executionPriceState.validationCode
            )?.let { return it }
        }

        val closeVol = normalizeNumericDisplay(state.volumeInput)
        val maxVolume = normalizeNumericDisplay(resolvePositionTotalDisplay())
        val contracts = resolveSubmitContracts()

        return when {
            closeVol.isEmpty() ->
                "AMOUNT_EMPTY"

            closeVol.compareByBigDecimal("0") <= 0 ->
                "AMOUNT_NOT_POSITIVE"

            maxVolume.isNotEmpty() && closeVol.compareByBigDecimal(maxVolume) > 0 ->
                "AMOUNT_EXCEED"

            contracts.isBlank() || contracts.compareByBigDecimal("0") <= 0 ->
                "VOLUME_NOT_POSITIVE"

            else -> null
        }
    }

    /**
     * The `!= false` makes an unparsable price count as invalid, as does a price of zero or below.
     * A parsable positive price still fails when the stored code is not 1.
     */
    private fun resolveLimitPriceInterceptName(priceInput: String, validationCode: Int): String? {
        val price = priceInput.trim()
        return when {
            price.isBlank() ->
                "PRICE_EMPTY"

            price.toBigDecimalOrNull()?.let { it <= BigDecimal.ZERO } != false ->
                "PRICE_INVALID"

            validationCode != 1 ->
                "PRICE_INVALID"

            else -> null
        }
    }

    /**
     * Empty strings stand in for a missing position, so a click is logged even before Init.
     */
    private fun logPositionCloseClick() {
        PerpAnalytics.trackPositionClose(
            symbol = positionData?.symbol.orEmpty(),
            positionModel = positionData?.positionId.orEmpty(),
            intercept = resolveCloseInterceptName()
        )
    }
}
