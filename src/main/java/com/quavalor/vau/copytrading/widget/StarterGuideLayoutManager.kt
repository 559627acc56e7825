/*
 * Lays out the cards in a horizontal row and rewrites each child's width and margins inside
 * measureChildWithMargins, so the new values are set before the base measure reads them. Only the
 * first card gets a leading edge margin. In the shared-width mode the last card gets the edge
 * padding as its trailing margin instead of the spacing.
 */
package com.quavalor.vau.copytrading.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.copytrading.R.dimen
import unnamed.Dimens

/**
 * 入门指南卡片横向滚动布局管理器。
 *
 * 规则：
 * 1. 可用宽度超过 534dp 时，卡片按数量均分可用宽度（扣除两侧留白与卡片间距）。
 * 2. 否则使用固定卡片宽度。
 */
class StarterGuideLayoutManager(context: Context) :
    WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private val cardWidth: Int = context.resources.getDimensionPixelSize(dimen.copy_starter_guide_card_width)

    fun adjustCardWidth(child: View) {
        val params = (child.layoutParams as? RecyclerView.LayoutParams) ?: return
        val available = width - paddingLeft - paddingRight
        // The width is zero before the RecyclerView has been laid out, and then the child's params
        // are left unchanged.
        if (available <= 0) return
        val hPadding = Dimens.edgePadding()
        val spacing = Dimens.cardSpacing()
        val pos = getPosition(child)
        val total = itemCount
        // 534 is scaled to pixels by density. For example, at density 2 the cards only share the
        // width once the available width is above 1068px.
        val isCollapse = total > 0 && available > 534 * child.resources.displayMetrics.density
        params.marginStart = if (pos == 0) hPadding else 0
        params.width = if (isCollapse) {
            ((available - hPadding * 2 - (total - 1) * spacing) / total).coerceAtLeast(0)
        } else {
            cardWidth
        }
        params.marginEnd = when {
            !isCollapse -> spacing
            pos == total - 1 -> hPadding
            else -> spacing
        }
    }

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        adjustCardWidth(child)
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }

    companion object {
    }
}
