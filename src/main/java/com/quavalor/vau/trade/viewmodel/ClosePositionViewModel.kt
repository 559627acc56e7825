/*
 * Holds a position's volume limits and derives valid close volumes and the matching profit.
 * calculateVolume clamps typed input to minVolume and snaps it up to the next stepVolume multiple.
 * volumeSub and volumeAdd move by one step within minVolume and maxVolume. Results are floored to
 * the position's volumeDigit, or 2 digits if unset. Callers must set maxVolume and stepVolume,
 * whose defaults are "0.0".
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import java.math.RoundingMode
import unnamed.CurrencyDigits
import unnamed.DivisibilityChecker
import unnamed.RoundingPolicy
import unnamed.add2
import unnamed.compare
import unnamed.divide
import unnamed.doubleOrDefault
import unnamed.formatString
import unnamed.multiply2
import unnamed.subtract2
import unnamed.substringOrDefault

class ClosePositionViewModel : BaseViewModel() {

    var minVolume: String = "0.01"
    var maxVolume: String = "0.0"
    var stepVolume: String = "0.0"
    var data: PositionOrderData? = null

    /**
     * 获取盈亏
     */
    fun getProfit(orderData: PositionOrderData, volume: String): String {

        val precision = CurrencyDigits.digits()

        // Scales profit to the closed share, e.g. profit 6, position 3, closing 1 gives "+2.00"
        // with 2 digits.
        var mProfit = orderData.profit.toString()
            .multiply2(volume)
            .divide(orderData.volume, RoundingPolicy.mode())
            .formatString(precision)

        if (mProfit.compare("0") == 1) mProfit = "+$mProfit"

        return mProfit
    }

    /**
     * 计算可平仓数量并避免小于最小值
     */
    fun calculateVolume(value: String): String {
        data?.let {
            // A position smaller than minVolume can only be closed whole, so its full volume is
            // returned whatever the input.
            if (null != it.volume && it.volume.compare(minVolume) == -1) {
                return data?.volume ?: "0"
            }
        }
        // Input below the minimum is raised to it.
        if (value.compare(minVolume) == -1) return minVolume

        val volumeDigits = data?.volumeDigit ?: 2
        val minVolumeAmount = stepVolume.doubleOrDefault()
        val volumeAmount = value.doubleOrDefault()
        // Exact multiples are kept, e.g. 0.30 with step 0.01 gives "0.30".
        if (DivisibilityChecker.isDivisible(volumeAmount, minVolumeAmount)) {
            //如果volume是stepVolume的整数倍
            return value.formatString(
                volumeDigits,
                RoundingMode.FLOOR
            )
        } else {
            // Other values round up to the next step, e.g. 0.125 with step 0.01 gives "12.50", cut
            // to "12", then 12×0.01+0.01 = "0.13".
            var numVolume = value.divide(stepVolume, volumeDigits)
            numVolume = numVolume.substringOrDefault(0, numVolume.indexOf("."), numVolume)
            return numVolume
                .multiply2(stepVolume)
                .add2(stepVolume)
                .formatString(
                    volumeDigits,
                    RoundingMode.FLOOR
                )
        }
    }

    fun volumeSub(currentCount: String): String {
        // At or below the minimum the count is returned unchanged.
        if (currentCount.compare(minVolume) != 1)  return currentCount
        val tmpTotal = currentCount.subtract2(stepVolume)
        // Clamps an overshoot, e.g. 0.015 − 0.01 = 0.005 becomes 0.01.
        val result = if (tmpTotal.compare(minVolume) == -1)
            minVolume
        else
            tmpTotal
        val volumeDigits = data?.volumeDigit ?: 2
        return result.formatString(volumeDigits, RoundingMode.FLOOR)
    }

    fun volumeAdd(currentCount: String): String {
        // At or above the maximum the count is returned unchanged.
        if (currentCount.compare(maxVolume) != -1) {
            return currentCount
        } else {
            val tmpTotal = currentCount.add2(stepVolume)
            // Clamps an overshoot, e.g. max 1.00, 0.95 + 0.1 = 1.05 becomes 1.00.
            val result = if (tmpTotal.compare(maxVolume) == 1) {
                maxVolume
            } else {
                tmpTotal
            }
            val volumeDigits = data?.volumeDigit ?: 2
            return result.formatString(volumeDigits, RoundingMode.FLOOR)
        }
    }


}
