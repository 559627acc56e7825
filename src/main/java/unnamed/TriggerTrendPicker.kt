/*
 * Lets the user pick a price trigger trend from a bottom sheet. The sheet lists the two default
 * trends, and a chosen title maps back to its trend by display name.
 */
package unnamed

import com.quavalor.vau.common.widget.dialog.BottomItemBean
import com.quavalor.vau.perp.constant.PerpTriggerTrend

object TriggerTrendPicker {

    val defaultTriggerTrends = listOf(
        PerpTriggerTrend.LATEST_PRICE,
        PerpTriggerTrend.FAIR_PRICE,
    )

    /**
     * Searches all enum entries, not just the defaults, and returns null when no display name
     * matches exactly.
     */
    fun findByDisplayName(displayName: String): PerpTriggerTrend? {
        return PerpTriggerTrend.entries.find { it.displayName == displayName }
    }

    /**
     * The returned index is the position of current among the defaults, or 0 if it is not one of
     * them. For example, FAIR_PRICE gives 1.
     */
    fun buildPickerItems(current: PerpTriggerTrend): Pair<Int, List<BottomItemBean>> {
        var defaultIndex = 0
        val items = defaultTriggerTrends.mapIndexed { index, trend ->
            if (trend == current) defaultIndex = index
            BottomItemBean(
                title = trend.displayName,
                subTitle = trend.description,
            )
        }
        return defaultIndex to items
    }
}
