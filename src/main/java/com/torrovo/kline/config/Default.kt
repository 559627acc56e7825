/*
 * Top-level defaults for the chart configs: dp-converted paddings, accuracies, colours, sizes,
 * ratios and ready-made formatter lambdas. The layer configs take their index line width and
 * colour list from here, and the formatters route through ConfigUtils.
 */
package com.torrovo.kline.config

import android.graphics.Color
import android.graphics.DashPathEffect
import java.math.RoundingMode
import unnamed.DimenUtils

/**
 * prefix：DEFAULT_
 */
val DEFAULT_PADDING_HORIZONTAL = DimenUtils.dp2px(8)
val DEFAULT_PADDING_HORIZONTAL_RIGHT = DimenUtils.dp2px(4)
/**
 * A raw value, unlike the horizontal paddings, which pass through dp2px.
 */
const val DEFAULT_PADDING_VERTICAL = 10f
const val DEFAULT_COUNT_ACCURACY = 4
const val DEFAULT_PRICE_ACCURACY = 2
const val DEFAULT_INDEX_ACCURACY = 4
/**
 * Color.parseColor reads eight-digit strings as alpha then red, green and blue; six-digit strings
 * are fully opaque.
 */
val DEFAULT_UP_COLOR = Color.parseColor("#FF00A109")
val DEFAULT_UP_COLOR_WITH_ALPHA = Color.parseColor("#1100FF00")
val DEFAULT_DOWN_COLOR = Color.parseColor("#FFE2003F")
val DEFAULT_TEXT_COLOR = Color.parseColor("#FF2B2E36")
val DEFAULT_TEXT_COLOR_SECONDARY = Color.parseColor("#FF9C9FA5")
val DEFAULT_TIME_LINE_COLOR = Color.parseColor("#00B7D4")
val DEFAULT_TIME_LINE_SHADOW_TOP_COLOR = Color.parseColor("#B300B6DB")
val DEFAULT_TIME_LINE_SHADOW_BOTTOM_COLOR = Color.parseColor("#00000000")
val DEFAULT_INDEX1_COLOR = Color.parseColor("#FF0000")
val DEFAULT_INDEX2_COLOR = Color.parseColor("#FF009A")
val DEFAULT_INDEX3_COLOR = Color.parseColor("#8F00FF")
val DEFAULT_INDEX4_COLOR = Color.parseColor("#FF7400")
val DEFAULT_INDEX5_COLOR = Color.parseColor("#0064FF")
val DEFAULT_INDEX6_COLOR = Color.parseColor("#00CADD")
val DEFAULT_INDEX7_COLOR = Color.parseColor("#FF043C")
/**
 * Seven colours in index order; the layer configs assign this same list as their indexColors
 * default.
 */
val DEFAULT_INDEX_COLORS =
    listOf(
        DEFAULT_INDEX1_COLOR,
        DEFAULT_INDEX2_COLOR,
        DEFAULT_INDEX3_COLOR,
        DEFAULT_INDEX4_COLOR,
        DEFAULT_INDEX5_COLOR,
        DEFAULT_INDEX6_COLOR,
        DEFAULT_INDEX7_COLOR
    )
val DEFAULT_BACKGROUND_LINE_COLOR = Color.parseColor("#10000000")
val DEFAULT_HIGH_LIGHTING_COLOR = Color.parseColor("#FF888888")
val DEFAULT_HIGH_LIGHTING_TEXT_COLOR = Color.parseColor("#FFFFFFFF")

const val DEFAULT_INDEX_EACH_SPACE = 20f
const val DEFAULT_TEXT_SIZE = 30f
const val DEFAULT_BAR_SPACE_RATIO = 0.2f
const val DEFAULT_SHOW_AXIS_X_NUM = 4
const val VERTICAL_BACKGROUND_COUNT = 5
/**
 * 右侧 Y 轴宽度。
 */
const val DEFAULT_RIGHT_AXIS_WIDTH = 0f
const val DEFAULT_SHOW_AXIS_Y_NUM = 5
const val DEFAULT_CANDLE_RATIO = 0.1428f
const val DEFAULT_Line_RATIO_HEIGHT = 65
const val DISABLE_FIX_SUB_PLOT_HEIGHT = -1f
const val DEFAULT_MAIN_CONTENT_PADDING_RATIO = 0.06f
/**
 * The default width of 20 lies between the minimum of 4 and the maximum of 2000.
 */
const val DEFAULT_ITEM_WIDTH = 20f
const val DEFAULT_MIN_ITEM_WIDTH = 4f
const val DEFAULT_MAX_ITEM_WIDTH = 2000f
const val DEFAULT_HIGHLIGHTING_LINE_WIDTH = 2f
const val DEFAULT_FULL_SCREEN_ICON_SIZE = 60f
const val DEFAULT_JUMP_TO_CANDLE_INTERVAL = 3000L
const val DEFAULT_CANDLE_MIN_WIDTH = 3f
const val DEFAULT_INDEX_LINE_WIDTH = 2f
const val DEFAULT_CANDLE_EXTRA_PADDING = 40f
const val DEFAULT_CANDLE_MAGNET_DISTANCE = 10f
/**
 * Fixed pattern and format's default US locale, so repeated calls skip applyPattern.
 */
val DEFAULT_DATE_FORMATTER = { date: Long -> ConfigUtils.formatDate(date, "yy-MM-dd HH:mm") }
/**
 * Intervals alternate drawn and gap lengths: 4 drawn, 6 skipped, starting at phase 0.
 */
val DEFAULT_DASH_PATH_EFFECT = DashPathEffect(floatArrayOf(4f, 6f), 0f)
const val DEFAULT_ERROR_NUMBER_DISPLAY = "--"
/**
 * Truncates toward negative infinity: 1.239 at accuracy 2 shows "1.23".
 */
val DEFAULT_VALUE_FORMATTER = { v: Double, accuracy: Int ->
    ConfigUtils.format(v, accuracy, RoundingMode.FLOOR)
}
/**
 * Rounds half up and appends a percent sign: 12.346 at accuracy 2 gives "12.35%".
 */
val DEFAULT_PERCENT_FORMATTER = { v: Double, accuracy: Int ->
    "${ConfigUtils.format(v, accuracy, RoundingMode.HALF_UP)}%"
}
const val DEFAULT_BREATHE_RADIUS = 6f
const val DEFAULT_SUB_PLOT_INDEX_ALPHA = 100
