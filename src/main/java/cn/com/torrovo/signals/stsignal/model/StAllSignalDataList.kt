/*
 * Groups signals into four ranked lists. Each list may be null, so readers must handle null as
 * well as empty.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
data class StAllSignalDataList(
    val highestCopiedAmount: ArrayList<StAllSignalData>?,
    val highestFollowerAmount: ArrayList<StAllSignalData>?,
    val highestReturnRate: ArrayList<StAllSignalData>?,
    val highestTradesAmount: ArrayList<StAllSignalData>?
) : Serializable
