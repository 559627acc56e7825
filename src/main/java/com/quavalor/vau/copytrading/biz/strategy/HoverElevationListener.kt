package com.quavalor.vau.copytrading.biz.strategy

import android.view.View
import androidx.core.view.ViewCompat
import unnamed.HoverListener

/** Simple elevation based hover callback for strategy offers. */
class HoverElevationListener : HoverListener {
    /**
     * Hover start passes 10f, and hover end passes 0f to the same call.
     */
    override fun onHoverStart(view: View) {
        ViewCompat.setElevation(view, 10f)
    }

    override fun onHoverEnd(view: View) {
        ViewCompat.setElevation(view, 0f)
    }
}
