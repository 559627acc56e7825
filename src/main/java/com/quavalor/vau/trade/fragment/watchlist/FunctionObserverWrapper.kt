/*
 * Adapts a one-argument function into an androidx Observer whose identity is the wrapped function,
 * so two wrappers around the same function compare equal.
 */
package com.quavalor.vau.trade.fragment.watchlist

import androidx.lifecycle.Observer

/**
 * Observer that forwards each value to a function and is compared by that function
 */
class FunctionObserverWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        // The other object must be both an Observer and a FunctionAdapter, and it matches when its
        // delegate equals this one's.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashes the delegate so that equal wrappers also share a hash code.
        return functionDelegate.hashCode()
    }
}
