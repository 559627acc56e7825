/*
 * Backs the strategy details screen by loading the top detail and the fan count over the network
 * and publishing them through replaying shared flows for the UI. initStrategyFollow reads the fan
 * count back to flip the follow state optimistically, then toggles through
 * StrategyFavoriteManager. Results return via FollowStatusCollector, which needs isThisClick to
 * reach followStrategyStatusLiveData. Page-view tracking is a pair of calls: startPageViewTrackKmp
 * records a start time once, and reportPageViewTrackIfNeeded sends the dwell event once.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import android.os.Bundle
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StStrategyFansCountBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountHolder
import unnamed.AnalyticsTracker
import unnamed.CopyEventLogger
import unnamed.DecimalMath
import unnamed.Resource
import unnamed.SensorsTracker
import unnamed.StrategyFavoriteManager
import unnamed.UserSession
import unnamed.httpService
import unnamed.intOrDefault
import unnamed.request
import unnamed.stringOrDefault
import unnamed.toast

class StStrategyDetailsViewModel : BaseViewModel() {

    companion object {
        /**
         * Ten minutes (600,000 ms). Longer visits count as invalid, and their dwell report is
         * dropped.
         */
        private const val MAX_VALID_DWELL_TIME_MS = 10 * 60 * 1000L
    }

    /**
     * Resolved on first access and then cached. buildStrategyDetailTopBodyJson only touches it for
     * public-trade or logged-in accounts.
     */
    private val accountId: String by lazy { AccountHolder.current().copyAccount.accountId() }
    private val crmUserId: String by lazy { UserSession.crmUserId }

    var sszPromoCode: String? = null
    var sszPromoName: String? = null

    /**
     * Keys both requests and filters toggle results in FollowStatusCollector, so it must be set
     * before loading.
     */
    var strategyId: String? = null
    var strategyName: String? = null
    var strategyAvatar: String? = null
    var riskBandLevel: String? = null
    var returnRate: String? = null
    var copiers: Int = 0
    var isFormOrder: Boolean = false

    /**
     * Start of the current visit, set once by startPageViewTrackKmp. While it is null,
     * reportPageViewTrackIfNeeded does nothing.
     */
    private var pageVisitStartTimeMs: Long? = null
    /**
     * Once true, neither tracking method fires again, so each instance reports at most one visit.
     */
    private var hasReportedPageViewTrack: Boolean = false

    var profitShareRatio: String? = null
    var pushId: String? = null
    var visitSource: String? = null
    var offerId: String? = null
    var offerCode: String? = null
    var offerChainCode: String? = null
    var publicAgentRelationId: String? = null
    var shareClick: (() -> Unit)? = null

    val accountTypeLiveData = MutableLiveData<Any>()

    val followStrategyStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Last successful detail response, used by the dwell report. While it is null, the report
     * falls back to default property values.
     */
    var mResponseDataKmp: StrategyData? = null

    /**
     * Set by initStrategyFollow and cleared by the next toggle result, so only results after a
     * click here update the LiveData.
     */
    var isThisClick: Boolean = false

    var followerStatus: Boolean = false

    private val _strategyDetailTopKmpUi =
        MutableSharedFlow<Resource<StrategyData>>(replay = 1)
    val strategyDetailTopKmpUi: SharedFlow<Resource<StrategyData>> = _strategyDetailTopKmpUi.asSharedFlow()

    /**
     * Replay of one doubles as the current count that initStrategyFollow reads from replayCache.
     */
    private val _strategyFansCountKmpUi =
        MutableSharedFlow<Resource<StStrategyFansCountBean>>(replay = 1)
    val strategyFansCountKmpUi: SharedFlow<Resource<StStrategyFansCountBean>> =
        _strategyFansCountKmpUi.asSharedFlow()

    /**
     * StateFlow skips values equal to the current one, so repeating the same status code does not
     * notify collectors again.
     */
    private val _agentRefreshNextButtonKmpState = MutableStateFlow<Int?>(null)
    val agentRefreshNextButtonKmpState: StateFlow<Int?> = _agentRefreshNextButtonKmpState.asStateFlow()

    /**
     * Carries the detail's owner flag. There is no replay, so an emission with no collector is
     * lost, and a slow collector gets only the newest value.
     */
    private val _strategyDetailTabAddedKmpEvent = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val strategyDetailTabAddedKmpEvent: SharedFlow<Boolean> = _strategyDetailTabAddedKmpEvent.asSharedFlow()

    init {
        // Follow/unfollow results from the shared favourite manager
        viewModelScope.launch {
            // Runs for the lifetime of viewModelScope and receives toggles started anywhere; the
            // collector decides which results count.
            StrategyFavoriteManager.toggleResultFlow.collect(FollowStatusCollector(this@StStrategyDetailsViewModel))
        }
    }

    private fun buildStrategyDetailTopBodyJson(): String {
        val params = HashMap<String, String?>()

        // accountId, and with it the lazy account lookup, is only used for public-trade or
        // logged-in accounts.
        if (AccountHolder.current().isPublicTrade() || AccountHolder.current().isLogin()) {
            params["accountId"] = accountId
        }
        // strategyId is always put, even when null. offerId and offerCode are skipped when blank,
        // but publicAgentRelationId only when null.
        params["strategyId"] = strategyId
        if (!offerId.isNullOrBlank()) {
            params["offerId"] = offerId
        }
        if (!offerCode.isNullOrBlank()) {
            params["offerCode"] = offerCode
        }
        publicAgentRelationId?.let { params["publicAgentRelationId"] = it }

        return GsonUtil.toJson(params)
    }

    fun startPageViewTrackKmp(mBean: StrategyData?) {
        mBean ?: return
        // Makes the start call idempotent: a repeat during the visit, or any call after the dwell
        // report, is ignored.
        if (pageVisitStartTimeMs != null || hasReportedPageViewTrack) {
            return
        }
        pageVisitStartTimeMs = System.currentTimeMillis()
        val properties = createStrategyDetailProperties(mBean).apply {
            put("strategy_id", strategyId.stringOrDefault())
            put("message_id_source", pushId.stringOrDefault())
            put("SDP_visitSource", visitSource.stringOrDefault())
            put("SSZ_promoCode", sszPromoCode.stringOrDefault())
            put("SSZ_promoName", sszPromoName.stringOrDefault())
        }
        SensorsTracker.trackWithProperties("StrategiesDetailPage_View", properties)
    }

    fun reportPageViewTrackIfNeeded() {
        if (hasReportedPageViewTrack) {
            return
        }
        val startTimeMs = pageVisitStartTimeMs ?: return
        // Wall-clock time can move backwards, so a negative difference is clamped to zero.
        val dwellTimeMs = (System.currentTimeMillis() - startTimeMs).coerceAtLeast(0L)
        // The flag is set before the limit check, so an over-long visit is dropped for good rather
        // than retried.
        hasReportedPageViewTrack = true
        // Example: a visit started at 1,000,000 ms and reported at 1,720,000 ms lasts 720,000 ms,
        // which is above 600,000, so no event is sent.
        if (dwellTimeMs > MAX_VALID_DWELL_TIME_MS) {
            return
        }
        val properties = createStrategyDetailProperties(mResponseDataKmp).apply {
            put("strategy_id", strategyId.stringOrDefault())
            put("message_id_source", pushId.stringOrDefault())
            put("SDP_visitSource", visitSource.stringOrDefault())
            put("SDP_dwellTime_sec", dwellTimeMs)
            put("SSZ_promoCode", sszPromoCode.stringOrDefault())
            put("SSZ_promoName", sszPromoName.stringOrDefault())
        }
        SensorsTracker.trackWithProperties("StrategiesDetailPage_View", properties)
    }

    /**
     * A null bean or null nested fields fall back to the defaults. return_type is always 30D, and
     * is_shielded_strategy is 1 only when the flag is exactly true.
     */
    private fun createStrategyDetailProperties(mBean: StrategyData?): JSONObject {
        return JSONObject().apply {
            put("strategy_title", mBean?.strategyName.stringOrDefault())
            put("provider_name", mBean?.nickname.stringOrDefault())
            put("provider_id", mBean?.summaryData?.stUserId.stringOrDefault())
            put("return_ratio", mBean?.summaryData?.returnRate.stringOrDefault())
            put("return_type", "30D")
            put("copiers_number", mBean?.summaryData?.copiers.intOrDefault())
            put("risk_level", mBean?.summaryData?.riskLevel.stringOrDefault())
            put("profit_share", mBean?.summaryData?.profitShareRatio.stringOrDefault())
            put("is_shielded_strategy", if (mBean?.isProfitShieldStrategy == true) "1" else "0")
        }
    }

    private suspend fun emitStrategyDetailTopKmpUi(state: Resource<StrategyData>) {
        _strategyDetailTopKmpUi.emit(state)
    }

    /**
     * Launches its own coroutine, so the replay cache may update only after this call returns.
     */
    private fun emitStrategyFansCountKmpUi(state: Resource<StStrategyFansCountBean>) {
        viewModelScope.launch {
            _strategyFansCountKmpUi.emit(state)
        }
    }

    //策略详情顶部接口kmp
    private fun stStrategyDetailTopApiKmp() {
        val json = buildStrategyDetailTopBodyJson()
        val startTime = SystemClock.elapsedRealtime()
        CopyEventLogger.logStrategyDetailFeedResult(
            pageName = "copy/strategy/detail",
            strategyId = strategyId.orEmpty(),
            requestKey = "strategy/sp/detail/top",
            state = "start"
        )
        request(
            request = { httpService.getSpTopDetail(json) },
            onSuccess = { _, data ->
                viewModelScope.launch {
                    // A success without data is treated as an error: it shows a toast, emits an
                    // Error state, and is logged as failed_empty_data.
                    if (data == null) {
                        getString(R.string.system_error_please_try_again_later).toast()
                        emitStrategyDetailTopKmpUi(Resource.Error(getString(R.string.system_error_please_try_again_later)))
                        return@launch
                    }
                    mResponseDataKmp = data
                    // Stamps the requested strategyId onto the cached response before it is
                    // published.
                    mResponseDataKmp?.strategyId = strategyId
                    emitStrategyDetailTopKmpUi(Resource.Success(data))
                    _strategyDetailTabAddedKmpEvent.emit(data.owner)
                }
                CopyEventLogger.logStrategyDetailFeedResult(
                    pageName = "copy/strategy/detail",
                    strategyId = strategyId.orEmpty(),
                    requestKey = "strategy/sp/detail/top",
                    state = if (data != null) "success"
                    else "failed_empty_data",
                    durationMs = SystemClock.elapsedRealtime() - startTime
                )
            },
            onFail = { message, code, _, _ ->
                message.toast()
                viewModelScope.launch {
                    // The log state becomes failed_ plus the code, or failed_unknown when the code
                    // is blank.
                    emitStrategyDetailTopKmpUi(Resource.Error(message))
                }
                CopyEventLogger.logStrategyDetailFeedResult(
                    pageName = "copy/strategy/detail",
                    strategyId = strategyId.orEmpty(),
                    requestKey = "strategy/sp/detail/top",
                    state = "failed_" + code.ifBlank { "unknown" },
                    durationMs = SystemClock.elapsedRealtime() - startTime,
                    message = message
                )
            })
    }

    fun stStrategyDetailTopApi() {
        stStrategyDetailTopApiKmp()
    }

    fun initStrategyFollow() {
        // Only a Success in the replay cache counts. Before the first fans-count response arrives,
        // a click does nothing.
        val fansCountResult =
            _strategyFansCountKmpUi.replayCache.firstOrNull() as? Resource.Success<StStrategyFansCountBean>
        val fansCountBean = fansCountResult?.data
        if (fansCountBean != null) {
            val followOrUnFollow = fansCountBean.watched != true
            // A null watched flag counts as not watched. Example: totalCount 12 with watched false
            // emits 13 and true before the server answers, while watched true gives 11 and false.
            if (followOrUnFollow) {
                emitStrategyFansCountKmpUi(
                    Resource.Success(
                        StStrategyFansCountBean(
                            DecimalMath.add2(fansCountBean.totalCount, "1"), true
                        )
                    )
                )
            } else {
                emitStrategyFansCountKmpUi(
                    Resource.Success(
                        StStrategyFansCountBean(
                            DecimalMath.subtract2(fansCountBean.totalCount, "1"), false
                        )
                    )
                )
            }
            // targetWatched matches the optimistic state already emitted.
            StrategyFavoriteManager.toggle(
                strategyId = strategyId.orEmpty(),
                crmUserId = crmUserId,
                targetWatched = followOrUnFollow
            )
            // Lets FollowStatusCollector pass the next toggle result through to
            // followStrategyStatusLiveData.
            isThisClick = true
        }
    }

    fun stStrategyFansCountApi() {
        val fansCountParams = buildMap {
            strategyId?.let { put("strategyId", it) }
            put("crmUserId", crmUserId)
        }
        // A null body and a failure both publish Success with count 0 and not watched, so
        // collectors never see an Error here.
        request(
            request = { httpService.getSpFansCount(fansCountParams) },
            onSuccess = { _, data ->
                emitStrategyFansCountKmpUi(Resource.Success(data ?: StStrategyFansCountBean("0", false)))
            },
            onFail = { code, message, extra, data ->
                emitStrategyFansCountKmpUi(Resource.Success(StStrategyFansCountBean("0", false)))
            })
    }

    fun appEventsTrackFavouriteClick() {
        AnalyticsTracker.trackEvent(
            "ct_strategy_favourite_btn_click",
            Bundle().apply {
                putString("Strategy_ID", strategyId.stringOrDefault())
            }
        )
    }

    fun refreshNextButton(agentLinkApproveStatusCode: Int?) {
        _agentRefreshNextButtonKmpState.value = agentLinkApproveStatusCode
    }

    fun appEventsTrackCopyClick() {
        AnalyticsTracker.trackEvent(
            "ct_strategy_copy_btn_click",
            Bundle().apply {
                putString("Strategy_ID", strategyId.stringOrDefault())
                putString(
                    "Type_of_account",
                    if (UserSession.isLogin().not()) "-"
                    else if (UserSession.isDemo()) "Demo"
                    else "Live"
                )
            }
        )
    }

    fun sensorsTrackTabClickKmp(
        strategyDetailData: StrategyData?,
        tabName: String
    ) {
        strategyDetailData ?: return
        val properties = JSONObject().apply {
            put("tab_name", tabName)
            put("target_name", strategyDetailData.strategyName.stringOrDefault())
            // strategy_id comes from the response summary, not from the strategyId field, so it
            // falls back to the default when summaryData is missing.
            put("strategy_id", strategyDetailData.summaryData?.strategyId.stringOrDefault())
            put("column_name", "NA")
        }
        SensorsTracker.trackWithProperties("CopyTradingStrategy_Tab_Click", properties)
    }

    fun sensorsTrackKmp(
        strategyDetailData: StrategyData?,
        isClickBtnTrack: Boolean = false,
        buttonName: String? = null
    ) {
        strategyDetailData ?: return
        val properties = createStrategyDetailProperties(strategyDetailData)
        properties.apply {
            // Without isClickBtnTrack nothing is sent. A null buttonName makes org.json drop the
            // button_name key.
            if (isClickBtnTrack) {
                put("button_name", buttonName)
                SensorsTracker.trackWithProperties("StrategiesDetailPage_Click", properties)
            }
        }
    }

    /**
     * Signal_provider_ID comes from the argument rather than from the cached response.
     */
    fun appEventsTrackPageView(stUserId: String?) {
        AnalyticsTracker.trackEvent(
            "ct_sp_page_view",
            bundleOf(
                "Type_of_account" to
                        if (UserSession.isLogin().not()) "-"
                        else if (UserSession.isDemo()) "Demo"
                        else "Live",
                "Position" to "Strategy",
                "Signal_provider_ID" to stUserId.stringOrDefault(),
            )
        )
    }
}
