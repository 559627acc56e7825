/*
 * Indicator parameters per chart period; only Perp also carries a mutable price type.
 */
package unnamed

sealed class IndicatorParams(
    open val period: ChartPeriod) {
    data class Perp(
        var priceType: Int,
        override val period: ChartPeriod) : IndicatorParams(period)

    data class Cfds(
        override val period: ChartPeriod) : IndicatorParams(period)
}
