/*
 * Adapts a Boolean lambda to a LiveData Observer, as used for the clickable flag. Equality and
 * hash code follow the wrapped lambda, so wrappers of one function compare equal.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HistoryFunctionObserver(private val function: (Boolean) -> Unit) : Observer<Boolean>, FunctionAdapter {
    override fun onChanged(value: Boolean) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // The type argument is not checked, so only the delegates decide equality.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
