/*
 * Holds network state for the news view. On creation it queries the video count and publishes two
 * read-only LiveData values: whether a live video exists, and a network-error flag. jumpTypeApi
 * separately fetches a jump type and delivers it as a one-shot EVENT_JUMP event. trackNewsTabNum
 * records the tab count for analytics.
 */
package com.quavalor.vau.home.reach.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.model.DataObjStringData
import org.json.JSONObject
import unnamed.DecimalMath
import unnamed.SettableLiveData
import unnamed.SensorsTracker
import unnamed.requestNetDefaults

class NewsViewModel() : BaseViewModel() {

    companion object {
        /**
         * Event key that carries the integer jump type sent by jumpTypeApi.
         */
        const val EVENT_JUMP = "EVENT_JUMP"
    }

    // 在属性初始化之前发起查询
    init {
        selectVideoCountApi()
    }

    // 私有的可变LiveData，用于内部修改是否有直播视频的状态
    private val _hasLiveVideoLiveData = SettableLiveData<Boolean>()

    // 对外暴露的不可变LiveData，供外部观察
    val hasLiveVideoLiveData: LiveData<Boolean> = _hasLiveVideoLiveData

    // 私有的可变LiveData，用于标记网络错误
    private val _showNetworkError = SettableLiveData<Boolean>()

    // 对外暴露的不可变LiveData，供UI层观察
    val showNetworkError: LiveData<Boolean> = _showNetworkError

    fun jumpTypeApi() {
        requestNetDefaults(
            { FetchJumpType() }, { response ->
                if (response.isSuccess()) {
                    val data: DataObjStringData? = response.data()
                    // Null data, a null obj or a non-integer string all fall back to 0; for
                    // example "2" gives 2 and "abc" gives 0.
                    val type = data?.obj?.toIntOrNull() ?: 0
                    sendEvent(DataEvent(EVENT_JUMP, type))
                }
            }, isShowErrorToast = true)
    }

    /**
     * 查询是否有直播
     */
    fun selectVideoCountApi() {
        requestNetDefaults(
            { FetchVideoCount() },
            { response ->
                if (response.isSuccess()) {
                    // A successful reply clears any earlier error flag before the video state is
                    // updated.
                    _showNetworkError.value = false
                    val tabConfigBan: DataObjStringData? = response.data()
                    val num = tabConfigBan?.obj
                    // False when obj is null; otherwise true only if DecimalMath.compare against
                    // "0" returns exactly 1, and any other result gives false.
                    val hasVideo = num != null && DecimalMath.compare(num, "0") == 1
                    _hasLiveVideoLiveData.value = hasVideo
                } else {
                    // A non-success reply here and a failed request in onFailed both raise the
                    // error flag, while hasLiveVideoLiveData keeps its last value.
                    _showNetworkError.value = true
                }
            },
            onFailed = {
                _showNetworkError.value = true
            },
            isShowErrorToast = true
        )
    }

    /**
     * 埋点：新闻栏目数量统计
     */
    fun trackNewsTabNum(count: Int) {
        // Sends the News_tab_num event with the count under the tab_num property.
        SensorsTracker.trackWithProperties("News_tab_num", JSONObject().apply {
            put("tab_num", count)
        })
    }
}
