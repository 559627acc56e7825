/*
 * Models a reply carrying a list of order records; the list and each entry may be null, and @Keep
 * stops R8 from stripping or renaming it.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * @Description:订单
 */
@Keep
data class LossOrdersBean(
    val obj: List<Obj?>?
) : BaseBean() {


    /**
     * One order, with prices, profit and volume held as strings; checkState and flexState are
     * mutable view flags that start false.
     */
    @Keep
    data class Obj(
        val closePrice: String?,//平仓价
        val closeTime: Long,
        val closeTimeStr: String?,//平仓时间
        val cmd: Int?,
        val comment: String?,
        val commission: String?,//佣金
        val openPrice: String?,//开仓价
        val openTime: Long?,
        val openTimeStr: String?,
        val orderNo: String?,//单号
        val profit: String?,//盈利
        val stopLoss: String?,//止损价
        val swap: String?,
        val symbol: String?,//商品
        val takeProfit: String?,//止盈价
        val taxes: String?,
        val volume: String?,//手数
        var checkState: Boolean = false,//勾选按钮状态
        var flexState: Boolean = false,//拉伸布局展开状态
    )
}
