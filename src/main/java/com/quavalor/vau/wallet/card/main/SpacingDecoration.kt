/*
 * Gives each RecyclerView item the same bottom offset, including the last item.
 */
package com.quavalor.vau.wallet.card.main

import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: android.graphics.Rect,
        view: android.view.View,
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State,
    ) {
        // Only the bottom edge is set, so left, top and right keep the values already in the rect.
        rect.bottom = bottomSpacing
    }
}
