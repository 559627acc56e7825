package com.quavalor.vau.trade.fragment.kchart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; two wrappers are equal when they wrap the same function.
class ChangedObserverAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash both use the wrapped function, so removing an observer matches any adapter
     * around the same function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
