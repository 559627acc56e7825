package unnamed

/**
 * 平仓预估盈亏的展示数据
 */
data class CloseEstimatedPnlUi(
    val displayText: String,
    val pnlRiseFallType: PriceTrend,
    val roiRiseFallType: PriceTrend,
    val pnlPartLength: Int = displayText.length
)
