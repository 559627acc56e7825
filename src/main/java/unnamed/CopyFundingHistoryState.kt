/*
 * Holds immutable state for a copy funding history screen: load status, fund statistics, filters
 * and paging.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.CopyFundStatisticsBean

/**
 * Defaults start at page 1 with 20 rows, type filter "1" and empty time and date filters.
 */
data class CopyFundingHistoryState(
    val historyState: LoadState3 = LoadState3.Loading,
    val fundStatistics: CopyFundStatisticsBean? = null,
    val typeFilter: String = "1",
    val timeFilter: String = "",
    val startDataStr: String = "",
    val endDataStr: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 20,
) : CopyStrategy
