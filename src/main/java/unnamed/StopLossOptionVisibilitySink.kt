/*
 * A terminal collector that writes each received boolean directly into the stop-loss view's
 * limitOptionGroupVisible.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 限价选项组可见性更新
 */
internal class StopLossOptionVisibilitySink(
    private val presenter: TpSlPresenter
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.stopLossView.limitOptionGroupVisible = value
    }
}
