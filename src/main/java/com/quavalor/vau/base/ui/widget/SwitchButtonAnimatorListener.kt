/*
 * Finishes a SwitchButton animation. It runs the end callback, moves the state machine to the
 * target state and detaches itself from the animator. Only when the button's state really changed,
 * and notifications are on, does it fire a callback.
 */
package com.quavalor.vau.base.ui.widget

import android.animation.Animator

class SwitchButtonAnimatorListener(private val onEnd: (() -> Unit)?, private val button: SwitchButton) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
        button.stateMachine.transitionTo(button.targetState)
        button.stateAnimator.setListener(null)
        if (button.state != button.stateMachine.currentState()) {
            button.state = button.stateMachine.currentState()
            // A mapped value of 3 fires the done callback. Any other value, including -1 for a
            // null state, reports whether the state is State.True.
            when (button.state?.let { SwitchButton.StateMapping.switchMap[it.ordinal] } ?: -1) {
                3 -> {
                    if (button.notifyListeners) {
                        button.onAnimationDone?.invoke()
                    }
                }

                else -> {
                    if (button.notifyListeners) {
                        button.onCheckedChange?.invoke(SwitchButton.State.True == button.state)
                    }
                }
            }
        }
    }
}
