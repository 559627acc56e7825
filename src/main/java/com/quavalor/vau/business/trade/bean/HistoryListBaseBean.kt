/*
 * Wraps a nullable, reassignable ArrayList of type T, so readers must handle null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class HistoryListBaseBean<T>(
    var list: ArrayList<T>?,
)
