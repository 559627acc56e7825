/*
 * Describes one comparison series: its line color, line width, symbol ID and display name.
 */
package com.torrovo.kline.chart.main.compare

import androidx.annotation.Keep

@Keep
data class CompareDataInfoBean(
    val color: Int,             // 颜色
    val lineWidth: Float,       // 线宽
    val symbolId: String,       // 交易对ID
    val displayName: String     // 显示名称
)
