/*
 * Chart indicator settings for one symbol, holding one option object per indicator kind. Any
 * option not passed comes from the matching KLineOptionData default, and a missing name becomes a
 * random UUID string. Only id, type and name go to KLineConfig.
 */
package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.bean.kchart.options.BOLLOption
import com.quavalor.vau.trade.bean.kchart.options.DMIOption
import com.quavalor.vau.trade.bean.kchart.options.MACDOption
import com.quavalor.vau.trade.bean.kchart.options.OBVOption
import com.quavalor.vau.trade.bean.kchart.options.SAROption
import com.quavalor.vau.trade.bean.kchart.options.StochRSIOption

import java.util.UUID

/**
 * Indicator configuration of a chart that holds its own sub-indicator options ([BOLLOption], [MACDOption], etc.).
 */
class KLineIndicatorConfig(
    id: String,
    type: KLineOptionData,
    symbol: String,
    bollOption: BOLLOption = KLineOptionData.defaultBollOption(),
    sarOption: SAROption = KLineOptionData.defaultSarOption(),
    macdOption: MACDOption = KLineOptionData.defaultMacdOption(),
    obvOption: OBVOption = KLineOptionData.defaultObvOption(),
    dmiOption: DMIOption = KLineOptionData.defaultDmiOption(),
    stochRsiOption: StochRSIOption = KLineOptionData.defaultStochRsiOption(),
    name: String = UUID.randomUUID().toString()
) : KLineConfig(id, type, name) {

    val symbol = symbol

    private var dmiOption: DMIOption

    /**
     * Public getters with private setters: after construction the options can be read but not
     * replaced from outside.
     */
    var stochRsiOption: StochRSIOption
        private set

    var bollOption: BOLLOption
        private set

    var macdOption: MACDOption
        private set

    var obvOption: OBVOption
        private set

    var sarOption: SAROption
        private set

    /**
     * The properties have no initializers, so each must be assigned here before the object is
     * used.
     */
    init {
        this.bollOption = bollOption
        this.sarOption = sarOption
        this.macdOption = macdOption
        this.obvOption = obvOption
        this.dmiOption = dmiOption
        this.stochRsiOption = stochRsiOption
    }
}
