/*
 * A KLineConfig that also carries a topic; each instance gets a fresh random uuid unless one is
 * given.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import java.util.UUID

class KLineSubscription(
    bizKey: String,
    options: KLineOptionData,
    val topic: String,
    uuid: String = UUID.randomUUID().toString()
) : KLineConfig(bizKey, options, uuid)
