/*
 * Maps indicator strings to MainIndicatorKind, with NONE for null or unmatched input.
 */
package unnamed

object IndicatorTypeParser {
    /**
     * Lowercases the input and compares it with each kind's value field; null yields NONE.
     */
    fun parseIndicatorValue(value: String?): MainIndicatorKind =
        when (value?.lowercase()) {
            MainIndicatorKind.MA.value -> MainIndicatorKind.MA
            MainIndicatorKind.EMA.value -> MainIndicatorKind.EMA
            MainIndicatorKind.BOLL.value -> MainIndicatorKind.BOLL
            MainIndicatorKind.MIKE.value -> MainIndicatorKind.MIKE
            MainIndicatorKind.BBI.value -> MainIndicatorKind.BBI
            MainIndicatorKind.SAR.value -> MainIndicatorKind.SAR
            else -> MainIndicatorKind.NONE
        }

    /**
     * Matches the uppercased input against fixed names, so "ema" and "Ema" both give EMA.
     */
    fun parseIndicatorName(value: String?): MainIndicatorKind =
        when (value?.uppercase()) {
            "MA" -> MainIndicatorKind.MA
            "EMA" -> MainIndicatorKind.EMA
            "BOLL" -> MainIndicatorKind.BOLL
            "MIKE" -> MainIndicatorKind.MIKE
            "BBI" -> MainIndicatorKind.BBI
            "SAR" -> MainIndicatorKind.SAR
            else -> MainIndicatorKind.NONE
        }
}
