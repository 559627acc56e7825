/*
 * Holds what the finance earn screen's header shows: total equity, yesterday's yield, banner
 * images, a balance-visibility flag and one recommended product.
 */
package com.quavalor.vau.home.ui.finance

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.business.wallet.ProductHold
import java.io.Serializable

/**
 * Amounts stay strings defaulting to "0.00"; being Serializable, its property types must also
 * serialize.
 */
@Keep
data class FinanceEarnHeaderData(
    val totalEquity: String? = "0.00",
    val yesterdayFiatYield: String? = "0.00",
    val isBalanceVisible: Boolean = true,
    val bannerUrls: List<ImgQueryData.DataObj> = emptyList(),
    val recommendProduct: ProductHold? = null
) : Serializable
