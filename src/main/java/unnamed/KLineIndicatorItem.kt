/*
 * Builds a KLineConfig from a key and option data, adding a uuid and indicator, with a random UUID
 * label by default.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem

import java.util.UUID

class KLineIndicatorItem(
    key: String,
    data: KLineOptionData,
    val uuid: String,
    val indicator: KlineIndicatorValueItem,
    label: String = UUID.randomUUID().toString(),
) : KLineConfig(key, data, label)
