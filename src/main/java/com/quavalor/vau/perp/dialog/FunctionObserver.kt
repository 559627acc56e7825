/*
 * Adapts a function to a LiveData Observer, so each changed value, including null, is passed
 * straight to that function.
 */
package com.quavalor.vau.perp.dialog

import androidx.lifecycle.Observer

/**
 * 将函数适配为 Observer，数据变化时调用该函数
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
