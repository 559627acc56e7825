/*
 * Streams the take-profit input sub-state through distinctUntilChanged into TakeProfitInputSink,
 * which syncs the take-profit slider.
 */
package unnamed

internal suspend fun TpSlFieldManager.collectTakeProfitInput() {
    TakeProfitInputFlow(
            viewModel.takeProfitState
        ).distinctUntilChanged()
        .collect(
            TakeProfitInputSink(
                this
            )
        )
}
