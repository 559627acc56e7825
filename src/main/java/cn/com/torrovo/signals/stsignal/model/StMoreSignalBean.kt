/*
 * Same shape as STWatchFansSignalBean: a BaseStBean subclass with a nullable StMoreSignalDataList.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.BaseStBean

class StMoreSignalBean: BaseStBean() {
    var data: StMoreSignalDataList? = null
}
