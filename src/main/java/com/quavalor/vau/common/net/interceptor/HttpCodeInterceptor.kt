/*
 * Checks every response after it returns from the chain without consuming its body. It peeks the
 * full body and, if the body looks like a JSON object, parses it as ApiResponse<String> and
 * branches on code(). Depending on the code, it emits signals through FlowCache, switches region
 * hosts, navigates, or logs. Only code "669" ends in ErrorResponseException. Every other outcome,
 * including parse failures reported to CrashReporter, returns the original response unchanged. The
 * domainType passed in at construction limits the navigation and quota-logging branches to
 * TRADE2_HTTPS.
 */
package com.quavalor.vau.common.net.interceptor

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.common.model.event.RegionErrorData
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.CrashReporter
import unnamed.DomainUrlResolver
import unnamed.ErrorResponseException
import unnamed.FeatureFlags
import unnamed.FlowCache
import unnamed.Logger
import unnamed.LogoutSignal
import unnamed.RouterLauncher
import unnamed.TabNavigator
import unnamed.TabType
import unnamed.TokenErrorSignal
import unnamed.UserSession
import unnamed.LogReporter2 as VauLoggerUtil

/**
 * @Description: 对请求的各种错误和code返回码集中处理
 */
class HttpCodeInterceptor(private val domainType: DomainHttpType) : Interceptor {

    companion object {
        // 退出登陆的日志上报
        fun logLogoutUrl(url: String) {
            // linkedMapOf keeps insertion order, so the JSON fields come out as event, url_logout,
            // trigger_type.
            val eventData = linkedMapOf(
                "event" to "user_url_logout_point",
                "url_logout" to url,
                "trigger_type" to "url"
            )
            VauLoggerUtil.logInfo(GsonUtil.toJson(eventData), "AccountLogger")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent first. All handling below works on the returned response, and this
        // same object is returned on every path that does not throw.
        val response = chain.proceed(request)
        var responseData = ""
        // peekBody buffers up to Long.MAX_VALUE bytes into a copy, so downstream readers can still
        // read the body, but the whole body is held in memory.
        try {
            //1. 获取原始的 Response 数据
            responseData = response.peekBody(Long.MAX_VALUE).string().trim()
            // After trimming, anything not starting with "{" is reported and passed through
            // without parsing. That includes an empty body, HTML, or a top-level JSON array.
            if (!responseData.startsWith("{")) {
                // 非JSON数据，上报后直接返回
                CrashReporter.report(Exception("Report InvalidJsonFormat url=${request.url},data=$responseData"))
                return response
            }
            /** 2. 为了解析通用的ApiResponse数据，需要传递参数为string的方式，并得到code字段 */
            val type = object : TypeToken<ApiResponse<String>>() {}.type
            val apiResponse: ApiResponse<String>? = GsonUtil.parseStringOfType(responseData, type)
            // A null parse result skips all code handling, and the response is returned as is.
            apiResponse?.let { baseData ->
                when (baseData.code()) {
                    "V70000" -> {
                        //登录掉了
                        FlowCache.tryEmit(LogoutSignal)
                    }
                    "669" -> {
                        // The payload is turned into a JSONObject. A null or non-object payload
                        // throws JSONException, which the generic catch reports instead of
                        // rethrowing.
                        val json = baseData.data().toString()
                        val jsonObject = JSONObject(json)
                        val obj = jsonObject.optString("obj")
                        // A non-blank "obj" field inside the payload is parsed as the region data.
                        // Otherwise the whole payload is parsed.
                        val realData = if (obj.isNullOrBlank()) baseData.data() else obj
                        // If parsing yields null, the response returns with no region change and
                        // no exception.
                        val regionErrorData = GsonUtil.parseStringOrNull(realData,RegionErrorData::class.java) ?: return response
                        // When logged in, each non-blank region updates its matching host. When
                        // logged out, only the stored account region is cleared.
                        if (UserSession.isLogin()) {
                            if (!regionErrorData.userRegion.isNullOrBlank()) {
                                DomainUrlResolver.setNonTradeHost(regionErrorData.userRegion, true)
                            }
                            if (!regionErrorData.accountRegion.isNullOrBlank()) {
                                DomainUrlResolver.setTradeHost(regionErrorData.accountRegion, true)
                            }
                        } else {
                            //没登录，那就清除数据
                            SpManager.saveAccountRegion("")
                        }
                        // The let block only scopes the warning, which is written only when either
                        // feature flag is on. The throw after it runs regardless.
                        DomainManager.let {
                            if (FeatureFlags.isFeatureTwo() || FeatureFlags.isFeatureOne()) {
                                // 记录一下错误的日志
                                Logger.logWarnWithTag(
                                    "DomainManager",
                                    "httpCodeInterceptor: 区域错误, 登录区域=${regionErrorData.userRegion}, 账号区域=${regionErrorData.accountRegion} url ${request.url}"
                                )
                            }
                        }
                        //抛出错误
                        throw ErrorResponseException("669", "${baseData.message()} url is ${request.url}",request.url.toString())
                    }
                    "201015" -> {
                        // 跳转到仓位界面
                        if (domainType == DomainHttpType.TRADE2_HTTPS) {
                            // Only the TRADE2_HTTPS instance switches to the Positions tab, and
                            // the response is still returned normally.
                            TabNavigator.switchTab(
                                AppContainer.getContext(),
                                TabType.Positions,
                                false
                            )
                        }
                    }
                    "400603" -> {
                        // 打开账户管理页面
                        if (domainType == DomainHttpType.TRADE2_HTTPS) {
                            // Posts an open of the account manager route, and the response still
                            // passes through.
                            RouterLauncher.postOpen("/account/account_manager")
                        }
                    }
                    "100003", "100004" -> {
                        if (domainType == DomainHttpType.TRADE2_HTTPS) {
                            // Both codes use quota-limited error logging, only on the TRADE2_HTTPS
                            // instance.
                            VauLoggerUtil.logErrorWithQuota("error_code:${baseData.code()},api_url:${request.url}", "trade_threshold", "Failed to close position")
                        }
                    }
                    "V50002", "1010100026" -> {
                        // token 错误
                        val tokenError: TokenErrorData? = GsonUtil.parseStringOrNull(baseData.data(), TokenErrorData::class.java)
                        // The signal is emitted only when the payload parses. The logout URL is
                        // logged in either case.
                        tokenError?.let { error ->
                            FlowCache.tryEmit(TokenErrorSignal(error))
                        }
                        logLogoutUrl(request.url.toString())
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception is logged first. Only ErrorResponseException escapes; everything
            // else is reported and the original response is returned.
            Logger.logThrowable(e)
            //区域错误的情况，必须往上抛出
            if (e is ErrorResponseException) {
                // Rethrowing lets the "669" region error reach the caller. Without it, that error
                // would be swallowed like the other failures.
                throw e
            }
            // 2.1 不是json格式
            if (e is JsonSyntaxException) {
                CrashReporter.report(Exception("Report JsonSyntaxException url=${request.url},data=$responseData"))
            } else {
                // Reports are labelled by exception type, and only the fallback includes the
                // exception text.
                if (e is IllegalStateException) {
                    CrashReporter.report(Exception("Report IllegalStateException url=${request.url},data=$responseData"))
                } else {
                    CrashReporter.report(Exception("Report OtherException exception=$e, url=${request.url},data=$responseData"))
                }
            }
        }
        return response
    }

}
