package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

// 内嵌的用户信息详情
@Keep
data class StWatchersListBean(
    val avatar: String?,
    val crmUserId: String?,
    val createTime: String?,
)
