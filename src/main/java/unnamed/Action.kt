/*
 * Defines runnable actions: NoOp does nothing, while Throwing calls capture() on its snapshot and
 * then throws a TaskException carrying it.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

sealed class Action {
    abstract fun run()

    object NoOp : Action() {
        override fun run() {
            // no-op
        }
    }

    class Throwing(private val delegate: Snapshot) : Action() {
        override fun run() {
            delegate.capture()
            throw TaskException(delegate)
        }
    }
}
