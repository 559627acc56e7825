/*
 * Serializable trio of nullable strings, each defaulting to null.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MacdData(
    var s: String? = null,
    var l: String? = null,
    var m: String? = null,
) : Serializable
