/*
 * Writes stop-loss input snapshots into the stop-loss view. Each emitted Triple holds a price part
 * and a PnL part, each as (display text, update flag, raw value), plus the trigger source. The
 * price write and the PnL write each sit between two of TpSlFieldManager's paused-flag setters,
 * set to true before the write and to false after it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StopLossInputCollector(
    private val manager: TpSlFieldManager
) : FlowCollector<Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?> {

    suspend fun syncStopLossInputs(state: Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>) {
        val (priceTriple, pnlTriple, triggerSource) = state
        val (priceInputText, shouldUpdatePriceInView, rawPriceValue) = priceTriple
        val (pnlInputText, shouldUpdatePnlInView, rawPnlValue) = pnlTriple
        if (shouldUpdatePriceInView) {
            Logger4.d(
                "TpSl-View",
                "止损触发价格框更新: $priceInputText (source=$triggerSource, raw=$rawPriceValue)"
            )
            // The paused flag is set true before the view setter and reset to false after it. The
            // raw value and the trigger source only go into the log.
            TpSlFieldManager.Companion.setSlPriceSyncPaused(manager, true)
            TpSlFieldManager.Companion.getStopLossView(manager).setPriceInputValue(priceInputText)
            TpSlFieldManager.Companion.setSlPriceSyncPaused(manager, false)
        }
        // Unlike the price, the PnL write also needs new text. A flagged "12.5" over a view that
        // already shows "12.5" is skipped, while the price field is rewritten whenever its flag is
        // set.
        if (shouldUpdatePnlInView && pnlInputText != TpSlFieldManager.Companion.getStopLossView(
                manager
            ).pnlInputValue
        ) {
            Logger4.d(
                "TpSl-View",
                "止损PnL框更新: $pnlInputText (source=$triggerSource, raw=$rawPnlValue)"
            )
            TpSlFieldManager.Companion.setSlPnlSyncPaused(
                manager,
                true
            )
            TpSlFieldManager.Companion.getStopLossView(manager).setPnlInputValue(pnlInputText)
            TpSlFieldManager.Companion.setSlPnlSyncPaused(
                manager,
                false
            )
        }
    }

    override suspend fun emit(value: Triple<Triple<String, Boolean, String>, Triple<String, Boolean, String>, TpSlTriggerSource>?) {
        // A null emission throws NullPointerException here.
        syncStopLossInputs(value!!)
    }
}
