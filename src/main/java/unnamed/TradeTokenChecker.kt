/*
 * Runs a login request for the current trade account and exposes its progress as LoadState2
 * through state. checkToken builds a JSON body from the account id and user token, cancels any
 * earlier request and launches one coroutine. That coroutine's callbacks save the token, group
 * name and region on success, or record an error. Failures go to a ReconnectManager whose execute
 * step calls checkToken again, while refreshToken resets that manager and then checks directly.
 * The callbacks and later calls share jobHolder's logged-in flag and the last posted state.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.LiveData
import cn.com.torrovo.data.ApiException
import com.google.gson.JsonObject
import com.quavalor.vau.common.net.domain.DomainManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 交易账号信息相关数据检测
 */
class TradeTokenChecker(
    private val coroutineScope: CoroutineScope,
    private val tradeAccountSource: ShareProductRepository
) {

    /**
     * Starts as a no-op; assign another implementation to react when the login response carries
     * code 400603.
     */
    private val defaultTimeRefresher = DefaultServerTimeRefresher()

    var timeRefresher: ServerTimeRefresher = defaultTimeRefresher

    /**
     * The default method does nothing, and this class calls it without a callback.
     */
    interface ServerTimeRefresher {
        fun refreshServerTime(callback: ((Any?) -> Unit)? = null) {}
    }

    private class DefaultServerTimeRefresher : ServerTimeRefresher

    /**
     * Created on first use, when the first response code is resolved.
     */
    private val store by lazy { AccountStatusResolver() }
    /**
     * Last state passed to updateState, used there to skip repeats, separate from when the
     * LiveData delivers it.
     */
    private var tokenState: LoadState2 = LoadState2.Idle
    private val mutableState = MutableLiveState<LoadState2>(LoadState2.Idle)
    val state: LiveData<LoadState2> = mutableState

    /**
     * Keeps the running request job and a logged-in flag.
     */
    private var jobHolder = JobHolder()

    /**
     * Whenever this manager executes, it reruns the whole checkToken flow; onFinished does
     * nothing.
     */
    private val tokenManager = ReconnectManager(
        coroutineScope,
        ChannelType.CfdToken,
        onFinished = {},
        onExecute = {
            checkToken()
        }
    )

    /**
     * Forwards the message and retry flag to tokenManager.onError. The callbacks pass false after
     * a server-reported failure and true after a thrown error that is not intercepted.
     */
    fun requestLogin(thawMessage: String?, enableRetry: Boolean) {
        tokenManager.onError(thawMessage, enableRetry)
    }

    /**
     * Clears the manager's retry state before checking again.
     */
    fun refreshToken() {
        tokenManager.reset()
        checkToken()
    }

    private fun checkToken() {
        LogChannel.CfdLogger.logDebug(TAG) { "refreshToken" }
        // With an empty account id, the check settles at Idle and sends no request.
        if (TextUtils.isEmpty(Mt4AccountManager.repository().current().account().accountId())) {
            updateState(LoadState2.Idle)
            return
        }
        updateState(LoadState2.Loading)

        val eventId = BuildUtils.newEventId()
        val startTime = System.currentTimeMillis()

        AnalyticsLogger.trackStart("eventid = $eventId", "login", startTime)
        val param = JsonObject().apply {
            addProperty("account", Mt4AccountManager.repository().current().account().accountId())
            addProperty("userToken", UserSession.userToken())
        }
        // Sends the JSON text with keys account and userToken as application/json.
        val requestBody = param.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // Cancelling the earlier job first means only the newest request's callbacks act, since
        // each callback checks its own job.
        jobHolder.currentJob()?.cancel()
        tokenManager.cancel()
        jobHolder.attachJob(coroutineScope.launch {
            // Job of this request, checked before handling any result
            val job = coroutineContext[Job]
            // bypassCoroutineCancel is read when this coroutine runs, so it is true before any
            // successful login and after an error cleared the flag.
            launchRequest(
                request = {
                    ApiClient5.tradeApi()
                        .loginAccount(
                            Mt4AccountManager.repository().current().server(),
                            DomainUrlResolver.getTradeDomain(),
                            DomainManager.getDomainUrl(
                                host = DomainUrlResolver.getTradeDomain(),
                                server = Mt4AccountManager.repository().current().server()
                            ),
                            eventId,
                            requestBody
                        )
                },
                dataCallback = dataCallback@{ response ->
                    if (job?.isCancelled == true) {
                        // Results of a superseded request are ignored and change no state.
                        LogChannel.CfdLogger.logDebug(TAG) { "任务已被取消" }
                        return@dataCallback
                    }
                    LogChannel.CfdLogger.logInfo(
                        TAG
                    ) { "TradeTokenCheckerDataCenterImpl --- initTokenCheck --- onNext --- ${response.code()} time:${System.currentTimeMillis() - startTime}" }
                    // Intercepted codes end in ErrorState without calling requestLogin.
                    if (store.resolve(response.code()).isIntercepted()) {
                        // Only this code also asks timeRefresher to refresh the server time.
                        if (response.code() == "400603") {
                            timeRefresher.refreshServerTime()
                        }
                        AnalyticsLogger.trackFailure("eventid = $eventId", response.code(), "login", startTime)
                        updateState(LoadState2.ErrorState(response.message()))
                        LogChannel.CfdLogger.logDebug(TAG) { "apiCodeInterceptor intercepted" }
                    } else {
                        // A failure that is not intercepted posts ErrorState, then calls
                        // requestLogin with retry disabled.
                        if (!response.isSuccess()) {
                            AnalyticsLogger.trackFailure("eventid = $eventId", response.code(), "login", startTime)
                            LogChannel.CfdLogger.logDebug(TAG) { "failed code:${response.code()}" }
                            updateState(LoadState2.ErrorState(response.message()))
                            requestLogin(response.message(), false)
                        } else {
                            try {
                                val dataBean = response.data()
                                if (dataBean != null) {
                                    dataBean.getAccountRegion()?.let {
                                        DomainUrlResolver.updateAccountRegion(it)
                                    }
                                    AnalyticsLogger.trackSuccess("eventid = $eventId", "login", startTime)
                                    // A null token or group name is saved as an empty string.
                                    UserSession.saveToken(dataBean.getToken() ?: "")
                                    UserSession.saveGroupName(dataBean.getGroupName() ?: "")
                                    LogChannel.CfdLogger.logDebug(TAG) { "onSuccess" }
                                } else {
                                    LogChannel.CfdLogger.logDebug(TAG) { "返回内容为空" }
                                    requestLogin(response.message(), false)
                                }
                            } finally {
                                // Runs after the try whether it completes or throws: it marks the
                                // account logged in, posts Loaded and reports success to
                                // tokenManager.
                                jobHolder.markLoggedIn(true)
                                updateState(LoadState2.Loaded)
                                tokenManager.onSuccess()
                            }
                        }
                    }
                },
                errorCallback = errorCallback@{ e ->
                    if (job?.isCancelled == true) {
                        // Errors from a superseded request are dropped.
                        return@errorCallback
                    }
                    LogChannel.CfdLogger.logDebug(TAG) { "onError ${e.message}" }
                    // Clearing the flag makes the next launch pass bypassCoroutineCancel = true.
                    if (jobHolder.isLoggedIn()) {
                        jobHolder.markLoggedIn(false)
                    }
                    LogChannel.CfdLogger.logInfo(TAG) { "--- mt4Login --- onError" }
                    // Only an ApiException can be intercepted. An IOException, for example, gives
                    // ErrorState(null, true) and a retry through requestLogin(null, true).
                    val intercepted = if (e is ApiException) {
                        store.resolve(e.code).isIntercepted()
                    } else {
                        false
                    }
                    updateState(LoadState2.ErrorState(null, e !is ApiException))
                    if (!intercepted) {
                        requestLogin(null, true)
                    }
                    AnalyticsLogger.trackFailure("eventid = $eventId", "-1", "login", startTime)
                },
                bypassCoroutineCancel = !jobHolder.isLoggedIn()
            )
        })

    }

    internal fun updateState(newState: LoadState2) {
        // Posts only changes, so calling it again with the state already held emits nothing.
        if (tokenState != newState) {
            tokenState = newState
            mutableState.postValue(newState)
        }
    }

    companion object {
        private const val TAG = "TradeTokenCheckerDataCenterImpl"
    }
}
