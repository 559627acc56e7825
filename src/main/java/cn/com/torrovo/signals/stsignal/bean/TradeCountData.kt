/*
 * Wraps one read-only count integer as a BaseData object.
 */
package cn.com.torrovo.signals.stSignal.bean

import cn.com.torrovo.common.base.BaseData

data class TradeCountData(
    val count: Int
) : BaseData()
