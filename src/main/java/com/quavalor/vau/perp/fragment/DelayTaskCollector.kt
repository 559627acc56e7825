/*
 * A suspending callback that hands each PerpDelayTask to the fragment's task runner, which it
 * looks up again on every call.
 */
package com.quavalor.vau.perp.fragment

import unnamed.PerpDelayTask

internal class DelayTaskCollector(private val fragment: TradeEntryFragment) : suspend (PerpDelayTask) -> Unit {
    override suspend fun invoke(value: PerpDelayTask) {
      TradeEntryFragment.getTaskRunner(fragment).dispatch(value)
    }

}
