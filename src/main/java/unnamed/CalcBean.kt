/*
 * Bundles chart data, order lists, chart configs and the flags for one calculation run into one
 * immutable value.
 */
package unnamed

import com.torrovo.kline.KLineRunTimeConfigs
import com.torrovo.kline.TradingChartConfigs

data class CalcBean(
    val data: List<*>,
    val historicalOrders: List<*>,
    val catOrders: List<*>,
    val config: TradingChartConfigs,
    val runTimeConfigs: KLineRunTimeConfigs,
    val first: Boolean,
    val centerTimestamp: Long?,
    val forceResetCalc: Boolean
)
