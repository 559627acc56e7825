/*
 * Both values are required non-null strings with no defaults, so neither can be omitted.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep

@Keep
data class Attributes(
    //用户头像
    val photo: String,
    //用户名称
    val userName: String
)
