/*
 * Pages through a card's operation history from the server and publishes the accumulated list to
 * observers through one LiveData. Callers set cardId, then call requestCardOperationHistory with
 * isRefresh true to reload from page 1, or false to fetch the next page. Each successful response
 * updates currentPageNum and totalNum, which canLoadMore compares. It then either replaces or
 * extends allDataList. Every emitted Pair carries a Boolean alongside a ListUiState that is Empty,
 * SuccessState, LoadMore or NoMore, chosen by page number, record count and remaining total.
 */
package com.quavalor.vau.wallet.card.manage.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ListUiState
import unnamed.Logger
import unnamed.ToastHelper
import unnamed.apiService
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

class CardOperationHistoryViewModel : BaseViewModel() {
    private var totalNum: Int = 0      //总数
    private var currentPageNum: Int = 1 //当前页数
    private var pageSize = 10          //每页条数
    var cardId: String = ""
    /**
     * Created lazily. The Boolean sent with each state is true on every later-page result and on a
     * first page with more remaining, and false for empty, failed or single-page results.
     */
    val cardOperationHistoryListLiveData by lazy {
        MutableLiveData<Pair<Boolean, ListUiState<CardOperationHistoryItemBean>>>()
    }
    /**
     * Each change builds a new list instead of mutating in place, so this code never alters a list
     * it has already posted to observers.
     */
    private var allDataList: MutableList<CardOperationHistoryItemBean> =
        mutableListOf()

    /**
     * Only the first request passes true for the loading indicator; requestCardOperationHistory
     * clears this flag after its first call.
     */
    private var isShowLoading = true

    /**
     * With pageSize 10 and totalNum 25, page 2 gives 20 <= 25 (more remain) and page 3 gives 30 >
     * 25 (no more).
     */
    private fun canLoadMore() = currentPageNum * pageSize <= totalNum

    /**
     * A refresh always asks for page 1; otherwise it asks for the page after currentPageNum.
     */
    fun requestCardOperationHistory(isRefresh: Boolean = true) {
        if (isRefresh) {
            requestCardOperationHistory(pageNum = 1)
        } else {
            // The page counter advances before the request is sent
            val nextPageNum = ++currentPageNum
            requestCardOperationHistory(pageNum = nextPageNum)
        }
        // This runs after the request call, which has already read isShowLoading when building its
        // arguments, so the first request still shows loading.
        isShowLoading = false
    }

    private fun requestCardOperationHistory(pageNum: Int) {
        // The body nests cardId under query and sends the requested page with the fixed page size.
        // It is turned into a JSON object with Gson inside the call block.
        val requestParams = mapOf(
            "query" to mapOf(
                "cardId" to this.cardId,
            ),
            "pageNum" to pageNum,
            "pageSize" to pageSize
        )
        requestNetDefaults(
            viewModel = this,
            call = {
                val jsonObject =
                    GsonUtil.getGson().toJsonTree(requestParams).asJsonObject
                apiService().queryCardOperateList(jsonObject)
            },
            responseOK = {
                Logger.d(
                    "CardOperationHistoryViewModel",
                    "分页查询卡操作历史记录 responseCode:${it.code()}"
                )
                if (it.isSuccess()) {
                    // A null data or null list is handled like an empty page below.
                    val records = it.data?.list
                    // currentPageNum takes the page actually returned, so a refresh resets it to
                    // 1. A missing total becomes 0, which makes canLoadMore false.
                    currentPageNum = pageNum
                    totalNum = it.data?.total ?: 0
                    Logger.record(
                        "CardOperationHistoryViewModel",
                        "分页查询卡操作历史记录:${records?.size}, currentPageNum:${currentPageNum}, totalNum:${totalNum}"
                    )
                    // Page 1 starts a fresh list; any later page appends to what was already
                    // loaded.
                    if (pageNum == 1) {
                        // An empty first page posts Empty, and allDataList keeps its previous
                        // content.
                        if (records.isNullOrEmpty()) {
                            cardOperationHistoryListLiveData.postValue(
                                Pair(
                                    false,
                                    ListUiState.Empty
                                )
                            )
                        } else {
                            allDataList = records.toMutableList()
                            if (canLoadMore()) {
                                cardOperationHistoryListLiveData.postValue(
                                    Pair(
                                        true,
                                        ListUiState.SuccessState(allDataList)
                                    )
                                )
                            } else {
                                cardOperationHistoryListLiveData.postValue(
                                    Pair(
                                        false,
                                        ListUiState.SuccessState(allDataList)
                                    )
                                )
                            }
                        }
                    } else {
                        // An empty later page reports NoMore with the list loaded so far,
                        // unchanged.
                        if (records.isNullOrEmpty()) {
                            cardOperationHistoryListLiveData.postValue(
                                Pair(
                                    true,
                                    ListUiState.NoMore(allDataList)
                                )
                            )
                        } else {
                            allDataList =
                                allDataList.toMutableList().also {
                                    it.addAll(records)
                                }
                            // LoadMore signals that further pages remain; NoMore signals that this
                            // page reached the total.
                            if (canLoadMore()) {
                                cardOperationHistoryListLiveData.postValue(
                                    Pair(
                                        true,
                                        ListUiState.LoadMore(allDataList)
                                    )
                                )
                            } else {
                                cardOperationHistoryListLiveData.postValue(
                                    Pair(
                                        true,
                                        ListUiState.NoMore(allDataList)
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // A non-success response only shows the server message; the LiveData and
                    // allDataList stay as they were.
                    ToastHelper.show(it.message())
                }
            },
            responseFailed = {
                Logger.d(
                    "CardOperationHistoryViewModel",
                    "分页查询卡操作历史记录失败:${it.message}"
                )
                cardOperationHistoryListLiveData.postValue(
                    Pair(
                        false,
                        ListUiState.Empty
                    )
                )
            },
            showLoading = isShowLoading,
        )
    }
}
