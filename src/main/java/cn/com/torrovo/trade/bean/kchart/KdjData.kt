/*
 * Serializable holder of three nullable strings, each defaulting to null.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class KdjData(
    var n: String? = null,
    var m1: String? = null,
    var m2: String? = null,
) : Serializable
