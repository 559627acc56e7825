/*
 * Loads a paged list of analysis articles and publishes each page to uiListLiveData as a
 * ViewState. Paging uses a cursor: createTime starts empty, each non-empty page sets it to the
 * last article's createTime, and the next request sends that value. refresh() clears the cursor
 * and loadMore() reuses it. The first page is requested from init, so observers get a state
 * without calling anything.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.AnalysisArticleData
import com.quavalor.vau.business.discover.bean.BffAnalysisArticleData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient
import unnamed.DeviceInfo
import unnamed.ViewState
import unnamed.launch

class AnalysesViewModel : BaseViewModel() {

    /**
     * Keeps its own copy of the cursor, so the value sent is the one present when analysesList()
     * built the request.
     */
    private class AnalysesListRequest(
        private val createTime: String,
    ) : suspend () -> ApiResponse<BffAnalysisArticleData> {
        override suspend fun invoke(): ApiResponse<BffAnalysisArticleData> {
            val params = hashMapOf(
                "createTime" to createTime,
                "timeZone" to DeviceInfo.timeZone()
            )
            // The API call takes a JSON object, so the map is turned into a Gson tree first.
            val objectNode = GsonUtil.gson().toJsonTree(params).asJsonObject
            return ApiClient.paymentApi().getAnalysesList(objectNode)
        }
    }

    val uiListLiveData by lazy { MutableLiveData<ViewState<AnalysisArticleData>>() }
    var createTime: String = ""

    init {
        refresh()
    }
    private fun analysesList() {
        launch(
            request = AnalysesListRequest(createTime = createTime),
            onSuccess = {
                if (!it.isSuccess()) {
                    //error
                    uiListLiveData.value = ViewState.Error(it.message())
                    return@launch
                }
                val list = it.data()?.analysisArticleList
                if (list.isNullOrEmpty() && createTime.isBlank()) {
                    //没有数据
                    uiListLiveData.value = ViewState.Empty
                    return@launch
                }

                if (createTime.isNullOrBlank()) {
                    //刷新
                    uiListLiveData.value = ViewState.Refresh(list)
                } else {
                    if (!list.isNullOrEmpty()) {
                        uiListLiveData.value = ViewState.LoadMore(list)
                    } else {
                        uiListLiveData.value = ViewState.NoMore(list)
                    }
                }
                if (!list.isNullOrEmpty()) {
                    // The cursor advances only when the page has data, so another loadMore() after
                    // NoMore sends the same cursor again.
                    createTime = list.lastOrNull()?.createTime.toString()
                }

            },
            onError = {
                uiListLiveData.value = ViewState.Error()
            },
            showLoading = false,
        )
    }

    fun loadMore() {
        analysesList()
    }

    fun refresh() {
        createTime = ""
        analysesList()
    }
}
