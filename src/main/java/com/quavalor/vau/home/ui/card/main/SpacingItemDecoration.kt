/*
 * RecyclerView decoration that adds a fixed bottom gap of spacing pixels below every item, the
 * last one included.
 */
package com.quavalor.vau.home.ui.card.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 给ItemView设置间距
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,           // 输出参数：设置ItemView的外边距
        view: View,              // 当前的ItemView
        parent: RecyclerView,    // RecyclerView本身
        state: RecyclerView.State // RecyclerView的状态
    ) {
        // The other sides stay 0, so items get no top or side gap.
        outRect.bottom = spacing
    }
}
