/*
 * Turns each TpSlModuleState into a nested triple for the trigger inputs: a price part and a PnL
 * part, each holding display text, an update-in-view flag and the raw input, plus the trigger
 * source. Only the display text depends on the mode; the flags and raw values always come straight
 * from the state's input. The output type matches what TriggerValueSink accepts.
 */
package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState
import com.quavalor.vau.perp.constant.PerpPnlType
import kotlinx.coroutines.flow.FlowCollector

internal class TriggerValueMapper(
    private val collector: FlowCollector<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TriggerSource>>,
    private val presenter: TpSlPresenter,
) : FlowCollector<TpSlModuleState> {
    override suspend fun emit(value: TpSlModuleState) {
        val input = value.input
        val mode = value.mode
        // Only the display text differs between branches. A non-TRIGGER_PRICE source formats the
        // text through TriggerPriceText.display, while the flag and raw value are identical in
        // both.
        val (priceToShow, shouldUpdatePrice, priceRaw) = if (mode.triggerSource == TriggerSource.TRIGGER_PRICE) {
            // 触发价格模式：直接显示触发价格
            Triple(
                input.triggerPrice,
                input.shouldUpdatePriceInView,
                input.triggerPrice
            )
        } else {
            // 其他模式：转换触发价格后显示
            Triple(
                TriggerPriceText.display(input.triggerPrice),
                input.shouldUpdatePriceInView,
                input.triggerPrice
            )
        }

        // The raw pnlValue is kept only when the source and pnlType agree (PNL/PNL or ROI/ROI).
        // For example, source PNL with pnlType ROI, or any other source, is truncated to
        // pnlDigits.
        val pnlValue = when (mode.triggerSource) {
            TriggerSource.PNL -> {
                if (mode.pnlType == PerpPnlType.PNL) {
                    // PNL模式且pnlType为PNL：读pnlValue
                    input.pnlValue
                } else {
                    presenter.truncateInput(input.pnlValue, mode.pnlDigits)
                }
            }
            TriggerSource.ROI -> {
                if (mode.pnlType == PerpPnlType.ROI) {
                    // ROI模式且pnlType为ROI：读pnlValue
                    input.pnlValue
                } else {
                    presenter.truncateInput(input.pnlValue, mode.pnlDigits)
                }
            }
            else -> {
                presenter.truncateInput(input.pnlValue, mode.pnlDigits)
            }
        }
        // The PnL triple keeps the untruncated input.pnlValue as its raw slot for logging.
        val result = Triple(
            Triple(priceToShow, shouldUpdatePrice, priceRaw),
            Triple(pnlValue, input.shouldUpdatePnlInView, input.pnlValue),
            mode.triggerSource,
        )
        collector.emit(result)
    }
}
