/*
 * Forwards tab animator end and cancel events to the owning DslTabLayout.
 */
package com.quavalor.vau.base.ui.widget.tablayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationListener internal constructor(private val layout: DslTabLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = layout._onAnimateEnd()
    override fun onAnimationCancel(animation: Animator) {
        // Cancel first sets progress to 1, then runs the normal end handling.
        layout._onAnimateValue(1f)
        onAnimationEnd(animation)
    }
}
