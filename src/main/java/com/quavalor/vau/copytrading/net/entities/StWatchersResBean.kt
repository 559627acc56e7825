package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

// 响应外层结构，包含总数和列表
@Keep
data class StWatchersResBean(
    val fansList: List<StWatchersListBean>?,
    val totalCount: String?
)
