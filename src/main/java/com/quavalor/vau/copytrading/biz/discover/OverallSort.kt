/*
 * Maps ranking sort orders to the string values sent to the server. It also gives the tab order of
 * the discover page's Most tabs and an analytics name for each value.
 */
package com.quavalor.vau.copytrading.biz.discover

import androidx.annotation.Keep

@Keep
enum class OverallSort(val value: String) {
    MOST_COPIED("2"),
    HIGHEST_RETURN("1"),
    HIGHEST_WIN_RATE("3"),
    LOW_RISK("4"),
    /**
     * RATING_RETURN is not in DISCOVER_MOST_TAB_SORTS, so sortValueAt never returns it.
     */
    RATING_RETURN("7");

    companion object {
        /** 发现页「Most」子 Tab 对应的排序值，按 Tab 顺序排列 */
        val DISCOVER_MOST_TAB_SORTS: List<String> =
            listOf(
                MOST_COPIED.value,
                HIGHEST_RETURN.value,
                HIGHEST_WIN_RATE.value,
                LOW_RISK.value,
            )

        /**
         * Positions outside 0..3, such as -1 or 4, fall back to MOST_COPIED's value.
         */
        fun sortValueAt(tabPosition: Int): String =
            DISCOVER_MOST_TAB_SORTS.getOrNull(tabPosition) ?: MOST_COPIED.value

        /**
         * 排序值对应的名称，其余值均归为 "Best Risk"。
         */
        fun toAnalyticsName(overallSort: String): String = when (overallSort) {
            // LOW_RISK, RATING_RETURN and unknown strings all fall through to the else branch.
            MOST_COPIED.value -> "HighCopiers"
            HIGHEST_RETURN.value -> "HighReturn"
            HIGHEST_WIN_RATE.value -> "HighWinRate"
            else -> "Best Risk"
        }
    }
}
