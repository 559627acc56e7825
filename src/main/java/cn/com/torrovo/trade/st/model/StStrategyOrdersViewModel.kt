/*
 * Drives a copy-trading strategy detail screen: it holds the chosen strategy (baseData) and its
 * matching shared-strategy record, builds the tab titles and fragments, and sends follow, pause,
 * resume, stop, cancel, close and settings requests through request. The request methods read
 * identifiers from baseData or shareStrategyData, mostly falling back to empty strings. They
 * report results by posting to the MutableLiveData fields, by toasts, by EventBus posts and by
 * TradeLogger entries. Assign baseData first, then call initShareFollowStrategyData, before
 * initTabTitleList and the portfolio-based calls, because those read shareStrategyData. Pause,
 * resume and position cancel also change shareStrategyData in place after a successful reply.
 */
package cn.com.torrovo.trade.st.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.enums.EnumStrategyFollowState
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.StShareStrategyData
import cn.com.torrovo.data.strategy.StFollowerStrategyPortfolioData
import cn.com.torrovo.data.strategy.StStrategyCopySettingsData
import cn.com.torrovo.data.strategy.StStrategyFansCountBean
import cn.com.torrovo.trade.st.StrategyOrderBaseData
import com.quavalor.vau.common.util.GsonUtil

import com.google.gson.JsonObject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.AnalyticsTracker2
import unnamed.ApiClient2
import unnamed.HistoryFragment
import unnamed.NumberUtils2
import unnamed.PendingCloseFragment
import unnamed.PendingOpenFragment
import unnamed.PositionsFragment
import unnamed.ProfitSharingFragment
import unnamed.StSettingsFragment
import unnamed.StringResolver
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.UserManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import unnamed.request

class StStrategyOrdersViewModel : BaseViewModel() {
    /**
     * Set by the caller. Its type picks the tabs and the copy-settings query, and its
     * signalStrategyId and portfolioId go into the follow, fans-count, cancel and close requests.
     */
    var baseData: StrategyOrderBaseData? = null
    /**
     * Null until initShareFollowStrategyData finds a match. While it is null, portfolio-based
     * requests send an empty portfolioId and initTabTitleList adds no pending tabs.
     */
    var shareStrategyData: StShareStrategyData? = null
    /**
     * Stays index-aligned with fragmentList, because initTabTitleList adds each title together
     * with its fragment.
     */
    val tabTitleList = arrayListOf<String>()
    /**
     * Points to the settings fragment made by the last initTabTitleList call, the same instance as
     * the last entry of fragmentList.
     */
    var stSettingsFragment: StSettingsFragment? = null
    val fragmentList = arrayListOf<Fragment>()
    var stProfitSharingProfileFollowerPortfolioLiveData = MutableLiveData<StFollowerStrategyPortfolioData>()
    var stStrategyCopySettingsLiveData = MutableLiveData<StStrategyCopySettingsData>()
    var stAccountRemoveFollowerLiveData = MutableLiveData<Boolean>()
    var responsePauseOrResumeStrategyLiveData = MutableLiveData<Boolean>()
    /**
     * Posts the time in milliseconds of each successful cancel, so consecutive cancels carry
     * different values.
     */
    var stTradePositionCancelLiveData = MutableLiveData<Long>()
    var stStrategyFansCountLiveData = MutableLiveData<StStrategyFansCountBean>()
    /**
     * Receives the title of the tab whose request finished (profit sharing or settings). It is
     * posted on both the response path and the trailing-lambda path.
     */
    var responseLiveData = MutableLiveData<String>()

    /**
     * Built on first access, after which the five titles keep the order shown.
     */
    val popManagerTitleList: ArrayList<String> by lazy {
        arrayListOf(
            StringResolver.getString(R.string.add_funds),
            StringResolver.getString(R.string.remove_funds),
            StringResolver.getString(R.string.pause_copying),
            StringResolver.getString(R.string.stop_copy),
            StringResolver.getString(R.string.more_settings)
        )
    }

    /**
     * Sends the stop-copy outcome to analytics, with the result as "success" or "failure".
     */
    private fun sensorsCopyTradingStopCopyResult(strategyName: String, strategyId: String, isSuccess: Boolean) {
        val json = JSONObject()
        json.put("submit_result", if (isSuccess) "success" else "failure")
        json.put("target_name", strategyName)
        json.put("strategy_id", strategyId)
        AnalyticsTracker2.track("CopyTradingStopCopy_Result", json)
    }

    //停止关注
    private fun stWatchedRelationRemoveApi() {
        // Builds the same body as the save call; only the endpoint differs. The response callback
        // is empty, so the outcome is not checked.
        val hashMap = hashMapOf<String, Any>()
        hashMap["stUserId"] = UserManager.getUserId()
        hashMap["strategyId"] = baseData?.signalStrategyId ?: ""
        hashMap["accountId"] = UserManager.getAccountId()

        val requestBody = GsonUtil.toJson(hashMap).toRequestBody("application/json".toMediaTypeOrNull())
        request({
            ApiClient2.tradeApi.watchedRelationRemove(requestBody)
        }, {

        })
    }

    //开始关注
    private fun stWatchedRelationSaveApi() {
        val hashMap = hashMapOf<String, Any>()
        hashMap["stUserId"] = UserManager.getUserId()
        hashMap["strategyId"] = baseData?.signalStrategyId ?: ""
        hashMap["accountId"] = UserManager.getAccountId()

        val requestBody = GsonUtil.toJson(hashMap).toRequestBody("application/json".toMediaTypeOrNull())
        request({
            ApiClient2.tradeApi.watchedRelationSave(requestBody)
        }, {

        })
    }


    /**
     * find returns the first entry whose strategyId matches, or null. A null signalStrategyId can
     * still match an entry whose strategyId is null.
     */
    fun initShareFollowStrategyData() {
        shareStrategyData =
            TradeDataManager.shareStrategyList.find { it.strategyId == baseData?.signalStrategyId }
    }
    //关注策略
    fun initStrategyFollow() {
        // postValue is applied later on the main thread, so a second call made before then still
        // sees the old watched flag and count.
        val value: StStrategyFansCountBean? = stStrategyFansCountLiveData.value
        if (value?.watched == true) {
            stWatchedRelationRemoveApi()
            // Updates the count and flag at once, without waiting for the remove request, whose
            // callback does nothing.
            stStrategyFansCountLiveData.postValue(
                StStrategyFansCountBean(
                    NumberUtils2.subtract(
                        value.totalCount, "1"
                    ), false
                )
            )
            // Posts "-1" or "1" so other listeners can move their own follower counts the same
            // way.
            EventBus.getDefault().post(
                DataEvent("provider_to_public_trade_success", "-1")
            )
        } else {
            stWatchedRelationSaveApi()
            stStrategyFansCountLiveData.postValue(
                StStrategyFansCountBean(
                    NumberUtils2.add(value?.totalCount, "1"), true
                )
            )
            EventBus.getDefault().post(
                DataEvent("provider_to_public_trade_success", "1")
            )
        }
    }

    // 根据类型，初始化tabTitle集合
    fun initTabTitleList() {
        // Clearing first lets repeated calls rebuild the tabs without duplicates.
        tabTitleList.clear()
        fragmentList.clear()
        val strategyState1 = EnumStrategyFollowState.OPEN

        // Example: OPEN with two pending-open orders and no pending-close orders gives Positions,
        // Pending open, History, Profit sharing, Settings (five tabs).
        if (strategyState1 == baseData?.type) {
            tabTitleList.add(StringResolver.getString(cn.com.torrovo.R.string.positions))
            fragmentList.add(PositionsFragment())

            if ((shareStrategyData?.pendingOpen?.size ?: 0) != 0) {
                tabTitleList.add(StringResolver.getString(cn.com.torrovo.R.string.pending_open))
                fragmentList.add(PendingOpenFragment())
            }

            if ((shareStrategyData?.pendingClose?.size ?: 0) != 0) {
                tabTitleList.add(StringResolver.getString(cn.com.torrovo.R.string.pending_close))
                fragmentList.add(PendingCloseFragment())
            }
        }

        val strategyState2 = EnumStrategyFollowState.HISTORY
        // HISTORY gives only History and Settings. Any other type, or a null baseData, gives
        // Settings alone.
        if (strategyState1 == baseData?.type || strategyState2 == baseData?.type) {
            tabTitleList.add(StringResolver.getString(cn.com.torrovo.R.string.history))
            fragmentList.add(HistoryFragment())
        }

        if (strategyState1 == baseData?.type) {
            tabTitleList.add(StringResolver.getString(cn.com.torrovo.R.string.profit_sharing))
            fragmentList.add(ProfitSharingFragment())
        }

        // Settings is always added, and always last.
        tabTitleList.add(StringResolver.getString(cn.com.torrovo.R.string.settings))
        stSettingsFragment = StSettingsFragment()
        fragmentList.add(stSettingsFragment!!)
    }

    //暂停跟单
    fun stAccountPauseFollowing() {
        // Both values are sent as strings, with an empty portfolioId when no shared strategy
        // matched.
        val jsonObject = JsonObject()
        jsonObject.addProperty("accountId", UserManager.getAccountId())
        jsonObject.addProperty("portfolioId", shareStrategyData?.portfolioId ?: "")

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val strategyName = shareStrategyData?.strategyName ?: ""
        // The same tag and startTime are passed to the start, failure and success entries, so the
        // log entries for one request share them.
        val tag = "copy trader:$strategyName"
        val startTime = System.currentTimeMillis()
        TradeLogger.start(tag, "pause copy", startTime)
        request({
            ApiClient2.tradeApi.pauseFollowing(requestBody)
        }, {
            // On failure, followingStatus stays unchanged and nothing is posted, so observers see
            // no toggle.
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                TradeLogger.failure(tag, it.code(), "pause copy", startTime)
                return@request
            }

            // Marks the local record as "2" and posts true. Resume posts false, so this one
            // LiveData tells observers which way the state changed.
            shareStrategyData?.followingStatus = "2"
            responsePauseOrResumeStrategyLiveData.postValue(true)
            TradeLogger.success(tag, "pause copy", startTime)
        }, showExtraLoading = true)
    }

    //取消跟单
    fun stAccountRemoveFollower() {
        // The name is read before the request, so the log tag reflects the strategy at the moment
        // of the call.
        val shareStrategyName = shareStrategyData?.strategyName ?: ""
        val shareStrategyTag = "copy trader:$shareStrategyName"
        val startTime = System.currentTimeMillis()
        TradeLogger.start(shareStrategyTag, "stop copy", startTime)
        request({
            // The portfolioId is read inside the request lambda, not when the method starts.
            val portfolioId = shareStrategyData?.portfolioId ?: ""
            ApiClient2.tradeApi.removeFollower(portfolioId)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                TradeLogger.failure(shareStrategyTag, it.code(), "stop copy", startTime)
                // The analytics result goes out on failure as well as on success, with null name
                // or id turned to empty text.
                sensorsCopyTradingStopCopyResult(
                    StringUtils2.nullToEmpty(shareStrategyData?.strategyName),
                    StringUtils2.nullToEmpty(shareStrategyData?.strategyId), false
                )
                return@request
            }
            // Posts true only when the shared strategy has no positions, or is null; otherwise
            // false.
            stAccountRemoveFollowerLiveData.postValue((shareStrategyData?.positions?.size ?: 0) == 0)
            sensorsCopyTradingStopCopyResult(
                StringUtils2.nullToEmpty(shareStrategyData?.strategyName),
                StringUtils2.nullToEmpty(shareStrategyData?.strategyId), true
            )
            TradeLogger.success(shareStrategyTag, "stop copy", startTime)
        }, showExtraLoading = true)
    }

    //恢复跟单
    fun stAccountResumeFollowing() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("accountId", UserManager.getAccountId())
        jsonObject.addProperty("portfolioId", shareStrategyData?.portfolioId ?: "")

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val strategyName = shareStrategyData?.strategyName ?: ""
        val tag = "copy trader:$strategyName"
        val startTime = System.currentTimeMillis()
        TradeLogger.start(tag, "resume copy", startTime)

        request({
            ApiClient2.tradeApi.resumeFollowing(requestBody)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                TradeLogger.failure(tag, it.code(), "resume copy", startTime)
                return@request
            }
            // Marks the local record as "1", undoing the "2" set by a pause.
            shareStrategyData?.followingStatus = "1"
            responsePauseOrResumeStrategyLiveData.postValue(false)
            TradeLogger.success(tag, "resume copy", startTime)
        }, showExtraLoading = true)
    }

    fun stProfitSharingProfileFollowerPortfolio() {
        request({
            val portfolioId = shareStrategyData?.portfolioId ?: ""
            ApiClient2.tradeApi.profitSharingPortfolio(portfolioId)
        }, {
            // Posted before the success check, so observers learn that the request ended whatever
            // its outcome.
            responseLiveData.postValue(StringResolver.getString(R.string.profit_sharing))
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                return@request
            }
            // A successful reply with null data posts nothing to the portfolio LiveData.
            it.data?.let { data ->
                stProfitSharingProfileFollowerPortfolioLiveData.postValue(data)
            }
        }, {
            responseLiveData.postValue(StringResolver.getString(R.string.profit_sharing))
        })
    }

    //copySettings
    fun stStrategyCopySettings() {
        // Example: OPEN sends "Following" with portfolioId, and PENDING_REVIEW sends "Pending"
        // with followRequestId. A null type sends "" with followRequestId.
        val strategyType = when (baseData?.type) {
            EnumStrategyFollowState.OPEN -> "Following"
            EnumStrategyFollowState.HISTORY -> "Stopped"
            EnumStrategyFollowState.PENDING_REVIEW -> "Pending"
            EnumStrategyFollowState.REJECTED -> "Rejected"
            else -> ""
        }

        // OPEN and HISTORY use portfolioId; every other type, including null, uses
        // followRequestId. A null result becomes "".
        val optionString = when (baseData?.type) {
            EnumStrategyFollowState.OPEN, EnumStrategyFollowState.HISTORY -> baseData?.portfolioId
            else -> baseData?.followRequestId
        } ?: ""

        request({
            ApiClient2.tradeApi.copySettings(strategyType, optionString)
        }, {
            responseLiveData.postValue(StringResolver.getString(R.string.settings))
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                return@request
            }
            it.data?.let { data ->
                stStrategyCopySettingsLiveData.postValue(data)
            }
        }, {
            responseLiveData.postValue(StringResolver.getString(R.string.settings))
        })
    }


    fun stStrategyFansCountApi() {
        // The value type is Any?, so strategyId may be sent as null here, unlike the follow calls,
        // which use "".
        val hashMap = hashMapOf<String, Any?>()
        hashMap["stUserId"] = UserManager.getUserId()
        hashMap["strategyId"] = baseData?.signalStrategyId
        hashMap["accountId"] = UserManager.getAccountId()

        request({
            ApiClient2.tradeApi.fansCount(hashMap)
        }, {
            // On failure the LiveData keeps its earlier bean, or stays empty.
            if (!it.isSuccess()) return@request
            // A successful reply without data falls back to a count of "0" and not watched.
            val bean = it.data ?: StStrategyFansCountBean("0", false)
            stStrategyFansCountLiveData.postValue(bean)
        })

    }

    fun stTradePositionCancel(orderData: ShareOrderData) {
        val jsonObject = hashMapOf<String, Any?>()
        jsonObject["orderId"] = orderData.stOrder ?: ""
        jsonObject["portfolioId"] = baseData?.portfolioId ?: ""

        val requestBody = GsonUtil.toJson(jsonObject).toRequestBody("application/json".toMediaTypeOrNull())
        request({
            ApiClient2.tradeApi.cancelPosition(requestBody)

        }, {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                return@request
            }
            // Other screens are told first; then the local pending-open list drops the order, so a
            // later initTabTitleList can hide an emptied tab.
            EventBus.getDefault().post("change_of_st_copy_trading_orders")
            // Removes every pending-open entry with the same stOrder. If the order's stOrder is
            // null, this removes entries whose stOrder is null.
            shareStrategyData?.pendingOpen?.removeAll {
                it.stOrder == orderData.stOrder
            }
            stTradePositionCancelLiveData.postValue(System.currentTimeMillis())
        }, showExtraLoading = true)
    }

    fun stTradePositionClose(orderData: ShareOrderData?) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("portfolioId", baseData?.portfolioId ?: "")
        jsonObject.addProperty("positionId", orderData?.stOrder ?: "")
        jsonObject.addProperty("volume", orderData?.volume ?: "")

        val startTime = System.currentTimeMillis()
        // The nickname comes from the copy-settings reply and is empty until
        // stStrategyCopySettings has posted data.
        val accountName = stStrategyCopySettingsLiveData.value?.nickname ?: ""
        val positionId = orderData?.stOrder ?: ""
        val volume = orderData?.volume ?: ""
        TradeLogger.log("copy trader:$accountName close order:#$positionId volume:$volume", startTime)

        // orderState is added only for orders whose status is exactly "PENDINGOPEN".
        if (orderData?.status == "PENDINGOPEN") {
            jsonObject.addProperty("orderState", "PendingOpen")
        }

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({
            ApiClient2.tradeApi.closePosition(requestBody)
        }, {
            if (!it.isSuccess()) {
                ToastUtil.show(it.message())
                // Re-read when the callback runs, so it can differ from the name logged at the
                // start.
                val accountName = stStrategyCopySettingsLiveData.value?.nickname ?: ""
                val positionId = orderData?.stOrder ?: ""
                TradeLogger.failure("copy trader:$accountName close order:#$positionId", it.code(), "close", startTime)
                return@request
            }

            val accountName = stStrategyCopySettingsLiveData.value?.nickname ?: ""
            val positionId = orderData?.stOrder ?: ""
            TradeLogger.success("copy trader:$accountName close order:#$positionId", "close", startTime)

            // Waits one second on the main thread before notifying and opening the popup.
            // viewModelScope cancels this if the ViewModel is cleared during the wait.
            viewModelScope.launch(Dispatchers.Main) {
                delay(1000)
                EventBus.getDefault().post("change_of_open_order")
                closeConfirmPopupLiveData.postValue(true)
            }
        }, {
            // The trailing lambda logs a failure with code "-1", with no toast and no LiveData
            // post.
            val accountName = stStrategyCopySettingsLiveData.value?.nickname ?: ""
            val positionId = orderData?.stOrder ?: ""
            TradeLogger.failure("copy trader:$accountName close order:#$positionId", "-1", "close", startTime)
        }, showExtraLoading = true)
    }

    /**
     * Sends the item code and its value with the user token. Local flags are saved only after
     * success.
     */
    fun userSetItemsetApi(value: Int, code: String) {
        val hashMap = hashMapOf<String, Any>()
        hashMap["userToken"] = UserManager.getUserToken()
        hashMap["code"] = code
        hashMap["value"] = value
        request({
            ApiClient2.apiService.userSetItem(hashMap)
        }, {
            if (!it.isSuccess()) return@request
            // Only these two codes save a local flag, always "1" whatever value was sent. Other
            // codes change nothing locally.
            if (code == "us0003") {
                UserManager.saveUs0003("1")
            } else if (code == "us0018") {
                UserManager.saveUs0018("1")
            }
        })
    }
    /**
     * Declared last, but it is read only inside the close callback, which runs after construction.
     */
    var closeConfirmPopupLiveData = MutableLiveData<Boolean>()
}
