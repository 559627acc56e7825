package cn.com.torrovo.offline.webview.info

import androidx.annotation.Keep
import java.util.regex.PatternSyntaxException
import unnamed.UrlResolver

@Keep
data class OfflineConfigData(
    val businessType: String?,
    val version: String?,
    val brand: String,
    val filePath: String?,
    val matchRule: String?,
    val ossPlat: Int,
    val scode: String,
    val status: Int, //1 有效 其余无效
    var isCodePass: Boolean? = false,
    var isCanUse: Boolean? = false,
    var cacheFileTypes: String? = null,
    var pageBlackRules: String? = null
) {

    /**
     * Only status 1 counts as enabled; 0, negative or any other value is disabled.
     */
    fun isEnable(): Boolean {
        return status == 1
    }


    /**
     * Whether [url] matches the regex resolved from [matchRule];
     * false if either is missing or the pattern is invalid.
     */
    fun isMatch(url: String?): Boolean {
        val urlRegex = UrlResolver.resolve(matchRule) ?: return false
        if (url == null) return false
        return try {
            // matches() needs the whole url to fit the pattern, so a rule that covers only part of
            // the url does not match.
            url.matches(Regex(urlRegex))
        } catch (e: PatternSyntaxException) {
            false
        }
    }
}
