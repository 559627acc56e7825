/*
 * Serializable holder for two nullable string values, each defaulting to null.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BollData(
    var n: String? = null,
    var p: String? = null,
) : Serializable
