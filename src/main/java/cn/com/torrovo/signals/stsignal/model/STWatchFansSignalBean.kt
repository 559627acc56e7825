/*
 * BaseStBean subclass carrying an optional StMoreSignalDataList page; data stays null until
 * assigned.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.BaseStBean

class STWatchFansSignalBean: BaseStBean() {
    var data: StMoreSignalDataList? = null
}
