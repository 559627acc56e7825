/*
 * Widens a view's touch area on every side through its parent's TouchDelegate, and must run after
 * layout because it reads the view's position in its parent.
 */
package com.quavalor.vau.home.reach.activity

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import unnamed.DensityUtils2
import unnamed.ViewRectUtils

class TouchAreaExpander(
    private val view: View,
    private val expandPx: Int,
) : Runnable {
    override fun run() {
        val hitRect = Rect()
        val parent = view.parent as ViewGroup
        ViewRectUtils.computeRelativeRect(parent, view, hitRect)
        // expandPx goes through dp(), and negative insets make the rect larger.
        hitRect.inset(DensityUtils2.dp(-expandPx), DensityUtils2.dp(-expandPx))
        parent.touchDelegate = TouchDelegate(hitRect, view)
    }
}
