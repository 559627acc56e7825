/*
 * BaseStBean subclass whose data list starts empty and, being val, can't be reassigned.
 */
package cn.com.torrovo.signals.stSignal.model

import cn.com.torrovo.common.base.BaseStBean

class StRecommendedSignalBean : BaseStBean() {

    val data = arrayListOf<StRecommendedSignalData>()
}
