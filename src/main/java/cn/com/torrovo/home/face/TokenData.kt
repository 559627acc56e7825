/*
 * Token pair read from the license response; either field may be null.
 */
package cn.com.torrovo.home.face

data class TokenData(
    val bizToken: String?,
    val sign: String?,
)
