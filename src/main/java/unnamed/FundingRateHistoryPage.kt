/*
 * Gson-mapped page of funding-rate history; the paging counters have private setters, so only
 * deserialization fills them, and resultList defaults to an empty list.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FundingRateHistoryPage: Serializable {
    // 当前页码
    @SerializedName("currentPage")
    var currentPage: Int = 0
        private set

    @SerializedName("pageSize")
    var pageSize: Int = 0
        private set

    @SerializedName("totalCount")
    var totalCount: Int = 0
        private set

    @SerializedName("resultList")
    val resultList: List<FundingRateHistoryItem> = listOf()
}
