package unnamed

class FrameBlockRunner(
    private val block: suspend m15.(parentFrameClock: FrameClock) -> Unit,
    private val parentFrameClock: FrameClock,
) {
    /**
     * Runs the block with the given scope as receiver and the stored clock as its argument.
     */
    suspend fun run(scope: m15) {
        scope.block(parentFrameClock)
    }
}
