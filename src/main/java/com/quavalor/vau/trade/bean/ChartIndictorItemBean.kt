/*
 * Holds one chart indicator entry as a Parcelable, so it can be passed in a Bundle or Intent.
 */
package com.quavalor.vau.trade.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only dataType is mutable; the defaults are null type and indictor, itemType 1, isShow true and
 * priority 0.
 */
@Keep
@Parcelize
data class ChartIndictorItemBean(val type: String? = null,
                                 val indictor: String? = null,
                                 val itemType: Int = 1,
                                 var dataType: Int = 0,
                                 val isShow: Boolean = true,
                                 val priority: Int = 0) : Parcelable
