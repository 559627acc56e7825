/*
 * Adapts a plain (T) -> Unit function into a LiveData Observer that hands each changed value to
 * it, with equality and hash tied to the wrapped function.
 */
package com.quavalor.vau.trade.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionChangeObserver<T> constructor(
        private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter) {
            // Any observer that also exposes a function delegate is equal when the delegates
            // match, so two wrappers of one lambda compare equal.
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
