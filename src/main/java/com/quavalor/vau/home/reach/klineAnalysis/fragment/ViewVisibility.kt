package com.quavalor.vau.home.reach.klineAnalysis.fragment

import android.graphics.Rect
import android.view.View

/**
 * View 可见性相关扩展方法
 */
object ViewVisibility {

    /**
     * 检测 View 是否完全可见
     */
    fun checkVisible(view: View, sh: Int): Boolean = view.isFullyVisible(sh)

    /**
     * 检测 View 是否完全可见（含可见性、面积、位置检查）
     * @param sh 可见区域底部边界
     */
    fun View.isFullyVisible(sh: Int): Boolean {
        // 1. 基础可见性 & 有实际尺寸
        if (!isShown || height <= 0) return false

        // 2. 窗口内实际显示矩形
        val visibleRect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is on screen. The resulting
        // rect is in root-view coordinates, so sh must use the same coordinate space.
        if (!getGlobalVisibleRect(visibleRect)) return false

        // 3. 完全可见（裁剪后尺寸 == 原始尺寸）
        if (visibleRect.isEmpty || visibleRect.width() < width ||
            visibleRect.height() < height
        ) return false

        // 4. 位置：底在边界内
        if (visibleRect.bottom > sh) return false

        return true
    }
}
