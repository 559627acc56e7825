/*
 * K-line config carrying a symbol and interval, whose label defaults to a fresh random UUID per
 * instance.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import java.util.UUID

class KLineRequest(
    key : String,
    options: KLineOptionData,
    val symbol : String,
    val interval : String,
    label : String = UUID.randomUUID().toString()
) : KLineConfig(key, options, label)
