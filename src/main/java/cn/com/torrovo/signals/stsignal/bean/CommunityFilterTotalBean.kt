/*
 * Holds a list of community signal entries plus a time period value.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

@Keep
data class CommunityFilterTotalBean (
    var signalExtendList: List<CommunityFilterBean>,
    var timePeriod: Int
)
