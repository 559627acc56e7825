/*
 * Adapts a function to a LiveData Observer, with equality based on the wrapped function.
 */
package com.quavalor.vau.perp.fragment.position

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Equal whenever the other object is an Observer that is also a FunctionAdapter wrapping an
     * equal function; hashCode below uses the same function, so equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate as Any?
    } else {
        false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override val functionDelegate: Function<*> get() = function
}
