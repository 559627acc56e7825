/*
 * Backs the copy-trading open-positions screen: it holds the followed-strategy list, the labels of
 * the per-strategy manage menu, and the network actions that stop, pause or resume copying a
 * strategy or save a user setting. Each strategy action logs a start through TradeLogger, sends
 * its request through requestNet with a loading indicator, and on success updates the passed
 * StShareStrategyData or posts to a LiveData. On a server-reported failure it shows the server
 * message as a toast and logs the response code. Manage-menu clicks and stop-copy results are sent
 * to AnalyticsTracker2 as JSON events.
 */
package cn.com.torrovo.trade.st.viewmodel

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.StShareStrategyData
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AnalyticsTracker2
import unnamed.ApiClient2
import unnamed.StringResolver
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class StCopyTradingPositionsOpenViewModel: BaseViewModel() {
    /**
     * Taken from TradeDataManager when the view model is built; the CopyOnWriteArrayList type
     * allows iteration while other code changes the list.
     */
    var stShareFollowStrategyList: CopyOnWriteArrayList<StShareStrategyData> = TradeDataManager.followStrategyList()

    /**
     * Order matters: the index of each label is the position that
     * sensorsCopyTradingCopierManageClick maps to an action name.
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
     * True only when stopping succeeded and the strategy had no positions (a null positions list
     * counts as zero).
     */
    var stAccountRemoveFollowerLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private fun sensorsCopyTradingStopCopyResult(strategyName: String, strategyId: String, success: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.put("submit_result", if (success) "success" else "failure")
        jsonObject.put("target_name", strategyName)
        jsonObject.put("strategy_id", strategyId)
        AnalyticsTracker2.track("CopyTradingStopCopy_Result", jsonObject)
    }

    /**
     * Positions outside 0 to 4 are reported as "None"; a null shareData still sends an event, with
     * name and id passed through StringUtils2.ifNull.
     */
    fun sensorsCopyTradingCopierManageClick(position: Int, shareData: StShareStrategyData?) {
        val name = when (position) {
            0 -> "Add_funds"
            1 -> "Remove_funds"
            // Status "1" means copying is active, so the item offers pausing; any other status, or
            // null data, is reported as resuming.
            2 -> if ("1" == shareData?.followingStatus) "Pause_Copying" else "Resume_Copy"
            3 -> "Stop_Copy"
            4 -> "More_Settings"
            else -> "None"
        }
        val jsonObject = JSONObject()
        jsonObject.put("action_name", name)
        jsonObject.put("target_name", StringUtils2.ifNull(shareData?.strategyName))
        jsonObject.put("strategy_id", StringUtils2.ifNull(shareData?.strategyId))
        AnalyticsTracker2.track("CopyTradingCopier_Manage_Click", jsonObject)
    }

    fun stAccountRemoveFollower(strategyData: StShareStrategyData?) {
        // The trace target and start time are shared by the start, success and failure logs so one
        // operation can be matched across them.
        val traceTarget = "copy trader:" + (strategyData?.strategyName ?: "")
        val traceStart = System.currentTimeMillis()
        TradeLogger.logStart(traceTarget, "stop copy", traceStart)
        requestNet(request = {
            ApiClient2.stService().stAccountRemoveFollower(strategyData?.portfolioId ?: "")
        }, onSuccess = {
            if (it.isSuccess) {
                // For example, two open positions post false and none posts true; a failed request
                // posts nothing.
                val size = strategyData?.positions?.size ?: 0
                stAccountRemoveFollowerLiveData.postValue(size == 0)
                sensorsCopyTradingStopCopyResult(StringUtils2.ifNull(strategyData?.strategyName), StringUtils2.ifNull(strategyData?.strategyId), true)
                TradeLogger.logSuccess(traceTarget, "stop copy", traceStart)
            } else {
                ToastUtil.showToast(it.message())
                TradeLogger.logFailure(traceTarget, it.code(), "stop copy", traceStart)
                sensorsCopyTradingStopCopyResult(StringUtils2.ifNull(strategyData?.strategyName), StringUtils2.ifNull(strategyData?.strategyId), false)
            } }, isLoading = true)
    }

    /**
     * Shared by pause and resume: true means a pause succeeded, false means a resume succeeded.
     */
    var responsePauseOrResumeStrategyLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    fun stAccountPauseFollowing(strategyData: StShareStrategyData?) {
        val jsonObject = JsonObject().apply {
            addProperty("accountId", UserManager.stAccountId())
            addProperty("portfolioId", strategyData?.portfolioId ?: "")
        }
        // The Gson object is serialised to a JSON string and sent with the application/json media
        // type.
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val traceTarget = "copy trader:" + (strategyData?.strategyName ?: "")
        val traceStart = System.currentTimeMillis()
        TradeLogger.logStart(traceTarget, "pause copy", traceStart)
        requestNet(request = {
            ApiClient2.stService().stAccountPauseFollowing(requestBody)
        }, onSuccess = {
            if (it.isSuccess) {
                // The passed object is changed in place, so any list holding the same instance
                // sees the new status without a reload.
                strategyData?.followingStatus = "2"
                responsePauseOrResumeStrategyLiveData.postValue(true)
                TradeLogger.logSuccess(traceTarget, "pause copy", traceStart)
            } else {
                ToastUtil.showToast(it.message())
                TradeLogger.logFailure(traceTarget, it.code(), "pause copy", traceStart)
            } }, isLoading = true)
    }

    fun stAccountResumeFollowing(strategyData: StShareStrategyData?) {
        val jsonObject = JsonObject().apply {
            addProperty("accountId", UserManager.stAccountId())
            addProperty("portfolioId", strategyData?.portfolioId ?: "")
        }
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val traceTarget = "copy trader:" + (strategyData?.strategyName ?: "")
        val traceStart = System.currentTimeMillis()
        TradeLogger.logStart(traceTarget, "resume copy", traceStart)
        requestNet(request = {
            ApiClient2.stService().stAccountResumeFollowing(requestBody)
        }, onSuccess = {
            if (it.isSuccess) {
                // Restores status "1", the value that makes the manage menu offer pausing again.
                strategyData?.followingStatus = "1"
                responsePauseOrResumeStrategyLiveData.postValue(false)
                TradeLogger.logSuccess(traceTarget, "resume copy", traceStart)
            } else {
                ToastUtil.showToast(it.message())
                TradeLogger.logFailure(traceTarget, it.code(), "resume copy", traceStart)
            } }, isLoading = true)
    }

    /**
     * Nothing in this class posts to it.
     */
    var responseLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Only success is handled; no onError callback is passed.
     */
    fun userSetItemsetApi(value: Int, code: String) {
        val map = HashMap<String, Any>().apply {
            put("userToken", UserManager.loginToken())
            put("code", code)
            put("value", value)
        }
        requestNet(request = {
            ApiClient2.service().userSetItemset(map)
        }, onSuccess = {
            if (it.isSuccess) {
                // Only these two codes are also stored locally, and always as "1" whatever value
                // was sent; other codes are saved only on the server.
                when (code) {
                    "us0003" -> UserManager.saveItemUs0003("1")
                    "us0018" -> UserManager.saveItemUs0018("1")
                }
            } })
    }
}
