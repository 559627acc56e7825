package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * 用户类型枚举。
 */
@Keep
enum class UserType {
    /** IB 用户 */
    IB,
    /** 普通客户 */
    CLIENT,
}
