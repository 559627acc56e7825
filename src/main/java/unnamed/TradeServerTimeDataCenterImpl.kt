/*
 * Keeps a local-to-server clock offset and a season value up to date by calling two remote
 * endpoints one after the other. refreshServerTime runs the time request on the IO dispatcher
 * inside the given scope and stores the offset in ServerTimeHolder. It then starts refreshSeason,
 * which fetches the season, stores it in ServerTimeHolder and SpManager, and asks the trade center
 * and the share product repository to refresh. Each request belongs to its own JobHolder: a new
 * call cancels the previous job, and isSuccess records how the last finished run ended. Callers
 * can follow progress through AccountListenerDefaults, and FunctionListener adapts a plain lambda
 * to that interface.
 */
package unnamed

import android.os.SystemClock
import com.quavalor.vau.business.init.bean.SeasonData
import com.quavalor.vau.business.init.bean.ServerTimeBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TradeServerTimeDataCenterImpl constructor(
    private val scope: CoroutineScope,
    private val serverTimeSource: ShareProductRepository
) : CallbackInterface {

    /**
     * Holds the time request that is still running, so a new refresh can cancel it. isSuccess
     * becomes false when the request throws and true once a run reaches its end.
     */
    private var serverTimeJob: JobHolder = JobHolder()

    /**
     * Holds the season request. isSuccess becomes true after a reply with code "0" is handled,
     * becomes false when the request throws, and stays unchanged for any other code.
     */
    private var seasonJob: JobHolder = JobHolder()

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun refresh() {
        // Passes no listener, so progress shows only in the logs and the shared holders.
        fetchServerTime(null)
    }

    // 获取服务器时间
    fun fetchServerTime(listener: ((loadState: LoadState2) -> Unit)?) {
        // A null lambda gives a null listener, and a non-null one is wrapped in FunctionListener.
        refreshServerTime(listener?.let { FunctionListener(it) })
    }

    // 获取服务器时间
    fun refreshServerTime(listener: AccountListenerDefaults?) {
        // With no network the call returns before Loading is sent. The listener gets no callback
        // at all, and any earlier job keeps running.
        if (NetworkStatus.isNotNetworkAvailable) {
            return
        }
        logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "api start -> refreshSeverTime" }
        // 获取系统启动至今的毫秒数
        val startTime = SystemClock.uptimeMillis()
        listener?.onResult(LoadState2.Loading)
        // Cancelling the earlier job means only the latest call writes the offset. A superseded
        // job is stopped by the isCancelled checks below.
        serverTimeJob.job?.cancel()
        serverTimeJob.job = scope.launch {
            val job = coroutineContext[Job]
            // 获取结果
            val serverTimeResult: Result<ApiResponse<ServerTimeBean.Data>> = withContext(Dispatchers.IO) {
                runCatching {
                    // 创建数据传输实体对象
                    val bodyServerTime = HashMap<String, Any>()
                    ApiClient.getApi().fetchServerTime(bodyServerTime)
                }
            }
            // Checked again after the request, so a superseded job stops before it changes the
            // offset or notifies the listener.
            if (job?.isCancelled == true) {
                return@launch
            }
            val serverTimeJson = serverTimeResult.exceptionOrNull()
            if (null != serverTimeJson) {
                logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "onError ${serverTimeJson.message}" }
                // Any thrown failure, including one from getApi, is reported as ErrorState(null),
                // and the season refresh is skipped.
                if (serverTimeJob.isSuccess) {
                    serverTimeJob.isSuccess = false
                }
                listener?.onResult(LoadState2.ErrorState(null))
                return@launch
            }
            // 获取结果数据
            val dataServerTime = serverTimeResult.getOrThrow()
            if (job?.isCancelled == true) {
                return@launch
            }
            val time = dataServerTime.data()
            // Only this code updates the offset. Any other code skips the update but still goes on
            // to the season refresh, sends Loaded and sets isSuccess to true.
            if ("00000000" == dataServerTime.code()) {
                // The offset is local time minus server time: local 1000500 and st 1000000 give
                // 500. A missing or unparseable st falls back to the current time, which gives an
                // offset near 0.
                ServerTimeHolder.timeOffset = System.currentTimeMillis() - parseLongOrDefault(time?.obj?.st, System.currentTimeMillis())
                logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") {
                    "onSuccess serverTime:${parseLongOrDefault(time?.obj?.st)} offset:${ServerTimeHolder.timeOffset}"
                }
            }
            // 刷新季节
            refreshSeason()
            // refreshSeason only launches its own job, so Loaded is sent before the season reply
            // arrives.
            listener?.onResult(LoadState2.Loaded)
            logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "dataServerTime cost:${SystemClock.uptimeMillis() - startTime}" }
            serverTimeJob.isSuccess = true
        }
    }

    // 刷新冬令时季节
    private fun refreshSeason() {
        logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "requestTradeSeason" }
        seasonJob.job?.cancel()
        // This job is not awaited, and the next time refresh cancels it if it is still running.
        seasonJob.job = scope.launch {
            val job = coroutineContext[Job]
            // 获取当前冬令时夏令时
            val seasonResult: Result<ApiResponse<SeasonData.Data>> = withContext(Dispatchers.IO) {
                runCatching {
                    val api = ApiClient5.getService()
                    api.getCurrentTimeZone()
                }
            }
            if (job?.isCancelled == true) {
                return@launch
            }
            val seasonError = seasonResult.exceptionOrNull()
            if (null != seasonError) {
                logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "onError ${seasonError.message}" }
                if (seasonJob.isSuccess) {
                    seasonJob.isSuccess = false
                }
                return@launch
            }
            val dataSeason = seasonResult.getOrThrow()
            if (job?.isCancelled == true) {
                return@launch
            }
            // Any code other than "0" is only logged, and the season and isSuccess stay unchanged.
            if ("0" != dataSeason.code()) {
                logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "failed errorCodoe:${dataSeason.code()}" }
            } else {
                try {
                    // 获取配置数据
                    val data = dataSeason.data()
                    // The stored copy falls back to 2 when timeZone is missing or unparseable,
                    // while the in-memory value uses the default of parseIntOrDefault.
                    ServerTimeHolder.season = parseIntOrDefault(data?.timeZone)
                    SpManager.saveSeason(parseIntOrDefault(data?.timeZone, 2))
                    // These refreshes start only after the season has been written to both
                    // ServerTimeHolder and SpManager.
                    ProviderHolder.getDelegate().getTradeCenter().refresh()
                    serverTimeSource.refresh()
                    logD(LoggerType.CfdLogger, "TradeServerTimeDataCenterImpl") { "onSuccess season:${ServerTimeHolder.season}" }
                } finally {
                    // Set in finally, so the run counts as successful even if one of the refresh
                    // calls throws.
                    seasonJob.isSuccess = true
                }
            }
        }
    }

    /**
     * Forwards every onResult to the wrapped lambda.
     */
    class FunctionListener(val function: (loadState: LoadState2) -> Unit) : AccountListenerDefaults {
        override fun onResult(loadState: LoadState2) {
            function.invoke(loadState)
        }
    }

    companion object

}
