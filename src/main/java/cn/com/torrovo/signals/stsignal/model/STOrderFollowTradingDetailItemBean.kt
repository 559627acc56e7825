/*
 * Extends BaseStBean with a nullable FollowTradingDetailObj list, null until assigned.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.BaseStBean

class STOrderFollowTradingDetailItemBean:BaseStBean() {
    var data: ArrayList<FollowTradingDetailObj>? = null
}
