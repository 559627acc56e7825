/*
 * Builds one list of live stream rows for a screen. A refresh fetches upcoming streams and the
 * first page of past streams in parallel, and load-more appends later pages of past streams. Each
 * callback-based requestNetDefaults call is wrapped as a suspend function that resumes with Empty,
 * SuccessState or ErrorState. The paging fields are shared state: the first history page sets
 * total and totalPage, and canLoadMore compares pageNum with totalPage. Because totalPage starts
 * at 0, load-more is refused until a refresh has loaded history.
 */
package com.quavalor.vau.home.reach.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.Row
import com.quavalor.vau.language.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.ApiClient
import unnamed.AppHolder
import unnamed.ListUiState
import unnamed.Logger4
import unnamed.UserSession
import unnamed.intOrDefault
import unnamed.requestNetDefaults

class LiveListViewModel : BaseViewModel() {

    /**
     * Reset to false at the start of each upcoming-list parse and set to true once the coming-soon
     * header row is added, so at most one header is inserted per response.
     */
    var isFirstLive = false
    var total = 0
    var pageNum = 1
    var totalPage = 0
    var pageSize = 10

    /**
     * The first value of the pair says whether the last request succeeded. The second is the whole
     * list to display; failures republish the previous list rather than an empty one.
     */
    val dataListTotalLiveData by lazy { MutableLiveData<Pair<Boolean, ArrayList<Row>>>() }

    /**
     * 获取往期回顾数据
     */
    private suspend fun getHistoryAwsLiveStreamListPage(requestPageNum: Int): ListUiState =
        suspendCancellableCoroutine { cont ->
            Logger4.logDebugWithTag("LiveListFragment", "准备请求-历史直播列表")
            // Both callbacks return early if the coroutine was cancelled, so resume is not called
            // on a continuation that is already cancelled.
            requestNetDefaults(
                apiCall = { ApiClient.apiService.getHistoryLiveStreamPage(UserSession.userId, requestPageNum, pageSize) },
                onSuccess = { response ->
                    Logger4.logDebugWithTag("LiveListFragment", "历史直播 请求完成")
                    if (cont.isCancelled) return@requestNetDefaults
                    if (response.isSuccess) {
                        val resultLiveStreamData = response.data
                        val resultLiveStreamPageData = resultLiveStreamData?.obj
                        // If rows is null or not an ArrayList, the safe cast gives null and the
                        // page resolves as Empty.
                        val resultHistoryList = resultLiveStreamPageData?.rows as? ArrayList<Row>
                        if (resultLiveStreamPageData == null || resultHistoryList.isNullOrEmpty()) {
                            cont.resume(ListUiState.Empty)
                            return@requestNetDefaults
                        }
                        val historyList = arrayListOf<Row>()
                        // Only page 1 sets total, recomputes totalPage and prepends the section
                        // header. For example, total 23 with pageSize 10 gives totalPage 3.
                        if (requestPageNum == 1) {
                            total = resultLiveStreamPageData.total.intOrDefault()
                            getPage()
                            val periodicalReview = AppHolder.appContext.getString(R.string.past_webinar)
                            // A header row of itemType 10 carrying the localized title. It is
                            // added only once, ahead of the first page's rows.
                            historyList.add(Row(itemType = 10, title = periodicalReview, isAddRecall = 3))
                        }
                        historyList.addAll(resultHistoryList)
                        Logger4.logDebugWithTag("LiveListFragment", "历史直播  成功 pageNum:$requestPageNum, resultHistoryList:${resultHistoryList.size}, historyList:${historyList.size}")
                        cont.resume(ListUiState.SuccessState(historyList))
                    } else {
                        cont.resume(ListUiState.Empty)
                    }
                },
                onFailure = {
                    Logger4.logDebugWithTag("LiveListFragment", "历史直播 失败 pageNum:$requestPageNum")
                    if (cont.isCancelled) return@requestNetDefaults
                    cont.resume(ListUiState.ErrorState())
                },
                needReturnFullData = true
            )
        }

    /**
     * 获取即将开始列表信息
     */
    private suspend fun getLiveStreamList(): ListUiState = suspendCancellableCoroutine { cont ->
        Logger4.logDebugWithTag("LiveListFragment", "准备请求-即将开始直播列表")
        requestNetDefaults(
            apiCall = { ApiClient.apiService.getLiveStreamList(UserSession.userId) },
            onSuccess = { response ->
                Logger4.logDebugWithTag("LiveListFragment", "即将开始直播 请求完成 ${Thread.currentThread().name}")
                if (cont.isCancelled) return@requestNetDefaults
                if (response.isSuccess) {
                    val resultLiveStreamData = response.data
                    val resultLiveList = resultLiveStreamData?.obj
                    if (resultLiveList.isNullOrEmpty()) {
                        cont.resume(ListUiState.Empty)
                        return@requestNetDefaults
                    }
                    val liveList = arrayListOf<Row>()
                    isFirstLive = false
                    // Rows with liveStatus 1 are added without a header. The first row with any
                    // other status is preceded by the coming-soon header, so for statuses 1, 1, 0,
                    // 2 the header lands before the third row.
                    for (resultLive in resultLiveList) {
                        if (resultLive.liveStatus != 1) {
                            if (!isFirstLive) {
                                isFirstLive = true
                                liveList.add(Row(itemType = 10, title = AppHolder.appContext.getString(R.string.coming_soon), isAddRecall = 3))
                            }
                            liveList.add(resultLive)
                        } else {
                            liveList.add(resultLive)
                        }
                        // This sets itemType on the response object itself, which is also the
                        // instance already placed in liveList.
                        resultLive.itemType = 1
                    }
                    Logger4.logDebugWithTag("LiveListFragment", "即将开始直播 成功 resultLiveList:${resultLiveList.size}, liveList:${liveList.size}")
                    cont.resume(ListUiState.SuccessState(liveList))
                } else {
                    cont.resume(ListUiState.Empty)
                }
            },
            onFailure = {
                Logger4.logDebugWithTag("LiveListFragment", "即将开始直播 失败")
                if (cont.isCancelled) return@requestNetDefaults
                cont.resume(ListUiState.ErrorState())
            },
            needReturnFullData = true
        )
    }

    /**
     * 获取一共多少页
     */
    private fun getPage(): Int {
        // This is ceiling division: total 20 gives 2, total 21 gives 3 and total 0 gives 0.
        totalPage = if (total % pageSize == 0) total / pageSize else total / pageSize + 1
        return totalPage
    }

    /**
     * 是否能加载更多
     */
    fun canLoadMore(): Boolean {
        // pageNum is the last page requested. totalPage stays 0 until page 1 of history succeeds,
        // so before that this returns false.
        return pageNum <= totalPage
    }

    /**
     * 之所以使用临时列表 newList 去做数据保存，是因为原来的列表是 ViewModel 页面进行绑定数据的 liveData 中保存的，避免因为是直接使用原来的列表会导致访问到的都是同一个列表，引用同一个。
     * 加载更多
     */
    fun loadMoreLiveList() {
        Logger4.logDebugWithTag("LiveListFragment", "准备加载更多 pageNum:$pageNum, totalPage:$totalPage")
        // The list is captured before the coroutine starts, and new rows are appended to a copy of
        // it.
        var currentList = dataListTotalLiveData.value?.second ?: arrayListOf()
        if (canLoadMore()) {
            // The page counter advances before the request. An ErrorState result rolls it back so
            // the same page is retried next time.
            pageNum++
            viewModelScope.launch {
                var isSuccess: Boolean
                try {
                    val historyData = getHistoryAwsLiveStreamListPage(pageNum)
                    when (historyData) {
                        is ListUiState.ErrorState -> {
                            Logger4.logDebugWithTag("LiveListFragment", "加载更多-失败")
                            pageNum--
                            isSuccess = false
                        }
                        is ListUiState.SuccessState -> {
                            if (historyData.items.isNullOrEmpty()) {
                                isSuccess = true
                                Logger4.logDebugWithTag("LiveListFragment", "加载更多-无数据，不处理使用缓存数据展示")
                            } else {
                                isSuccess = true
                                val newList = ArrayList(currentList)
                                historyData.items?.let { newList.addAll(it) }
                                currentList = newList
                                Logger4.logDebugWithTag("LiveListFragment", "加载更多-成功 pageNum:$pageNum, 新列表大小：${currentList.size}")
                            }
                        }
                        else -> {
                            isSuccess = true
                            Logger4.logDebugWithTag("LiveListFragment", "加载更多-无数据，不处理使用缓存数据展示")
                        }
                    }
                    // This is reached only when no exception was thrown. The log reports the
                    // counter after any rollback.
                    Logger4.logDebugWithTag("LiveListFragment", "加载更多-完成 pageNum:$pageNum, totalPage:$totalPage, currentList:${currentList.size}")
                } catch (e: Exception) {
                    Logger4.logThrowable(e)
                    // Any exception thrown while loading the page is caught here and reported as a
                    // failure. The list from before the call is kept.
                    isSuccess = false
                    Logger4.logInfo("LiveListFragment", "加载更多-异常")
                }
                // The result is always published, even on failure, so observers can end their
                // loading state with the list as it stands.
                dataListTotalLiveData.value = Pair(isSuccess, currentList)
            }
        } else {
            // When no page is left to load, false is published with the unchanged list.
            dataListTotalLiveData.value = Pair(false, currentList)
        }
    }

    fun refreshLiveList() {
        Logger4.logDebugWithTag("LiveListFragment", "准备刷新")
        // The old page number is kept so it can be restored if either request fails. This lets
        // load-more continue from where it was.
        val tempRequestBeforePageNum = pageNum
        pageNum = 1
        val refreshList = arrayListOf<Row>()
        viewModelScope.launch {
            // Both requests start concurrently. Awaiting them in sequence means the refresh
            // finishes when the slower one does.
            val liveAsync = async { getLiveStreamList() }
            val historyAsync = async { getHistoryAwsLiveStreamListPage(1) }
            val liveData = liveAsync.await()
            val historyData = historyAsync.await()
            var isSuccess = false
            // If either side errors, the previous list is kept and the refresh counts as failed.
            // An Empty result from either side counts as success and simply contributes no rows.
            if (liveData is ListUiState.ErrorState || historyData is ListUiState.ErrorState) {
                pageNum = tempRequestBeforePageNum
                dataListTotalLiveData.value?.second?.let { refreshList.addAll(it) }
                isSuccess = false
            } else {
                // Upcoming rows go first, followed by history rows, which begin with their own
                // header when page 1 has data.
                if (liveData is ListUiState.SuccessState && !liveData.items.isNullOrEmpty()) {
                    liveData.items?.let { refreshList.addAll(it) }
                }
                if (historyData is ListUiState.SuccessState && !historyData.items.isNullOrEmpty()) {
                    historyData.items?.let { refreshList.addAll(it) }
                }
                isSuccess = true
            }
            Logger4.logDebugWithTag("LiveListFragment", "请求结束 resultList:${refreshList.size}, isSuccess:$isSuccess")
            // A refresh replaces the published list with a freshly built one instead of appending
            // to the old one.
            dataListTotalLiveData.value = Pair(isSuccess, refreshList)
        }
    }
}
