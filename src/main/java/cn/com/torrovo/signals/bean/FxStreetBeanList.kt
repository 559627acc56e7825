/*
 * Wraps a list of FxStreetBaseData items; the list is null unless one is passed in.
 */
package cn.com.torrovo.signals.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FxStreetBeanList(
    val datas : List<FxStreetBaseData>? = null
): Serializable
