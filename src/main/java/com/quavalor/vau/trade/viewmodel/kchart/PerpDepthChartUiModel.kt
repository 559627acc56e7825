/*
 * Immutable snapshot for the depth chart: buy and sell level lists, bottom price labels and the
 * largest cumulative volume. EMPTY supplies four "--" labels and volume "0" before data arrives.
 */
package com.quavalor.vau.trade.viewmodel.kchart

/**
 * 深度图表 UI 数据：买卖两侧档位列表、底部价格刻度和最大累计量。
 */
data class PerpDepthChartUiModel(
    val buyList: List<String>,
    val sellList: List<String>,
    /** 底部价格刻度文本。 */
    val bottomPrice: List<String>,
    /** 当前档最大累计量。 */
    val maxVolume: String,
) {
    companion object {
        /** 初始态：档位全空，`bottomPrice` 用占位字符串。 */
        val EMPTY: PerpDepthChartUiModel = PerpDepthChartUiModel(
            buyList = emptyList(),
            sellList = emptyList(),
            bottomPrice = listOf("--", "--", "--", "--"),
            maxVolume = "0",
        )
    }
}
