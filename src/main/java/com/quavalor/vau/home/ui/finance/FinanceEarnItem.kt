package com.quavalor.vau.home.ui.finance

import androidx.annotation.Keep
import com.quavalor.vau.business.wallet.ProductHold
import java.io.Serializable

/**
 * Earn Item 类型数据
 */
@Keep
data class FinanceEarnItem(
    val isHeader: Boolean = false,
    val isFooter: Boolean = false,
    val headerData: FinanceEarnHeaderData? = null,
    val productData: ProductHold? = null,
) : Serializable
