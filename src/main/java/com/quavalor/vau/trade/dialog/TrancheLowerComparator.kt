/*
 * Orders tranche beans by their numeric lower bound; All724LeverageTipDialog sorts its tiers with
 * it.
 */
package com.quavalor.vau.trade.dialog

import com.quavalor.vau.business.trade.bean.TrancheBean
import java.math.BigDecimal

/**
 * 档位排序规则
 * 按档位下限从低到高，无法解析时按 0 处理
 */
class TrancheLowerComparator : Comparator<TrancheBean> {
    /**
     * The comparison is numeric, not by string, so "9" comes before "10". A null or unparsable
     * bound ties with "0".
     */
    override fun compare(first: TrancheBean, second: TrancheBean): Int {
        return compareValues(
            first.trancheLower?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            second.trancheLower?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        )
    }
}
