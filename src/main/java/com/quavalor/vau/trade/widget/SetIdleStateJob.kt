/*
 * Sends IDLE to the view's state listener; returns null when none is set.
 */
package com.quavalor.vau.trade.widget

class SetIdleStateJob(private val view: StateNestedScrollView) {
  suspend operator fun invoke(): Unit? =
    view.stateListener?.onScrollState(StateNestedScrollView.ScrollState.IDLE)
}
