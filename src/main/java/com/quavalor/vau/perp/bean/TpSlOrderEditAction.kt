/*
 * Defines every event a take-profit/stop-loss order editor can send, as a sealed hierarchy so a
 * `when` over it can be exhaustive. Button presses are stateless singletons. Field edits carry the
 * raw text, a slider progress, a chosen type or a checkbox state. Take-profit and stop-loss events
 * mirror each other one for one.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpTpSlPriceType

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@StabilityInferred(parameters = 0)
sealed class TpSlOrderEditAction {
    object ConfirmRequested: TpSlOrderEditAction()
    object CancelRequested: TpSlOrderEditAction()
    object ResetRequested: TpSlOrderEditAction()
    object SubmitRequested : TpSlOrderEditAction()
    object SaveRequested: TpSlOrderEditAction()
    object DeleteRequested: TpSlOrderEditAction()
    /**
     * Carries the volume text exactly as typed, unparsed, so empty or partial input still reaches
     * the handler.
     */
    data class VolumeInputChanged(val value: String): TpSlOrderEditAction()
    /**
     * No range is enforced on progress here.
     */
    data class VolumeProgressChanged(val progress: Int): TpSlOrderEditAction()

    object CloseRequested : TpSlOrderEditAction()

    // --- 止盈 (Take Profit) 事件 ---
    data class TakeProfitTriggerTypeChanged(val type: PerpTpSlPriceType) : TpSlOrderEditAction()
    /**
     * Prices stay strings; any parsing or validation happens wherever the action is handled.
     */
    data class TakeProfitTriggerPriceChanged(val value: String) : TpSlOrderEditAction()
    data class TakeProfitLimitPriceChanged(val value: String) : TpSlOrderEditAction()
    data class TakeProfitPnlTypeChanged(val type: PerpPnlType) : TpSlOrderEditAction()
    data class TakeProfitPnlValueChanged(val value: String) : TpSlOrderEditAction()
    data class TakeProfitSliderChanged(val progress: Int) : TpSlOrderEditAction()
    data class TakeProfitLimitCheckToggled(val enabled: Boolean) : TpSlOrderEditAction()

    // --- 止损 (Stop Loss) 事件 ---
    data class StopLossTriggerTypeChanged(val type: PerpTpSlPriceType) : TpSlOrderEditAction()
    data class StopLossTriggerPriceChanged(val value: String) : TpSlOrderEditAction()
    data class StopLossLimitPriceChanged(val value: String) : TpSlOrderEditAction()
    data class StopLossPnlTypeChanged(val type: PerpPnlType) : TpSlOrderEditAction()
    data class StopLossPnlValueChanged(val value: String) : TpSlOrderEditAction()
    data class StopLossSliderChanged(val progress: Int) : TpSlOrderEditAction()
    data class StopLossLimitCheckToggled(val enabled: Boolean) : TpSlOrderEditAction()

}
