package cn.com.torrovo.data.depositcoupon

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean

/**
 * data may be null, which callers must handle apart from empty.
 */
@Keep
data class FundHistoryBean(
    val data: List<FundHistoryData>?
) : BaseBean()
