/*
 * Requests a fresh insets pass each time a view attaches to a window; detaching does nothing.
 */
package com.quavalor.vau.common.insetter

import android.view.View
import androidx.core.view.ViewCompat

class AttachStateListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = ViewCompat.requestApplyInsets(v)
    override fun onViewDetachedFromWindow(v: View) = Unit
}
