/*
 * Holds a line chart's digit count, x-axis labels, values and point time labels, all nullable,
 * with a custom toString.
 */
package unnamed

data class PerpRiskReverseHistoryChartData(
    val digits: Int?,
    val xLabels: List<String?>?,
    val values: List<Float?>?,
    val pointTimeLabels: List<String?>?
) {
    override fun toString(): String {
        return "PerpRiskReverseHistoryLineChartUI(digits=$digits, xLabels=$xLabels, values=$values, pointTimeLabels=$pointTimeLabels)"
    }
}
