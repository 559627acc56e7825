/*
 * Models a BaseData response whose data.obj holds a list of events.
 */
package cn.com.torrovo.ui.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.home.bean.push.PushBean

@Keep
data class EventsData(
    val data: EventDataBean
):BaseData() {
    @Keep
    data class EventDataBean(
        val obj: List<EventObjData>
    )

    /**
     * One event: its jump target, status code, image, start and end times as strings, and
     * long-term value as an Int.
     */
    @Keep
    data class EventObjData(
        val appJumpDefModel: PushBean,
        val eventsStatus: Int,
        val endTime: String,
        val imgUrl: String,
        val longTerm: Int,
        val startTime: String
    )
}
