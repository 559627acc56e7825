/*
 * Pages a web TV list with date as the cursor. refresh clears date and loads the first page,
 * loadMore sends the current date, and each non-empty reply moves date to the last item's date.
 * Each reply becomes a ViewState in uiListLiveData. addRecord posts a video id and ignores the
 * reply.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.WebTVObj
import unnamed.ApiClient
import unnamed.DeviceInfo
import unnamed.ViewState
import unnamed.launchRequest
import androidx.lifecycle.MutableLiveData

class WebTvViewModel : BaseViewModel() {

    val uiListLiveData by lazy { MutableLiveData<ViewState>() }

    val playDataLiveData by lazy { MutableLiveData<Any>() }
    /**
     * When empty, the request leaves out date and the reply is handled as a first page.
     */
    var date:String = ""

    init {
        refresh()
    }

    private fun queryWebTVList() {
        launchRequest({
            val data = hashMapOf<String, Any>()
            if (date.isNotEmpty()) {
                data["date"] = date
            }
            data["timeZone"] = DeviceInfo.timeZone()
            ApiClient.service().getWebTvList(data)
        }, {
            if (!it.isSuccess()) {
                uiListLiveData.value = ViewState.Error(it.message())
            } else {
                // A null obj, or one that is not an ArrayList, becomes null and is handled as an
                // empty page.
                val items = it.data?.obj as? ArrayList<WebTVObj>
                // items为空且date为空的时候，主动触发complete结束动画
                if (items.isNullOrEmpty() && date.isBlank()) {
                    uiListLiveData.value = ViewState.Complete
                } else {
                    if (date.isBlank()) {
                        uiListLiveData.value = ViewState.Refresh(items)
                    } else {
                        uiListLiveData.value =
                            if (!items.isNullOrEmpty()) ViewState.Load(items) else ViewState.Empty(
                                items
                            )
                    }
                    if (!items.isNullOrEmpty()) {
                        // This runs after the state is posted and only for a non-empty page, so an
                        // empty later page leaves the cursor unchanged.
                        date = items.lastOrNull()?.date.toString()
                    }
                }
            }
        }, {
            // The third callback posts an Error with no message.
            uiListLiveData.value = ViewState.Error()
        })
    }

    fun addRecord(videoId: String?) {
        launchRequest({
            ApiClient.service().addRecord(hashMapOf("videoId" to videoId))
        }, {

        })
    }

    fun loadMore() {
        queryWebTVList()
    }

    fun refresh() {
        // date is cleared before the query, so the request has no date and the reply takes the
        // first-page branch.
        date = ""
        queryWebTVList()
    }
}
