/*
 * Hands each delay task it receives straight to the fragment's lifecycle helper, adding no logic
 * of its own.
 */
package com.quavalor.vau.perp.fragment.position

import unnamed.PerpDelayTask

internal class SecondDelayTaskEventsForwarder(private val fragment: PositionFragment) : suspend (PerpDelayTask) -> Unit {
    override suspend fun invoke(delayTask: PerpDelayTask) {
        PositionFragment.getLifecycleHelper(fragment).handleDelayTask(delayTask)
    }
}
