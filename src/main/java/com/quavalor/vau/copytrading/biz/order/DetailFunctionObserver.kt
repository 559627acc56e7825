/*
 * Adapts a lambda over any value to a LiveData Observer. Equality and hash code follow the wrapped
 * lambda, so two wrappers of one function compare equal.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DetailFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter is compared by its delegate.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
