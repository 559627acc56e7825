/*
 * Turns each stop-loss module state into the nested Triple snapshot and emits it to the wrapped
 * collector. It picks display text for the trigger price and for the PnL field based on the active
 * trigger source. It then pairs each text with its shouldUpdate flag and its raw input value.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.FlowCollector

/**
 * ViewModel 的 stopLossState → UI 输入快照 Triple(text, shouldUpdateInView, raw)。
 */
class StopLossModuleMapper(
    private val collector: FlowCollector<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?>,
    private val manager: TpSlFieldManager
) :
    FlowCollector<TpSlModuleState?> {
    override suspend fun emit(value: TpSlModuleState?) {
        // A null state throws NullPointerException.
        val currentState = value!!
        val input = currentState.input
        // 映射为“已格式化字符串 + (raw, shouldUpdate)”组合
        val mode = currentState.mode
        val priceDisplayValue: String

        // When TRIGGER_PRICE is the source, the price keeps its raw text as-is. With any other
        // source it shows ValueFormatter.format of the same raw price.
        if (mode.triggerSource === TpSlTriggerSource.TRIGGER_PRICE) {
            priceDisplayValue = input.triggerPrice
        } else {
            priceDisplayValue = ValueFormatter.format(input.triggerPrice)
        }

        val pnlDisplayValue: String
        // PnL text stays raw only when the source and pnlType match: PNL with PNL, or ROI with
        // ROI. For example, source PNL with pnlType ROI, or a TRIGGER_PRICE source, passes the
        // value through truncateInput with mode.pnlDigits.
        when (mode.triggerSource) {
            TpSlTriggerSource.PNL ->
                pnlDisplayValue = if (mode.pnlType == PerpPnlType.PNL)
                    input.pnlValue
                else
                    TpSlFieldManager.Companion.truncateInput(
                        manager,
                        input.pnlValue,
                        mode.pnlDigits
                    )

            TpSlTriggerSource.ROI ->
                pnlDisplayValue = if (mode.pnlType == PerpPnlType.ROI)
                    input.pnlValue
                else
                    TpSlFieldManager.Companion.truncateInput(
                        manager,
                        input.pnlValue,
                        mode.pnlDigits
                    )

            else ->
                pnlDisplayValue = TpSlFieldManager.Companion.truncateInput(
                    manager, input.pnlValue, mode.pnlDigits
                )
        }

        // Each inner Triple is (display text, shouldUpdate flag, raw input), so the raw value
        // travels alongside what is shown.
        val formattedState: Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource> = Triple(
            Triple(priceDisplayValue, input.shouldUpdatePriceInView, input.triggerPrice),
            Triple(pnlDisplayValue, input.shouldUpdatePnlInView, input.pnlValue),
            mode.triggerSource
        )
        // 向下游发射合并后的结果
        collector.emit(formattedState)
        return
    }
}
