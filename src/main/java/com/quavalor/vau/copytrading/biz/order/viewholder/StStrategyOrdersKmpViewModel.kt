/*
 * Holds the state and network calls behind one copied strategy's order screen: positions, pending
 * orders, history, profit sharing, copy settings and follower count. Callers first set identifiers
 * such as type, portfolioId, followRequestId, strategyId and strategyName through the setters,
 * because every request builds its parameters from these fields when it is called. Each request
 * goes through launchNet, and its callbacks publish a Resource.Success or Resource.Error on a
 * replaying SharedFlow, or fire a one-shot event flow or LiveData. Some responses are also kept in
 * private caches (pending-open orders, strategy detail, copy settings, fan count), which later
 * actions read or patch locally. Pause, resume, stop and close actions also write start, success
 * and failure records to the analytics loggers, keyed by a fresh event id.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResR
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData
import com.torrovo.kmp.network.ktor.model.copy.StFollowerStrategyPortfolioData
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import com.torrovo.kmp.network.ktor.model.copy.StStrategyFansCountBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyOpenAndPendingData
import com.torrovo.kmp.network.ktor.model.copy.StrategyOrderData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.ApiClient
import unnamed.AppApiService
import unnamed.AppEventBus
import unnamed.CopyEventLogger
import unnamed.DecimalMath
import unnamed.EventIdProvider
import unnamed.MapUtils
import unnamed.MoneyFormatUtils
import unnamed.OrderCancelledEvent
import unnamed.OrderStatus
import unnamed.Resource
import unnamed.ReviewUtil
import unnamed.SensorsTracker
import unnamed.StrategyFavoriteManager
import unnamed.StringResolver
import unnamed.StringUtils
import unnamed.UserSession
import unnamed.launchNet
import unnamed.requestApi
import unnamed.strategyCopyApi

class StStrategyOrdersKmpViewModel : BaseViewModel() {

    /**
     * Follow state of the strategy being shown; it decides which tabs initTabTitleList builds and
     * which status and id stStrategyCopySettings sends.
     */
    private var type: EnumStrategyFollowState? = null

    fun getType(): EnumStrategyFollowState? = type

    /**
     * Sent by nearly every request, as "" when null; copy settings use followRequestId instead
     * unless the type is OPEN or HISTORY.
     */
    private var portfolioId: String? = null

    fun getPortfolioId(): String? = portfolioId

    fun setPortfolioId(portfolioId: String?) {
        this.portfolioId = portfolioId
    }

    private var followRequestId: String? = null

    fun getFollowRequestId(): String? = followRequestId

    fun setFollowRequestId(followRequestId: String?) {
        this.followRequestId = followRequestId
    }

    /**
     * One-based page number sent by getOrderSpStrategyDetailListApi; nothing here advances it, so
     * callers move pages through setOrderSpStrategyDetailListPage before each call.
     */
    private var orderSpStrategyDetailListPage: Int = 1
    private val orderSpStrategyDetailListSize: Int = 20

    /**
     * A null bizConfig falls back to "Order", the same as the default, and showType is always "1".
     * The result is only emitted on copySpStrategyDetailKmpUi and is not stored in the detail
     * cache; callers store it through setMResponseStrategyDetailData.
     */
    fun getOrderSpStrategyDetailListApi(bizConfig: String? = "Order") {
        val map = mapOf(
            "portfolioId" to (portfolioId ?: ""),
            "followRequestId" to (followRequestId ?: ""),
            "page" to orderSpStrategyDetailListPage.toString(),
            "size" to orderSpStrategyDetailListSize.toString(),
            "showType" to "1",
            "bizType" to (bizConfig ?: "Order"),
        )
        launchNet(
            block = {
                strategyCopyApi().getStrategyDetailList(map)
            },
            onSuccess = { _, data -> emitCopySpStrategyDetailKmpUi(Resource.Success(data)) },
            onError = { errorMsg, _, _, _ -> emitCopySpStrategyDetailKmpUi(Resource.Error(errorMsg)) },
            showLoading = false,
        )
    }

    fun getOrderSpStrategyDetailListPage(): Int = orderSpStrategyDetailListPage

    fun setOrderSpStrategyDetailListPage(orderSpStrategyDetailListPage: Int) {
        this.orderSpStrategyDetailListPage = orderSpStrategyDetailListPage
    }

    fun getOrderSpStrategyDetailListSize(): Int = orderSpStrategyDetailListSize

    private var offerId: String? = null

    fun getOfferId(): String? = offerId

    fun setOfferId(offerId: String?) {
        this.offerId = offerId
    }

    /**
     * Profit and loss as a decimal string; stAccountRemoveFollower compares it with "0" to decide
     * whether to show the review prompt.
     */
    private var pnl: String? = null

    fun getPnl(): String? = pnl

    fun setPnl(pnl: String?) {
        this.pnl = pnl
    }

    private var roi: String? = null

    fun getRoi(): String? = roi

    fun setRoi(roi: String?) {
        this.roi = roi
    }

    private var strategyName: String? = null

    fun getStrategyName(): String? = strategyName

    fun setStrategyName(strategyName: String?) {
        this.strategyName = strategyName
    }

    private var strategyAvatar: String? = null

    fun getStrategyAvatar(): String? = strategyAvatar

    fun setStrategyAvatar(strategyAvatar: String?) {
        this.strategyAvatar = strategyAvatar
    }

    /**
     * Also filters the follow results relayed in init, so it must be set before a follow toggle
     * finishes or the result is dropped.
     */
    private var strategyId: String? = null

    fun getStrategyId(): String? = strategyId

    fun setStrategyId(strategyId: String?) {
        this.strategyId = strategyId
    }

    private var sharingDisabled: Boolean? = null

    fun getSharingDisabled(): Boolean? = sharingDisabled

    fun setSharingDisabled(sharingDisabled: Boolean?) {
        this.sharingDisabled = sharingDisabled
    }

    private var followingStatus: Int? = null

    fun getFollowingStatus(): Int? = followingStatus

    fun setFollowingStatus(followingStatus: Int?) {
        this.followingStatus = followingStatus
    }

    /**
     * Rebuilt in place by initTabTitleList, so anything holding this list sees the new titles
     * after each call.
     */
    val tabTitleList: ArrayList<String> = arrayListOf()

    /**
     * Reads type, so setType must run first. For example, OPEN with hasPendingOpen true and
     * hasPendingClose false gives positions, pending_open, old_history, profit_sharing, settings.
     * HISTORY gives old_history, settings. Any other type, including null, gives only settings.
     * The booleans are compared with true, so null counts as false.
     */
    fun initTabTitleList(hasPendingOpen: Boolean? = false, hasPendingClose: Boolean? = false) {
        tabTitleList.clear()

        if (EnumStrategyFollowState.OPEN == type) {
            tabTitleList.add(StringResolver.getString(R.string.positions))
            if (true == hasPendingOpen) {
                tabTitleList.add(StringResolver.getString(R.string.pending_open))
            }
            if (true == hasPendingClose) {
                tabTitleList.add(StringResolver.getString(R.string.pending_close))
            }
        }

        if (EnumStrategyFollowState.OPEN == type || EnumStrategyFollowState.HISTORY == type) {
            tabTitleList.add(StringResolver.getString(R.string.old_history))
        }

        if (EnumStrategyFollowState.OPEN == type) {
            tabTitleList.add(StringResolver.getString(R.string.profit_sharing))
        }

        tabTitleList.add(StringResolver.getString(R.string.settings))
    }

    /**
     * Starts false and is not changed in this class; the screen reads and writes it directly.
     */
    val isClickable: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The one-shot event flows below have no replay, so a value emitted while no collector is
     * active is not kept for a later collector.
     */
    private val _settingChangeKmpEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val settingChangeKmpEvent: SharedFlow<Unit> = _settingChangeKmpEvent.asSharedFlow()

    private val _closeConfirmPopupKmpEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeConfirmPopupKmpEvent: SharedFlow<Unit> = _closeConfirmPopupKmpEvent.asSharedFlow()

    /**
     * Only ever set to true, from the success path of stAccountRemoveFollower.
     */
    val stAccountRemoveFollowerKmpLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val _responsePauseOrResumeStrategyKmpEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val responsePauseOrResumeStrategyKmpEvent: SharedFlow<Boolean> =
        _responsePauseOrResumeStrategyKmpEvent.asSharedFlow()

    private val _stTradePositionCancelKmpEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val stTradePositionCancelKmpEvent: SharedFlow<Unit> = _stTradePositionCancelKmpEvent.asSharedFlow()

    private val _followStrategyStatusKmpEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val followStrategyStatusKmpEvent: SharedFlow<Boolean> = _followStrategyStatusKmpEvent.asSharedFlow()

    /**
     * The UI-state flows below replay their latest Resource, so a collector that subscribes late,
     * for example after a configuration change, still gets the last result.
     */
    private val _copySpStrategyDetailKmpUi = MutableSharedFlow<Resource<StrategyOrderData?>>(
        replay = 1,
        extraBufferCapacity = 0,
    )
    val copySpStrategyDetailKmpUi: SharedFlow<Resource<StrategyOrderData?>> =
        _copySpStrategyDetailKmpUi.asSharedFlow()

    private val _orderSpPreorderOpenKmpUi = MutableSharedFlow<Resource<StrategyOpenAndPendingData?>>(
        replay = 1,
        extraBufferCapacity = 0,
    )
    val orderSpPreorderOpenKmpUi: SharedFlow<Resource<StrategyOpenAndPendingData?>> =
        _orderSpPreorderOpenKmpUi.asSharedFlow()

    private val _orderSpPreorderCloseKmpUi = MutableSharedFlow<Resource<StrategyOpenAndPendingData?>>(
        replay = 1,
        extraBufferCapacity = 0,
    )
    val orderSpPreorderCloseKmpUi: SharedFlow<Resource<StrategyOpenAndPendingData?>> =
        _orderSpPreorderCloseKmpUi.asSharedFlow()

    private val _stProfitSharingKmpUi = MutableSharedFlow<Resource<StFollowerStrategyPortfolioData?>>(
        replay = 1,
        extraBufferCapacity = 0,
    )
    val stProfitSharingKmpUi: SharedFlow<Resource<StFollowerStrategyPortfolioData?>> =
        _stProfitSharingKmpUi.asSharedFlow()

    private val _stStrategyCopySettingsKmpUi =
        MutableSharedFlow<Resource<StStrategyCopySettingsData?>>(
            replay = 1,
            extraBufferCapacity = 0,
        )
    val stStrategyCopySettingsKmpUi: SharedFlow<Resource<StStrategyCopySettingsData?>> =
        _stStrategyCopySettingsKmpUi.asSharedFlow()

    private val _stStrategyFansCountKmpUi = MutableSharedFlow<Resource<StStrategyFansCountBean>>(
        replay = 1,
        extraBufferCapacity = 0,
    )
    val stStrategyFansCountKmpUi: SharedFlow<Resource<StStrategyFansCountBean>> =
        _stStrategyFansCountKmpUi.asSharedFlow()

    init {
        // Relay successful follow/unfollow results that belong to this strategy.
        viewModelScope.launch {
            // The match on strategyId is checked when each result arrives, not when this collector
            // starts, so later setStrategyId calls change which results pass through.
            StrategyFavoriteManager.followResultFlow().collect { result ->
                if (result.success && result.strategyId == strategyId) {
                    _followStrategyStatusKmpEvent.tryEmit(result.targetWatched)
                }
            }
        }
    }

    /**
     * Index-aligned with popManagerIconList: the titles and icons share the same five positions
     * and order, so an entry added to one list must be added at the same index in the other. Both
     * are built lazily on first access.
     */
    val popManagerTitleList: ArrayList<String> by lazy {
        arrayListOf(
            StringResolver.getString(R.string.add_funds),
            StringResolver.getString(R.string.remove_funds),
            StringResolver.getString(R.string.pause_copying),
            StringResolver.getString(R.string.stop_copy),
            StringResolver.getString(R.string.edit),
        )
    }

    val popManagerIconList: ArrayList<Int> by lazy {
        arrayListOf(
            ResR.drawable.ic_deposit_line,
            ResR.drawable.ic_remove_funds_line,
            ResR.drawable.ic_pause_view_line,
            ResR.drawable.ic_stop_view_line,
            ResR.drawable.ic_edit_one,
        )
    }

    private fun emitCopySpStrategyDetailKmpUi(resource: Resource<StrategyOrderData?>) {
        _copySpStrategyDetailKmpUi.tryEmit(resource)
    }

    // Keep latest response cache for pending records operations.
    private var _mResponsePendingOpenData: MutableList<ShareOrderData>? = null

    fun getMResponsePendingOpenData(): List<ShareOrderData>? {
        // Returns a copy, so callers cannot change the cache that stTradePositionCancel edits.
        return _mResponsePendingOpenData?.toList()
    }

    private var _mResponseStrategyDetailData: StrategyOrderData? = null

    fun getMResponseStrategyDetailData(): StrategyOrderData? = _mResponseStrategyDetailData

    fun setMResponseStrategyDetailData(mResponseStrategyDetailData: StrategyOrderData?) {
        _mResponseStrategyDetailData = mResponseStrategyDetailData
    }

    private var _mStStrategyFansCountCache: StStrategyFansCountBean? = null

    fun getMStStrategyFansCountCache(): StStrategyFansCountBean? = _mStStrategyFansCountCache

    fun setMStStrategyFansCountCache(mStStrategyFansCountCache: StStrategyFansCountBean?) {
        _mStStrategyFansCountCache = mStStrategyFansCountCache
    }

    private fun emitOrderSpPreorderOpenKmpUi(resource: Resource<StrategyOpenAndPendingData?>) {
        _orderSpPreorderOpenKmpUi.tryEmit(resource)
    }

    private fun emitOrderSpPreorderCloseKmpUi(resource: Resource<StrategyOpenAndPendingData?>) {
        _orderSpPreorderCloseKmpUi.tryEmit(resource)
    }

    /**
     * A single response is routed by orderType: PENDING_OPEN goes to the open flow and refreshes
     * the pending-open cache, PENDING_CLOSE goes to the close flow. Any other status gets the
     * request but neither callback emits anything.
     */
    fun getOrderSpPreorderListApi(orderType: OrderStatus) {
        val map = mapOf(
            "portfolioId" to (portfolioId ?: ""),
            "orderType" to orderType.value.toString(),
        )

        launchNet(
            block = {
                strategyCopyApi().getPreOrderList(map)
            },
            onSuccess = { _, data ->
                if (orderType == OrderStatus.PENDING_OPEN) {
                    // A null pendingOpen keeps the previous cache instead of clearing it.
                    data?.pendingOpen?.let { list ->
                        _mResponsePendingOpenData = list.toMutableList()
                    }
                    emitOrderSpPreorderOpenKmpUi(Resource.Success(data))
                } else if (orderType == OrderStatus.PENDING_CLOSE) {
                    emitOrderSpPreorderCloseKmpUi(Resource.Success(data))
                }
            },
            onError = { errorMsg, _, _, _ ->
                if (orderType == OrderStatus.PENDING_OPEN) {
                    emitOrderSpPreorderOpenKmpUi(Resource.Error(errorMsg))
                } else if (orderType == OrderStatus.PENDING_CLOSE) {
                    emitOrderSpPreorderCloseKmpUi(Resource.Error(errorMsg))
                }
            },
        )
    }

    /**
     * Uses getPortfolioId(), so an unset portfolio is sent as "". On error, a toast is shown in
     * addition to the Error emission.
     */
    fun stProfitSharingProfileFollowerPortfolio() {
        launchNet(
            block = {
                strategyCopyApi().getFollowerPortfolio(getPortfolioId() ?: "")
            },
            onSuccess = { _, data -> emitStProfitSharingKmpUi(Resource.Success(data)) },
            onError = { errorMsg, _, _, _ ->
                MoneyFormatUtils.showErrorToast(errorMsg)
                emitStProfitSharingKmpUi(Resource.Error(errorMsg))
            },
        )
    }

    private fun emitStProfitSharingKmpUi(
        resource: Resource<StFollowerStrategyPortfolioData?>,
    ) {
        _stProfitSharingKmpUi.tryEmit(resource)
    }

    private var _mResponseStrategyCopySettings: StStrategyCopySettingsData? = null

    fun getMResponseStrategyCopySettings(): StStrategyCopySettingsData? = _mResponseStrategyCopySettings

    fun setMResponseStrategyCopySettings(mResponseStrategyCopySettings: StStrategyCopySettingsData?) {
        _mResponseStrategyCopySettings = mResponseStrategyCopySettings
    }

    /**
     * Maps type to a status word and picks the id to send. For example, OPEN maps to 1,
     * "Following" and portfolioId, while PENDING_REVIEW maps to 3, "Pending" and followRequestId.
     * A null or unlisted type maps to -1, an empty status and followRequestId.
     */
    fun stStrategyCopySettings() {
        val status = when (type) {
            EnumStrategyFollowState.OPEN -> 1
            EnumStrategyFollowState.HISTORY -> 2
            EnumStrategyFollowState.PENDING_REVIEW -> 3
            EnumStrategyFollowState.REJECTED -> 4
            else -> -1
        }
        val mStatus = when (status) {
            1 -> "Following"
            2 -> "Stopped"
            3 -> "Pending"
            4 -> "Rejected"
            else -> ""
        }
        val portfolioIdTmp = if (status == 1 || status == 2) {
            portfolioId ?: ""
        } else {
            followRequestId ?: ""
        }

        launchNet(
            block = {
                strategyCopyApi().getStrategyCopySettings(mStatus, portfolioIdTmp)
            },
            onSuccess = { _, data ->
                _mResponseStrategyCopySettings = data
                emitStStrategyCopySettingsKmpUi(Resource.Success(data))
            },
            onError = { errorMsg, _, _, _ ->
                MoneyFormatUtils.showErrorToast(errorMsg)
                emitStStrategyCopySettingsKmpUi(Resource.Error(errorMsg))
            },
        )
    }

    private fun emitStStrategyCopySettingsKmpUi(
        resource: Resource<StStrategyCopySettingsData?>,
    ) {
        _stStrategyCopySettingsKmpUi.tryEmit(resource)
    }

    /**
     * Prefix for analytics log lines. For example, strategyName "Alpha" gives "copy trader:Alpha";
     * a null name gives "copy trader:".
     */
    private fun copyTraderDealLog(): String =
        "copy trader:" + (strategyName ?: "")

    fun stAccountResumeFollowing() {
        requestPauseOrResumeFollowing(isPaused = false)
    }

    fun stAccountPauseFollowing() {
        requestPauseOrResumeFollowing(isPaused = true)
    }

    /**
     * Pause and resume share this one path and differ only in endpoint, log labels and the status
     * written back. The same event id is sent to the server and put in every log key, and cur
     * marks the start time for all three AnalyticsLogger records. netStart uses elapsedRealtime so
     * the reported duration is not affected by wall-clock changes.
     */
    private fun requestPauseOrResumeFollowing(isPaused: Boolean) {
        val message = if (isPaused) "pause copy" else "resume copy"
        // Becomes the cached detail status on success: "2" after a pause, "1" after a resume.
        val eventString = if (isPaused) "2" else "1"
        // Built before the request starts, so later changes to portfolioId do not affect a request
        // already running.
        val data = buildJsonObject {
            put("accountId", AppApiService.getInstance().copyAccount.accountId)
            put("portfolioId", portfolioId ?: "")
        }.toString()
        val strId = EventIdProvider.newEventId()
        val msg = copyTraderDealLog()
        val cur = System.currentTimeMillis()
        AnalyticsLogger.logStart("$msg eventid:$strId", message, cur)
        val netStart = SystemClock.elapsedRealtime()
        if (isPaused) {
            CopyEventLogger.trackPauseFollowing("account/pause/following", "start")
        } else {
            CopyEventLogger.trackResumeFollowing("account/resume/following", "start")
        }
        launchNet(
            block = {
                if (isPaused) {
                    strategyCopyApi().pauseFollowing(data, strId)
                } else {
                    strategyCopyApi().resumeFollowing(data, strId)
                }
            },
            onSuccess = { _, _ ->
                val base = _mResponseStrategyDetailData
                _mResponseStrategyDetailData = base?.copy(status = eventString)
                _responsePauseOrResumeStrategyKmpEvent.tryEmit(isPaused)
                AnalyticsLogger.logSuccess("$msg eventid:$strId", message, cur)
                if (isPaused) {
                    CopyEventLogger.trackPauseFollowing(
                        "account/pause/following",
                        "success",
                        SystemClock.elapsedRealtime() - netStart,
                    )
                } else {
                    CopyEventLogger.trackResumeFollowing(
                        "account/resume/following",
                        "success",
                        SystemClock.elapsedRealtime() - netStart,
                    )
                }
            },
            onError = { errorMsg, errorCode, _, _ ->
                MoneyFormatUtils.showErrorToast(errorMsg)
                AnalyticsLogger.logFailure("$msg eventid:$strId", errorCode, message, cur)
                if (isPaused) {
                    CopyEventLogger.trackPauseFollowingFailed(
                        "account/pause/following",
                        "failed_" + (if (errorCode.isBlank()) "unknown" else errorCode),
                        SystemClock.elapsedRealtime() - netStart,
                        errorMsg,
                    )
                } else {
                    CopyEventLogger.trackResumeFollowingFailed(
                        "account/resume/following",
                        "failed_" + (if (errorCode.isBlank()) "unknown" else errorCode),
                        SystemClock.elapsedRealtime() - netStart,
                        errorMsg,
                    )
                }
            },
            showLoading = true,
        )
    }

    /**
     * Stops copying this portfolio. On success it sets the LiveData, may show the review prompt,
     * reports the result to the sensors tracker and logs the duration. On failure it shows a toast
     * and logs the failure with the same event id.
     */
    fun stAccountRemoveFollower() {
        val strId = EventIdProvider.newEventId()
        val msg = copyTraderDealLog()
        val cur = System.currentTimeMillis()
        AnalyticsLogger.logStart("$msg eventid:$strId", "stop copy", cur)
        val netStart = SystemClock.elapsedRealtime()
        CopyEventLogger.trackRemoveFollower(
            "account/remove/follower/v2",
            "start",
        )
        launchNet(
            block = { strategyCopyApi().removeFollower(getPortfolioId() ?: "", strId) },
            onSuccess = { _, _ ->
                stAccountRemoveFollowerKmpLiveData.setValue(true)
                if (DecimalMath.compare(pnl, "0") == 1) {
                    ReviewUtil.showAppReview()
                }
                sensorsCopyTradingStopCopyResult(
                    strategyName = StringUtils.safeString(strategyName),
                    targetId = StringUtils.safeString(strategyId),
                    isSuccess = true,
                )
                AnalyticsLogger.logSuccess("$msg eventid:$strId", "stop copy", cur)
                CopyEventLogger.trackRemoveFollower(
                    "account/remove/follower/v2",
                    "success",
                    SystemClock.elapsedRealtime() - netStart,
                )
            },
            onError = { errorMsg, errorCode, _, _ ->
                MoneyFormatUtils.showErrorToast(errorMsg)
                AnalyticsLogger.logFailure("$msg eventid:$strId", errorCode, "stop copy", cur)
                sensorsCopyTradingStopCopyResult(
                    strategyName = StringUtils.safeString(strategyName),
                    targetId = StringUtils.safeString(strategyId),
                    isSuccess = false,
                )
                CopyEventLogger.trackRemoveFollowerFailed(
                    "account/remove/follower/v2",
                    "failed_" + (if (errorCode.isBlank()) "unknown" else errorCode),
                    SystemClock.elapsedRealtime() - netStart,
                    errorMsg,
                )
            },
            showLoading = true,
        )
    }

    /**
     * Reports the stop-copy result as event `CopyTradingStopCopy_Result`
     * with `submit_result` / `target_name` / `strategy_id`.
     */
    private fun sensorsCopyTradingStopCopyResult(strategyName: String, targetId: String, isSuccess: Boolean) {
        val properties = JSONObject().apply {
            put("submit_result", if (isSuccess) "success" else "failure")
            put("target_name", strategyName)
            put("strategy_id", targetId)
        }
        SensorsTracker.track("CopyTradingStopCopy_Result", properties)
    }

    /**
     * A null orderId is sent as "". On success, the shared cancel event is posted and the cached
     * pending-open entries whose stOrder equals orderId are removed, so
     * getMResponsePendingOpenData matches the cancel before any new fetch. Failure only shows a
     * toast.
     */
    fun stTradePositionCancel(orderId: String?) {
        val data = buildJsonObject {
            put("orderId", orderId ?: "")
            put("portfolioId", portfolioId ?: "")
        }.toString()
        launchNet(
            block = {
                strategyCopyApi().cancelPosition(data)
            },
            onSuccess = { _, _ ->
                AppEventBus.post(OrderCancelledEvent)
                _mResponsePendingOpenData?.removeAll { it.stOrder == orderId }
                _stTradePositionCancelKmpEvent.tryEmit(Unit)
            },
            onError = { errorMsg, _, _, _ ->
                MoneyFormatUtils.showErrorToast(errorMsg)
            },
            showLoading = true,
        )
    }

    fun setType(type: EnumStrategyFollowState?) {
        this.type = type
    }

    fun notifySettingChanged() {
        _settingChangeKmpEvent.tryEmit(Unit)
    }

    /**
     * Closes a position, or a pending-open order, by its stOrder id and volume; a null orderData
     * sends empty strings for both.
     */
    fun stTradePositionClose(orderData: ShareOrderData?) {
        val postBody = buildJsonObject {
            put("portfolioId", portfolioId ?: "")
            put("positionId", orderData?.stOrder ?: "")
            put("volume", orderData?.volume ?: "")
            // Only a status of exactly "PENDINGOPEN" adds orderState, which marks the close as
            // acting on a pending-open order.
            if (orderData?.status == "PENDINGOPEN") {
                put("orderState", "PendingOpen")
            }
        }.toString()
        val eventId = EventIdProvider.newEventId()
        val curTime = System.currentTimeMillis()
        // Takes the nickname from the copy-settings cache, so the tag ends with an empty name if
        // stStrategyCopySettings has not succeeded yet.
        val tag = "eventid:$eventId copy trader:" + (_mResponseStrategyCopySettings?.nickname ?: "")
        val orderId = orderData?.stOrder ?: ""
        val volume = orderData?.volume ?: ""
        AnalyticsLogger.logStart("$tag close order:#$orderId volume:$volume", "close", curTime)
        launchNet(
            block = { strategyCopyApi().closePosition(postBody, eventId) },
            onSuccess = { _, _ ->
                AnalyticsLogger.logSuccess("$tag close order:#$orderId", "close", curTime)
                // Signal the close confirmation popup after 2 seconds.
                viewModelScope.launch(Dispatchers.IO) {
                    delay(2000L)
                    _closeConfirmPopupKmpEvent.tryEmit(Unit)
                }
            },
            onError = { errorMsg, errorCode, _, _ ->
                MoneyFormatUtils.showErrorToast(errorMsg)
                AnalyticsLogger.logFailure("$tag close order:#$orderId", errorCode, "close", curTime)
            },
            showLoading = true,
        )
    }

    /**
     * Saves one user setting item. Only the codes "us0003" and "us0018" are also recorded locally
     * as "1", and only when the response reports success. No error callback is passed here.
     */
    fun userSetItemsetApi(value: Int, code: String) {
        val params = HashMap<String, Any>()
        params["code"] = code
        params["value"] = value
        requestApi(
            block = { ApiClient.getService().saveUserSetItem(params) },
            onSuccess = { resp: ApiResponse<Any> ->
                if (resp.isSuccess()) {
                    when (code) {
                        "us0003" -> { UserSession.saveItemsetUs0003("1") }
                        "us0018" -> { UserSession.saveItemsetUs0018("1") }
                    }
                }
            },
        )
    }

    /**
     * The request is keyed by strategyId and the current user id, each sent as "" when missing.
     */
    fun stStrategyFansCountApi() {
        val paramsOwn = MapUtils.createMutableMap()
        paramsOwn["strategyId"] = strategyId ?: ""
        paramsOwn["crmUserId"] = UserSession.userId() ?: ""
        val paramsMap = MapUtils.build(paramsOwn)
        launchNet(
            block = { strategyCopyApi().getSpFansCount(paramsMap) },
            onSuccess = { _, data ->
                val cache = when (data) {
                    // A null body is treated as a count of "0" with not-watched, so the cache and
                    // UI always get a non-null bean.
                    null -> StStrategyFansCountBean("0", false)
                    else -> data
                }
                _mStStrategyFansCountCache = cache
                emitStStrategyFansCountKmpUi(Resource.Success(cache))
            },
            onError = { errorMsg, _, _, _ ->
                emitStStrategyFansCountKmpUi(Resource.Error(errorMsg))
            },
        )
    }

    private fun emitStStrategyFansCountKmpUi(resource: Resource<StStrategyFansCountBean>) {
        _stStrategyFansCountKmpUi.tryEmit(resource)
    }

    /**
     * Flips the cached follow state and count locally, then syncs the new state.
     */
    fun initStrategyFollowKmp() {
        // A null cache or a null watched flag counts as not watched, so the toggle turns it into a
        // follow.
        val currentWatched = _mStStrategyFansCountCache?.watched
        val watched = currentWatched != true

        // Optimistic update: for example, totalCount "12" while not watched becomes "13" and
        // watched, and "12" while watched becomes "11" and not watched. The new bean is cached and
        // emitted before the server is contacted.
        val data = if (watched) {
            StStrategyFansCountBean(
                DecimalMath.add(
                    _mStStrategyFansCountCache?.totalCount,
                    "1"
                ),
                true
            )
        } else {
            StStrategyFansCountBean(
                DecimalMath.subtract(
                    _mStStrategyFansCountCache?.totalCount,
                    "1"
                ),
                false
            )
        }
        _mStStrategyFansCountCache = data
        emitStStrategyFansCountKmpUi(Resource.Success(data))

        // The confirmed outcome comes back through StrategyFavoriteManager.followResultFlow, which
        // the init collector relays on followStrategyStatusKmpEvent when it succeeds for this
        // strategyId.
        StrategyFavoriteManager.toggleFollow(
            strategyId,
            UserSession.userId(),
            watched,
            true
        )
    }
}
