/*
 * Adapts a one-argument function into a LiveData Observer, forwarding each changed value to that
 * function.
 */
package com.quavalor.vau.trade.fragment

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionBase
import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function;
     * any other object gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: FunctionBase<*>
        get() = function

    /**
     * Hashes the wrapped function, matching equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
