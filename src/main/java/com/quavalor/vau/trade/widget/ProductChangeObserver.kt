/*
 * Wraps a (T) -> Unit lambda as a LiveData Observer that passes every emitted value straight to
 * it, with equality and hash depending only on that lambda.
 */
package com.quavalor.vau.trade.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ProductChangeObserver<T> constructor(
        private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter) {
            // A FunctionChangeObserver holding the same lambda also matches, because the check
            // asks only for Observer plus FunctionAdapter.
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
