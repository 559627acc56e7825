/*
 * Suspends for the given delay through DelayUtils, then runs the action once.
 */
package com.quavalor.vau.trade.fragment

import unnamed.DelayUtils

internal suspend fun DelayedRunnable(delay: Long, action: Function0<Unit>) {
    DelayUtils.delayInternal(delay)
    action.invoke()
}
