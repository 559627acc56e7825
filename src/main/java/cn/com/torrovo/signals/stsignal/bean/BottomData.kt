/*
 * Holds copyCount and returnYTD double values as a BaseData object.
 */
package cn.com.torrovo.signals.stSignal.bean

import cn.com.torrovo.common.base.BaseData

data class BottomData(
    var copyCount: Double,
    var returnYTD: Double
) : BaseData()
