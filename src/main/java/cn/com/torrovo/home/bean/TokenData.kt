/*
 * Holds two nullable strings, bizToken and sign, neither with a default.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class TokenData(
    val bizToken: String?,
    val sign: String?
)
