/*
 * Pairs a CommunityFilterBean list with an itemType integer as BaseData.
 */
package cn.com.torrovo.signals.stSignal.bean

import cn.com.torrovo.common.base.BaseData

data class CommunityData(
    var communityData: List<CommunityFilterBean>,
    var itemType: Int
): BaseData()
