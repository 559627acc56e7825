package com.quavalor.vau.trade.fragment.watchlist

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Layout height attach listener
 * Ensures layout height is correctly applied when view is attached
 *
 * @property watchedView View to watch for attachment
 * @property layout Target ConstraintLayout
 * @property height Target height value
 * @property fragment Watchlist container fragment instance
 */
class LayoutHeightAttachListener(
    private val watchedView: View,
    private val layout: ConstraintLayout,
    private val height: Int,
    private val fragment: WatchlistContainerFragment
) : View.OnAttachStateChangeListener {

    /**
     * Handle view attached to window
     * Sets layout height and notifies the fragment when the layout has layout params
     */
    override fun onViewAttachedToWindow(v: View) {
        // Removed first, so the height is applied on the first attach only. Later reattaches keep
        // whatever height the layout has by then.
        watchedView.removeOnAttachStateChangeListener(this)
        // With no layout params, nothing is applied and the fragment is not notified.
        layout.layoutParams?.let { lp ->
            if (lp.height != height) {
                lp.height = height
                layout.layoutParams = lp
            }
            // The fragment is notified even when the height already matched.
            fragment.notifyLayoutChanged()
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
