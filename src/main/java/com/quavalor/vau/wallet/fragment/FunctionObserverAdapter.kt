/*
 * Wraps a one-argument function as a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package com.quavalor.vau.wallet.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {

    override fun onChanged(value: T?) { function.invoke(value) }

    /**
     * Two adapters over the same function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
