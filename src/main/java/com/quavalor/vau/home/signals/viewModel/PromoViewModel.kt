/*
 * Loads promotional events for a screen and publishes them as a main list and a banner list.
 * refresh() runs at creation and on demand. It fetches the public event list and, for logged-in
 * users, the campaign list in parallel. Each callback-based request is wrapped into a suspend call
 * that yields null on error. The two results are split and merged, then pushed to uiListLiveData
 * and bannerLiveData together.
 */
package com.quavalor.vau.home.signals.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.discover.bean.EventListData
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ApiClient
import unnamed.RequestLauncher
import unnamed.UserInfoHolder
import unnamed.ViewState
import kotlin.coroutines.resume

class PromoViewModel : BaseViewModel() {

    /**
     * Only written when at least one item was loaded, so after an all-empty or failed refresh it
     * keeps its previous banners.
     */
    val bannerLiveData: MutableLiveData<List<PromoEventData>> by lazy { MutableLiveData() }
    val uiListLiveData: MutableLiveData<ViewState<List<PromoEventData>>> by lazy { MutableLiveData() }

    init {
        // Starts loading as soon as the ViewModel is created, so observers may receive data
        // without calling refresh().
        refresh()
    }

    // Splits the events into the regular list (eventsHot == 0) and the banner list (all others).
    private fun handleListData(
        dataList: List<PromoEventData>?,
        isNewData: Boolean
    ): Pair<List<PromoEventData>, List<PromoEventData>>? {
        // A null result lets refresh() skip the merge with ?.let for a missing or empty response.
        if (dataList.isNullOrEmpty()) return null
        val eventList = ArrayList<PromoEventData>()
        val bannerList = ArrayList<PromoEventData>()
        dataList.forEach {
            if (it.eventsHot == 0) {
                eventList.add(it)
            } else {
                bannerList.add(it)
            }
            // Tags each item's jump model with its source: false for the event list, true for the
            // campaign list.
            it.appJumpDefModel?.isNewData = isNewData
        }
        return Pair(eventList, bannerList)
    }

    private suspend fun queryCampaignList(): ApiResponse<List<PromoEventData>>? {
        // Bridges the callback request into a suspend call that resumes with the response, or with
        // null on error. The isCancelled checks skip resuming a coroutine that was already
        // cancelled.
        return suspendCancellableCoroutine {
            RequestLauncher.launch(
                this,
                request = { ApiClient.paymentApi().campaignList() },
                onSuccess = { response ->
                    if (it.isCancelled.not()) {
                        it.resume(response)
                    }
                },
                onError = { _ ->
                    if (it.isCancelled.not()) {
                        it.resume(null)
                    }
                },
                onHideLoading = true
            )
        }
    }

    /**
     * Requests the first page of up to 100 events. The user and account ids are added only for
     * logged-in users.
     */
    private suspend fun queryEvenList(): ApiResponse<EventListData>? {
        return suspendCancellableCoroutine {
            RequestLauncher.launch(
                this,
                request = {
                    val params = HashMap<String, Any>()
                    params["pageNo"] = 1
                    params["pageSize"] = 100
                    params["serverId"] = UserInfoHolder.getServerId()
                    if (UserInfoHolder.isLogin()) {
                        params["userId"] = UserInfoHolder.getUserId()
                        params["mt4AccountId"] = UserInfoHolder.getMt4AccountId()
                    }
                    ApiClient.service().eventList(params)
                },
                onSuccess = { response ->
                    if (it.isCancelled.not()) {
                        it.resume(response)
                    }
                },
                onError = { _ ->
                    if (it.isCancelled.not()) {
                        it.resume(null)
                    }
                },
                onHideLoading = true
            )
        }
    }

    /**
     * Result is ignored and no error callback is passed.
     */
    fun eventsAddClicksCount(eventId: String) {
        RequestLauncher.launch(
            this,
            request = { ApiClient.service().addClicksCount(eventId, UserInfoHolder.getLoginToken()) },
            onSuccess = {}
        )
    }

    fun refresh() {
        viewModelScope.launch {
            // Both requests run concurrently. The campaign request is started only when logged in,
            // otherwise its deferred is null.
            val eventResponseDeferred = async {
                queryEvenList()
            }
            val campaignResponseDeferred = if (UserInfoHolder.isLogin()) {
                async { queryCampaignList() }
            } else {
                null
            }

            val eventResponse = eventResponseDeferred.await()
            val campaignResponse = campaignResponseDeferred?.await()

            val eventDataList = ArrayList<PromoEventData>()
            val bannerDataList = ArrayList<PromoEventData>()
            // Event results are merged before campaign results, so campaign items come after event
            // items in both lists.
            if (eventResponse != null && eventResponse.isSuccess()) {
                val data = eventResponse.data()
                handleListData(data?.obj, false)?.let { result ->
                    eventDataList.addAll(result.first)
                    bannerDataList.addAll(result.second)
                }
            }
            if (campaignResponse != null && campaignResponse.isSuccess()) {
                handleListData(campaignResponse.data(), true)?.let { result ->
                    eventDataList.addAll(result.first)
                    bannerDataList.addAll(result.second)
                }
            }
            if (eventDataList.isEmpty() && bannerDataList.isEmpty()) {
                // Reached only when neither source produced any item. The message comes from the
                // event response's failure first, then the campaign's, else null, e.g. success
                // with empty data gives a null message.
                uiListLiveData.value = ViewState.Error(
                    message = when {
                        eventResponse != null && !eventResponse.isSuccess() -> eventResponse.message()
                        campaignResponse != null && !campaignResponse.isSuccess() -> campaignResponse.message()
                        else -> null
                    }
                )
            } else {
                // Success can carry an empty list when every loaded item had non-zero eventsHot
                // and went to the banners.
                uiListLiveData.value = ViewState.Success(eventDataList)
                bannerLiveData.value = bannerDataList
            }
        }
    }
}
