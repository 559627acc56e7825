package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Creates the shared flows that view models send UI events through.
 */
object FlowFactory {

    /**
     * A flow of untyped events; a new collector gets the last [replay] events.
     */
    @JvmStatic
    @JvmOverloads
    fun create(replay: Int = 0): MutableSharedFlow<Any?> = MutableSharedFlow(replay)
}
