/*
 * Loads promo events for a screen from two endpoints at once and publishes them as a list state
 * plus a banner list. Creating the view model starts a load through refresh. The event list is
 * always requested, and the campaign list only for a logged-in user. Each query wraps the
 * callback-based requestNetDefaults in a suspending call that yields the response, or null on
 * error, so refresh never sees an exception. Both results go through handleListData, with
 * event-list items added ahead of campaign items.
 */
package com.quavalor.vau.home.reach.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.EventListData
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ListUiState
import unnamed.UserSession
import unnamed.getApiService
import unnamed.getAppApiService
import unnamed.requestNetDefaults

class PromoViewModel : BaseViewModel() {
    val uiListLiveData by lazy { MutableLiveData<ListUiState<List<PromoEventData>>>() }
    val bannerLiveData by lazy { MutableLiveData<List<PromoEventData>>() }

    init {
        refresh()
    }

    // Splits events into the regular list (eventsHot == 0) and the banner list (hot or unset)
    private fun handleListData(
        dataList: List<PromoEventData>?,
        isNewData: Boolean
    ): Pair<List<PromoEventData>, List<PromoEventData>>? {
        if (dataList.isNullOrEmpty()) return null
        val bannerList = arrayListOf<PromoEventData>()
        val resultList = arrayListOf<PromoEventData>()
        dataList.forEach {
            if (it.eventsHot == 0) {
                resultList.add(it)
            } else {
                bannerList.add(it)
            }
            // The flag records the source: false for event-list items and true for campaign items.
            it.appJumpDefModel?.setNewData(isNewData)
        }
        return Pair(resultList, bannerList)
    }

    fun refresh() {
        viewModelScope.launch {
            val eventListDeferred = async { queryEvenList() }
            // When logged out, no campaign request runs, and shareRe stays null.
            val shareDeferred = if (UserSession.isLogin()) async { queryCampaignList() } else null

            val eventListRe = eventListDeferred.await()
            val shareRe = shareDeferred?.await()

            val bannerList = arrayListOf<PromoEventData>()
            val resultList = arrayListOf<PromoEventData>()

            if (eventListRe?.isSuccess == true) {
                handleListData(eventListRe.data()?.obj, false)?.let {
                    resultList.addAll(it.first)
                    bannerList.addAll(it.second)
                }
            }

            if (shareRe?.isSuccess == true) {
                handleListData(shareRe.data(), true)?.let {
                    resultList.addAll(it.first)
                    bannerList.addAll(it.second)
                }
            }

            // An error state is shown only when both sources produced nothing. For example, if the
            // event list fails but the campaign list returns two items, the success state is shown
            // and the failure is dropped. A successful response with no items still leads here.
            if (bannerList.isEmpty() && resultList.isEmpty()) {
                var errorMsg: String? = null
                // The event-list message wins over the campaign message. If both calls errored
                // (null responses), errorMsg stays null.
                if (eventListRe != null || shareRe != null) {
                    when {
                        eventListRe?.isSuccess == false -> {
                            errorMsg = eventListRe.message()
                        }
                        shareRe?.isSuccess == false -> {
                            errorMsg = shareRe.message()
                        }

                    }
                }
                uiListLiveData.value = ListUiState.ErrorState(errorMsg)
            } else {
                uiListLiveData.value = ListUiState.SuccessState(resultList)
                // The banners are only set on success, so an error keeps the previous banner list.
                bannerLiveData.value = bannerList
            }
        }
    }

    private suspend fun queryCampaignList() = suspendCancellableCoroutine<ApiResponse<List<PromoEventData>>?> {
        requestNetDefaults(
            {
                getAppApiService().campaignList()
            }, { resp ->
                if (!it.isCancelled) it.resume(resp)
            }, onError = { t ->
                if (!it.isCancelled) it.resume(null)
            }, ignoreError = true)
    }

    private suspend fun queryEvenList() = suspendCancellableCoroutine<ApiResponse<EventListData>?> {
        requestNetDefaults(
            {
                // Only the first page of up to 100 events is requested, and no further pages are
                // fetched.
                val params = hashMapOf<String, Any>(
                    "pageNo" to 1,
                    "pageSize" to 100,
                    "serverId" to UserSession.getServerId(),
                )
                if (UserSession.isLogin()) {
                    params["userId"] = UserSession.getUserId()
                    params["mt4AccountId"] = UserSession.getMt4AccountId()
                }
                getApiService().getEventList(params)
            }, { resp ->
                if (!it.isCancelled) it.resume(resp)
            }, onError = { t ->
                if (!it.isCancelled) it.resume(null)
            }, ignoreError = true)
    }

    /**
     * The clicks count is sent without waiting, and the empty callback ignores the result.
     */
    fun eventsAddClicksCount(eventId: String) {
        requestNetDefaults({
            getApiService().addEventClicks(eventId, UserSession.getLanguage())
        }, { })
    }
}
