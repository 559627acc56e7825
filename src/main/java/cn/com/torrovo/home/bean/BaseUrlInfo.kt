/*
 * Pairs a domestic and an abroad BaseUrlBean; either may be null.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class BaseUrlInfo(
    var domestic:BaseUrlBean? = null,
    var abroad:BaseUrlBean? = null
)
