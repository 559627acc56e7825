package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.constant.PerpOrderSide

/**
 * 永续下单限额校验 —
 *   限价单 / 条件单在下单前依据 lmv 做校验，结果以 [OrderCheckResult] 描述。
 */
internal object PerpOrderLimitChecker {

    /**
     * 订单限额校验结果 sealed interface。[OrderCheckResult.Passed] 表示校验通过，
     * [OrderCheckResult.Exceeded] 携带去除首尾空格后的 lmv 字符串。
     */
    internal sealed interface OrderCheckResult {
        /** 校验通过：非开仓单、未配置有效 lmv 或未超过限额。 */
        data object Passed : OrderCheckResult
        /**
         * 超限：比较值大于 lmv。
         *
         * @param maxContracts 去除首尾空格后的 lmv 字符串。
         */
        data class Exceeded(val maxContracts: String) : OrderCheckResult
    }

    /**
     * 忽略首尾空格并校验是否为正数，合法返回 trim 后的字符串，否则返回 null。
     * 支持类似 1.00000 的精度，只检查数值大小不检查小数位。
     */
    fun parsePositiveDecimal(value: String?): String? {
        // A null input becomes an empty string, which fails to parse and so returns null.
        val trimmed = value?.trim().orEmpty()
        val decimal = trimmed.toBigDecimalOrNull() ?: return null
        // For example, " 1.50 " returns "1.50", while "0", "-2" and "abc" all return null.
        return if (decimal.signum() > 0) trimmed else null
    }

    /**
     * 校验限价单：仅开仓单依据 [PerpetualProductData.lmv] 检查。
     *
     * @param data 限价单数据，提供 side。
     * @param product 当前合约详情，[PerpetualProductData.lmv] 作为限额来源。
     * @param maxContracts 与 lmv 比较的数值字符串。
     * @return [OrderCheckResult.Passed] 或 [OrderCheckResult.Exceeded]。
     */
    fun checkLimitOrder(
        data: PerpLimitOrderData,
        product: PerpetualProductData,
        maxContracts: String,
    ): OrderCheckResult = checkOrder(data.side, product.lmv, maxContracts)

    /**
     * 校验条件单：仅开仓单依据 [lmv] 检查。
     *
     * @param data 条件单数据，提供 side。
     * @param lmv 限额字符串。
     * @param maxContracts 与 lmv 比较的数值字符串。
     * @return [OrderCheckResult.Passed] 或 [OrderCheckResult.Exceeded]。
     */
    fun checkTriggerOrder(
        data: PerpTriggerOrderData,
        lmv: String,
        maxContracts: String,
    ): OrderCheckResult = checkOrder(data.side, lmv, maxContracts)

    /**
     * 限额校验统一入口：仅对开仓单执行限额判定，平仓单及无法识别的方向直接放行。
     */
    fun checkOrder(
        orderSide: Int,
        lmv: String,
        maxContracts: String,
    ): OrderCheckResult {
        val side = PerpOrderSide.fromValue(orderSide)
        // Only OPEN_LONG and OPEN_SHORT are checked. Every other side, including an unrecognised
        // value, passes.
        val isOpen = side == PerpOrderSide.OPEN_LONG || side == PerpOrderSide.OPEN_SHORT
        return if (isOpen) checkAgainstLimit(lmv, maxContracts) else OrderCheckResult.Passed
    }

    /**
     * 当 [maxContracts] 大于为正数的 [lmv] 时判定超限。
     */
    fun checkAgainstLimit(lmv: String, maxContracts: String): OrderCheckResult {
        // A missing, blank, zero, negative or unparsable lmv means there is no limit, so the order
        // passes.
        val trimmed = parsePositiveDecimal(lmv) ?: return OrderCheckResult.Passed
        // Only a strictly greater value fails. With lmv " 100 ", "100" passes and "100.5" is
        // exceeded.
        return if (DecimalMath.compare(maxContracts, trimmed) > 0) {
            // The result carries the trimmed lmv, not the compared value. In the example above it
            // holds "100".
            OrderCheckResult.Exceeded(maxContracts = trimmed)
        } else {
            OrderCheckResult.Passed
        }
    }
}
