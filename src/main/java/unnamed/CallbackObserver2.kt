/*
 * Wraps a function as a lifecycle Observer that passes each changed value to it, so equality and
 * hashing follow the wrapped function.
 */
package unnamed

import androidx.lifecycle.Observer

class CallbackObserver2(
    private val callback: (Any?) -> Unit
) : Observer<Any?>,
    jx7 {

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): bx7<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a jx7 can be equal, and only when both have an equal
        // function delegate.
        if (other is Observer<*> && other is jx7) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
