package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * pop window json
 */
@Keep
data class PopWindowAppVersion(
    val dlPath: String = "",
    val forceFlag: Int = -1,
    val introduction: String = "",
    val versionName: String = ""
)
