/*
 * Loads a card's operation history page by page through the payment API and publishes the
 * accumulated list to cardOperationHistoryListLiveData. The public requestCardOperationHistory
 * picks page 1 for a refresh or the next page for load-more. The private overload builds the query
 * from cardId, the page number and pageSize, then folds the response into allDataList.
 * currentPageNum and totalNum are updated on each successful response and drive canLoadMore.
 */
package com.quavalor.vau.home.ui.card.manage.vm

import androidx.lifecycle.MutableLiveData

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.common.util.GsonUtil

import unnamed.ApiClient
import unnamed.ToastUtil
import unnamed.ViewState
import unnamed.launch
import unnamed.logDebug
import unnamed.logInfo

private val TAG = "CardOperationHistoryViewModel"

class CardOperationHistoryViewModel : BaseViewModel() {
    var cardId = ""

    private var currentPageNum = 1
    private var pageSize = 10
    private var totalNum = 0


    val cardOperationHistoryListLiveData by lazy {
        MutableLiveData<Pair<Boolean, ViewState>>()
    }

    private var allDataList: List<CardOperationHistoryItemBean> = arrayListOf()

    /**
     * True while the items covered so far do not exceed totalNum; e.g. page 2 with pageSize 10 and
     * totalNum 25 gives 20 <= 25, so more may follow.
     */
    private fun canLoadMore(): Boolean {
        return currentPageNum * pageSize <= totalNum
    }

    /**
     * Read when launch is called, then cleared, so only the first request shows the loading
     * indicator.
     */
    private var isShowLoading = true
    fun requestCardOperationHistory(isRefresh: Boolean = true) {
        if (isRefresh) {
            requestCardOperationHistory(1)
        } else {
            // Advances the page before the response arrives; on success the callback stores the
            // same number again.
            requestCardOperationHistory(++currentPageNum)
        }
        isShowLoading = false
    }

    private fun requestCardOperationHistory(pageNum: Int) {
        val map = mapOf(
            "query" to mapOf("cardId" to cardId),
            "pageNum" to pageNum,
            "pageSize" to pageSize
        )
        launch(
            request = {
                val jsonObject = GsonUtil.getGson().toJsonTree(map).asJsonObject
                ApiClient.paymentApi().queryCardOperationHistory(jsonObject)
            },
            onSuccess = { res ->
                logDebug(TAG, "分页查询卡操作历史记录 responseCode:${res.code()}")
                if (res.isSuccess().not()) {
                    // A failed result code only shows the server message, and nothing is posted to
                    // the LiveData.
                    ToastUtil.show(res.message())
                } else {
                    val resList = res.data?.list
                    currentPageNum = pageNum
                    // Page and total come from this response so that canLoadMore reflects what was
                    // just received; a missing total counts as 0.
                    totalNum = res.data?.total ?: 0
                    logInfo(
                        TAG,
                        "分页查询卡操作历史记录:${resList?.size}, currentPageNum:$currentPageNum, totalNum:$totalNum"
                    )

                    // The Boolean is true on every page after the first, and on page 1 only when
                    // canLoadMore holds; the ViewState tells whether the list was refreshed,
                    // extended, ended or is empty.
                    var mPair = if (pageNum == 1) {
                        if (resList.isNullOrEmpty()) {
                            Pair(false, ViewState.Empty)
                        } else {
                            allDataList = ArrayList(resList)
                            if (canLoadMore()) {
                                Pair(true, ViewState.Refreshed(allDataList))
                            } else {
                                Pair(false, ViewState.Refreshed(allDataList))
                            }
                        }
                    } else {
                        if (resList.isNullOrEmpty()) {
                            Pair(true, ViewState.NoMore(allDataList))
                        } else {
                            // A new list is built instead of mutating the old one, so a list
                            // already posted keeps its contents.
                            allDataList = ArrayList<CardOperationHistoryItemBean>().apply {
                                addAll(allDataList)
                                addAll(resList)
                            }

                            Pair(
                                true,
                                if (canLoadMore()) {
                                    ViewState.LoadedMore(allDataList)
                                } else {
                                    ViewState.NoMore(allDataList)
                                }
                            )
                        }
                    }
                    cardOperationHistoryListLiveData.postValue(mPair)
                }
            },
            onError = {
                logDebug(TAG, "分页查询卡操作历史记录失败:${it.message}")
                cardOperationHistoryListLiveData.postValue(Pair(false, ViewState.Empty))
            },
            showLoading = isShowLoading
        )
    }
}
