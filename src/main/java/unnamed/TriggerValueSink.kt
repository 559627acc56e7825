/*
 * Applies the mapper's nested triple to the take-profit view's price and PnL inputs. Each write
 * happens only when its update flag is set, and is wrapped in pause(true) and pause(false) calls
 * on the presenter in that order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TriggerValueSink(
    private val presenter: TpSlPresenter,
) : FlowCollector<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TriggerSource>> {
    override suspend fun emit(value: Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TriggerSource>) {
        val (priceValue, shouldUpdatePrice, priceRaw) = value.first
        val (pnlValue, shouldUpdate, pnlRaw) = value.second
        val triggerSource = value.third

        // The price box is rewritten whenever the flag is set, even if it already shows this text.
        if (shouldUpdatePrice) {
            Logger4.d("TpSl-View", "止盈触发价格框更新: $priceValue (source=$triggerSource, raw=$priceRaw)")
            presenter.setTpPriceSyncPaused(true)
            presenter.takeProfitView.priceInputValue = priceValue
            presenter.setTpPriceSyncPaused(false)
        }
        // The PnL box is skipped when its current text already equals the new value, so an
        // unchanged value causes no write or pause toggle.
        if (shouldUpdate && pnlValue != presenter.takeProfitView.pnlInputValue) {
            Logger4.d("TpSl-View", "止盈PnL框更新: $pnlValue (source=$triggerSource, raw=$pnlRaw)")
            presenter.setTpPnlSyncPaused(true)
            presenter.takeProfitView.pnlInputValue = pnlValue
            presenter.setTpPnlSyncPaused(false)
        }
    }
}
