/*
 * Runs the search screen's network calls for signals and strategies and reports each result as a
 * ViewState on its own live data. Each of the three paged searches fills the shared map inside its
 * request block, sends it as a JSON object to the trade API, and reads the page counter and search
 * text from the base view model. Each reply is sorted into Empty, Success, Append or NoMore by its
 * page number. Callers must set the page counter before calling, because nothing here advances or
 * resets it. The top-list loaders are not paged, and the two click reports ignore their replies.
 */
package com.quavalor.vau.copytrading.biz.search.viewmodel

import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.SearchStrategyBean
import com.torrovo.kmp.network.ktor.model.copy.StTopBean
import unnamed.AccountManager
import unnamed.ApiServiceProvider
import unnamed.StateLiveData
import unnamed.UserInfoHolder
import unnamed.ViewState
import unnamed.ToastUtil
import unnamed.launch

class StSignalSearchViewModel : StSignalSearchBaseViewModel() {
    /**
     * Holds the request parameters for every paged search, so each request block clears it before
     * refilling it. Values are nullable because the search text comes from a nullable input value.
     */
    private val map = mutableMapOf<String, String?>()

    /**
     * Created on first access, so a screen that never reads a list never allocates its live data.
     */
    val topStrategiesLiveData by lazy { StateLiveData<ViewState<List<StTopBean?>?>>() }
    val topSignalLiveData by lazy { StateLiveData<ViewState<List<StTopBean?>?>>() }
    val searchStrategiesLiveData by lazy { StateLiveData<ViewState<List<SearchStrategyBean?>?>>() }
    val searchSignalLiveData by lazy { StateLiveData<ViewState<List<SearchStrategyBean?>?>>() }
    val searchStrategiesBySymbolsLiveData by lazy { StateLiveData<ViewState<List<SearchStrategyBean?>?>>() }

    /**
     * Loads the page named by searchSignalPage. For example, page 1 with no rows gives Empty, page
     * 1 with rows gives Success, page 3 with rows gives Append, and page 3 with an empty or null
     * list gives NoMore.
     */
    fun searchSignal(showLoading: Boolean = false) {
        launch({
            map.clear()
            // Stores null here when the input live data has no value yet.
            map["searchText"] = inputSearchLiveData.value?.toString()
            map["sortBy"] = "NICKNAME"
            map["pageNum"] = searchSignalPage.toString()
            map["pageSize"] = "20"
            ApiServiceProvider.tradeApi().searchSignals(
                GsonUtil.Companion.getGson().toJsonTree(map).asJsonObject
            )
        }, {
            // A reply that arrives but is not successful shows the server message as a toast. A
            // thrown failure goes to the last lambda and sets Error with no toast.
            if (!it.isSuccess()) {
                searchSignalLiveData.value = ViewState.Error()
                ToastUtil.show(it.message())
            } else {
                val data = it.data
                // An empty first page is treated as no results at all. An empty later page instead
                // means the end of the list.
                if ((data.isNullOrEmpty() && searchSignalPage == 1)) {
                    searchSignalLiveData.value = ViewState.Empty
                } else {
                    if (searchSignalPage == 1) {
                        searchSignalLiveData.value = ViewState.Success(it.data)
                    } else {
                        if (!data.isNullOrEmpty()) {
                            searchSignalLiveData.value = ViewState.Append(data)
                        } else {
                            searchSignalLiveData.value = ViewState.NoMore(data)
                        }
                    }
                }
            }
        }, {
            // Handles failures of the request itself, so the list leaves its loading state even
            // when no reply object exists.
            searchSignalLiveData.value = ViewState.Error()
        }, showLoading)
    }

    /**
     * Follows the same paging rules as searchSignal, but uses searchStrategiesPage and also sends
     * the account id.
     */
    fun searchStrategies(showLoading: Boolean = false) {
        launch({
            map.clear()
            map["searchText"] = inputSearchLiveData.value?.toString()
            map["sortBy"] = "NICKNAME"
            map["pageNum"] = searchStrategiesPage.toString()
            // Sends the user id only when logged in and an empty string otherwise, so the key is
            // present in every request.
            map["accountId"] = if (AccountManager.get().isLogin) UserInfoHolder.get().userId() else ""
            map["pageSize"] = "20"
            ApiServiceProvider.tradeApi().searchStrategies(
                GsonUtil.Companion.getGson().toJsonTree(map).asJsonObject
            )
        }, {
            if (!it.isSuccess()) {
                searchStrategiesLiveData.value = ViewState.Error()
                ToastUtil.show(it.message())
            } else {
                val data = it.data
                if ((data.isNullOrEmpty() && searchStrategiesPage == 1)) {
                    searchStrategiesLiveData.value = ViewState.Empty
                } else {
                    if (searchStrategiesPage == 1) {
                        searchStrategiesLiveData.value = ViewState.Success(it.data)
                    } else {
                        if (!data.isNullOrEmpty()) {
                            searchStrategiesLiveData.value = ViewState.Append(data)
                        } else {
                            searchStrategiesLiveData.value = ViewState.NoMore(data)
                        }
                    }
                }
            }
        }, {
            searchStrategiesLiveData.value = ViewState.Error()
        }, showLoading)
    }

    /**
     * Calls the same strategy endpoint as searchStrategies, but takes its text from searchText
     * instead of the input live data and sorts by PRODUCT. It keeps its own page counter and live
     * data, so its paging does not affect the nickname search.
     */
    fun searchStrategiesBySymbols(showLoading: Boolean = false) {
        launch({
            map.clear()
            map["searchText"] = searchText
            map["sortBy"] = "PRODUCT"
            map["pageNum"] = searchStrategiesBySymbolsPage.toString()
            map["accountId"] = if (AccountManager.get().isLogin) UserInfoHolder.get().userId() else ""
            map["pageSize"] = "20"
            ApiServiceProvider.tradeApi().searchStrategies(
                GsonUtil.Companion.getGson().toJsonTree(map).asJsonObject
            )
        }, {
            if (!it.isSuccess()) {
                searchStrategiesBySymbolsLiveData.value = ViewState.Error()
                ToastUtil.show(it.message())
            } else {
                val data = it.data
                if ((data.isNullOrEmpty() && searchStrategiesBySymbolsPage == 1)) {
                    searchStrategiesBySymbolsLiveData.value = ViewState.Empty
                } else {
                    if (searchStrategiesBySymbolsPage == 1) {
                        searchStrategiesBySymbolsLiveData.value = ViewState.Success(it.data)
                    } else {
                        if (!data.isNullOrEmpty()) {
                            searchStrategiesBySymbolsLiveData.value = ViewState.Append(data)
                        } else {
                            searchStrategiesBySymbolsLiveData.value = ViewState.NoMore(data)
                        }
                    }
                }
            }
        }, {
            searchStrategiesBySymbolsLiveData.value = ViewState.Error()
        }, showLoading)
    }

    /**
     * Reports a click and discards the reply. No error handler or loading flag is passed, so
     * launch uses its defaults for both.
     */
    fun userClickApi(stUserId: String? = null) {
        launch({
            ApiServiceProvider.tradeApi().userClick(
                stUserId
            )
        }, {})
    }
    /**
     * 策略点击
     */
    fun strategyClickApi(strategyId: String? = null) {
        launch({
            ApiServiceProvider.tradeApi().strategyClick(
                strategyId
            )
        }, {})
    }

    /**
     * Sends both the copy account's id and token. Any successful reply becomes Success, even an
     * empty or null list, because this list has no Empty or paging states.
     */
    fun topSignal(showLoading: Boolean = false) {
        launch({
            val copyAccount = AccountManager.get().copyAccount
            ApiServiceProvider.tradeApi().topSignals(
                copyAccount.accountId(),
                copyAccount.accountToken()
            )
        }, {
            if (!it.isSuccess()) {
                topSignalLiveData.value = ViewState.Error()
                ToastUtil.show(it.message())
            } else {
                topSignalLiveData.value = ViewState.Success(it.data)
            }
        }, {
            topSignalLiveData.value = ViewState.Error()
        }, showLoading)
    }

    /**
     * Does the same as topSignal, but the request carries only the copy account id.
     */
    fun topStrategies(showLoading: Boolean = false) {
        launch({
            val copyAccount = AccountManager.get().copyAccount
            ApiServiceProvider.tradeApi().topStrategies(
                copyAccount.accountId()
            )
        }, {
            if (!it.isSuccess()) {
                topStrategiesLiveData.value = ViewState.Error()
                ToastUtil.show(it.message())
            } else {
                topStrategiesLiveData.value = ViewState.Success(it.data)
            }
        }, {
            topStrategiesLiveData.value = ViewState.Error()
        }, showLoading)
    }
}
