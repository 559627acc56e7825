/*
 * Holds one take-profit input model, one stop-loss input model and one volume model, and exposes
 * each one's state flow for the UI. Every edit reaches them through dispatch, which sends each
 * take-profit or stop-loss action to its own model only. The two volume-changing actions update
 * the volume model first and then push the value from computeSeekPercent into both the take-profit
 * and stop-loss models. Product data is looked up by the symbol in data and passed to all three
 * models through refreshProductData.
 */
package com.quavalor.vau.perp.viewmodel.tpsl

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.TpSlOrderEditAction
import unnamed.DecimalMath
import unnamed.PerpOrderVolumeModel
import unnamed.PerpetualManager
import unnamed.TpSlInputViewModel
import unnamed.TpSlStateFlow

@StabilityInferred(parameters = 0)
abstract class TpSlCoordinatorViewModel : BaseViewModel() {

    /**
     * Starts as an empty context. getProduct reads its symbol and refreshProductData reads its
     * bizType, so both act on whatever context was last assigned.
     */
    internal var data: TpSlInitContext = TpSlInitContext.empty()

    /**
     * Kotlin initializes properties in declaration order, so these models must stay above the
     * state-flow properties that read from them.
     */
    val takeProfitViewModel = TpSlInputViewModel(isTakeProfit = true)
    val stopLossViewModel = TpSlInputViewModel(isTakeProfit = false)
    val volumeController = PerpOrderVolumeModel()

    // ── 对外暴露的状态流 ──────────────────────────────────────

    val takeProfitState: TpSlStateFlow =
        takeProfitViewModel.getUiState()

    val stopLossState: TpSlStateFlow =
        stopLossViewModel.getUiState()

    val volumeState: TpSlStateFlow =
        volumeController.getStateFlow()

    // ── 数量同步 ──────────────────────────────────────────────

    private fun syncTpSlVolume(contracts: String) {
        // A value of "0" or less is ignored, which leaves the previous take-profit and stop-loss
        // volumes as they were rather than clearing them.
        if (DecimalMath.compare(contracts, "0") <= 0) return
        takeProfitViewModel.setVolume(contracts)
        stopLossViewModel.setVolume(contracts)
    }

    /**
     * Only the volume model's progress text changes; the take-profit and stop-loss models are not
     * touched.
     */
    fun applyConfirmVolumeValidation(code: Int, message: String) {
        volumeController.updateProgressText(code, message)
    }

    // ── 统一的 Action 分发器 ───────────────────────────────────

    fun dispatch(action: TpSlOrderEditAction) {
        // Take-profit actions go only to takeProfitViewModel and stop-loss actions only to
        // stopLossViewModel. VolumeInputChanged and VolumeProgressChanged are the only cases that
        // reach both, while VolumeSeekBarResetRequested resets the seek bar without syncing.
        when (action) {
            is TpSlOrderEditAction.TakeProfitTriggerPriceChanged ->
                takeProfitViewModel.onTriggerPriceChanged(action.value)

            is TpSlOrderEditAction.TakeProfitTriggerPriceValidationRequested ->
                takeProfitViewModel.ensureTriggerPriceValid()

            is TpSlOrderEditAction.TakeProfitPnlValueChanged ->
                takeProfitViewModel.onPnlChanged(action.value)

            is TpSlOrderEditAction.TakeProfitTriggerTypeChanged ->
                takeProfitViewModel.setTriggerPriceType(action.triggerType)

            is TpSlOrderEditAction.TakeProfitSliderChanged ->
                takeProfitViewModel.onSliderChanged(action.progress)

            is TpSlOrderEditAction.TakeProfitPnlTypeChanged ->
                takeProfitViewModel.setPnlType(action.pnlType)

            is TpSlOrderEditAction.TakeProfitResetRequested ->
                takeProfitViewModel.reset()

            is TpSlOrderEditAction.TakeProfitLimitCheckToggled ->
                takeProfitViewModel.setLimitPriceChecked(action.enabled)

            is TpSlOrderEditAction.TakeProfitLimitPriceChanged ->
                takeProfitViewModel.onLimitPriceChanged(action.value)

            is TpSlOrderEditAction.TakeProfitLimitPriceValidationRequested ->
                takeProfitViewModel.refreshLimitPriceValidation()

            is TpSlOrderEditAction.StopLossTriggerPriceChanged ->
                stopLossViewModel.onTriggerPriceChanged(action.value)

            is TpSlOrderEditAction.StopLossTriggerPriceValidationRequested ->
                stopLossViewModel.ensureTriggerPriceValid()

            is TpSlOrderEditAction.StopLossPnlValueChanged ->
                stopLossViewModel.onPnlChanged(action.value)

            is TpSlOrderEditAction.StopLossTriggerTypeChanged ->
                stopLossViewModel.setTriggerPriceType(action.triggerType)

            is TpSlOrderEditAction.StopLossSliderChanged ->
                stopLossViewModel.onSliderChanged(action.progress)

            is TpSlOrderEditAction.StopLossPnlTypeChanged ->
                stopLossViewModel.setPnlType(action.pnlType)

            is TpSlOrderEditAction.StopLossResetRequested ->
                stopLossViewModel.reset()

            is TpSlOrderEditAction.StopLossLimitCheckToggled ->
                stopLossViewModel.setLimitPriceChecked(action.enabled)

            is TpSlOrderEditAction.StopLossLimitPriceChanged ->
                stopLossViewModel.onLimitPriceChanged(action.value)

            is TpSlOrderEditAction.StopLossLimitPriceValidationRequested ->
                stopLossViewModel.refreshLimitPriceValidation()

            // 数量输入后同步到止盈止损
            is TpSlOrderEditAction.VolumeInputChanged -> {
                // The input must be applied before computeSeekPercent is called, so the synced
                // value reflects this edit and not the previous one.
                volumeController.onVolumeInput(action.value)
                syncTpSlVolume(volumeController.computeSeekPercent())
            }

            // 百分比选择器滑块
            is TpSlOrderEditAction.VolumeProgressChanged -> {
                // Same order as above: set the progress first, then sync the value it produces
                // into both models.
                volumeController.setProgress(action.progress)
                syncTpSlVolume(volumeController.computeSeekPercent())
            }

            is TpSlOrderEditAction.VolumeSeekBarResetRequested ->
                volumeController.resetSeekBar()
        }
    }

    /**
     * Queries the store on every call with the current data.symbol, and returns null when no
     * product matches.
     */
    fun getProduct(): PerpetualProductData? =
        PerpetualManager.getInstance().getProductStore().findBySymbol(data.symbol)

    fun refreshProductData(product: PerpetualProductData) {
        takeProfitViewModel.setProductData(product)
        stopLossViewModel.setProductData(product)
        // The volume model's symbol is set from lastPrice only when bizType is not a limit or plan
        // take-profit/stop-loss type; otherwise it keeps its earlier value.
        if (!data.bizType.isLimitOrPlanTpSl) {
            volumeController.setSymbol(product.lastPrice)
        }
        // This runs for every bizType, and it comes after the optional setSymbol call.
        volumeController.applyProductData(product)
    }
}
