/*
 * Backs a copy-trading order detail screen: it fetches positions, pending orders, strategy
 * details, settings, profit sharing and follower counts, and it sends pause, resume, stop, cancel
 * and close actions to the server. Nearly every request reads its ids from baseData, so that field
 * must be set before any API method is called; otherwise empty strings or nulls are sent. Each
 * call goes through launchRequest and reports its result by writing a LiveValue that the UI
 * observes. The cached pending-open list and the strategy detail object are changed in place after
 * a cancel, pause or resume succeeds, so any holder of the same instances sees the change. The
 * init block keeps the follow flag in line with follow events from the repository for as long as
 * the model's scope lives.
 */
package com.quavalor.vau.copytrading.biz.order.viewholder

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.init.bean.ShareOrderData
import com.quavalor.vau.business.trade.bean.copytrading.CopyOrderDetailParamsData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.StFollowerStrategyPortfolioData
import com.quavalor.vau.copytrading.net.entities.StStrategyCopySettingsData
import com.quavalor.vau.copytrading.net.entities.StStrategyFansCountBean
import com.quavalor.vau.copytrading.net.entities.StrategyOpenAndPendingData
import com.quavalor.vau.copytrading.net.entities.StrategyOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.ApiServiceProvider
import unnamed.CloseConfirmLiveData
import unnamed.CopyTradingCanceOrder
import unnamed.CopyTradingStats
import unnamed.CoroutineDelay
import unnamed.DeviceInfo
import unnamed.DispatcherProvider
import unnamed.EventNotifier
import unnamed.EventTracker
import unnamed.FollowRepository
import unnamed.LiveValue
import unnamed.NumberUtils
import unnamed.PreorderType
import unnamed.StringResources
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.TraceLogger
import unnamed.UserInfoHolder
import unnamed.launchJob
import unnamed.launchRequest
import unnamed.modelScope

class StStrategyOrdersViewModel : BaseViewModel() {

    /**
     * Pause and resume write followingStatus on this object in place ("2" after a pause, "1" after
     * a resume); while it is null, those writes are skipped.
     */
    var mResponseStrategyDetailData: StrategyOrderData? = null
    /**
     * Mutable copy of the pending-open orders from the last PENDING_OPEN preorder response;
     * stTradePositionCancel removes cancelled entries from it by stOrder.
     */
    var mResponsePendingOpenData: MutableList<ShareOrderData>? = null

    /**
     * Supplies portfolioId, followRequestId, strategyId, strategyName, type and pnl to every
     * request and to the tab logic; each read is null-safe, so a missing value becomes "" or null
     * in the request.
     */
    var baseData: CopyOrderDetailParamsData? = null

    /**
     * Rebuilt from scratch on each initTabTitleList call, so its order follows the rules in that
     * method.
     */
    val tabTitleList = arrayListOf<String>()

    var stProfitSharingProfileFollowerPortfolioLiveData =
        LiveValue<StFollowerStrategyPortfolioData>()
    var stStrategyCopySettingsLiveData = LiveValue<StStrategyCopySettingsData>()

    val followStrategyStatusLiveData = LiveValue<Boolean>()

    var stAccountRemoveFollowerLiveData = LiveValue<Boolean>()

    var responsePauseOrResumeStrategyLiveData = LiveValue<Boolean>()

    /**
     * Carries the time of each successful cancel, so two cancels in a row still publish different
     * values.
     */
    var stTradePositionCancelLiveData = LiveValue<Long>()

    var stStrategyFansCountLiveData = LiveValue<StStrategyFansCountBean>()

    /**
     * Receives the profit sharing or settings tab title when that request finishes, whether it
     * succeeded or failed, so the UI can tell which tab has loaded.
     */
    var responseLiveData = LiveValue<String>()

    var copySpStrategyDetailLiveData = LiveValue<StrategyOrderData>()

    /**
     * Typed as Any, so observers must check what they receive.
     */
    val uiListLiveData = LiveValue<Any>()

    var orderSpPreorderOpenListLiveData = LiveValue<StrategyOpenAndPendingData>()
    /**
     * Written only for PENDING_CLOSE responses; the open list above is written only for
     * PENDING_OPEN responses.
     */
    var orderSpPreorderCloseListLiveData = LiveValue<StrategyOpenAndPendingData>()

    /**
     * 获取详情列表的页数
     */
    var orderSpStrategyDetailListPage = 1

    /**
     * 数量
     */
    val orderSpStrategyDetailListSize = 20

    /**
     * The five titles line up by index with popManagerIconList (add funds with deposit icon, and
     * so on); reordering one list without the other mismatches the menu.
     */
    val popManagerTitleList by lazy {
        arrayListOf(
            StringResources.getString(R.string.add_funds),
            StringResources.getString(R.string.remove_funds),
            StringResources.getString(R.string.pause_copying),
            StringResources.getString(R.string.stop_copy),
            StringResources.getString(R.string.edit)
        )
    }

    val popManagerIconList by lazy {
        arrayListOf(
            drawable.ic_deposit_line,
            drawable.ic_remove_funds_line,
            drawable.ic_pause_view_line,
            drawable.ic_stop_view_line,
            drawable.ic_edit_one
        )
    }

    var closeConfirmPopupLiveData = CloseConfirmLiveData()

    var isClickable = LiveValue(false)
    var settingChange = LiveValue(false)

    /**
     * Events count only if they succeeded and their strategyId equals baseData's strategyId at the
     * moment the event arrives; if both ids are null they also match.
     */
    init {
        // 同步当前策略的关注状态变化
        modelScope.launchJob {
            FollowRepository.followStatusFlow().collect { event ->
                if (event.success) {
                    if (event.strategyId == baseData?.strategyId) {
                        followStrategyStatusLiveData.value = event.isFollowing
                    }
                }
            }
        }
    }


    /**
     * Fetches pending orders for the current portfolio, filtered by orderType; results for any
     * type other than PENDING_OPEN and PENDING_CLOSE are dropped, and failures change nothing.
     */
    fun getOrderSpPreorderListApi(
        orderType: PreorderType
    ) {
        launchRequest(
            request = {
                ApiServiceProvider.create().getOrderSpPreorderList(
                    hashMapOf(
                        "portfolioId" to (baseData?.portfolioId ?: ""),
                        "orderType" to orderType.value
                    )
                )
            },
            success = {
                if (orderType == PreorderType.PENDING_OPEN) {
                    // The cache is replaced only when pendingOpen is present, so an absent list
                    // leaves the previous cache unchanged even though the LiveValue below still
                    // gets the new response.
                    it.data()?.pendingOpen?.let { response ->
                        mResponsePendingOpenData = response.toMutableList()
                    }
                    orderSpPreorderOpenListLiveData.value = it.data()
                } else if (orderType == PreorderType.PENDING_CLOSE) {
                    orderSpPreorderCloseListLiveData.value = it.data()
                }
            },
            failed = {
            }
        )
    }

    /**
     * Requests one page of strategy detail rows with showType 1 and the given bizType; toast is
     * off, and a failure publishes null, so observers must treat null as "no data".
     */
    fun getOrderSpStrategyDetailListApi(bizConfig: String? = "Order") {
        launchRequest(
            request = {
                ApiServiceProvider.create().getOrderSpStrategyDetailList(
                    hashMapOf(
                        "portfolioId" to (baseData?.portfolioId ?: ""),
                        "followRequestId" to (baseData?.followRequestId ?: ""),
                        "page" to orderSpStrategyDetailListPage,
                        "size" to orderSpStrategyDetailListSize,
                        "showType" to 1,
                        "bizType" to bizConfig,
                    )
                )
            },
            success = {
                copySpStrategyDetailLiveData.value = it.data()
            },
            failed = {
                copySpStrategyDetailLiveData.value = null
            },
            toast = false
        )
    }

    /**
     * Toggles follow optimistically: if watched is not exactly true (false or null), the count
     * goes up by one and watched becomes true; otherwise it goes down by one. For example,
     * totalCount "10" with watched false becomes "11" with watched true.
     */
    fun initStrategyFollow() {
        val oldData = stStrategyFansCountLiveData.value
        val isFollow: Boolean = oldData?.watched != true
        if (isFollow) {
            stStrategyFansCountLiveData.value = StStrategyFansCountBean(
                NumberUtils.add((oldData?.totalCount), "1"), true
            )
        } else {
            stStrategyFansCountLiveData.value = StStrategyFansCountBean(
                NumberUtils.subtract(oldData?.totalCount, "1"), false
            )
        }
        // The repository is told after the local count has changed; the resulting follow event
        // reaches followStrategyStatusLiveData through the collector in init.
        FollowRepository.updateFollowStatus(
            baseData?.strategyId,
            UserInfoHolder.getWxUserId(),
            isFollow,
            true
        )
    }

    /**
     * Resulting tabs for OPEN: Positions, Pending open (only when the flag is exactly true),
     * Pending close (likewise), History, Profit sharing, Settings. For HISTORY: History, Settings.
     * For any other or null type: Settings only.
     */
    fun initTabTitleList(hasPendingOpen: Boolean? = false, hasPendingClose: Boolean? = false) {
        tabTitleList.clear()
        if (EnumStrategyFollowState.OPEN == baseData?.type) {
            tabTitleList.add(StringResources.getString(R.string.positions))
            if (true == hasPendingOpen) {
                tabTitleList.add(StringResources.getString(R.string.pending_open))
            }
            if (true == hasPendingClose) {
                tabTitleList.add(StringResources.getString(R.string.pending_close))
            }
        }

        when (baseData?.type) {
            EnumStrategyFollowState.OPEN,
            EnumStrategyFollowState.HISTORY -> {
                tabTitleList.add(StringResources.getString(R.string.history))
            }
            else -> {}
        }

        if (EnumStrategyFollowState.OPEN == baseData?.type){
            tabTitleList.add(StringResources.getString(R.string.profit_sharing))
        }

        tabTitleList.add(StringResources.getString(R.string.settings))
    }

    /**
     * Reports one stop-copy outcome to analytics as "success" or "failure", with the strategy's
     * name and id.
     */
    private fun sensorsCopyTradingStopCopyResult(
        strategyName: String,
        strategyId: String,
        isSuccess: Boolean
    ) {
        val stopCopyProperty = JSONObject()
        stopCopyProperty.put("submit_result", if (isSuccess) "success" else "failure")
        stopCopyProperty.put("target_name", strategyName)
        stopCopyProperty.put("strategy_id", strategyId)
        Analytics.track("CopyTradingStopCopy_Result", stopCopyProperty)
    }

    /**
     * Pauses copying for the current portfolio; the JSON body carries the copy account's shown
     * name as accountId.
     */
    fun stAccountPauseFollowing() {
        val map = JsonObject().apply {
            addProperty(
                "accountId",
                AccountManager.getCurrentAccount().copyAccount.getShowName()
            )
            addProperty("portfolioId", baseData?.portfolioId ?: "")
        }
        val bodyString: RequestBody = map.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )

        // The same eventId goes into the trace description and the request, so the trace entry and
        // the server call can be matched.
        val eventId = DeviceInfo.getEventId()
        val description = "copy trader:${baseData?.strategyName ?: ""}".let {
            "$it eventid:${eventId}"
        }

        // beginTime is passed to the begin, end and error trace calls so each section is measured
        // from the same start.
        val beginTime = System.currentTimeMillis()
        TraceLogger.beginSection(description, "pause copy", beginTime)

        launchRequest(
            request = {
                ApiServiceProvider.create().accountPauseFollowing(bodyString, eventId)
            },
            success = {
                if (it.isSuccess()) {
                    mResponseStrategyDetailData?.followingStatus = "2"
                    responsePauseOrResumeStrategyLiveData.value = true

                    TraceLogger.endSection(description, "pause copy", beginTime)
                } else {
                    ToastUtil.show(
                        it.message()
                    )
                    TraceLogger.errorSection(
                        description, it.code(), "pause copy", beginTime
                    )
                }
            },
            toast = true
        )
    }

    /**
     * Stops copying the current portfolio; the trace and analytics are done in the same way on
     * success and on a non-success reply.
     */
    fun stAccountRemoveFollower() {
        val eventId = DeviceInfo.getEventId()
        val description = "copy trader:${baseData?.strategyName ?: ""}".let {
            "$it eventid:${eventId}"
        }
        val beginTime = System.currentTimeMillis()
        TraceLogger.beginSection(description, "stop copy", beginTime)
        launchRequest(
            request = {
                ApiServiceProvider.create().accountRemoveFollower(baseData?.portfolioId ?: "", eventId)
            },
            success = {
                if (it.isSuccess()) {
                    stAccountRemoveFollowerLiveData.value = true
                    // CopyTradingStats.increaseStop is called only when comparing pnl with "0"
                    // returns 1, meaning a positive pnl such as "12.5"; "0" or a negative value
                    // skips it.
                    if (NumberUtils.compare(baseData?.pnl, "0") == 1) {
                        CopyTradingStats.increaseStop()
                    }
                    sensorsCopyTradingStopCopyResult(
                        StringUtils.ifNull(
                            baseData?.strategyName
                        ), StringUtils.ifNull(baseData?.strategyId), true
                    )

                    TraceLogger.endSection(description, "stop copy", beginTime)
                } else {
                    ToastUtil.show(
                        it.message()
                    )
                    TraceLogger.errorSection(
                        description, it.code(), "stop copy", beginTime
                    )
                    sensorsCopyTradingStopCopyResult(
                        StringUtils.ifNull(
                            baseData?.strategyName
                        ), StringUtils.ifNull(baseData?.strategyId), false
                    )
                }
            },
            toast = true
        )
    }


    /**
     * Mirror of stAccountPauseFollowing: same body and trace steps, but on success followingStatus
     * becomes "1" and false is published.
     */
    fun stAccountResumeFollowing() {
        val map = JsonObject().apply {
            addProperty(
                "accountId",
                AccountManager.getCurrentAccount().copyAccount.getShowName()
            )
            addProperty("portfolioId", baseData?.portfolioId ?: "")
        }
        val bodyString: RequestBody = map.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )


        val eventId = DeviceInfo.getEventId()
        val description = "copy trader:${baseData?.strategyName ?: ""}".let {
            "$it eventid:${eventId}"
        }

        val beginTime = System.currentTimeMillis()
        TraceLogger.beginSection(description, "resume copy", beginTime)

        launchRequest(
            request = {
                ApiServiceProvider.create().accountResumeFollowing(bodyString, eventId)
            },
            success = {
                if (it.isSuccess()) {
                    mResponseStrategyDetailData?.followingStatus = "1"
                    responsePauseOrResumeStrategyLiveData.value = false

                    TraceLogger.endSection(description, "resume copy", beginTime)
                } else {
                    ToastUtil.show(
                        it.message()
                    )

                    TraceLogger.errorSection(
                        description, it.code(), "resume copy", beginTime
                    )
                }
            },
            toast = true
        )
    }

    /**
     * The profit sharing title is published before the success check and in failed too, so the tab
     * is marked as loaded even when no data arrives; null data leaves the old value in place.
     */
    fun stProfitSharingProfileFollowerPortfolio() {
        launchRequest(
            request = {
                ApiServiceProvider.create().getProfitSharingProfileFollowerPortfolio(baseData?.portfolioId ?: "")
            },
            success = {
                responseLiveData.value = StringResources.getString(R.string.profit_sharing)
                if (it.isSuccess()) {
                    it.data?.let { data ->
                        stProfitSharingProfileFollowerPortfolioLiveData.value = data
                    }
                } else {
                    ToastUtil.show(
                        it.message()
                    )
                }
            },
            failed = {
                responseLiveData.value = StringResources.getString(R.string.profit_sharing)
            }
        )
    }

    /**
     * The follow state is mapped to a number and then to a status string. For example, HISTORY
     * gives 2, then "Stopped", and portfolioId is sent as the id. PENDING_REVIEW gives 3, then
     * "Pending", and followRequestId is sent. A null or unlisted type gives an empty status and
     * followRequestId.
     */
    fun stStrategyCopySettings() {
        val followStatus = when (baseData?.type) {
            null -> -1
            EnumStrategyFollowState.OPEN -> 1
            EnumStrategyFollowState.HISTORY -> 2
            EnumStrategyFollowState.PENDING_REVIEW -> 3
            EnumStrategyFollowState.REJECTED -> 4
            else -> 0
        }
        val strategyStatus = when (followStatus) {
            1 -> "Following" // 跟投中
            2 -> "Stopped" // 已停止
            3 -> "Pending" // 待审核
            4 -> "Rejected" // 被拒绝
            else -> ""
        }
        val followRequestId: String = when (followStatus) {
            1, 2 -> baseData?.portfolioId ?: ""
            else -> baseData?.followRequestId ?: ""
        }

        launchRequest(
            request = {
                ApiServiceProvider.create().getStrategyCopySettings(strategyStatus, followRequestId)
            },
            success = {
                responseLiveData.value = StringResources.getString(R.string.settings)
                if (it.isSuccess()) {
                    it.data?.let { data ->
                        stStrategyCopySettingsLiveData.value = data
                    }
                } else {
                    ToastUtil.show(it.message())
                }
            },
            failed = {
                responseLiveData.value = StringResources.getString(R.string.settings)
            }
        )
    }

    /**
     * strategyId may be null in the map; a successful reply without data publishes a count of "0"
     * with watched false, so initStrategyFollow always has a value to start from.
     */
    fun stStrategyFansCountApi() {
        val map = HashMap<String, Any?>()
        map["strategyId"] = baseData?.strategyId
        map["crmUserId"] = UserInfoHolder.getWxUserId()
        launchRequest(
            request = {
                ApiServiceProvider.create().getStrategyFansCount(map)
            },
            success = {
                if (it.isSuccess()) {
                    stStrategyFansCountLiveData.value = it.data ?: StStrategyFansCountBean(
                        "0", false
                    )
                }
            }
        )
    }

    /**
     * Cancels one pending order in the current portfolio; a null orderId is sent as "".
     */
    fun stTradePositionCancel(orderId: String?) {
        val map = HashMap<String, Any>()
        map["orderId"] = orderId ?: ""
        map["portfolioId"] = baseData?.portfolioId ?: ""
        val bodyString: RequestBody = GsonUtil.toJson(map).toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        launchRequest(
            request = {
                ApiServiceProvider.create().tradePositionCancel(bodyString)
            },
            success = {
                if (it.isSuccess()) {
                    EventTracker.click(CopyTradingCanceOrder)
                    // Runs before the timestamp is published, so observers that read
                    // mResponsePendingOpenData already see the order removed; an entry is removed
                    // only if its stOrder equals orderId.
                    mResponsePendingOpenData?.removeAll {
                        it.stOrder == orderId
                    }
                    stTradePositionCancelLiveData.value = System.currentTimeMillis()
                } else {
                    ToastUtil.show(
                        it.message()
                    )
                }
            },
            toast = true
        )

    }

    /**
     * Closes a position (or a pending-open order) by portfolioId, positionId and volume; missing
     * values are sent as "".
     */
    fun stTradePositionClose(orderData: ShareOrderData?) {
        val map = JsonObject().apply {
            addProperty("portfolioId", baseData?.portfolioId ?: "")
            addProperty("positionId", orderData?.stOrder ?: "")
            addProperty("volume", orderData?.volume ?: "")
        }

        val eventId = DeviceInfo.getEventId()
        val beginTime = System.currentTimeMillis()
        // The begin description includes the volume but the end and error descriptions do not, so
        // the three strings differ.
        TraceLogger.beginSection(
            "eventid:$eventId" + " copy trader:${stStrategyCopySettingsLiveData.value?.nickname ?: ""}" + " close order:#${orderData?.stOrder ?: ""}" + " volume:${orderData?.volume ?: ""}",
            "close",
            beginTime
        )

        // Only orders whose status is exactly "PENDINGOPEN" get an extra orderState of
        // "PendingOpen" in the body.
        if ("PENDINGOPEN" == orderData?.status) {
            map.addProperty("orderState", "PendingOpen")
        }

        val bodyString: RequestBody = map.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        launchRequest(
            request = {
                ApiServiceProvider.create().tradePositionClose(bodyString, eventId)
            },
            success = {
                if (it.isSuccess()) {
                    TraceLogger.endSection(
                        "eventid:$eventId" + " copy trader:${stStrategyCopySettingsLiveData.value?.nickname ?: ""}" + " close order:#${orderData?.stOrder ?: ""}",
                        "close",
                        beginTime
                    )

                    // After a one-second delay, the change_of_open_order event is posted and then
                    // the confirm popup is signalled, so listeners that refresh on the event run
                    // before the popup state changes.
                    modelScope.launchJob(DispatcherProvider.dispatcher()) {
                        CoroutineDelay.suspendFor(1000L)
                        EventNotifier.getInstance().post("change_of_open_order")
                        closeConfirmPopupLiveData.value = true
                    }
                } else {
                    ToastUtil.show(
                        it.message()
                    )
                    TraceLogger.errorSection(
                        "eventid:$eventId" + " copy trader:${stStrategyCopySettingsLiveData.value?.nickname ?: ""}" + " close order:#${orderData?.stOrder ?: ""}",
                        it.code(),
                        "close",
                        beginTime
                    )
                }
            },
            failed = {
                TraceLogger.errorSection(
                    "eventid:$eventId" + " copy trader:${stStrategyCopySettingsLiveData.value?.nickname ?: ""}" + " close order:#${orderData?.stOrder ?: ""}",
                    "-1",
                    "close",
                    beginTime
                )
            },
            toast = true
        )
    }

    /**
     * 提交用户设置项，成功后同步本地对应的设置
     */
    fun userSetItemsetApi(
        value: Int, code: String
    ) {
        val map = HashMap<String, Any>()
        map["code"] = code
        map["value"] = value
        launchRequest(
            request = {
                ApiClient.create().userSetItemset(map)
            },
            success = {
                if (it.isSuccess()) {
                    when (code) {
                        "us0003" -> {
                            UserInfoHolder.setIsPrivacyMode("1")
                        }

                        "us0018" -> {
                            UserInfoHolder.setIsCopy("1")
                        }

                        else -> {}
                    }
                }
            }
        )
    }
}
