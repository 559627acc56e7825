package unnamed

import android.text.TextUtils
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Adds device, session, signing and routing headers to every outgoing request, then re-buffers the
 * response body. domainType is stored but not read in intercept.
 */
class RequestHeaderInterceptor(
    val domainType: DomainHttpType
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The ts, model, ip and uuid values below go into both their own headers and the md5 sign,
        // so the signed values and the sent values always match.
        val originalRequest = chain.request()

        // 生成时间戳
        val ts = (System.currentTimeMillis() - FeatureFlags7.getServerTimeOffset()).toString()

        // 设备信息
        val model = if (TextUtils.isEmpty(ThemeUtils.getDeviceModel())) {
            "Android"
        } else {
            ThemeUtils.getDeviceModel()
        }
        var ip: String? = NetworkUtils.getIpAddress(AppHolder.getAppContext())
        if (ip == null) {
            ip = "0.0.0.0"
        }
        val uuid = ThemeUtils.getUuid()

        // 从SpManager获取Appsflyer ID
        val appsflyerId = SpManager.getAppsflyerId()

        // Firebase实例ID
        val appInstanceId =
            if (TextUtils.isEmpty(FeatureFlags7.getAppInstanceId())) {
                SpManager.getFirebaseAppInstanceIdCache("")
            } else {
                FeatureFlags7.getAppInstanceId()
            }

        // ==================== 构建新请求 ====================
        val request = originalRequest.newBuilder()
            // 基础参数
            .m("product", "vau")
            .m("tag", "vau")
            .m(
                "apiVer",
                originalRequest.headers["apiVer"]?.takeIf { it.isNotBlank() }
                    ?: UrlUtils.getApiVersion(originalRequest.url.toString())
            )
            .m("ts", ts)
            .m("sign", RequestSigner.md5Sign(ts, model, ip, uuid))
            .m("appVersion", ThemeUtils.getAppVersion())
            .m("model", model)
            .m("osVersion", ThemeUtils.getOsVersion())
            .m("uuid", uuid)
            .m("IP", ip)
            .m("language", DeviceInfo.getLanguage())
            .m("promoteId", SpManager.getGoogleAdvertisingId())
            .m("systemType", "android")
            .m("appTime", DateUtils.nowTimestamp())
            .m("theme", if (ThemeUtils.isDarkTheme()) "0" else "1")
            .m("app-token", UserSession.getAppToken())
            .m(
                "x-source",
                XSourceUtil.buildSource(
                    !ServerUrlConfig.isTestEnv,
                    SourceRegion.AU
                )
            )
            .m("st-token", UserSession.getStSession().getStToken())
            .m("trade-token", UserSession.getTradeToken())
            .m("appsFlyerId", appsflyerId)
            .m("Content-Encoding", "gzip")
            .m("app-instance-id", appInstanceId)
            .m("app-store", SpManager.getChannelType(""))
            .m("keyChainUUID", ThemeUtils.getKeyChainUuid())
            .m(
                "isSimulator",
                if (!AppHolder.isDebuggable() && ThemeUtils.isSimulator()) "true" else "false"
            )
            .m("threat-session-id", SpManager.getTmxSessionId(""))
            // 时区
            .m("timeZone", ThemeUtils.getTimeZone().toString())

        // 处理 serverId
        originalRequest.headers["serverId"]?.takeIf { it.isNotBlank() }?.let { serverId ->
            request.m("serverId", serverId)
        } ?: run {
            // A non-blank serverId already on the request wins; otherwise the session value is
            // used. The eventid and ri headers follow the same rule.
            request.m("serverId", UserSession.getServerId())
        }

        // 处理 eventId
        originalRequest.headers["eventid"]?.takeIf { it.isNotBlank() }?.let { eventId ->
            request.m("eventid", eventId)
        } ?: run {
            request.m("eventid", ThemeUtils.getEventId())
        }

        // 处理登录状态相关参数
        if (UserSession.isLoggedIn()) {
            request.m(
                "regular",
                RegularUtil.convert(SpManager.getSuperviseNum(""))
            )
            request.m(
                "xtoken",
                UserSession.getXToken()
            )
        } else {
            // Logged-out requests still carry xtoken, as an empty string. The regular header is
            // only sent when logged in.
            request.m("xtoken", "")
        }

        // branchversion and bffSite are added only when isTestEnv is false.
        if (!ServerUrlConfig.isTestEnv) {
            request.m("branchversion", SpManager.getDebugBrandVersion(""))
            request.m("bffSite", SpManager.getDebugBffSite())
        }

        // 处理 ri
        originalRequest.headers["ri"]?.takeIf { it.isNotBlank() }
            ?.let { riDomain ->
                request.m("ri", riDomain)
            } ?: run {
            request.m("ri", DomainManager.getRiDomain())
        }

        val smDeviceId = SpManager.getSmAntiFraudDeviceIdV2()
        // A blank device id leaves the SMdeviceID header out entirely rather than sending it
        // empty.
        if (smDeviceId.isNotBlank()) {
            request.m("SMdeviceID", smDeviceId)
        }

        // 构建新请求
        val newRequest = request
            .method(originalRequest.method, originalRequest.body)
            .build()

        // ==================== 发起请求并处理结果 ====================
        try {
            val response: Response = chain.proceed(newRequest)
            val responseBuilder = response.newBuilder()

            val mediaType = response.body?.contentType()
            // string() reads and closes the original body, so it is rebuilt with the same media
            // type for callers. The whole body is held in memory, and a null body becomes an empty
            // string.
            val responseContent = response.body?.string() ?: ""
            val newResponseBody = ResponseBody.create(mediaType, responseContent)

            return responseBuilder
                .body(newResponseBody)
                .build()
        } catch (e: SocketTimeoutException) {
            // Only socket timeouts trigger the user toast. The exception is rethrown, so callers
            // still see the failure. Other IOExceptions pass through without a toast.
            val host = newRequest.url.host.toString()
            reportNetworkError(host)
            throw e
        }
    }

    fun reportNetworkError(host: String) {
        // The toast is launched in a coroutine, and intercept does not wait for it before
        // rethrowing.
        CoroutineScopes.create().launch {
            // The message wording depends on whether UrlUtils.checkHost accepts the timed-out
            // host.
            if (UrlUtils.checkHost(host)) {
                ToastHelper2.showText(
                    AppHolder.getAppContext()
                        .getString(R.string.network_interrupted_please_to_check)
                )
            } else {
                ToastHelper2.showText(
                    AppHolder.getAppContext()
                        .getString(R.string.slow_or_no_please_internet_connection)
                )
            }
        }
    }

}
