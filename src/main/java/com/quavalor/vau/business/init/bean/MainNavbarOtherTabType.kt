package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * @Description: 赚币、卡充区域类型
 * 分别为默认、只赚币、同时有赚币卡充、只卡充
 */
@Keep
enum class MainNavbarOtherTabType(val value: Int) {
    /**
     * 默认
     */
    DEFAULT(0),

    /**
     * 只有赚币
     */
    ONLY_EARN(1),

    /**
     * 同时有赚币卡充
     */
    EARN_AND_CARD(2),

    /**
     * 只有卡充
     */
    ONLY_CARD(3),
}
