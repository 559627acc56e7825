/*
 * Holds the state of a web page screen and builds the page URL by appending query parameters for
 * device settings, user credentials, extra caller data and non-test server settings, in that
 * order. appendParams drives the chain. Each step copies the URL into a StringBuilder and calls
 * appendQueryParam, which skips blank values and keys already present, so an earlier step wins
 * over a later one for the same key. The class also fetches an IB page URL and reports a
 * notification click through requestNetDefaults. Its companion classifies funds-related URLs by
 * substring.
 */
package com.quavalor.vau.base.ui.web.html

import cn.com.torrovo.offline.webview.OfflineWebManager
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AesCipher
import unnamed.ApiClient
import unnamed.AppHolder
import unnamed.ConnectivityUtils
import unnamed.DeviceInfo
import unnamed.HashUtils2
import unnamed.NetworkUtils
import unnamed.ServerUrlConfig
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNetDefaults
import unnamed.stringOrEmpty

class NewHtmlViewModel : BaseViewModel() {
    var isImmersive: Boolean = false
    var isDeposit3: Boolean = false
    var appTitle: String = ""
    var title: String = ""
    var oldTitle: String = ""
    var serverTypeHasBrand: Boolean = true
    var hasRightCloseBtn: Boolean = false
    var userJWT: String = ""
    var isUserH5Icon: Boolean = false
    var openType: Int = 1
    var isPDFOnly: Boolean = false
    var url: String = ""
    var isIB: Boolean = false
    var ruleId: String = ""
    var isListenKycClose: Boolean = false
    var isUseAppTitle: Boolean = false
    var htmlIsCanClose: Boolean = false
    var htmlIsCanBack: Boolean = false

    /**
     * Extra key-value pairs for the URL. An "accountId" entry overrides the session account id in
     * setUserInfo. All entries are appended by setOtherData, but only when the map is non-empty.
     */
    val dataMap: MutableMap<String, String> by lazy {
        mutableMapOf<String, String>()
    }

    /**
     * Returns unchanged when the value is null or blank, or when the text "key=" already occurs
     * anywhere in the builder. Because this is a plain substring check, a key whose text ends
     * another key also counts as present. Key and value are trimmed but otherwise appended as they
     * are.
     */
    private fun appendQueryParam(builder: StringBuilder, key: String, value: String?) {
        val finalValue = value?.takeIf { it.isNotBlank() } ?: return
        if (builder.contains("$key=")) return
        if (!builder.contains("?")) {
            builder.append("?")
        } else if (!builder.endsWith("?")) {
            builder.append("&")
        }
        builder.append("${key.trim()}=${finalValue.trim()}")
    }

    // Encrypted value made URL-safe: '+' -> '-', '/' -> '_', padding removed
    private fun getAESStr(input: String): String = AesCipher.encrypt(input, "<AES_KEY>")
        .replace("+", "-")
        .replace("/", "_")
        .replace("=", "")

    /**
     * Uppercased MD5 hex of token, the token's last five characters, crm user id and the trimmed
     * crm user id. For token "abcdefgh" and id "42", the hashed text is "abcdefghdefgh4242".
     * takeLast returns the whole token when it is shorter than five characters.
     */
    private fun getSign(): String {
        val token = UserSession.getToken()
        val crmUserId = UserSession.getCrmUserId()
        return HashUtils2.md5Hex("${token}${token.takeLast(5)}${crmUserId}${crmUserId.trim()}").uppercase()
    }

    private fun setUserInfo(url: String): String {
        val builder = StringBuilder(url)
        // A trailing "?" here makes the first appended key follow it directly, with no "&".
        if (!url.contains("?")) builder.append("?")

        appendQueryParam(builder, "token", UserSession.getToken().takeIf { it.isNotBlank() })
        appendQueryParam(builder, "userId", UserSession.getUserId().takeIf { it.isNotBlank() })
        // One account id fills four keys, so all four always carry the same value.
        val accountId = dataMap["accountId"] ?: UserSession.getAccountId()
        appendQueryParam(builder, "accountId", accountId.takeIf { it.isNotBlank() })
        appendQueryParam(builder, "userAccount", accountId.takeIf { it.isNotBlank() })
        appendQueryParam(builder, "serverAccountId", accountId.takeIf { it.isNotBlank() })
        appendQueryParam(builder, "mt4", accountId.takeIf { it.isNotBlank() })
        appendQueryParam(builder, "xtoken", UserSession.getXToken())
        appendQueryParam(builder, "regulator", SpManager.getSuperviseNum().toString())
        appendQueryParam(builder, "stAccountId", UserSession.getStAccountInfo().stAccountId)
        appendQueryParam(builder, "stServerAccountId", UserSession.getStAccountInfo().stServerAccountId)
        appendQueryParam(builder, "stToken", UserSession.getStAccountInfo().stToken)
        appendQueryParam(builder, "sign", getSign().takeIf { it.isNotBlank() })
        appendQueryParam(builder, "crmUserId", UserSession.getCrmUserId().takeIf { it.isNotBlank() })

        // stUserId is added only when one of the two login checks is true.
        if (UserSession.isLoggedIn() || UserSession.isStLoggedIn()) {
            appendQueryParam(builder, "stUserId", UserSession.getStAccountInfo().stUserId.takeIf { it.isNotBlank() })
        }
        return builder.toString()
    }

    private fun setOtherData(url: String): String {
        val builder = StringBuilder(url)
        if (!url.contains("?")) builder.append("?")
        // Keys already set by earlier steps are skipped, so these entries cannot replace them.
        dataMap.forEach { (key, value) -> appendQueryParam(builder, key, value) }
        return builder.toString()
    }

    /**
     * Runs first in appendParams, so its keys take priority over same-named keys later in the
     * chain.
     */
    private fun setDefaultUrl(url: String): String {
        val builder = StringBuilder(url)
        if (!url.contains("?")) builder.append("?")

        appendQueryParam(builder, "theme", SpManager.getStyleState(0).toString())
        appendQueryParam(builder, "lang", DeviceInfo.getLanguage())
        appendQueryParam(builder, "zone", ThemeUtils.getTimeZoneOffset().toString())
        appendQueryParam(builder, "timeZone", ThemeUtils.getTimeZoneOffset().toString())
        appendQueryParam(builder, "deviceVersion", ThemeUtils.getOsVersion().toString())
        appendQueryParam(builder, "appVersion", ThemeUtils.getAppVersion())
        appendQueryParam(builder, "device", "android")
        // uuid and ip go through getAESStr before being appended.
        appendQueryParam(builder, "uuid", getAESStr(ThemeUtils.getUuid()))
        appendQueryParam(builder, "ip", getAESStr(stringOrEmpty(NetworkUtils.getIpAddress(AppHolder.getAppContext()))))
        appendQueryParam(builder, "SMdeviceID", SpManager.getSmAntiFraudDeviceIdV2())
        appendQueryParam(builder, "threat-session-id", SpManager.getTmxSessionId(""))
        appendQueryParam(builder, "issa", "SA")
        return builder.toString()
    }

    private fun setDebugConfig(url: String): String {
        val builder = StringBuilder(url)
        // Adds nothing in the test environment. The branch flag chooses which server value goes
        // into servertype.
        if (!ServerUrlConfig.isTestEnv()) {
            if (serverTypeHasBrand) {
                appendQueryParam(builder, "servertype", ServerUrlConfig.getLanguage())
            } else {
                appendQueryParam(builder, "servertype", ServerUrlConfig.getNonTradeBaseUrl())
            }
            appendQueryParam(builder, "stServer", ServerUrlConfig.getStTradeUrl())
            appendQueryParam(builder, "branchVersion", SpManager.getDebugBrandVersion(""))
            appendQueryParam(builder, "xusertag", SpManager.getDebugXUserTag(""))
        }
        return builder.toString()
    }

    /**
     * Only URLs starting with "http" are changed, and only while isDeposit3 is false; any other
     * URL is returned as given. Order of steps: default, user, extra data, then debug.
     */
    fun appendParams(url: String): String = url.takeIf { it.startsWith("http") && !isDeposit3 }
        ?.let { u ->
            val withUser = setUserInfo(setDefaultUrl(u))
            val withExtra = if (dataMap.isEmpty()) withUser else setOtherData(withUser)
            setDebugConfig(withExtra)
        } ?: run { url }

    fun isNeedProgress(): Boolean = false

    /**
     * Passes flag 1 when offline IB is usable. On success it stores the crm user id before sending
     * "html_ib_url" with the URL, which may be null. A failed response shows its message, and a
     * request error hides loading.
     */
    fun getIbpUrl() {
        requestNetDefaults(
            request = {
                val flag = if (isUseIbOffline()) 1 else 0
                ApiClient.instance.getIbpUrl(UserSession.getToken(), flag)
            },
            onSuccess = { response ->
                if (!response.isSuccess) {
                    ToastHelper.show(response.message())
                    return@requestNetDefaults
                }
                response.data?.obj?.crmUserId?.let { UserSession.setCrmUserId(it) }
                sendEvent(DataEvent("html_ib_url", response.data?.obj?.url))
            },
            onError = { hideLoading() }
        )
    }

    fun hideDefaultTitleUrl(): Boolean = url.contains("/shadowAccount")

    /**
     * Matches only the exact lower-case or upper-case extension text.
     */
    fun isPdfUrl(url: String = this.url): Boolean = url.contains(".pdf") || url.contains(".PDF")

    fun isNoTitleUrl(url: String = this.url): Boolean = url.contains("noTitle")

    /**
     * True only when the switch is on, the network is available and the "IB" config is enabled.
     */
    fun isUseIbOffline(): Boolean =
        (SpManager.isUesSwitchUseOfflineWeb() && ConnectivityUtils.isNetworkAvailable() &&
            OfflineWebManager.loadConfigByType("IB")?.isEnable == true)

    /**
     * Posts {"ruleId": ...} as JSON and ignores the result.
     */
    fun notificationMarketingClickCntUpdateApi() {
        requestNetDefaults(
            {
                val jsonObject = JsonObject().apply {
                    addProperty("ruleId", stringOrEmpty(ruleId))
                }
                val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                ApiClient.instance.updateNotificationClickCount(requestBody)
            },
            onSuccess = {}
        )
    }

    companion object {
        /**
         * Each check lowercases the URL first, so matching ignores case. isFundsUrl is true when
         * any one of the three checks is true.
         */
        fun isDepositUrl(url: String): Boolean =
            url.lowercase().contains("funds/active/deposit")

        fun isFundsUrl(url: String): Boolean =
            isWalletUrl(url) || isTransferUrl(url) || isDepositUrl(url)

        fun isTransferUrl(url: String): Boolean =
            url.lowercase().contains("funds/active/transfer")

        fun isWalletUrl(url: String): Boolean =
            url.lowercase().contains("appwallet/wallet")
    }
}
