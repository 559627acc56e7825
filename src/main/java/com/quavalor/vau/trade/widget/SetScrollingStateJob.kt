/*
 * Sends SCROLLING to the view's listener, but only while notifyScrolling is true.
 */
package com.quavalor.vau.trade.widget

class SetScrollingStateJob(private val view: StateNestedScrollView) {
  suspend operator fun invoke() {
    if (!view.notifyScrolling) return
    view.stateListener?.onScrollState(StateNestedScrollView.ScrollState.SCROLLING)
  }
}
