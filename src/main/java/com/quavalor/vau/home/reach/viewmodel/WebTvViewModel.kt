/*
 * Loads a paged list of web TV entries and publishes each outcome to uiListLiveData as a list UI
 * state. The date field is a cursor shared by the request and the result handler: the request
 * sends it, and the result handler first uses it to tell a first page from a later one, then
 * replaces it. refresh clears the cursor before loading, while loadMore keeps it. addRecord sends
 * a separate request whose result is ignored.
 */
package com.quavalor.vau.home.reach.viewmodel

import android.text.TextUtils

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.WebTVObj

import java.util.HashMap

import unnamed.StateLiveData
import unnamed.ListUiState
import unnamed.ThemeUtils
import unnamed.apiService
import unnamed.requestNetDefaults

/**
 * 视频模块ViewModel
 */
class WebTvViewModel : BaseViewModel() {

    /**
     * A blank value means the next load is a first page. It is sent as the "date" parameter only
     * when non-empty.
     */
    var date: String = ""   // 当前日期，用于分页

    val uiListLiveData by lazy { StateLiveData<ListUiState<WebTVObj>>() }

    val playDataLiveData by lazy { StateLiveData<Any>() }


    /**
     * Starts the first page load as soon as the view model is created.
     */
    init {
        refresh()
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Cleared before the request, so no date parameter is sent and the result is handled as a
        // first page.
        date = ""
        queryWebTVList()
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        queryWebTVList()
    }

    /**
     * 请求列表
     */

    private fun queryWebTVList() {
        requestNetDefaults(
            requestBlock = {
                val maps = HashMap<String, Any>()
                if (!TextUtils.isEmpty(date)) {
                    maps["date"] = date
                }
                maps["timeZone"] = ThemeUtils.getTimeZone()
                apiService.getWebTvList(maps)
            },
            resultBlock = { response ->
                if (!response.isSuccess){
                    uiListLiveData.value = ListUiState.ErrorState(response.message())
                    return@requestNetDefaults
                }

                // 请求数据之后，返回给活跃态的页面
                val list = response.data?.obj as? ArrayList<WebTVObj>
                if (list.isNullOrEmpty() && date.isBlank()) {
                    // An empty first page emits Loading rather than an empty state.
                    uiListLiveData.value = ListUiState.Loading
                    return@requestNetDefaults
                }

                if (date.isBlank()) {
                    /**
                     * 第一页
                     */
                    uiListLiveData.value = ListUiState.SuccessState(list)

                } else {
                    /**
                     * 非第一页
                     */
                    if (list?.isNotEmpty() == true) {
                        uiListLiveData.value = ListUiState.RefreshState(list)

                    } else {
                        // The cursor is left unchanged here, so the next loadMore repeats the same
                        // request.
                        uiListLiveData.value = ListUiState.EmptyState(list)
                    }

                }

                /**
                 * 赋值列表首条的日期，用来分页
                 */
                if (list?.isNotEmpty() == true) {
                    // The first item's date becomes the next cursor; a page starting with date D
                    // makes the next loadMore send date=D.
                    date = list.firstOrNull()?.date.toString()
                }


            },
            failBlock = {
                uiListLiveData.value = ListUiState.ErrorState()
            },
            needAutoLoginWhenTokenExpire = false,
            enableFailToast = true
        )

    }

    /**
     * 添加记录
     */
    fun addRecord(videoId: String?) {
        requestNetDefaults(requestBlock = {
            apiService.addWebTvRecord(hashMapOf("videoId" to videoId))
        },
            resultBlock = {

            }
        )
    }
}
