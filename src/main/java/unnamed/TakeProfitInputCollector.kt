package unnamed

/**
 * Keeps the take-profit slider in step with the ViewModel input state.
 */
internal suspend fun TpSlFieldManager.collectTakeProfitInput() {
    sl7.t(
        TakeProfitInputFlow(
            viewModel.takeProfitState
        )
    )
        .collect(
            TakeProfitInputSink(
                this
            )
        )
}
