/*
 * Carries liveId, type and isInner integer values as a BaseData object.
 */
package cn.com.torrovo.signals.stSignal.bean

import cn.com.torrovo.common.base.BaseData

data class LiveJumpData(
    var liveId: Long,
    var type: Int,
    var isInner: Int
) : BaseData()
