/*
 * Idle state of a product search screen: history and hot item lists, expansion and visibility
 * flags, and a revision counter. Hot items default to three default-constructed ShareProductData
 * entries.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData

data class SearchProductIdleState(
    val historyItems: List<ShareProductData> = emptyList(),
    val hotItems: List<ShareProductData> = listOf(ShareProductData(), ShareProductData(), ShareProductData()),
    val isHistoryExpanded: Boolean = false,
    val showHistorySection: Boolean = false,
    val hotTrendRevision: Int = 0
)
