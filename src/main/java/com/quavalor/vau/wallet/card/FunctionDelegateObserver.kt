/*
 * Adapts a one-argument function into an androidx Observer that hands each changed value straight
 * to that function.
 */
package com.quavalor.vau.wallet.card

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Any Observer that is also a FunctionAdapter counts as equal when its delegate equals this
     * one, which keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
