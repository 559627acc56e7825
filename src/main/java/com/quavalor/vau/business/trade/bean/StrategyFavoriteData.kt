/*
 * Holds a strategy's favorite state; @Parcelize generates the Parcelable code from these
 * constructor properties, so it can be passed between components.
 */
package com.quavalor.vau.business.trade.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StrategyFavoriteData(
    var strategyId: String? = null,
    var isFavorite: Boolean? = null,
    var fansNumber: String? = null,
    var isOrderSend: Boolean? = false,
) : Parcelable
