/*
 * Manages a copy-trading strategy's public agents: joining one, listing the agents the copy
 * account may join, and paging through the strategy's agent list. Callers set strategyId before
 * they request anything, because every strategy request reads it. Each request goes through
 * requestNet, and results reach observers through LiveData, with null or an error state on
 * failure. refreshPublicAgent and loadMorePublicAgent share pageNumPublicAgent, which decides
 * which paging state a response turns into.
 */
package com.quavalor.vau.copytrading.biz.signal.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.PublicAgentNewRelationBean
import com.quavalor.vau.copytrading.net.entities.SignalStrategyPublicAgentListBean
import com.quavalor.vau.copytrading.net.entities.StrategyAllowPublicAgentListBean
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ApiProvider
import unnamed.ListUiState
import unnamed.SensorsTracker
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet
import unnamed.showToast
import unnamed.stringOrDefault

/**
 * 代理相关逻辑
 *
 * 1. 入伙
 * 2. 查询策略下的代理列表
 */
class StAgentLinkViewModel : BaseViewModel() {
    private var pageNum = 1
    private val pageSize = 10

    // 公共代理列表分页
    private var pageNumPublicAgent = 1
    /**
     * Page size sent with every strategy agent list request.
     */
    private val pageSizePublicAgent = 20

    // 分享比例
    var signalPublicAgentPercentage: String? = null

    // 公共代理关联id
    var publicAgentRelationId: Long? = null

    // 策略id
    var strategyId: String? = null

    // 策略是否被下架
    var strategyOffline = false

    var publicAgentLinked: Boolean? = null // 是否已入伙

    var strategyAllowPublicAgentList: List<StrategyAllowPublicAgentListBean>? = null

    // 当前绑定的跟单账号 id
    private val stAccountId: String by lazy {
        // Lazy, so the copy account id is read on first use and then kept for the life of this
        // ViewModel.
        AccountManager.instance.getCopyAccount().accountId
    }

    /**
     * Private mutable source, exposed read-only through the getter below.
     */
    private val _publicAgentNewRelationLiveData = MutableLiveData<PublicAgentNewRelationBean?>()

    // 跟单-公共代理关联生成，入伙
    val publicAgentNewRelationLiveData: LiveData<PublicAgentNewRelationBean?>
        get() = _publicAgentNewRelationLiveData

    private val _strategyAllowPublicAgentListLiveData = MutableLiveData<List<StrategyAllowPublicAgentListBean>?>()

    // 查询策略下可入伙的代理列表 data还是集合
    val strategyAllowPublicAgentListLiveData: LiveData<List<StrategyAllowPublicAgentListBean>?>
        get() = _strategyAllowPublicAgentListLiveData

    /**
     * Carries ListUiState values (Empty, SuccessState, LoadMore, NoMore, ErrorState) for the paged
     * agent list.
     */
    val strategyPublicAgentListLiveData by lazy {
        MutableLiveData<ListUiState<SignalStrategyPublicAgentListBean>>()
    }

    // 跟单-公共代理关联生成，入伙
    fun publicAgentNewRelationReq() {
        // When strategyId is null or empty, no request is sent and the user only sees a toast.
        if (strategyId.isNullOrEmpty()) {
            getString(R.string.data_exception_please_try_again_later).showToast()
            return
        }
        val requestParam = HashMap<String, Any?>()
        requestParam["strategyId"] = strategyId
        // The map is serialized to a JSON object with a single strategyId field and posted as the
        // request body.
        val params = GsonUtil.toJson(requestParam).toRequestBody("application/json".toMediaType())
        requestNet(
            block = { ApiProvider.publicAgentApi().postNewRelation(params) },
            success = {
                if (it.isSuccess()) {
                    // Stored for later use. It becomes null if the response carries no data.
                    publicAgentRelationId = it.data()?.publicAgentRelationId
                    _publicAgentNewRelationLiveData.setValue(it.data())
                } else {
                    // Emitting null on a failed response lets observers tell failure apart from a
                    // created relation, and the server message is also toasted.
                    _publicAgentNewRelationLiveData.setValue(null)
                    it.message().showToast()
                }
            },
            isShowDialog = true
        )
    }

    fun refreshPublicAgent(isShowLoading: Boolean = false) {
        // Resetting to page 1 makes the response produce first-page states (Empty or SuccessState)
        // rather than LoadMore or NoMore.
        pageNumPublicAgent = 1
        strategyPublicAgentList(isShowLoading)
    }

    fun loadMorePublicAgent() {
        // Incremented before the request, so after a refresh the first load-more asks for page 2.
        ++pageNumPublicAgent
        strategyPublicAgentList()
    }

    fun sensorsButtonClickKmp(tabName: String) {
        SensorsTracker.trackWithProperties(
            "CopyTradingPublicAgent_Click", JSONObject().apply {
                put("button_name", tabName.stringOrDefault())
                put("strategy_id", strategyId.stringOrDefault())
            }
        )
    }

    // 查询策略下可入伙的代理列表
    fun strategyAllowPublicAgentList() {
        val hashMap = HashMap<String, Any>()
        // Only the copy account id is sent; strategyId is not part of this query.
        hashMap["accountId"] = stAccountId
        requestNet(
            block = { ApiProvider.publicAgentApi().getAllowPublicAgentList(hashMap) },
            success = {
                if (it.isSuccess()) {
                    _strategyAllowPublicAgentListLiveData.setValue(it.data())
                } else {
                    it.message().showToast()
                    _strategyAllowPublicAgentListLiveData.setValue(null)
                }
            },
            error = {
                _strategyAllowPublicAgentListLiveData.setValue(null)
            }
        )
    }

    // 获取策略下的代理列表
    private fun strategyPublicAgentList(isShowLoading: Boolean = false) {
        val requestParam = HashMap<String, Any?>()
        requestParam["accountId"] = stAccountId
        requestParam["strategyId"] = strategyId
        requestParam["pageNum"] = pageNumPublicAgent
        requestParam["pageSize"] = pageSizePublicAgent
        val body = GsonUtil.toJson(requestParam).toRequestBody("application/json".toMediaType())
        requestNet(
            block = { ApiProvider.publicAgentApi().postStrategyPublicAgentList(body) },
            success = {
                if (!it.isSuccess()) {
                    strategyPublicAgentListLiveData.setValue(ListUiState.ErrorState(it.message()))
                } else {
                    // Empty covers both null data and an empty list.
                    val isEmpty = it.data().isNullOrEmpty()
                    // Empty is reported only for page 1. An empty later page falls through to
                    // NoMore below.
                    if (isEmpty && pageNumPublicAgent == 1) {
                        strategyPublicAgentListLiveData.setValue(ListUiState.Empty)
                    } else {
                        // 第一页
                        if (pageNumPublicAgent == 1) {
                            strategyPublicAgentListLiveData.setValue(ListUiState.SuccessState(it.data()))
                            // Returning from the lambda skips the load-more branch for the first
                            // page.
                            return@requestNet
                        }
                        // 加载更多
                        strategyPublicAgentListLiveData.setValue(
                            if (it.data().isNullOrEmpty()) ListUiState.NoMore(it.data()) else ListUiState.LoadMore(it.data())
                        )

                    }
                }
            },
            error = {
                strategyPublicAgentListLiveData.setValue(ListUiState.ErrorState())
            },
            isShowDialog = isShowLoading
        )
    }

}
