/*
 * Adds a period and a mutable shift to KLineOptionBase; the UI label defaults to a random UUID
 * string.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData

import java.util.UUID

class KLineIndexOption(
    key: String,
    data: KLineOptionData,
    /**
     * 周期
     */
    val period: Int,
    uiLabel: String = UUID.randomUUID().toString(),
    var shift: Int = 0
) : KLineOptionBase(key, data, uiLabel)
