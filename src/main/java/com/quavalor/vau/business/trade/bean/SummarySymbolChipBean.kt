/*
 * Pairs a required symbol name with reassignable ShareProductData that defaults to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

import com.quavalor.vau.business.init.bean.ShareProductData

@Keep
data class SummarySymbolChipBean(
        val symbolName: String,
        var productData: ShareProductData? = null
)
