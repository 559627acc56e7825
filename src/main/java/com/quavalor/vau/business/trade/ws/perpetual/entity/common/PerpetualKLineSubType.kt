/*
 * Lists the candlestick intervals for the perpetual K-line channel, from one minute up to one
 * month. Each entry carries a string typeName, taken from a private constant at the end of the
 * file. For all fifteen entries, typeName matches the entry's own name, so Min1 gives "Min1" and
 * Month1 gives "Month1".
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * # 合约K线频道
 */
enum class PerpetualKLineSubType(val typeName: String) {
    Min1(MINUTE_1),

    Min3(MINUTE_3),

    Min5(MINUTE_5),

    Min15(MINUTE_15),

    Min30(MINUTE_30),

    Min60(MINUTE_60),

    Hour2(HOUR_2),

    Hour4(HOUR_4),

    Hour6(HOUR_6),

    Hour8(HOUR_8),

    Hour12(HOUR_12),

    Day1(DAY_1),

    Day3(DAY_3),

    Week1(WEEK_1),

    Month1(MONTH_1),
    ;
}

/**
 * Changing one of these strings changes that entry's typeName without changing its enum name.
 */
private const val MINUTE_1 = "Min1"

private const val MINUTE_3 = "Min3"

private const val MINUTE_5 = "Min5"

private const val MINUTE_15 = "Min15"

private const val MINUTE_30 = "Min30"

private const val MINUTE_60 = "Min60"

private const val HOUR_2 = "Hour2"

private const val HOUR_4 = "Hour4"

private const val HOUR_6 = "Hour6"

private const val HOUR_8 = "Hour8"

private const val HOUR_12 = "Hour12"

private const val DAY_1 = "Day1"

private const val DAY_3 = "Day3"

private const val WEEK_1 = "Week1"

private const val MONTH_1 = "Month1"
