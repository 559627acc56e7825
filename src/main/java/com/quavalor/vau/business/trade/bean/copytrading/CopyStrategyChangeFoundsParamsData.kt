/*
 * Parcelable holder for a strategy's avatar, name, portfolio id and equity, investment credit and
 * balance as strings, all nullable and null by default.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CopyStrategyChangeFoundsParamsData(
    var strategyAvatar: String? = null,
    var strategyName: String? = null,
    var portfolioId: String? = null,
    var equity: String? = null,
    var investmentCredit: String? = null,
    var balance: String? = null,
) : Parcelable
