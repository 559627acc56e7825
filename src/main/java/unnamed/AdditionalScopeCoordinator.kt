/*
 * Reloads and refreshes the hot and new symbol lists in response to screen lifecycle events. It
 * builds a named thread scope, a data center running on that scope, and a TradeSymbolManager over
 * that data center. Show, pause, resume, error and stop events all go through enableIfReady. A
 * dismiss event refreshes only the lists whose view is not yet Loaded.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.additional.data.impl.MarketNewAndHotSymbolDataCenterImpl
import com.quavalor.vau.common.storage.SpManager

class AdditionalScopeCoordinator : EventListener3, EventCallback {

    val scope = NamedThreadScope("additional_scope")
    val dataCenter = MarketNewAndHotSymbolDataCenterImpl(scope)
    override val controller = TradeSymbolManager(dataCenter)

    /**
     * Does nothing unless the perpetual data centre has finished loading and the perp-tab gray rule is on.
     */
    fun enableIfReady() {
        val containerReady = AppContainer.holder.perpetual().liveData.value == LoadState2.Loaded
        if (containerReady && SpManager.isPerpTabGrayRuleEnabled) {
            controller.reloadHotSymbols(isContinueNetWork = true)
        }
    }

    override fun onEvent(event: ScreenEvent) {
        when (event) {
            ScreenEvent.ShowEvent.instance,
            ScreenEvent.PauseEvent.instance,
            ScreenEvent.ResumeEvent.instance,
            ScreenEvent.ErrorEvent.instance -> enableIfReady()
            // Each list is checked on its own, so a list that has already loaded is not fetched
            // again while the other one is retried.
            ScreenEvent.DismissEvent.instance -> {
                if (controller.hotSymbolsView.value != LoadState2.Loaded) {
                    controller.refreshHotSymbols(isContinueNetWork = true)
                }
                if (controller.newSymbolsView.value != LoadState2.Loaded) {
                    controller.refreshNewSymbols(isContinueNetWork = true)
                }
            }
            ScreenEvent.StopEvent.instance -> enableIfReady()
            else -> {}
        }
    }

    companion object {
        @JvmField
        val scopeFlags =
            TradeSymbolManager.stable or
                MarketNewAndHotSymbolDataCenterImpl.DEFAULT_LIMIT or
                NamedThreadScope.stable
    }
}
