/*
 * Sends the current value as an UpdateEvent to its target at construction and on each sync call.
 */
package unnamed

/**
 * A stateful sync.
 */
internal class StatefulSync(
    path: PathSource,
    dispatcher: ContextualProvider
) : DispatcherProvider3(path, dispatcher) {

    init {
        sync()
    }

    fun sync() {
        if (target == emptyTarget()) return
        val event = UpdateEvent(value)
        target.dispatch(event)
    }

}
