package unnamed

/**
 * Risk Tier 数据
 *
 * @property level 档位
 * @property minVol 档位下限
 * @property maxVol 档位上限
 * @property maxLeverage 最大杠杆
 * @property mmrRate 维持保证金率
 * @property isByValue 是否是按 Val 的阶梯
 */
data class RiskTierInfo(
    val level: Int,
    val minVol: String,
    val maxVol: String,
    val maxLeverage: Int,
    val mmrRate: String,
    val isByValue: Boolean = false
)
