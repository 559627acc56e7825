package com.quavalor.vau.business.trade.bean.kchart

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 合约详情的产品信息bean
@Keep
data class ProductInfoBean(

    // 保证金
    @SerializedName(value = "marginLock", alternate = ["marginlock"])
    val marginLock: String? = null,


    // 委托有效类型:DAY-当日有效;GTC-撤消有效
    val gtc: String? = null,

    // 隔夜费：true,false
    val swap: String? = null,

    // 多头隔夜: swap=true
    @SerializedName(value = "swapBuy", alternate = ["swapbuy"])
    val swapBuy: String? = null,

    // 空头隔夜: swap=true
    @SerializedName(value = "swapSell", alternate = ["swapsell"])
    val swapSell: String? = null,

    // 隔夜费类型:点数，百分比
    @SerializedName(value = "swapMode", alternate = ["swapmodel"])
    val swapMode: String? = null,
)
