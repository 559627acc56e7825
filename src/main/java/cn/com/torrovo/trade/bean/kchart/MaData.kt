/*
 * Same shape as EmaData: three nullable strings, each null by default.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MaData(
    var ma1: String? = null,
    var ma2: String? = null,
    var ma3: String? = null,
) : Serializable
