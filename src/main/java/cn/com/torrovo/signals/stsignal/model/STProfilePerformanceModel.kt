/*
 * Extends BaseStBean with one nullable PerformanceDataObj, null until assigned.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.BaseStBean

class STProfilePerformanceModel: BaseStBean() {
    var data: PerformanceDataObj? = null
}
