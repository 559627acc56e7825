/*
 * Parcelable holder of a copy order's strategy, portfolio, follow-request and result values, so it
 * can pass between Android components.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.business.data.EnumStrategyFollowState
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CopyOrderDetailParamsData(
    var type: EnumStrategyFollowState? = null,
    var strategyAvatar: String? = null,
    var strategyName: String? = null,
    var strategyId: String? = null,
    var portfolioId: String? = null,
    var followRequestId: String? = null,
    var pnl: String? = null,
    var roi: String? = null,
    var offerId: String? = null,
    var sharingDisabled: Boolean? = null,
    var reviewDate: String? = null,
    var followingStatus: Int? = null
) : Parcelable
