/*
 * Runs the copy-trading management screen for the strategies the user follows. It builds the
 * action menu titles, reports menu clicks and stop-copy outcomes to analytics, and sends pause,
 * resume and remove requests. Each of those three follow actions finds the strategy in the shared
 * follow list by strategyId and sends that entry's portfolioId. Each one shows a network dialog,
 * logs start and outcome through TradeLogger, and hands its subscription to mRxManager. When the
 * reply code is "200", pause writes followingStatus "2" and resume writes "1" onto the cached
 * entry; the click reporter reads this status to tell pause from resume.
 */
package cn.com.torrovo.trade.st.presenter

import cn.com.torrovo.R
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.StShareStrategyData
import cn.com.torrovo.trade.st.contract.StCopyTradingPositionsOpenContract
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.StSensorsUtils
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.UserManager

class StCopyTradingPositionsOpenPresenter :
    StCopyTradingPositionsOpenContract.Presenter() {
    var currentPosition = 0
    /**
     * Read once when the presenter is built. The three follow actions search it by strategyId, and
     * pause and resume write followingStatus onto the entry they find.
     */
    var stShareFollowStrategyList : CopyOnWriteArrayList<StShareStrategyData> = TradeDataManager.getStShareFollowStrategyList()
    /**
     * Filled by initParam in a fixed order, so indexes 0 to 4 match the positions handled in
     * sensorsCopyTradingCopierManageClick. Each call to initParam appends five more titles.
     */
    val popTitleList = ArrayList<String>()
    /**
     * Called from both branches of the success handler in stAccountRemoveFollower, but not from
     * its onError.
     */
    private fun sensorsCopyTradingStopCopyResult(strategyName: String?, strategyId: String?, isSuccess:Boolean) {
        val properties = JSONObject()
        properties.put("submit_result", if(isSuccess) "success" else "failure")
        properties.put("target_name", strategyName)
        properties.put("strategy_id", strategyId)
        StSensorsUtils.track("CopyTradingStopCopy_Result", properties)
    }
    override fun initParam() {
        popTitleList.run {
            add(getContext().getString(R.string.add_funds))
            add(getContext().getString(R.string.remove_funds))
            add(getContext().getString(R.string.pause_copying))
            add(getContext().getString(R.string.stop_copy))
            add(getContext().getString(R.string.more_settings))
        }
    }
    /**
     * Position 2 reports Pause_Copying only when followingStatus is "1". Any other status, or a
     * null shareData, reports Resume_Copy. Positions outside 0 to 4 report None. Missing names and
     * ids are passed through StringUtils2.ifNull.
     */
    fun sensorsCopyTradingCopierManageClick(position: Int,shareData: StShareStrategyData?){
        val properties = JSONObject()
        properties.put("action_name",
            when(position){
                0->{//"Add funds"
                    "Add_funds"
                }

                1->{//"Remove funds"
                    "Remove_funds"
                }
                2->{//"Pause copying"
                    if("1" == shareData?.followingStatus){
                        "Pause_Copying"
                    }else{//"Resume copying"
                        "Resume_Copy"
                    }
                }
                3->{//"Stop copy"
                    "Stop_Copy"
                }
                4->{//"More settings"
                    "More_Settings"
                }
                else->"None"
            })
        properties.put("target_name", StringUtils2.ifNull(shareData?.strategyName))
        properties.put("strategy_id", StringUtils2.ifNull(shareData?.strategyId))
        StSensorsUtils.track("CopyTradingCopier_Manage_Click", properties)
    }
    /**
     * The argument is compared with strategyId, but the body carries the matched entry's
     * portfolioId. If nothing matches, an empty portfolioId is sent and the log name has an empty
     * strategy name.
     */
    override fun stAccountPauseFollowing(portfolioId: String) {
        mView?.showNetDialog()
        val strategyData =
            stShareFollowStrategyList.firstOrNull{it.strategyId == portfolioId}
        val jsonObject = JsonObject().apply {
            addProperty("accountId", UserManager.getStAccountId())
            addProperty("portfolioId", strategyData?.portfolioId ?: "")
        }
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        // For example, a strategy named Alpha is logged as "copy trader:Alpha".
        val nickName = "copy trader:${strategyData?.strategyName ?: ""}"
        val startTime = System.currentTimeMillis()
        TradeLogger.logStart(nickName, "pause copy", startTime)
        mModel.stAccountPauseFollowing(requestBody, object :
            ApiObserver<Any>() {
            override fun onHandleSuccess(bean: Any?) {
                val baseBean = (bean as BaseBean?)
                mView?.hideNetDialog()
                // Any code other than "200" counts as a failure, including when bean is null. In
                // that case the server message is toasted and the code is logged, or an empty
                // string if there is none.
                if (baseBean?.code != "200") {
                    ToastUtil.showToast(baseBean?.msg)
                    TradeLogger.logFail(
                        nickName, baseBean?.code ?: "", "pause copy", startTime)
                } else {
                    // From now on, a menu click on this entry reports Resume_Copy.
                    strategyData?.followingStatus = "2"
                    mView?.hideNetDialog()
                    TradeLogger.logSuccess(nickName, "pause copy", startTime)
                }
            }

            override fun onAddDisposable(d: Disposable) {
                mRxManager.add(d)
            }

            // The base handler runs first. Then the dialog is hidden and a failure with code "-1"
            // is logged.
            override fun onError(error: Throwable) {
                super.onError(error)
                mView?.hideNetDialog()
                TradeLogger.logFail(
                    nickName, "-1", "pause copy", startTime)
            }
        })
    }

    /**
     * Here the portfolioId goes to the model directly instead of in a JSON body, and the cached
     * entry is not changed on success.
     */
    override fun stAccountRemoveFollower(portfolioId: String) {
        mView?.showNetDialog()
        val strategyData =
            stShareFollowStrategyList.firstOrNull { it.strategyId == portfolioId }
        val nickName = "copy trader:${strategyData?.strategyName ?: ""}"
        val startTime = System.currentTimeMillis()
        TradeLogger.logStart(nickName, "stop copy", startTime)
        mModel.stAccountRemoveFollower(strategyData?.portfolioId ?: "", object :
            ApiObserver<Any>() {
            override fun onHandleSuccess(bean: Any?) {
                val baseBean = (bean as BaseBean?)
                mView?.hideNetDialog()
                if (baseBean?.code != "200") {
                    //请求失败
                    ToastUtil.showToast(baseBean?.msg)
                    TradeLogger.logFail(nickName,
                        baseBean?.code ?: "",
                        "stop copy", startTime)
                    sensorsCopyTradingStopCopyResult(StringUtils2.ifNull(strategyData?.strategyName), StringUtils2.ifNull(strategyData?.strategyId), false)
                } else {
                    mView?.hideNetDialog()
                    sensorsCopyTradingStopCopyResult(StringUtils2.ifNull(strategyData?.strategyName), StringUtils2.ifNull(strategyData?.strategyId), true)
                    TradeLogger.logSuccess(nickName, "stop copy", startTime)
                }
            }

            override fun onAddDisposable(d: Disposable) {
                mRxManager.add(d)
            }

            // A thrown error produces only the log entry and no stop-copy analytics event.
            override fun onError(error: Throwable) {
                super.onError(error)
                mView?.hideNetDialog()
                TradeLogger.logFail(nickName, "-1", "stop copy", startTime)
            }
        })
    }
    /**
     * Follows the same steps as stAccountPauseFollowing, except that success sets followingStatus
     * to "1", so the next menu click reports Pause_Copying.
     */
    override fun stAccountResumeFollowing(portfolioId: String) {
        mView?.showNetDialog()
        val strategyData =
            stShareFollowStrategyList.firstOrNull{it.strategyId == portfolioId}
        val jsonObject = JsonObject().apply {
            addProperty("accountId", UserManager.getStAccountId())
            addProperty("portfolioId", strategyData?.portfolioId ?: "")
        }
        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val nickName = "copy trader:${strategyData?.strategyName ?: ""}"
        val startTime = System.currentTimeMillis()
        TradeLogger.logStart(nickName, "resume copy", startTime)
        mModel.stAccountResumeFollowing(requestBody, object :
            ApiObserver<Any>() {
            override fun onHandleSuccess(bean: Any?) {
                val baseBean = (bean as BaseBean?)
                mView?.hideNetDialog()
                if (baseBean?.code != "200") {
                    ToastUtil.showToast(baseBean?.msg)
                    TradeLogger.logFail(
                        nickName, baseBean?.code ?: "", "resume copy", startTime)
                } else {
                    strategyData?.followingStatus = "1"
                    mView?.hideNetDialog()
                    TradeLogger.logSuccess(nickName, "resume copy", startTime)
                }
            }

            override fun onAddDisposable(d: Disposable) {
                mRxManager.add(d)
            }

            // Here a thrown error only hides the dialog; no failure is logged.
            override fun onError(error: Throwable) {
                super.onError(error)
                mView?.hideNetDialog()
            }
        })
    }
    /**
     * Sends the given value with the fixed item code "us0018" and the user's token. No dialog is
     * shown and no error handler is overridden.
     */
    override fun userSetItemset(value : Int) {
        val map = HashMap<String, Any>()
        map["userToken"] = UserManager.getUserToken()
        map["code"] = "us0018"
        map["value"] = value
        mModel?.userSetItemset(map, object : ApiObserver<Any>(){

            // Only a resultCode of "00000000" saves "1" locally, whatever value was sent. Any
            // other reply leaves the saved value unchanged.
            override fun onHandleSuccess(bean: Any?) {
                val data = bean as BaseBean?
                if("00000000" == data?.resultCode){
                    UserManager.saveItemsetValue("1")
                }
            }

            override fun onAddDisposable(d: Disposable) {
                mRxManager.add(d)
            }

        })
    }
}
