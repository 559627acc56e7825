/*
 * Builds the address a web page is opened with and holds the page's display flags. Assigning url
 * runs it through setDefaultUrl, then setUserInfo, then setOtherData when dataMap has entries,
 * appending each query key only when that key's text is not already in the address. getIbpUrl
 * stores the crmUserId that getSign and setUserInfo read later, so a sign that includes it needs
 * that request to finish before url is assigned. Companion helpers sort addresses into page kinds
 * for title and progress decisions.
 */
package cn.com.torrovo.page.html

import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.storage.SpManager
import com.google.gson.JsonObject
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.DeviceInfo
import unnamed.EncryptUtil
import unnamed.LanguageUtil
import unnamed.NetworkUtil
import unnamed.AppContext
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.md5
import unnamed.normalize

class NewHtmlViewModel : BaseViewModel() {

    var url: String = ""
        set(value) {
            // Only addresses starting with "http" are extended, and isDeposit3 must be set before
            // url because the setter reads it once; otherwise the value is stored as given.
            field = if (value.startsWith("http") && !isDeposit3) {
                setUserInfo(setDefaultUrl(value)).let {
                    if (dataMap.isNotEmpty()) setOtherData(it) else it
                }.let { setDebugConfig(it) }
            } else {
                value
            }
        }

    /**
     * The three replacements turn '+', '/' and '=' in the encrypted text into characters that need
     * no escaping in a query string, or drop them.
     */
    private fun getAESStr(value: String): String {
        return EncryptUtil.encrypt(value, "AES_KEY_16_BYTES")
            .replace("+", "-")
            .replace("/", "_")
            .replace("=", "")
    }

    private fun setDebugConfig(urlStr: String): String {
        var urlStr1 = urlStr
        return urlStr1
    }

    private fun setDefaultUrl(urlStr: String): String {
        val builder = StringBuilder()
        builder.append(urlStr)
        // Guarantees a '?' so every later parameter can simply be appended with a leading '&'.
        if (!urlStr.contains("?")) {
            builder.append("?")
        }
        if (!builder.contains("theme=")) {
            // 紧跟在 "?" 后面时不加 "&"
            if (builder.endsWith("?")) {
                builder.append("theme=" + SpManager.getStyleState(0))
            } else {
                builder.append("&theme=" + SpManager.getStyleState(0))
            }
        }
        if (!builder.contains("lang=")) {
            builder.append("&lang=" + LanguageUtil.getLanguage())
        }
        if (!builder.contains("deviceVersion=")) {
            builder.append("&deviceVersion=" + DeviceInfo.getDeviceVersion())
        }
        if (!builder.contains("appVersion=")) {
            builder.append("&appVersion=" + DeviceInfo.getAppVersion())
        }
        if (!builder.contains("device=")) {
            builder.append("&device=android")
        }
        // The device uuid and IP address are encrypted with getAESStr before being placed in the
        // query.
        if (!builder.contains("uuid=")) {
            builder.append("&uuid=" + getAESStr(DeviceInfo.getUuid()))
        }
        if (!builder.contains("ip=")) {
            builder.append("&ip=" + getAESStr(NetworkUtil.getIpAddress(AppContext.getContext()).normalize()))
        }
        return builder.toString()
    }

    /**
     * Keys are checked as plain substrings of the whole address, and entries whose value is null
     * or empty are skipped, so dataMap order decides the order of what is appended.
     */
    private fun setOtherData(urlStr: String): String {
        val builder = StringBuilder()
        builder.append(urlStr)
        if (!urlStr.contains("?")) {
            builder.append("?")
        }
        for ((key, value) in dataMap) {
            if (!builder.contains(key) && !value.isNullOrEmpty()) {
                builder.append("&" + key + "=" + value)
            }
        }
        return builder.toString()
    }

    private fun setUserInfo(urlStr: String): String {
        val builder = StringBuilder()
        builder.append(urlStr)
        // When called from the url setter the input already has a '?' from setDefaultUrl, so this
        // branch only matters for direct calls.
        if (!urlStr.contains("?")) {
            builder.append("?")
        }
        if (!builder.contains("token=") && UserManager.getToken().isNotBlank()) {
            builder.append("&token=" + UserManager.getToken())
        }
        if (!builder.contains("userId=") && UserManager.getUserId().isNotBlank()) {
            builder.append("&userId=" + UserManager.getUserId())
        }
        // A demo account sends its demo id as accountId, while serverAccountId and mt4 always
        // carry the regular account id.
        val accountId = if (UserManager.isDemoAccount()) UserManager.getDemoAccountId() else UserManager.getAccountId()
        if (!builder.contains("accountId=") && accountId.isNotBlank()) {
            builder.append("&accountId=" + accountId)
        }
        if (!builder.contains("serverAccountId=") && UserManager.getAccountId().isNotBlank()) {
            builder.append("&serverAccountId=" + UserManager.getAccountId())
        }
        if (!builder.contains("mt4=") && UserManager.getAccountId().isNotBlank()) {
            builder.append("&mt4=" + UserManager.getAccountId())
        }
        // Unlike the other user keys, xtoken is appended even when blank.
        if (!builder.contains("xtoken=")) {
            builder.append("&xtoken=" + UserManager.getXToken())
        }
        // Computed before the check so a blank sign (from md5 returning blank) is left out.
        val sign = getSign()
        if (!builder.contains("sign=") && sign.isNotBlank()) {
            builder.append("&sign=" + sign)
        }
        if (!builder.contains("crmUserId=") && SpManager.getCrmUserId().isNotBlank()) {
            builder.append("&crmUserId=" + SpManager.getCrmUserId())
        }
        return builder.toString()
    }

    var isUserH5Icon = false

    //用来存放url后面换行跟入的数据
    val dataMap: MutableMap<String, String> by lazy { LinkedHashMap() }

    var title: String = ""

    var appTitle: String = ""
    var oldTitle: String = ""

    var isUseAppTitle: Boolean = false

    var isDeposit3: Boolean = false

    var isListenKycClose: Boolean = false

    var htmlIsCanBack = false

    var htmlIsCanClose = false

    var isPDFOnly = false

    var ruleId = ""

    // 获取 IB 链接并保存 crmUserId
    fun getIbpUrl() {
        // On a failed response the message is toasted and nothing is stored or sent; on success
        // the crmUserId is saved when present and the url, which may be null, goes out as a
        // "html_ib_url" event.
        ApiRequest.request(
            viewModel = this,
            call = {
                ApiClient2.api.getIbUrl(UserManager.getToken())
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                    return@request
                }
                it.data?.obj?.crmUserId?.let { crmUserId ->
                    SpManager.setCrmUserId(crmUserId)
                }
                sendEvent(DataEvent("html_ib_url", it.data?.obj?.url))
            }, onComplete = {
                hideLoading()
            }
        )
    }

    /**
     * The input is token, token without its first five characters, crmUserId and crmUserId
     * reversed; for token "abcdefg" and crmUserId "12" that is "abcdefgfg1221", hashed and
     * upper-cased with Locale.ROOT so the result does not depend on the device language.
     */
    fun getSign(): String {
        val token = UserManager.getToken()
        val crmUserId = SpManager.getCrmUserId()
        return (token + token.drop(5) + crmUserId + crmUserId.reversed()).md5()
            .uppercase(Locale.ROOT)
    }

    //是否设置默认title
    fun hideDefaultTitleUrl() : Boolean {
        val list = arrayListOf("/shadowAccount")
        // Matches anywhere in the current url, including its query part.
        return list.any { url.contains(it) }
    }

    //是否刷loading
    fun isNeedProgress() : Boolean {
        // Gives the same answer as isProgressPageUrl(url).
        return isWalletPageUrl(url)
                || isFundsActiveTransferUrl(url)
                || isFundsActiveDepositUrl(url)
    }

    fun isPdfUrl(checkString: String = url): Boolean {
        // Matches only ".pdf" or ".PDF" as written, anywhere in the string.
        return checkString.contains(".pdf") || checkString.contains(".PDF")
    }

    fun notificationMarketingClickCntUpdateApi() {

        // Sends the normalized ruleId as a JSON body {"ruleId": ...}; the success handler does
        // nothing with the reply.
        ApiRequest.request(viewModel = this, call = {

            val jsonBody = JsonObject()
            jsonBody.addProperty("ruleId", ruleId.normalize())

            val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaTypeOrNull())

            ApiClient2.api.updateMarketingClickCnt(requestBody)

        }, onSuccess = {

        })

    }

    companion object {

        /**
         * 检查链接是否为特殊页面
         * 包含钱包、资金划转、存款页、通知、影子账户等
         */
        fun isSpecialPageUrl(urlStr: String): Boolean {
            // The first three checks are case-sensitive, while the three helper checks lower-case
            // the address first.
            return urlStr.contains("nativeTitle") ||
                    urlStr.contains("announcement") ||
                    urlStr.contains("shadowAccount") ||
                    isWalletPageUrl(urlStr) ||
                    isFundsActiveTransferUrl(urlStr) ||
                    isFundsActiveDepositUrl(urlStr)
        }

        /**
         * 检查链接是否为需要显示进度条的页面（钱包、资金划转、存款页）
         */
        fun isProgressPageUrl(urlStr: String): Boolean {
            return isWalletPageUrl(urlStr) ||
                    isFundsActiveTransferUrl(urlStr) ||
                    isFundsActiveDepositUrl(urlStr)
        }

        fun isFundsActiveTransferUrl(urlStr: String): Boolean {
            // Lower-casing with Locale.ROOT makes the match case-insensitive without depending on
            // the device language.
            return urlStr.lowercase(Locale.ROOT).contains("funds/active/transfer")
        }

        fun isFundsActiveDepositUrl(urlStr: String): Boolean {
            return urlStr.lowercase(Locale.ROOT).contains("funds/active/deposit")
        }

        fun isWalletPageUrl(urlStr: String): Boolean {
            return urlStr.lowercase(Locale.ROOT).contains("appwallet/wallet")
        }
    }

}
