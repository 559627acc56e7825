/*
 * Extends BaseStBean with one nullable SignalFollowInfoData, null until assigned.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.BaseStBean

class STSignalFollowInfoItemBean : BaseStBean() {
    var data: SignalFollowInfoData?= null
}
