package unnamed

import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.bean.kchart.options.AVLOption
import com.quavalor.vau.trade.bean.kchart.options.BBIOption
import com.quavalor.vau.trade.bean.kchart.options.BOLLOption
import com.quavalor.vau.trade.bean.kchart.options.DMIOption
import com.quavalor.vau.trade.bean.kchart.options.MACDOption
import com.quavalor.vau.trade.bean.kchart.options.OBVOption
import com.quavalor.vau.trade.bean.kchart.options.SAROption
import com.quavalor.vau.trade.bean.kchart.options.StochRSIOption
import com.quavalor.vau.trade.bean.kchart.options.WROption

import java.util.UUID

/**
 * 指示器配置
 */
class KLineIndicatorConfig2(
    key: String,
    options: KLineOptionData,
    val indicatorKey: String,
    var bollOption: BOLLOption = KLineOptionData.defaultBollOption(),
    var bbiOption: BBIOption = KLineOptionData.defaultBbiOption(),
    var sarOption: SAROption = KLineOptionData.defaultSarOption(),
    var avlOption: AVLOption = KLineOptionData.defaultAvlOption(),
    var macdOption: MACDOption = KLineOptionData.defaultMacdOption(),
    var obvOption: OBVOption = KLineOptionData.defaultObvOption(),
    var dmiOption: DMIOption = KLineOptionData.defaultDmiOption(),
    var stochRsiOption: StochRSIOption = KLineOptionData.defaultStochRsiOption(),
    var wrOption: WROption = KLineOptionData.createWrOption(),
    label: String = UUID.randomUUID().toString()
) : KLineConfig(key, options, label) {}
