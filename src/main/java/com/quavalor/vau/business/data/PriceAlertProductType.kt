package com.quavalor.vau.business.data

import androidx.annotation.Keep

@Keep
enum class PriceAlertProductType{
    /*现货CFD*/
    //外汇 / 贵金属 / 工业金属 / 能源 / 指数 / CFD 加密货币
    CFDS,

    /*永续合约*/
    PERP
}
