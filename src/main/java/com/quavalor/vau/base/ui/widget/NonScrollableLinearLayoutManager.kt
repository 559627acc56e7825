/*
 * Lays out RecyclerView items in a linear list while blocking every kind of movement: both scroll
 * axes report false, and both jump-to-position calls do nothing. A layout pass that throws
 * IndexOutOfBoundsException is logged and stops there, instead of propagating to RecyclerView.
 */
package com.quavalor.vau.base.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.LogUtils

/**
 * 基于 RecyclerView 的 LinearLayoutManager 自定义：
 * 1. 禁止垂直滚动
 * 2. 禁止平滑滚动到指定位置
 * 3. 添加异常保护，捕获布局过程中的 IndexOutOfBoundsException
 */
class NonScrollableLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    //禁止水平滚动
    override fun canScrollHorizontally(): Boolean = false

    //禁止垂直滚动
    override fun canScrollVertically(): Boolean = false

    //禁止立即滚动到指定位置
    override fun scrollToPosition(position: Int) {}

    //禁止平滑滚动到指定位置
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {}

    /**
     * 布局子视图，捕获布局过程中的 IndexOutOfBoundsException
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.logException(e)
        }
    }
}
