/*
 * Connects the take-profit, stop-loss and volume field views of a TP/SL editing screen to one
 * shared TpSlSiteViewModel. Data goes both ways: listeners set in bindViews turn text, slider,
 * checkbox, focus and selector events into TpSlOrderEditAction dispatches, and startObservers
 * launches coroutines in the supplied scope that carry view-model state back into the same views.
 * applyInitContext sets the decimal precision of every input from the product, and the PnL
 * precision is switched again whenever a PnL type is picked. Focus hooks wrap listeners already on
 * the views, and clearAllFocus hides the keyboard and drops focus in all three views.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.TpSlOrderEditAction
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlSiteViewModel
import com.quavalor.vau.perp.widget.field.PerpFieldInputView
import com.quavalor.vau.perp.widget.field.PerpFieldTpslView
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.math.RoundingMode

class TpSlFieldManager(
    private val scope: CoroutineScope,
    private val viewModel: TpSlSiteViewModel,
    private val pickerHost: OrderPanelNavigator,
    private val takeProfitView: PerpFieldTpslView,
    private val stopLossView: PerpFieldTpslView,
    private val volumeView: PerpFieldVolumeSliderView
) {

    companion object

    // While set, the matching listener ignores input instead of dispatching it.
    private var tpPriceSyncPaused = false
    private var tpPnlSyncPaused = false
    private var slPriceSyncPaused = false
    private var slPnlSyncPaused = false
    private var tpSliderLocked = false
    private var slSliderLocked = false
    private var tpLimitPriceSyncPaused = false
    private var slLimitPriceSyncPaused = false
    private var volumeInputSyncPaused = false

    /**
     * These counts start at 20 decimals, or 2 for the PnL ratio, and stay there until
     * applyInitContext replaces them. A PnL type picked before that call therefore formats with
     * these values.
     */
    private var volumeDecimalDigits: Int = 20
    private var priceDecimalDigits: Int = 20
    private var pnlAmountDecimalDigits: Int = 20
    private var limitPriceDecimalDigits: Int = 20
    private var pnlRatioDecimalDigits: Int = 2

    private fun truncateToDigits(value: String, digits: Int): String {
        if (value.isBlank()) return value
        return TriggerPriceFormatter.format(DecimalFormatUtils.formatString(value, digits, RoundingMode.DOWN, value))
    }

    fun bindViews() {
        bindFieldListeners()
        bindVolumeListeners()
    }

    /**
     * Reads every precision from ContractValueCalculator for the given product and then pushes it
     * into the views. The context supplies only the starting PnL type of each side, which decides
     * whether that side's PnL input uses the amount digits or the ratio digits.
     */
    fun applyInitContext(context: TpSlInitContext, product: PerpetualProductData) {
        val params = ContractValueCalculator

        priceDecimalDigits = params.getPriceDigits(product)
        volumeDecimalDigits = params.getVolumeDigits(product)
        // The limit price takes the trigger-price digit count, so both price inputs of one view
        // accept the same number of decimals.
        limitPriceDecimalDigits = priceDecimalDigits

        pnlAmountDecimalDigits = params.getPnlAmountDigits(product)
        pnlRatioDecimalDigits = params.getPnlRatioDigits()

        volumeView.setVolumeDecimalDigits(volumeDecimalDigits)
        takeProfitView.setPriceDecimalDigits(priceDecimalDigits)
        takeProfitView.setLimitPriceDecimalDigits(limitPriceDecimalDigits)
        stopLossView.setPriceDecimalDigits(priceDecimalDigits)
        stopLossView.setLimitPriceDecimalDigits(limitPriceDecimalDigits)
        // These calls must run after the PnL digit fields are assigned above. If they ran earlier,
        // the views would get the 20 or 2 defaults instead of the product's values.
        updateTakeProfitPnlDigits(context.takeProfitPnlType)
        updateStopLossPnlDigits(context.stopLossPnlType)
    }

    /**
     * Picks the precision by PnL type: PNL uses pnlAmountDecimalDigits, and any other type uses
     * pnlRatioDecimalDigits, which is 2 before applyInitContext runs.
     */
    private fun updateStopLossPnlDigits(type: PerpPnlType) {
        stopLossView.setPnlDecimalDigits(
            if (type == PerpPnlType.PNL) pnlAmountDecimalDigits else pnlRatioDecimalDigits
        )
    }

    private fun updateTakeProfitPnlDigits(type: PerpPnlType) {
        takeProfitView.setPnlDecimalDigits(
            if (type == PerpPnlType.PNL) pnlAmountDecimalDigits else pnlRatioDecimalDigits
        )
    }

    /**
     * Sets the slider ranges. Both trigger sliders run from 0 to 200, and the volume slider runs
     * from 0 to 100, so volume progress reaches the listeners as a value from 0 to 100.
     */
    fun configureSliders() {
        takeProfitView.setTpSlMode(PerpFieldTpslView.TpSlMode.TAKE_PROFIT)
        takeProfitView.setSliderMin(0)
        takeProfitView.setSliderMax(200)

        stopLossView.setTpSlMode(PerpFieldTpslView.TpSlMode.STOP_LOSS)
        stopLossView.setSliderMin(0)
        stopLossView.setSliderMax(200)

        volumeView.setSliderMin(0)
        volumeView.setSliderMax(100)
    }

    // The hooks below chain the callback after the view's existing focus listener.
    fun hookStopLossLimitFocus(callback: (Boolean) -> Unit) {
        // The listener present now is captured and called first, then the callback runs. If no
        // listener was set, only the callback runs. Calling a hook twice wraps the earlier
        // wrapper, so both callbacks run.
        val original = stopLossView.limitPriceInputView.focusChangeListener
        stopLossView.limitPriceInputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    fun hookStopLossPnlFocus(callback: (Boolean) -> Unit) {
        val original = stopLossView.pnlInputView.focusChangeListener
        stopLossView.pnlInputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    fun hookStopLossPriceFocus(callback: (Boolean) -> Unit) {
        val original = stopLossView.priceInputView.focusChangeListener
        stopLossView.priceInputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    fun hookTakeProfitLimitFocus(callback: (Boolean) -> Unit) {
        val original = takeProfitView.limitPriceInputView.focusChangeListener
        takeProfitView.limitPriceInputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    fun hookTakeProfitPnlFocus(callback: (Boolean) -> Unit) {
        val original = takeProfitView.pnlInputView.focusChangeListener
        takeProfitView.pnlInputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    fun hookTakeProfitPriceFocus(callback: (Boolean) -> Unit) {
        val original = takeProfitView.priceInputView.focusChangeListener
        takeProfitView.priceInputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    fun hookVolumeFocus(callback: (Boolean) -> Unit) {
        // Same chaining as the other hooks, but this one wraps the volume view's single input.
        val original = volumeView.inputView.focusChangeListener
        volumeView.inputView.focusChangeListener = PerpFieldInputView.FocusChangeListener { focused ->
            original?.onFocusChanged(focused)
            callback(focused)
        }
    }

    /**
     * The slider listeners call this, so dragging any slider also closes the keyboard and takes
     * focus out of every text input.
     */
    fun clearAllFocus() {
        clearStopLossFocus()
        clearTakeProfitFocus()
        clearVolumeFocus()
    }

    private fun clearStopLossFocus() {
        stopLossView.hiddenSoftInput()
        stopLossView.clearEditFocus()
    }

    private fun clearTakeProfitFocus() {
        takeProfitView.hiddenSoftInput()
        takeProfitView.clearEditFocus()
    }

    fun startObservers() {
        launchPrimaryObservers()
        launchSecondaryObservers()
    }

    /**
     * Each observer runs as its own child coroutine under a single parent launch. A collector that
     * suspends forever does not hold up the others, and cancelling the scope stops all of them
     * together.
     */
    private fun launchPrimaryObservers() {
        scope.launch {
            launch { TakeProfitVisibilityObserver(viewModel, takeProfitView) }
            launch { StopLossVisibilityObserver(viewModel, stopLossView) }
            launch { TakeProfitCheckBoxUpdater(viewModel, takeProfitView) }
            launch { StopLossCheckBoxUpdater(viewModel, stopLossView) }
            launch { TakeProfitCollectJob(viewModel, takeProfitView) }
            launch { StopLossCollectJob(viewModel, stopLossView) }
            launch { TpSlModeCollectJob(viewModel, takeProfitView) }
            launch { StopLossModeObserver(viewModel, stopLossView) }
            launch { TakeProfitStateObserver(viewModel, takeProfitView) }
            launch { StopLossDeleteObserver(viewModel, stopLossView) }
            launch { TakeProfitEstimatedTipsObserver(takeProfitView, viewModel) }
            launch { TakeProfitValidationTipsObserver(takeProfitView, viewModel) }
            launch { StopLossEstimatedTipsObserver(stopLossView, viewModel) }
            launch { StopLossStateCollector(viewModel, stopLossView) }
            launch { TakeProfitPnlTypeCollector(viewModel, takeProfitView) }
            launch { StopLossPnlTypeCollector(viewModel, stopLossView) }
            launch { TakeProfitInputCollector(viewModel, takeProfitView) }
            launch { StopLossInputObserver(viewModel, stopLossView) }
            launch { TakeProfitCheckedObserver(viewModel, takeProfitView) }
            launch { StopLossStateObserver(viewModel, stopLossView) }
            launch { TakeProfitStateObserver2(viewModel, takeProfitView) }
            launch { StopLossPriceObserver(viewModel, stopLossView) }
            launch { TakeProfitValidationObserver(viewModel, takeProfitView) }
            launch { StopLossValidationObserver(viewModel, stopLossView) }
            launch { TakeProfitUnitLabelJob(viewModel, takeProfitView) }
            launch { StopLossUnitLabelJob(viewModel, stopLossView) }
            launch { TakeProfitTitleJob(viewModel, takeProfitView) }
            launch { StopLossTitleUpdater(viewModel, stopLossView) }
        }
    }

    /**
     * The volume-view observers are launched under a separate parent from the TP/SL observers,
     * with the same one-child-per-observer layout.
     */
    private fun launchSecondaryObservers() {
        scope.launch {
            launch { InputSeekCollector(viewModel, volumeView) }
            launch { InputDisplayCollector(viewModel, volumeView) }
            launch { SliderProgressCollector(viewModel, volumeView) }
            launch { PositionValueCollector(viewModel, volumeView) }
            launch { VolumeStateCollector(viewModel, volumeView) }
            launch { VolumeValueCollector(viewModel, volumeView) }
        }
    }

    /**
     * Delegates to the view model and returns its result unchanged. On failure it only adds a
     * warning log with the failure code and message.
     */
    fun validateForm(): ValidateResult<TpSlEditResult> {
        val result = viewModel.validateForm()
        if (result is ValidateResult.Failure) {
            Logger4.logWarnWithTag("TpSlFieldManager", "校验失败 code=${result.code}, message=${result.message}")
        }
        return result
    }

    private fun bindFieldListeners() {
        // While tpPriceSyncPaused is true the text is dropped. Otherwise the raw string goes to
        // the view model as it was typed, with no parsing or truncation here.
        takeProfitView.setOnPriceInputTextChangedListener { raw, _ ->
            if (tpPriceSyncPaused) return@setOnPriceInputTextChangedListener
            Logger4.logDebugWithTag("TpSl-View", "止盈触发价格输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.TakeProfitTriggerPriceChanged(raw))
        }
        // Only gaining focus dispatches an action. Losing focus returns at once and does nothing.
        takeProfitView.setOnPriceInputFocusChangedListener { focused ->
            if (!focused) return@setOnPriceInputFocusChangedListener
            viewModel.dispatch(TpSlOrderEditAction.CloseRequested)
        }
        takeProfitView.setOnPnlInputTextChangedListener { raw, _ ->
            if (tpPnlSyncPaused) return@setOnPnlInputTextChangedListener
            Logger4.logDebugWithTag("TpSl-View", "止盈PnL输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.TakeProfitPnlValueChanged(raw))
        }
        // The dispatch happens first, and then focus is cleared only on the take-profit view, so
        // the keyboard closes after the action is sent.
        takeProfitView.setOnResetClickListener {
            viewModel.dispatch(TpSlOrderEditAction.ConfirmRequested)
            clearTakeProfitFocus()
        }
        takeProfitView.setOnPriceModeSelectorClickListener {
            // The current type is read from the state value at click time so the picker opens on
            // the current selection. The chosen type comes back through the callback as a
            // dispatch.
            val currentType = viewModel.takeProfitState.value.mode.triggerPriceType
            pickerHost.showOrderPanelTpSlPriceTypeSelector(
                currentType,
                "stop_order_edit_tp_trigger_price"
            ) { newType ->
                viewModel.dispatch(TpSlOrderEditAction.TakeProfitTriggerTypeChanged(newType))
            }
        }
        takeProfitView.setOnPnlModeSelectorClickListener {
            val current = viewModel.takeProfitState.value.mode.pnlType
            // In the picker callback the view's PnL precision is switched before the type-change
            // dispatch, so input typed after that uses the new type's decimals. For example,
            // choosing PNL moves the field to pnlAmountDecimalDigits.
            pickerHost.showOrderPanelPnlTypeSelector(
                current,
                "stop_order_edit_tp_pnl_type"
            ) { selected ->
                updateTakeProfitPnlDigits(selected)
                viewModel.dispatch(TpSlOrderEditAction.TakeProfitPnlTypeChanged(selected))
            }
        }
        // Progress is within the 0 to 200 range from configureSliders. When tpSliderLocked is true
        // the drag is ignored; otherwise it is dispatched and then focus is cleared everywhere.
        takeProfitView.setOnSliderChangeListener { _, progress, _ ->
            if (tpSliderLocked) return@setOnSliderChangeListener
            Logger4.logDebugWithTag("TpSl-View", "止盈滑杆拖动: $progress%")
            viewModel.dispatch(TpSlOrderEditAction.TakeProfitSliderChanged(progress))
            clearAllFocus()
        }
        // Checkbox toggles have no pause flag, so every change is dispatched.
        takeProfitView.setOnLimitCheckboxChangedListener { checked ->
            Logger4.logDebugWithTag("TpSlFieldManager", "止盈限价复选框切换: isChecked=$checked")
            viewModel.dispatch(TpSlOrderEditAction.TakeProfitLimitCheckToggled(checked))
        }
        takeProfitView.setOnLimitPriceInputTextChangedListener { raw, _ ->
            if (tpLimitPriceSyncPaused) return@setOnLimitPriceInputTextChangedListener
            Logger4.logDebugWithTag("TpSlFieldManager", "止盈限价输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.TakeProfitLimitPriceChanged(raw))
        }
        takeProfitView.setOnLimitPriceInputFocusChangedListener { focused ->
            if (!focused) return@setOnLimitPriceInputFocusChangedListener
            Logger4.logDebugWithTag("TpSlFieldManager", "止盈限价输入获得焦点")
            viewModel.dispatch(TpSlOrderEditAction.SubmitRequested)
        }

        // The stop-loss listeners follow the same pattern as the take-profit ones, each guarded by
        // its own sl flag and dispatching the stop-loss action.
        stopLossView.setOnPriceInputTextChangedListener { raw, _ ->
            if (slPriceSyncPaused) return@setOnPriceInputTextChangedListener
            Logger4.logDebugWithTag("TpSl-View", "止损触发价格输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.StopLossTriggerPriceChanged(raw))
        }
        stopLossView.setOnPriceInputFocusChangedListener { focused ->
            if (!focused) return@setOnPriceInputFocusChangedListener
            viewModel.dispatch(TpSlOrderEditAction.DeleteRequested)
        }
        stopLossView.setOnPnlInputTextChangedListener { raw, _ ->
            if (slPnlSyncPaused) return@setOnPnlInputTextChangedListener
            Logger4.logDebugWithTag("TpSl-View", "止损PnL输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.StopLossPnlValueChanged(raw))
        }
        stopLossView.setOnResetClickListener {
            viewModel.dispatch(TpSlOrderEditAction.ResetRequested)
            clearStopLossFocus()
        }
        stopLossView.setOnPriceModeSelectorClickListener {
            // As on the take-profit side, the picker is preselected from the stop-loss state value
            // read at click time.
            val currentType = viewModel.stopLossState.value.mode.triggerPriceType
            pickerHost.showOrderPanelTpSlPriceTypeSelector(
                currentType,
                "stop_order_edit_sl_trigger_price"
            ) { newType ->
                viewModel.dispatch(TpSlOrderEditAction.StopLossTriggerTypeChanged(newType))
            }
        }
        stopLossView.setOnPnlModeSelectorClickListener {
            val current = viewModel.stopLossState.value.mode.pnlType
            pickerHost.showOrderPanelPnlTypeSelector(
                current,
                "stop_order_edit_sl_pnl_type"
            ) { selected ->
                updateStopLossPnlDigits(selected)
                viewModel.dispatch(TpSlOrderEditAction.StopLossPnlTypeChanged(selected))
            }
        }
        // When slSliderLocked is true the drag is ignored; otherwise focus is cleared and the
        // progress, from 0 to 200, is dispatched.
        stopLossView.setOnSliderChangeListener { _, progress, _ ->
            if (slSliderLocked) return@setOnSliderChangeListener
            Logger4.logDebugWithTag("TpSl-View", "止损滑杆拖动: $progress%")
            clearAllFocus()
            viewModel.dispatch(TpSlOrderEditAction.StopLossSliderChanged(progress))
        }
        stopLossView.setOnLimitCheckboxChangedListener { checked ->
            Logger4.logDebugWithTag("TpSlFieldManager", "止损限价复选框切换: isChecked=$checked")
            viewModel.dispatch(TpSlOrderEditAction.StopLossLimitCheckToggled(checked))
        }
        stopLossView.setOnLimitPriceInputTextChangedListener { raw, _ ->
            if (slLimitPriceSyncPaused) return@setOnLimitPriceInputTextChangedListener
            Logger4.logDebugWithTag("TpSlFieldManager", "止损限价输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.StopLossLimitPriceChanged(raw))
        }
        stopLossView.setOnLimitPriceInputFocusChangedListener { focused ->
            if (!focused) return@setOnLimitPriceInputFocusChangedListener
            Logger4.logDebugWithTag("TpSlFieldManager", "止损限价输入获得焦点")
            viewModel.dispatch(TpSlOrderEditAction.CancelRequested)
        }
    }

    private fun bindVolumeListeners() {
        // Text is ignored in two cases: while the input is in seek-percent display mode, and while
        // volumeInputSyncPaused is true. Only text outside both is dispatched as a volume change.
        volumeView.setOnInputTextChanged { raw, _ ->
            if (volumeView.isInputInSeekPercentDisplayMode) return@setOnInputTextChanged
            if (volumeInputSyncPaused) return@setOnInputTextChanged
            Logger4.logDebugWithTag("TpSlFieldManager", "手数输入: raw=$raw")
            viewModel.dispatch(TpSlOrderEditAction.VolumeInputChanged(raw))
        }
        // The volume slider has no lock flag, so every progress value from 0 to 100 is dispatched,
        // and then focus is cleared everywhere.
        volumeView.setOnSliderChangeListener { _, progress, _ ->
            Logger4.logDebugWithTag("TpSlFieldManager", "手数滑杆: $progress%")
            viewModel.dispatch(TpSlOrderEditAction.VolumeProgressChanged(progress))
            clearAllFocus()
        }
        // As with the price inputs, only gaining focus dispatches an action.
        volumeView.setOnInputFocusChanged { focused ->
            if (!focused) return@setOnInputFocusChanged
            viewModel.dispatch(TpSlOrderEditAction.SaveRequested)
        }
        volumeView.setOnInputCompleted { }
    }

    /**
     * Same steps as the other clear helpers, except the volume view clears focus through
     * clearEtFocus.
     */
    private fun clearVolumeFocus() {
        volumeView.hiddenSoftInput()
        volumeView.clearEtFocus()
    }
}
