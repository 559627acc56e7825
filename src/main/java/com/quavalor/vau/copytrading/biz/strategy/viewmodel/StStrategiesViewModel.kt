/*
 * Holds a strategy screen's state and runs its create, publish, delist and strategy-list network
 * requests, reporting each outcome through a shared flow. Each request goes through
 * NetRequestHelper.launchNetRequest, and its success or failure callback turns the result into a
 * Resource and emits it from a coroutine in viewModelScope. Publish failures with codes 10583,
 * 10585 or 11026 go to their own payload-less flows in place of the generic error. The last loaded
 * strategy list is cached so getStrategyCountPair can report counts without a new request. A
 * successful create also deletes the matching locally stored draft.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.torrovo.kmp.network.ktor.model.copy.RawJsonString
import com.torrovo.kmp.network.ktor.model.copy.StProfileStrategiesBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import unnamed.NetRequestHelper
import unnamed.Resource
import unnamed.SingleLiveEvent
import unnamed.StrategyOfferConverter
import unnamed.ToastHelper
import unnamed.UserDataManager

class StStrategiesViewModel : BaseViewModel() {
    /**
     * Resolved from the current user on first access and then reused, so a later change of copy
     * account is not picked up by this ViewModel.
     */
    private val stUserId by lazy { UserDataManager.getUserInfo().copyAccount.getStUserId() }
    /**
     * Last successful list response; set back to null on a failed load so the counts fall back to
     * zero.
     */
    private var strategyListKmpRes: StProfileStrategiesBean? = null

    private val strategyListLiveData = SingleLiveEvent<Resource<StProfileStrategiesBean>>()
    private val publishStrategySuccessLiveData = SingleLiveEvent<Resource<StrategyData>>()
    private val publishStrategy10583LiveData = SingleLiveEvent<Unit>()
    private val publishStrategy10585LiveData = SingleLiveEvent<Unit>()
    private val publishStrategy11026LiveData = SingleLiveEvent<Unit>()
    private val delistStrategyLiveData = SingleLiveEvent<Resource<RawJsonString>>()

    /**
     * A replay of 1 lets a collector that subscribes after the load still receive the latest list
     * result.
     */
    private val _strategyListKmpUi = MutableSharedFlow<Resource<StProfileStrategiesBean>>(1)
    private val strategyListKmpUi = _strategyListKmpUi.asSharedFlow()
    /**
     * No replay with one extra buffer slot and DROP_OLDEST means emit never suspends; an event
     * emitted while nobody collects is lost rather than replayed later.
     */
    private val _publishStrategyKmpUi = MutableSharedFlow<Resource<StrategyData>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val publishStrategyKmpUi = _publishStrategyKmpUi.asSharedFlow()
    private val _delistStrategyKmpUi = MutableSharedFlow<Resource<RawJsonString>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val delistStrategyKmpUi = _delistStrategyKmpUi.asSharedFlow()
    /**
     * The code-specific flows carry Unit, since the collector only needs to know which code
     * occurred.
     */
    private val _publishStrategy10583KmpUi = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val publishStrategy10583KmpUi = _publishStrategy10583KmpUi.asSharedFlow()
    private val _publishStrategy10585KmpUi = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val publishStrategy10585KmpUi = _publishStrategy10585KmpUi.asSharedFlow()
    private val _publishStrategy11026KmpUi = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val publishStrategy11026KmpUi = _publishStrategy11026KmpUi.asSharedFlow()

    /**
     * A null bean returns at once with no request and no event. The bean's fields are copied into
     * a JSON object, except loginAccountId, which is read from the current user.
     */
    fun createStrategyApiKmp(bean: StrategyData?) {
        bean ?: return

        val paramsJson = buildJsonObject {
            put("stUserId", bean.stUserId)
            put("strategyName", bean.strategyName)
            // 简介 & 头像
            put("description", bean.description)
            put("avatar", bean.avatar)
            put("sourceAccount", bean.sourceAccount)
            put("sourceAccountServerId", bean.sourceAccountServerId)
            put("sourceAccountPlatform", bean.sourceAccountPlatform)
            put("sourceAccountCurrency", bean.sourceAccountCurrency)
            put("paymentAccount", bean.paymentAccount)
            put("paymentAccountServerId", bean.paymentAccountServerId)
            put("paymentAccountPlatform", bean.paymentAccountPlatform)
            put("paymentAccountCurrency", bean.paymentAccountCurrency)
            put("copierReview", bean.copierReview)
            put("reviewType", bean.reviewType)
            put("loginAccountId", UserDataManager.getUserInfo().copyAccount.getAccountId())

            // 公共代理相关
            put("allowPublicAgent", bean.allowPublicAgent)
            put("signalPublicAgentPercentage", bean.signalPublicAgentPercentage)

            // 组装 offers
            val offers = StrategyOfferConverter.buildOffers(bean.offers)
            put("offers", offers)
        }.toString()

        // On success the result is emitted before the draft is cleared. On failure a special code
        // emits only its own event and skips the toast and the generic error.
        NetRequestHelper.launchNetRequest(
            viewModel = this,
            block = {
                NetRequestHelper.getHttpService().createSpStrategy(paramsJson)
            },
            onSuccess = { _, data ->
                emitPublishStrategyKmpUi(Resource.Success(data))
                clearCurrentStrategyKmp(bean)
            },
            onFailure = { msg, code, _, _ ->
                if (handlePublishSpecialErrorCode(code)) return@launchNetRequest
                ToastHelper.show(msg)
                emitPublishStrategyKmpUi(Resource.Error(msg))
            },
            showLoading = true
        )
    }

    /**
     * The public entry points delegate to the private request methods of the same name with a Kmp
     * suffix.
     */
    fun stProfileStrategyListApi() {
        stProfileStrategyListApiKmp()
    }

    fun stPublishStrategyApi(strategyId: String?) {
        stPublishStrategyApiKmp(strategyId)
    }

    fun stDelistStrategyApi(strategyId: String?) {
        stDelistStrategyApiKmp(strategyId)
    }

    // Error codes with their own UI event; returns true when the code was handled here.
    private fun handlePublishSpecialErrorCode(code: String): Boolean {
        // For example, code "10585" emits on the 10585 flow and returns true, so the caller emits
        // no generic error. Any other code returns false.
        return when (code) {
            "10583" -> {
                emitPublishStrategy10583KmpUi()
                true
            }
            "10585" -> {
                emitPublishStrategy10585KmpUi()
                true
            }
            "11026" -> {
                emitPublishStrategy11026KmpUi()
                true
            }
            else -> false
        }
    }

    /**
     * Fetches the strategy list for stUserId; the cache is updated before emitting, so a collector
     * reacting to the event sees matching counts.
     */
    private fun stProfileStrategyListApiKmp() {
        NetRequestHelper.launchNetRequest(
            viewModel = this,
            block = {
                NetRequestHelper.getHttpService().getMultiAccountOfferList(stUserId)
            },
            onSuccess = { _, bean ->
                strategyListKmpRes = bean
                emitStrategyListKmpUi(Resource.Success(bean))
            },
            onFailure = { msg, _, _, _ ->
                strategyListKmpRes = null
                emitStrategyListKmpUi(Resource.Error(msg))
            }
        )
    }

    /**
     * Unlike create, a failure here shows no toast and only emits the error or the special-code
     * event.
     */
    private fun stPublishStrategyApiKmp(strategyId: String?) {
        NetRequestHelper.launchNetRequest(
            viewModel = this,
            block = {
                NetRequestHelper.getHttpService().getPublishedStrategy(stUserId, strategyId)
            },
            onSuccess = { _, data ->
                emitPublishStrategyKmpUi(Resource.Success(data))
            },
            onFailure = { msg, code, _, _ ->
                if (handlePublishSpecialErrorCode(code)) return@launchNetRequest
                emitPublishStrategyKmpUi(Resource.Error(msg))
            },
            showLoading = true
        )
    }

    private fun stDelistStrategyApiKmp(strategyId: String?) {
        // The delist body is built with Gson from a map of the user id and strategy id, not with
        // buildJsonObject as in create.
        val paramsJson = GsonUtil.toJson(
            mapOf(
                "stUserId" to stUserId,
                "strategyId" to strategyId
            )
        )

        // A failed delist both shows the message as a toast and emits it as an error.
        NetRequestHelper.launchNetRequest(
            viewModel = this,
            block = {
                NetRequestHelper.getHttpService().delistStrategy(paramsJson)
            },
            onSuccess = { _, data ->
                emitDelistStrategyKmpUi(Resource.Success(data))
            },
            onFailure = { msg, _, _, _ ->
                ToastHelper.show(msg)
                emitDelistStrategyKmpUi(Resource.Error(msg))
            },
            showLoading = true
        )
    }

    fun getStrategyListLiveData(): SingleLiveEvent<Resource<StProfileStrategiesBean>> {
        return strategyListLiveData
    }

    fun getPublishStrategySuccessLiveData(): SingleLiveEvent<Resource<StrategyData>> {
        return publishStrategySuccessLiveData
    }

    fun getPublishStrategy10583LiveData(): SingleLiveEvent<Unit> {
        return publishStrategy10583LiveData
    }

    fun getPublishStrategy10585LiveData(): SingleLiveEvent<Unit> {
        return publishStrategy10585LiveData
    }

    fun getPublishStrategy11026LiveData(): SingleLiveEvent<Unit> {
        return publishStrategy11026LiveData
    }

    fun getDelistStrategyLiveData(): SingleLiveEvent<Resource<RawJsonString>> {
        return delistStrategyLiveData
    }

    fun getStrategyListKmpUi(): SharedFlow<Resource<StProfileStrategiesBean>> {
        return strategyListKmpUi
    }

    fun getPublishStrategyKmpUi(): SharedFlow<Resource<StrategyData>> {
        return publishStrategyKmpUi
    }

    fun getDelistStrategyKmpUi(): SharedFlow<Resource<RawJsonString>> {
        return delistStrategyKmpUi
    }

    fun getPublishStrategy10583KmpUi(): SharedFlow<Unit> {
        return publishStrategy10583KmpUi
    }

    fun getPublishStrategy10585KmpUi(): SharedFlow<Unit> {
        return publishStrategy10585KmpUi
    }

    fun getPublishStrategy11026KmpUi(): SharedFlow<Unit> {
        return publishStrategy11026KmpUi
    }

    /**
     * The first value counts public strategies and the second counts delisted ones, from the
     * cached list. For example, 3 public and 1 delisted gives (3, 1); before any successful load
     * it gives (0, 0).
     */
    fun getStrategyCountPair(): Pair<Int, Int> {
        return Pair(
            strategyListKmpRes?.publicStrategies?.size ?: 0,
            strategyListKmpRes?.delistedStrategies?.size ?: 0
        )
    }

    /**
     * Each emit helper launches in viewModelScope, so the emission happens after the callback
     * returns and is cancelled if the ViewModel is cleared first.
     */
    private fun emitStrategyListKmpUi(state: Resource<StProfileStrategiesBean>) {
        viewModelScope.launch {
            _strategyListKmpUi.emit(state)
        }
    }

    private fun emitPublishStrategyKmpUi(state: Resource<StrategyData>) {
        viewModelScope.launch {
            _publishStrategyKmpUi.emit(state)
        }
    }

    private fun emitDelistStrategyKmpUi(state: Resource<RawJsonString>) {
        viewModelScope.launch {
            _delistStrategyKmpUi.emit(state)
        }
    }

    private fun emitPublishStrategy10583KmpUi() {
        viewModelScope.launch {
            _publishStrategy10583KmpUi.emit(Unit)
        }
    }

    private fun emitPublishStrategy10585KmpUi() {
        viewModelScope.launch {
            _publishStrategy10585KmpUi.emit(Unit)
        }
    }

    private fun emitPublishStrategy11026KmpUi() {
        viewModelScope.launch {
            _publishStrategy11026KmpUi.emit(Unit)
        }
    }

    // Drops the locally stored entry whose localCreateTime matches the given strategy.
    private fun clearCurrentStrategyKmp(strategy: StrategyData?) {
        // A strategy without localCreateTime cannot be matched to a draft, so nothing is removed.
        val localCreateTime = strategy?.localCreateTime ?: return
        val spManager = SpManager
        val drafts = spManager.strategyListDraftKmp?.toMutableList()
        // With no stored drafts it returns without writing to storage.
        if (drafts.isNullOrEmpty()) return
        // Removes every draft with that time, not only the first. For example, drafts timed A, B
        // and A with a strategy timed A leave only B.
        drafts.removeAll { it.localCreateTime != null && it.localCreateTime == localCreateTime }
        // The list is written back even when nothing matched.
        spManager.saveStrategyListDraftKmp(drafts)
    }
}
