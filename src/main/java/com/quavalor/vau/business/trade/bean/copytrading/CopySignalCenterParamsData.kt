/*
 * Parcelable screen arguments: two tab indexes defaulting to 0 and a public-trading flag
 * defaulting to false.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CopySignalCenterParamsData(
    var tabIndex: Int = 0,
    var strategiesFragTabIndex: Int = 0,
    var isPublicTrading: Boolean = false
) : Parcelable
