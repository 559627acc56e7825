package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * @Description 新版引导页
 */
@Keep
data class NewVersionGuideBean(
    val description: String? = "",
    val id: Int? = 0,
    val imgUrl: String? = "",
    val name: String? = "",
    val seq: Int? = 0,
)
