/*
 * Describes one user setting as code, name and value, all held as nullable strings.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class UserSettingObjBean(
        // 类型Code
        val code: String?,
        // 类型名字
        val itemName: String?,
        // 是否开启
        val value: String?
)
