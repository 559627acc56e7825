/*
 * Declares click callbacks that receive the tapped area's bounds; sub-chart clicks also pass an
 * optional indicator type.
 */
package com.torrovo.kline.interaction.callback

import android.graphics.RectF
import com.torrovo.kline.enums.SubIndicatorType

interface ChartLayerClickListener {
    /**
     * 主图View点击事件
     */
    fun onMainChartClick(rectF: RectF)

    /**
     * 副图View点击事件
     */
    fun onSubChartClick(rectF: RectF, type: SubIndicatorType?)
}
