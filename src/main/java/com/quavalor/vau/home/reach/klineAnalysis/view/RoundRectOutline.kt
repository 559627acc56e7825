/*
 * Rounds only the top corners. The outline extends radius pixels below the view, so its bottom
 * corners fall outside the visible area.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 仅顶部圆角的轮廓（底部圆角移出视图之外）
 */
class RoundRectOutline(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
    }
}
