/*
 * Abstract base that pairs a key and k-line options with a label that can be changed.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData

abstract class KLineConfig(
    val key: String,
    val options: KLineOptionData,
    var label: String
)
