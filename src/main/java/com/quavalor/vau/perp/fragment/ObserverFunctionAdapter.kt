/*
 * Wraps a lambda as an Observer, and adapters around equal functions are equal, so they act as one
 * observer.
 */
package com.quavalor.vau.perp.fragment

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionBase
import androidx.lifecycle.Observer

/**
 * 将 Function1 适配为 Observer，并按所包装的函数判等。
 */
class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): FunctionBase<*> {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter matches when the delegates are equal,
            // even if its class differs.
            return this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps hashCode consistent with equals.
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(obj: Any?) {
        this.function.invoke(obj)
    }
}
