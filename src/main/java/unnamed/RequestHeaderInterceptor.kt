/*
 * OkHttp interceptor that rebuilds every request with device, session, signing and environment
 * headers before passing it down the chain. Headers such as apiVer, serverId, eventid and ri keep
 * a non-blank value already on the original request and otherwise fall back to a computed one. The
 * response body is read fully into a string and rewrapped. A socket timeout shows a toast on the
 * main thread, and the exception is then rethrown.
 */
package unnamed

import android.text.TextUtils
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.SocketTimeoutException

class RequestHeaderInterceptor(
    val domainType: DomainHttpType
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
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
        // The same uuid feeds both the sign header and the uuid header, so the signature matches
        // what is sent.
        val uuid = ThemeUtils.getUuid()

        // 从SpManager获取Appsflyer ID
        val appsflyerId = SpManager.getAppsflyerId()

        // Firebase实例ID
        val appInstanceId =
            if (TextUtils.isEmpty(FeatureFlags7.getAppInstanceId())) {
                // Falls back to the cached Firebase instance id when the live value is empty.
                SpManager.getFirebaseAppInstanceIdCache("")
            } else {
                FeatureFlags7.getAppInstanceId()
            }

        // ==================== 构建新请求 ====================
        val request = originalRequest.newBuilder()
            // 基础参数
            .header("product", "vau")
            .header("tag", "vau")
            .header(
                "apiVer",
                originalRequest.headers["apiVer"]?.takeIf { it.isNotBlank() }
                    ?: UrlUtils.getApiVersion(originalRequest.url.toString())
            )
            .header("ts", ts)
            .header("sign", RequestSigner.md5Sign(ts, model, ip, uuid))
            .header("appVersion", ThemeUtils.getAppVersion())
            .header("model", model)
            .header("osVersion", ThemeUtils.getOsVersion())
            .header("uuid", uuid)
            .header("IP", ip)
            .header("language", DeviceInfo.getLanguage())
            .header("promoteId", SpManager.getGoogleAdvertisingId())
            .header("systemType", "android")
            .header("appTime", DateUtils.nowTimestamp())
            .header("theme", if (ThemeUtils.isDarkTheme()) "0" else "1")
            .header("app-token", UserSession.getAppToken())
            .header(
                "x-source",
                XSourceUtil.buildSource(
                    !ServerUrlConfig.isTestEnv(),
                    SourceRegion.AU
                )
            )
            .header("st-token", UserSession.getStSession().getStToken())
            .header("trade-token", UserSession.getTradeToken())
            .header("appsFlyerId", appsflyerId)
            .header("Content-Encoding", "gzip")
            .header("app-instance-id", appInstanceId)
            .header("app-store", SpManager.getChannelType(""))
            .header("keyChainUUID", ThemeUtils.getKeyChainUuid())
            .header(
                "isSimulator",
                if (!AppHolder.INSTANCE.isDebuggable() && ThemeUtils.isSimulator()) "true" else "false"
            )
            .header("threat-session-id", SpManager.getTmxSessionId(""))
            // 时区
            .header("timeZone", ThemeUtils.getTimeZone().toString())

        // 处理 serverId
        originalRequest.headers["serverId"]?.takeIf { it.isNotBlank() }?.let { serverId ->
            request.header("serverId", serverId)
        } ?: run {
            // newBuilder copies the original headers and header() replaces them, so this also
            // overwrites a blank serverId carried by the original request; eventid and ri below
            // follow the same pattern.
            request.header("serverId", UserSession.getServerId())
        }

        // 处理 eventId
        originalRequest.headers["eventid"]?.takeIf { it.isNotBlank() }?.let { eventId ->
            request.header("eventid", eventId)
        } ?: run {
            request.header("eventid", ThemeUtils.getEventId())
        }

        // 处理登录状态相关参数
        if (UserSession.isLoggedIn()) {
            // The regular header is added only for logged-in users; logged-out requests keep
            // whatever the original request carried.
            request.header(
                "regular",
                RegularUtil.convert(SpManager.getSuperviseNum(""))
            )
            request.header(
                "xtoken",
                UserSession.getXToken()
            )
        } else {
            // Logged-out requests send an empty xtoken, replacing any xtoken copied from the
            // original request.
            request.header("xtoken", "")
        }

        // These two headers are set only when isTestEnv returns false.
        if (!ServerUrlConfig.isTestEnv()) {
            request.header("branchversion", SpManager.getDebugBrandVersion(""))
            request.header("bffSite", SpManager.getDebugBffSite())
        }

        // 处理 ri
        originalRequest.headers["ri"]?.takeIf { it.isNotBlank() }
            ?.let { riDomain ->
                request.header("ri", riDomain)
            } ?: run {
            request.header("ri", DomainManager.getRiDomain())
        }

        val smDeviceId = SpManager.getSmAntiFraudDeviceIdV2()
        // SMdeviceID is set only when the stored id is non-blank; otherwise any value copied from
        // the original request stays.
        if (smDeviceId.isNotBlank()) {
            request.header("SMdeviceID", smDeviceId)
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
            // string() reads the whole body into memory and consumes the original; a missing body
            // becomes an empty string with a null media type.
            val responseContent = response.body?.string() ?: ""
            // A fresh body is needed because the original one can no longer be read after
            // string().
            val newResponseBody = ResponseBody.create(mediaType, responseContent)

            return responseBuilder
                .body(newResponseBody)
                .build()
        } catch (e: SocketTimeoutException) {
            val host = newRequest.url.host.toString()
            reportNetworkError(host)
            // Rethrown so the caller still sees the timeout; the toast runs separately and is not
            // awaited.
            throw e
        }
    }

    fun reportNetworkError(host: String) {
        // Toasts are shown on Main, so the work is launched there instead of running on the
        // interceptor's thread.
        CoroutineScopes.create(Dispatchers.Main).launch {
            // checkHost selects which of the two connectivity messages is shown for the failed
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
