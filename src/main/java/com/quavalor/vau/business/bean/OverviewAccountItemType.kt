package com.quavalor.vau.business.bean

import androidx.annotation.Keep

/**
 * Each value copies its constant's name, so renaming a constant leaves value unchanged.
 */
@Keep
enum class OverviewAccountItemType(val value: String) {
    CONTRACT("CONTRACT"),//合约
    PERPETUAL("PERPETUAL"),//永续合约
    COPY("COPY"), //带单
    FUNDING("FUNDING"),//资金
    EARN("EARN"),//赚币
    OVERVIEW("OVERVIEW")//汇总
}
