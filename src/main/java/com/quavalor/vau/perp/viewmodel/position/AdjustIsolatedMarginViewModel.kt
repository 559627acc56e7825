/*
 * Keeps the form for adding margin to or removing margin from an isolated position as one
 * immutable UiState in a StateFlow, and onIntent is the only entry that changes it. Each handler
 * reads the current state, edits form fields with copy, and passes the result through
 * withDisplayFields. That pass derives the maximum amount, the margin text and the estimated
 * liquidation price from the position, the held product and the available balance. Slider
 * positions become a percentage of the mode's maximum, and these seekbar-derived amounts are
 * recomputed when the balance, position or product changes. A valid submit is posted once through
 * the effect LiveData, and the view clears it with consumeEffect.
 */
package com.quavalor.vau.perp.viewmodel.position

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionChangeMarginRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R.string as StringR
import com.quavalor.vau.perp.bean.AdjustIsolatedMarginContract.UiState
import com.quavalor.vau.perp.bean.IsolatedMarginAdjustMode
import java.math.RoundingMode
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.AppLog
import unnamed.ContractValueCalculator
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.DecimalMath2
import unnamed.MarginTracker
import unnamed.NumberFormats
import unnamed.OrderValidationMessages
import unnamed.PlaceholderPolicy
import unnamed.StringResourceLookup
import unnamed.TradeTracker
import unnamed.UiEffect
import unnamed.UiIntent
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.StateFlow
import unnamed.isNumericEqual
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 页面级 ViewModel：持有完整表单状态（UiState，单一数据源）。
 *
 * 设计要点
 * 1. 所有输入以 UiIntent 进入；唯一写入口 [onIntent]
 * 2. 产品 / 资产变化用 [handleProductUpdated] / [handleAssetUpdated] 处理，
 * 由外部通过 onIntent 驱动
 * 3. 提交时校验金额，合法时通过 effect 发出调整保证金请求
 *
 * 业务流程：
 * 初始化 (handleInit)
 * ↓
 * ├─→ 资产更新 (handleAssetUpdated)
 * ├─→ 持仓更新 (handlePositionUpdated)
 * ├─→ 产品更新 (handleProductUpdated)
 * ├─→ 模式切换 (handleModeChanged)
 * ├─→ 金额编辑 (handleAmountManualEditStarted / handleAmountChanged)
 * ├─→ 滑块拖动 (handleSeekChanged)
 * └─→ 提交 (handleSubmitClicked)
 * ↓
 * [实时同步]
 * └─ syncInlineErrorTip / refreshSeekBarDerivedFormIfNeeded
 *
 */
class AdjustIsolatedMarginViewModel : BaseViewModel() {
    /**
     * Product snapshot used for the liquidation and removable-margin math. Init and product
     * updates set it, and a position update or display refresh replaces it from the product cache
     * when the cache has an entry for the position's symbol.
     */
    private var product: PerpetualProductData? = null

    /**
     * Every write except replaceState goes through the retry loops in patchState or
     * patchFormState.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Holds the last effect until consumeEffect sets it back to null, so an observer that attaches
     * later still receives a pending submit.
     */
    private val _effect = MutableLiveData<UiEffect?>()
    val effect: LiveData<UiEffect?> = _effect

    /**
     * Computes the mode's maximum once and hands it to withDisplayFields, so the display pass does
     * not derive it again.
     */
    private fun applyFormStateWithDisplay(formState: UiState): UiState {
        val maxRaw = maxAdjustAmountRaw(formState)
        return withDisplayFields(formState, maxRaw)
    }

    /**
     * Fills the amount from a slider position and marks it as seekbar-derived. The inline check is
     * skipped and the tip cleared because a derived amount never exceeds the maximum: it is
     * rounded down, or equals the maximum at 100.
     */
    private fun applySeekBarAmount(progress: Int) {
        val seekData = resolveSeekBarAmount(progress = progress)
        commitAmountForm(
            amountInput = seekData.amountInput,
            seekProgress = progress,
            isAmountFromSeekBar = true,
            amountDisplayText = seekData.displayText,
            refreshInlineError = false
        )
        patchAmountErrorTip(errorTip = null)
    }

    /**
     * Uses the plain label when the unit is blank, otherwise the label combined with the trimmed
     * unit through formatWithDetail.
     */
    private fun buildAmountTitleWithUnit(unitRaw: String): String {
        val unit = unitRaw.trim()
        if (unit.isEmpty()) return StringResourceLookup.getString(StringR.amount_perp)
        return OrderValidationMessages.formatWithDetail(StringResourceLookup.getString(StringR.amount_perp), unit)
    }

    /**
     * Returns empty text at progress 0 or below. Otherwise it combines the percent, the amount cut
     * down to the amount scale and the quote currency; an amount that fails to format becomes
     * empty text.
     */
    private fun buildSeekAmountDisplayText(
        progress: Int,
        formState: UiState,
        amountInput: String
    ): String {
        val safeProgress = progress.coerceIn(0, 100)
        if (safeProgress <= 0) return ""
        val amountText = DecimalFormatUtils.formatString(
            input = amountInput,
            decimalPlaces = formState.amountDecimalScale.coerceAtLeast(0),
            roundingMode = RoundingMode.DOWN,
            defVal = ""
        )
        val coinName = formState.quoteCurrency.trim()
        return OrderValidationMessages.formatWithOptionalSuffix(
            percent = safeProgress,
            amountText = amountText,
            coinName = coinName
        )
    }

    /**
     * Single writer for the amount fields. The display text is kept only for seekbar amounts, so a
     * typed amount never shows old slider text. The inline error is then re-evaluated unless the
     * caller handles the tip itself.
     */
    private fun commitAmountForm(
        amountInput: String,
        seekProgress: Int,
        isAmountFromSeekBar: Boolean = false,
        amountDisplayText: String = "",
        marginMode: IsolatedMarginAdjustMode = _uiState.value.marginMode,
        refreshInlineError: Boolean = true
    ) {
        patchState {
            it.copy(
                marginMode = marginMode,
                amountInput = amountInput,
                seekProgress = seekProgress,
                isAmountFromSeekBar = isAmountFromSeekBar,
                amountDisplayText = if (isAmountFromSeekBar) amountDisplayText else ""
            )
        }
        if (refreshInlineError) syncInlineErrorTip()
    }

    /**
     * Without a product, returns the position's stored price. With no positive amount, or with a
     * blank open price, fair price, contract size or margin, it returns the live price. Otherwise
     * it runs the long or short formula with the adjusted margin and cuts the result down to the
     * price scale, keeping the unformatted result if formatting fails.
     */
    private fun computeEstLiqPriceRaw(formState: UiState): String? {
        val productRef = product ?: return formState.position.liquidatePrice
        if (!hasAdjustmentAmount(formState)) {
            return resolveLiveLiquidatePriceRaw(formState.position, productRef)
        }

        val position = formState.position
        val openAvg = position.openAvgPrice?.trim().orEmpty()
        // tfr and mmr default to "0" when blank instead of diverting to the live price.
        val tfr = productRef.tfr?.trim().orEmpty().ifEmpty { "0" }
        val fairPrice = productRef.fairPrice?.trim().orEmpty()
        // holdVol is passed as a string, so DecimalMath2 receives decimal strings like its other
        // inputs.
        val volRaw = position.holdVol.toString()
        val contractSize = productRef.contractSize?.trim().orEmpty()
        val mmrRaw = productRef.mmr?.trim().orEmpty().ifEmpty { "0" }
        val adjustedMargin = resolveAdjustedPositionMargin(formState)
        val scale = formState.priceDecimalScale.coerceAtLeast(0)

        if (openAvg.isEmpty() ||
            fairPrice.isEmpty() ||
            contractSize.isEmpty() ||
            adjustedMargin.isEmpty()
        ) {
            return resolveLiveLiquidatePriceRaw(position, productRef)
        }

        val rawResult = if (position.isLong) {
            DecimalMath2.liquidationPriceLong(
                openAvg,
                volRaw,
                contractSize,
                mmrRaw,
                adjustedMargin,
                tfr
            )
        } else {
            DecimalMath2.liquidationPriceShort(
                openAvg,
                volRaw,
                contractSize,
                mmrRaw,
                adjustedMargin,
                tfr
            )
        }
        return DecimalFormatUtils.formatString(
            input = rawResult,
            decimalPlaces = scale,
            roundingMode = RoundingMode.DOWN,
            defVal = rawResult
        )
    }

    /**
     * 最大可追加保证金：可用余额为空时返回 null，非正时按 0 处理
     */
    private fun computeMaxAddableRaw(formState: UiState): String? {
        val availableBalance = formState.availableBalanceRaw?.trim().orEmpty()
        if (availableBalance.isEmpty()) return null
        // Example: a balance of "-3.5" becomes "0", and "10.129" at scale 2 becomes "10.12"
        // because formatting rounds down.
        val safeBalance =
            if (DecimalMath.compare(availableBalance, "0") <= 0) "0" else availableBalance
        return formatAmountByScale(safeBalance, formState.amountDecimalScale)
    }

    /**
     * 最大可移除保证金：由仓位保证金、开仓保证金与未实现盈亏计算
     */
    private fun computeMaxRemovableRaw(formState: UiState): String {
        // Both im and oim must be present, otherwise the maximum is "0". REMOVE mode therefore
        // never has a null maximum.
        val im = formState.position.im?.trim().orEmpty()
        val oim = formState.position.oim?.trim().orEmpty()
        if (im.isEmpty() || oim.isEmpty()) return "0"
        // readPnlFair passes the current product into position.updateProduct before reading
        // pnlFair, and a blank pnlFair reads as "0".
        val pnlFair = readPnlFair(
            position = formState.position,
            fallbackProduct = product
        )
        val maxRemovable = DecimalMath2.removableMargin(
            positionMargin = im,
            openingMargin = oim,
            pnlFair = pnlFair
        )
        // 按金额精度 DOWN 取整
        return formatAmountByScale(maxRemovable, formState.amountDecimalScale)
    }

    /**
     * Clamps a negative scale to 0, rounds down, and returns the raw string unchanged when
     * formatting fails.
     */
    private fun formatAmountByScale(
        raw: String,
        decimalPlaces: Int
    ): String {
        return DecimalFormatUtils.formatString(
            input = raw,
            decimalPlaces = decimalPlaces.coerceAtLeast(0),
            roundingMode = RoundingMode.DOWN,
            defVal = raw
        )
    }

    /**
     * Example: raw "12.349", two places and unit "U" give "12.34 U". The unit is the override, or
     * the quote currency when the override is blank. With no unit at all, NumberFormats formats
     * the value with DashIfNegative. A blank raw gives "-- U", and so does a raw value that fails
     * formatting.
     */
    private fun formatAmountWithUnit(
        formState: UiState,
        raw: String?,
        decimalPlaces: Int = formState.amountDecimalScale.coerceAtLeast(0),
        unitOverride: String = formState.quoteCurrency
    ): String {
        val unit = unitOverride.trim().ifEmpty { formState.quoteCurrency.trim() }
        if (unit.isEmpty()) {
            return NumberFormats.formatDecimal(
                value = raw,
                decimals = decimalPlaces,
                placeholderPolicy = PlaceholderPolicy.DashIfNegative
            )
        }
        val rawTrim = raw?.trim().orEmpty()
        if (rawTrim.isEmpty()) return "-- $unit"
        val formatted =
            DecimalFormatUtils.formatString(
                input = rawTrim,
                decimalPlaces = decimalPlaces,
                roundingMode = RoundingMode.DOWN,
                defVal = "--"
            )
        return "$formatted $unit"
    }

    /**
     * Ignored while the amount is seekbar-derived, so the view must send AmountManualEditStarted
     * first. Input that isNumericEqual matches to the current amount is dropped. A typed amount
     * puts the slider back to 0.
     */
    private fun handleAmountChanged(value: String) {
        if (_uiState.value.isAmountFromSeekBar) return
        if (isNumericEqual(value, _uiState.value.amountInput)) return
        commitAmountForm(
            amountInput = value,
            seekProgress = 0,
            isAmountFromSeekBar = false,
            amountDisplayText = ""
        )
    }

    /**
     * 手动输入入口：金额来自滑块时重置表单，脱离滑块联动。
     */
    private fun handleAmountManualEditStarted() {
        if (!_uiState.value.isAmountFromSeekBar) return
        // The inline check is skipped, so an error tip already shown stays until the next typed
        // value or validation.
        resetAmountForm(
            refreshInlineError = false
        )
    }

    /**
     * Blank balances are stored as null. An unchanged balance only refreshes display fields. A
     * changed one is written, and any seekbar-derived amount is recomputed: at 50%, a balance
     * falling from 200 to 100 moves the amount from 100 to 50.
     */
    private fun handleAssetUpdated(availableBalanceRaw: String?) {
        val nextBalance = availableBalanceRaw?.trim().orEmpty().ifBlank { null }
        if (_uiState.value.availableBalanceRaw == nextBalance) {
            refreshDisplayFields()
            return
        }
        patchState { it.copy(availableBalanceRaw = nextBalance) }
        refreshSeekBarDerivedFormIfNeeded()
    }

    /**
     * 初始化：从 Intent 注入 Position + Product + 余额，模式默认 ADD
     */
    private fun handleInit(
        position: PerpOpenPositionData,
        product: PerpetualProductData
    ) {
        // Set before replaceState so the first display pass already uses this product.
        this.product = product
        // Writes the whole state directly, discarding any earlier form, and runs no inline
        // validation.
        replaceState(
            UiState(
                marginMode = IsolatedMarginAdjustMode.ADD,
                position = position,
                quoteCurrency = PerpetualProductData.getDisplayCoinName(product),
                settleCurrency = PerpetualProductData.getSettleCoinName(product),
                amountDecimalScale = ContractValueCalculator.amountScale(product).coerceAtLeast(0),
                priceDecimalScale = ContractValueCalculator.priceScale(product).coerceAtLeast(0),
                availableBalanceRaw = readAvailableBalanceFromDataCenter(
                    PerpetualProductData.getDisplayCoinName(product)
                )
            )
        )
    }

    /**
     * A mode change clears the amount, slider and error tip, since ADD and REMOVE have different
     * maximums.
     */
    private fun handleModeChanged(mode: IsolatedMarginAdjustMode) {
        if (_uiState.value.marginMode == mode) return
        resetAmountForm(
            marginMode = mode,
            refreshInlineError = false
        )
    }

    private fun handlePositionUpdated(position: PerpOpenPositionData) {
        // Refreshes this.product from the cache before comparing, so the display pass below uses
        // the cached product for this symbol.
        syncProductSnapshotFromDataCenter(symbol = position.symbol)
        // When the compared fields match, the incoming position is not stored, so its other fields
        // do not reach the state.
        if (hasSameMarginCalcFields(old = _uiState.value.position, data = position)) {
            // 计算字段未变化时仍回写一次展示字段
            refreshDisplayFields()
            return
        }
        patchState { it.copy(position = position) }
        refreshSeekBarDerivedFormIfNeeded()
    }

    /**
     * Compares against the previous product before overwriting it. A changed product updates the
     * settle currency and scales through patchState. On the unchanged path, refreshDisplayFields
     * reloads the product from the cache, which may replace the one just assigned. In both cases a
     * seekbar-derived amount is then recomputed, since the scale affects its rounding.
     */
    private fun handleProductUpdated(product: PerpetualProductData) {
        val shouldRecalculate = shouldRecalcForProductUpdate(old = this.product, data = product)
        this.product = product
        if (shouldRecalculate) {
            patchState { state ->
                state.copy(
                    settleCurrency = PerpetualProductData.getSettleCoinName(product),
                    amountDecimalScale = ContractValueCalculator.amountScale(product)
                        .coerceAtLeast(0),
                    priceDecimalScale = ContractValueCalculator.priceScale(product)
                        .coerceAtLeast(0)
                )
            }
        } else {
            // 计算字段未变化时仅重算展示字段
            refreshDisplayFields()
        }
        refreshSeekBarDerivedFormIfNeeded()
    }

    /**
     * Clamps to 0..100. Moving to 0 clears a touched form and its tip but leaves an untouched one
     * alone, and repeating the current seekbar position is ignored.
     */
    private fun handleSeekChanged(progress: Int) {
        val safeProgress = progress.coerceIn(0, 100)
        if (safeProgress == 0) {
            if (!isAmountFormUntouched(_uiState.value)) {
                resetAmountForm(
                    refreshInlineError = false
                )
                patchAmountErrorTip(errorTip = null)
            }
            return
        }
        if (_uiState.value.isAmountFromSeekBar && _uiState.value.seekProgress == safeProgress) return
        applySeekBarAmount(progress = safeProgress)
    }

    /**
     * Logs the click with its intercept reason before validating, so rejected attempts are tracked
     * too. requireNonEmpty = true also checks seekbar amounts and rejects 0; on failure only the
     * error tip is set.
     */
    private fun handleSubmitClicked() {
        logMarginClick()
        val formState = _uiState.value
        val maxRaw = maxAdjustAmountRaw(formState)
        val validateError = resolveAmountValidationMessage(
            amountInput = formState.amountInput,
            requireNonEmpty = true,
            maxRaw = maxRaw
        )
        if (validateError != null) {
            patchAmountErrorTip(
                errorTip = validateError
            )
            return
        }
        val positionId = formState.position.positionId
        // issue_type records whether the submitted amount came from the slider or from typed
        // entry.
        val data = JSONObject().apply {
            put("issue_type", if (formState.isAmountFromSeekBar) "Slider" else "Input")
        }
        TradeTracker.trackAdjustMarginSliderClick(data)
        // The request carries the trimmed amount and "ADD" or "SUB". The view receives it as a
        // SubmitRequest effect and does the sending.
        val request = PerpPositionChangeMarginRequest(
            positionId = positionId,
            amount = formState.amountInput.trim(),
            operateType = if (formState.marginMode == IsolatedMarginAdjustMode.ADD) "ADD" else "SUB"
        )
        postEffect(
            effect = UiEffect.SubmitRequest(
                request = request
            )
        )
    }

    /**
     * True only for a non-blank amount above zero; blank, "0" and negative amounts keep the
     * estimate on the live price.
     */
    private fun hasAdjustmentAmount(formState: UiState): Boolean {
        val amount = formState.amountInput.trim()
        return amount.isNotEmpty() && DecimalMath.compare(amount, "0") > 0
    }

    /**
     * 仅当影响保证金/维持保证金的字段变化时才重算，避免无效刷新
     */
    private fun hasSameMarginCalcFields(
        old: PerpOpenPositionData,
        data: PerpOpenPositionData
    ): Boolean {
        // isLong is compared because it selects the long or short liquidation formula.
        return old.im == data.im &&
                old.oim == data.oim &&
                old.pnlFair == data.pnlFair &&
                old.openAvgPrice == data.openAvgPrice &&
                old.holdVol == data.holdVol &&
                old.liquidatePrice == data.liquidatePrice &&
                old.isLong == data.isLong
    }

    /**
     * Untouched means the slider is at 0 and the amount is blank or not positive, such as "0" or
     * "-1". Slider-to-zero uses this to skip a needless reset.
     */
    private fun isAmountFormUntouched(formState: UiState): Boolean {
        if (formState.seekProgress != 0) return false
        val amountInput = formState.amountInput.trim()
        return amountInput.isEmpty() || DecimalMath.compare(amountInput, "0") <= 0
    }

    /**
     * The tab value is "ADD" or "REMOVE", separate from the request's operateType. failedReason is
     * null when the amount passes all the checks that submit validation applies.
     */
    private fun logMarginClick() {
        val formState = _uiState.value
        MarginTracker.trackMarginClick(
            typeTab = if (formState.marginMode == IsolatedMarginAdjustMode.ADD) "ADD" else "REMOVE",
            symbol = formState.position.symbol,
            bizId = formState.position.positionId,
            failedReason = resolveMarginInterceptName(formState)
        )
    }

    /**
     * 读取可调整上限原始字符串。
     * - ADD：账户可用余额
     * - REMOVE：可移除保证金
     */
    private fun maxAdjustAmountRaw(formState: UiState = _uiState.value): String? {
        // ADD yields null when no balance is known, which disables the upper-bound check and
        // leaves the slider amount empty. REMOVE always yields a string.
        return when (formState.marginMode) {
            IsolatedMarginAdjustMode.ADD -> computeMaxAddableRaw(formState)
            IsolatedMarginAdjustMode.REMOVE -> computeMaxRemovableRaw(formState)
        }
    }

    /**
     * Skips the write when the tip is unchanged. It uses patchFormState because no display field
     * reads the tip.
     */
    private fun patchAmountErrorTip(errorTip: String?) {
        if (_uiState.value.amountErrorTip == errorTip) return
        patchFormState { state ->
            state.copy(amountErrorTip = errorTip)
        }
    }

    /**
     * Each pass re-reads the latest state and re-runs transform, so transform should depend only
     * on its argument. Display fields are not recomputed here.
     */
    private fun patchFormState(transform: (UiState) -> UiState) {
        while (true) {
            val state = _uiState.value
            val next = transform(state)
            if (_uiState.d(state, next)) break
        }
    }

    /**
     * CAS 循环中统一重算展示字段
     */
    private fun patchState(transform: (UiState) -> UiState) {
        // Same loop as patchFormState, but each candidate goes through applyFormStateWithDisplay,
        // so derived texts match the form fields written in the same update.
        while (true) {
            val state = _uiState.value
            val next = applyFormStateWithDisplay(transform(state))
            if (_uiState.d(state, next)) break
        }
    }

    /**
     * Uses LiveData.setValue, which must run on the main thread.
     */
    private fun postEffect(effect: UiEffect) {
        _effect.value = effect
    }

    /**
     * Returns null for a blank currency key, a missing asset or a blank balance; ADD mode treats
     * this as no known maximum.
     */
    private fun readAvailableBalanceFromDataCenter(quoteCurrency: String): String? {
        val currencyKey = quoteCurrency.trim().ifBlank { return null }
        val balance = AppContainer.AppContainerHolder.instance()
            .perpetualManager()
            .getAccountAsset(currencyKey)
            ?.availableBalance
            ?.trim()
            ?.ifBlank { null }
        return balance
    }

    /**
     * Applies the product to the position whenever one is given, then reads pnlFair, with blank
     * read as "0".
     */
    private fun readPnlFair(position: PerpOpenPositionData, fallbackProduct: PerpetualProductData?): String {
        if (fallbackProduct != null) {
            position.updateProduct(product = fallbackProduct, source = AppLog.UpdateSource.AdjustMarginVM)
        }
        return position.pnlFair?.trim().orEmpty().ifEmpty { "0" }
    }

    /**
     * 仅重算展示字段
     */
    private fun refreshDisplayFields() {
        // Reloads the product first so the recomputed estimate uses the cached product for the
        // current symbol.
        syncProductSnapshotFromDataCenter()
        // 空 patch 仅触发 withDisplayFields 重算
        patchState { it }
    }

    /**
     * 余额或持仓变化后，已由滑块联动得到的金额是否需要刷新联动展示
     */
    private fun refreshSeekBarDerivedFormIfNeeded() {
        // Typed amounts are left as entered; only seekbar-derived amounts are recomputed.
        syncSeekBarAmountFromProgress()
    }

    /**
     * Used only by Init; display fields are derived from the new state in a single pass.
     */
    private fun replaceState(state: UiState) {
        _uiState.value = applyFormStateWithDisplay(state)
    }

    /**
     * Clears the amount and slider. The tip is cleared only on a mode change; otherwise it stays
     * unless refreshInlineError re-evaluates it or the caller clears it.
     */
    private fun resetAmountForm(
        marginMode: IsolatedMarginAdjustMode = _uiState.value.marginMode,
        refreshInlineError: Boolean = true
    ) {
        // Runs before commitAmountForm writes the new mode, because the comparison needs the old
        // mode.
        if (marginMode != _uiState.value.marginMode) {
            patchFormState { state ->
                state.copy(amountErrorTip = null)
            }
        }
        commitAmountForm(
            amountInput = "",
            seekProgress = 0,
            isAmountFromSeekBar = false,
            amountDisplayText = "",
            marginMode = marginMode,
            refreshInlineError = refreshInlineError
        )
    }

    /**
     * A blank im gives "", which sends the estimate to the live price. A blank or non-positive
     * amount leaves im unchanged. Example: im "100" with amount "30" gives "130" in ADD and "70"
     * in REMOVE.
     */
    private fun resolveAdjustedPositionMargin(formState: UiState): String {
        val currentMargin = formState.position.im?.trim().orEmpty()
        if (currentMargin.isEmpty()) return ""
        val amount = formState.amountInput.trim()
        if (amount.isEmpty()) return currentMargin
        if (DecimalMath.compare(amount, "0") <= 0) return currentMargin
        return if (formState.marginMode == IsolatedMarginAdjustMode.ADD) {
            DecimalMath.add2(currentMargin, amount)
        } else {
            DecimalMath.subtract2(currentMargin, amount)
        }
    }

    /**
     * 按当前模式、精度换算滑块对应金额。
     * @param progress 滑块进度；<=0 时返回空串
     * @param modeOverride 计算上限时使用的模式
     * @param maxOverride 已算好的上限；为空时按模式重新计算
     */
    private fun resolveAmountByProgress(
        progress: Int,
        formState: UiState = _uiState.value,
        modeOverride: IsolatedMarginAdjustMode = formState.marginMode,
        maxOverride: String? = null
    ): String {
        if (progress <= 0) return ""
        val decimalPlaces = formState.amountDecimalScale.coerceAtLeast(0)
        val maxRaw = maxOverride ?: maxAdjustAmountRaw(formState.copy(marginMode = modeOverride))
        val max = maxRaw?.trim().orEmpty()
        if (max.isEmpty()) return ""
        // A maximum of zero or below yields zero formatted to the amount scale, not an empty
        // amount.
        if (DecimalMath.compare(max, "0") <= 0) return formatAmountByScale("0", decimalPlaces)
        // At 100 the maximum itself is returned, so no rounding loss can leave a remainder.
        if (progress >= 100) return max

        val percent = progress.toString()
        // Example: max "123.45", progress 25 and scale 2 give 3086.25, which is divided by 100 and
        // cut down to 30.86. Multiplying first leaves divide as the only rounding step.
        val multiplied = DecimalMath.multiply2(max, percent)
        val ratio = DecimalMath.divide(
            multiplied,
            "100",
            decimalPlaces,
            RoundingMode.DOWN.ordinal
        )
        val value = DecimalFormatUtils.formatString(
            input = ratio,
            decimalPlaces = decimalPlaces,
            roundingMode = RoundingMode.DOWN,
            defVal = ""
        )
        return value
    }

    /**
     * 金额校验：空 / 非正 / 超上限时返回错误提示，合法时返回 null
     */
    private fun resolveAmountValidationMessage(
        amountInput: String = _uiState.value.amountInput,
        requireNonEmpty: Boolean,
        maxRaw: String? = null,
        isAmountFromSeekBar: Boolean = _uiState.value.isAmountFromSeekBar
    ): String? {
        // While typing, a seekbar-derived amount is not checked at all; only submit validates it.
        if (!requireNonEmpty && isAmountFromSeekBar) return null
        val amount = amountInput.trim()
        // Without a passed maximum it uses the current state's maximum. An empty maximum skips the
        // upper-bound check.
        val max = (maxRaw ?: maxAdjustAmountRaw()).orEmpty().trim()
        val mode = _uiState.value.marginMode
        val invalidInputMessage = StringResourceLookup.getString(StringR.invalid_margin_amount)

        // An empty amount is reported even when requireNonEmpty is false; that flag only changes
        // the seekbar and zero cases.
        if (amount.isEmpty()) return invalidInputMessage
        // Example: in ADD with balance "0" the maximum is "0", so an amount of "0" shows no tip
        // while typing but fails on submit.
        if (DecimalMath.compare(amount, "0") <= 0) {
            val hasNonPositiveMax = max.isNotEmpty() && DecimalMath.compare(max, "0") <= 0
            if (!requireNonEmpty && mode == IsolatedMarginAdjustMode.ADD && hasNonPositiveMax) {
                // 输入场景：ADD 模式下上限不为正时，0 不提示报错。
                // 提交场景：0 直接判定非法。
                return null
            }
            return invalidInputMessage
        }
        // Example: REMOVE with max "10" and amount "12" gives the unable-to-remove message; the
        // same excess in ADD gives the generic invalid message.
        if (max.isNotEmpty() && DecimalMath.compare(amount, max) > 0) {
            if (mode == IsolatedMarginAdjustMode.REMOVE) {
                return StringResourceLookup.getString(StringR.openapi_error_unable_to_remove_margin)
            }
            return invalidInputMessage
        }
        return null
    }

    /**
     * Applies the product to the position and returns its liquidatePrice, with blank turned into
     * null.
     */
    private fun resolveLiveLiquidatePriceRaw(
        position: PerpOpenPositionData,
        product: PerpetualProductData
    ): String? {
        position.updateProduct(product = product, source = AppLog.UpdateSource.AdjustMarginVM)
        return position.liquidatePrice?.trim().orEmpty().ifEmpty { null }
    }

    /**
     * Checks run in the same order as submit validation: empty, not positive, then over the
     * maximum with a code per mode. Null means no check failed.
     */
    private fun resolveMarginInterceptName(formState: UiState): String? {
        val amount = formState.amountInput.trim()
        if (amount.isEmpty()) return "AMOUNT_EMPTY"
        if (DecimalMath.compare(amount, "0") <= 0) return "AMOUNT_NOT_POSITIVE"
        val maxRaw = maxAdjustAmountRaw(formState)
        val max = maxRaw?.trim().orEmpty()
        if (max.isNotEmpty() && DecimalMath.compare(amount, max) > 0) {
            return if (formState.marginMode == IsolatedMarginAdjustMode.REMOVE) {
                "EXCEED_REMOVABLE"
            } else {
                "EXCEED_ADDABLE"
            }
        }
        return null
    }

    /**
     * Computes the maximum for the requested mode once and uses it for both the amount and its
     * display text.
     */
    private fun resolveSeekBarAmount(
        progress: Int,
        formState: UiState = _uiState.value,
        mode: IsolatedMarginAdjustMode = formState.marginMode
    ): SeekBarAmountResult {
        val maxForMode = maxAdjustAmountRaw(formState.copy(marginMode = mode))
        val amountInput = resolveAmountByProgress(
            progress = progress,
            formState = formState,
            modeOverride = mode,
            maxOverride = maxForMode
        )
        return SeekBarAmountResult(
            amountInput = amountInput,
            displayText = buildSeekAmountDisplayText(
                progress = progress,
                formState = formState,
                amountInput = amountInput
            )
        )
    }

    /**
     * Recalculates when there is no previous product, when fairPrice, mmr, tfr, contractSize or sc
     * differ, or when either derived scale differs.
     */
    private fun shouldRecalcForProductUpdate(
        old: PerpetualProductData?,
        data: PerpetualProductData
    ): Boolean {
        if (old == null) return true
        val sameCalcInput = old.fairPrice == data.fairPrice
                && old.mmr == data.mmr
                && old.tfr == data.tfr
                && old.contractSize == data.contractSize
                && old.sc == data.sc
        if (!sameCalcInput) return true
        val sameScale = ContractValueCalculator.amountScale(old) ==
                ContractValueCalculator.amountScale(data) &&
                ContractValueCalculator.priceScale(old) ==
                ContractValueCalculator.priceScale(data)
        return !sameScale
    }

    /**
     * 输入变化后实时判定错误提示：
     * - 输入合法时立即清空错误
     * - 输入非法时立即展示错误
     */
    private fun syncInlineErrorTip(formState: UiState = _uiState.value) {
        // Uses requireNonEmpty = false, so seekbar amounts get no tip, and neither does a zero
        // amount under a non-positive ADD maximum.
        val maxRaw = maxAdjustAmountRaw(formState)
        val nextError = resolveAmountValidationMessage(
            amountInput = formState.amountInput,
            requireNonEmpty = false,
            maxRaw = maxRaw,
            isAmountFromSeekBar = formState.isAmountFromSeekBar
        )
        patchAmountErrorTip(errorTip = nextError)
    }

    /**
     * Keeps the current product when the symbol is blank or the cache has no entry.
     */
    private fun syncProductSnapshotFromDataCenter(symbol: String? = _uiState.value.position.symbol) {
        val targetSymbol = symbol.orEmpty().trim()
        if (targetSymbol.isEmpty()) return
        val latest = AppContainer.AppContainerHolder
            .instance()
            .productCache()
            .getProduct(targetSymbol)
            ?: return
        this.product = latest
    }

    /**
     * 状态变化后把“滑块语义 + 展示文案”按最新上下文重算，内容未变化时不回写。
     */
    private fun syncSeekBarAmountFromProgress() {
        val formState = _uiState.value
        // Only seekbar-derived amounts with progress above 0 follow the maximum; typed amounts are
        // never rewritten here.
        if (!formState.isAmountFromSeekBar || formState.seekProgress <= 0) return
        val seekData = resolveSeekBarAmount(progress = formState.seekProgress, formState = formState)
        // Skips the write when both the amount and its text are unchanged, avoiding a state
        // emission on every refresh.
        if (isNumericEqual(seekData.amountInput, formState.amountInput) &&
            seekData.displayText == formState.amountDisplayText
        ) {
            return
        }
        commitAmountForm(
            amountInput = seekData.amountInput,
            seekProgress = formState.seekProgress,
            isAmountFromSeekBar = true,
            amountDisplayText = seekData.displayText,
            refreshInlineError = false
        )
    }

    /**
     * Amount and matching display text for one slider position.
     */
    private data class SeekBarAmountResult(
        val amountInput: String,
        val displayText: String
    )

    /**
     * Derives every display field from the form fields; maxRaw lets callers pass a precomputed
     * maximum. Each call recomputes the estimated liquidation price, which calls
     * position.updateProduct on the state's position.
     */
    private fun withDisplayFields(
        formState: UiState,
        maxRaw: String? = null
    ): UiState {
        val isAdd = formState.marginMode == IsolatedMarginAdjustMode.ADD
        val marginScale = formState.amountDecimalScale.coerceAtLeast(0)
        val priceScale = formState.priceDecimalScale.coerceAtLeast(0)
        val resolvedMaxRaw = maxRaw ?: maxAdjustAmountRaw(formState)
        /**
         * marginText uses im, or oim only when im is null, with the settle currency as unit;
         * maxAmountText uses the quote currency.
         */
        return formState.copy(
            marginText = formatAmountWithUnit(
                formState = formState,
                raw = formState.position.im ?: formState.position.oim,
                decimalPlaces = marginScale,
                unitOverride = formState.settleCurrency
            ),
            estLiqPriceText = NumberFormats.formatDecimal(
                value = computeEstLiqPriceRaw(formState),
                decimals = priceScale,
                placeholderPolicy = PlaceholderPolicy.DashIfNonPositive
            ),
            maxLabelRes = if (isAdd) StringR.max_addable else StringR.max_removable,
            estLiqLabelRes = if (isAdd) {
                StringR.est_liq_price_after_addition
            } else {
                StringR.est_liq_price_after_reduction
            },
            maxAmountText = formatAmountWithUnit(
                formState,
                resolvedMaxRaw,
                decimalPlaces = marginScale
            ),
            amountLabel = StringResourceLookup.getString(StringR.amount_perp),
            amountTitle = buildAmountTitleWithUnit(formState.quoteCurrency)
        )
    }

    /**
     * The view calls this after handling an effect so that the effect is not delivered again.
     */
    fun consumeEffect() {
        _effect.value = null
    }
    /**
     * Each intent maps to exactly one handler.
     */
    fun onIntent(intent: UiIntent) {
        when (intent) {
            is UiIntent.Init -> handleInit(intent.position, intent.product)
            is UiIntent.AssetUpdated -> handleAssetUpdated(intent.availableBalanceRaw)
            is UiIntent.PositionUpdated -> handlePositionUpdated(intent.position)
            is UiIntent.ProductUpdated -> handleProductUpdated(intent.product)

            is UiIntent.ModeChanged -> handleModeChanged(intent.mode)
            is UiIntent.AmountChanged -> handleAmountChanged(intent.value)
            is UiIntent.SeekChanged -> handleSeekChanged(intent.progress)
            UiIntent.AmountManualEditStarted -> handleAmountManualEditStarted()
            UiIntent.SubmitClicked -> handleSubmitClicked()
            // Re-runs the inline check against the current state without changing the amount.
            UiIntent.ValidateAmount -> syncInlineErrorTip()
        }
    }

    private companion object {
        /**
         * Slider bounds; the handlers clamp progress with the same 0..100 range.
         */
        const val SEEK_MIN = 0
        const val SEEK_MAX = 100
    }
}
