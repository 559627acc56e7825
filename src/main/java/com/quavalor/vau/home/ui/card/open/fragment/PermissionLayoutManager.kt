/*
 * A two-column GridLayoutManager that refuses scrolling in both directions, so its list always
 * sizes to all items and scrolls with its parent.
 */
package com.quavalor.vau.home.ui.card.open.fragment

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

internal class PermissionLayoutManager(context: Context) :
    GridLayoutManager(context, 2) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
