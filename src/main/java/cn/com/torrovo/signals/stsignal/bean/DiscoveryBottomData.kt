/*
 * Wraps a single position integer as a BaseData object.
 */
package cn.com.torrovo.signals.stSignal.bean

import cn.com.torrovo.common.base.BaseData

data class DiscoveryBottomData(
    var position: Int
) : BaseData()
