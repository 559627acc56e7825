/*
 * Serializable holder of three nullable strings, all null when built without arguments.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EmaData(
    var ema1: String? = null,
    var ema2: String? = null,
    var ema3: String? = null,
) : Serializable
