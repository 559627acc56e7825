package com.quavalor.vau.user.adapter

import androidx.annotation.Keep

/**
 * 账户类型提示
 */
@Keep
data class AccountTypeTipBean(
    val title: String? = null,
    val tip1: String? = null,
    val tip2: String? = null,
    val tip3: String? = null,
    val labelBgRes: Int? = null,
    val labelStr: String? = null,
)
