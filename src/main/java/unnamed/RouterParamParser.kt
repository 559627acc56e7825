/*
 * Builds WalletParams for a router request by merging the request's extras bundle with the query
 * string of its URL. Each text field is taken from the extras first and falls back to the
 * URL-decoded query parameter, with blank values treated as missing. Query parsing never throws: a
 * malformed URI gives an empty map, so only the extras count.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.quavalor.hrouter.interceptor.RouterRequest
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder

/**
 * 自定义跳转参数的解析
 */
object RouterParamParser {

    fun fromRequest(request: RouterRequest): WalletParams {
        val rawExtras = bundleToMap(request.extras)
        return fromParams(rawExtras, request.url)
    }

    /**
     * When the request carries no context, the activity currently held by ActivityTracker is used
     * instead.
     */
    fun resolveContext(request: RouterRequest): Context =
        request.context ?: ActivityTracker.getInstance().getCurrentActivity()

    private fun fromParams(rawParams: Map<String, Any?>, url: String): WalletParams {
        val qp = parseQuery(url)

        // Extras win over the URL for the same key: extras currency="USD" with a URL ending in
        // ?currency=EUR gives "USD", while a blank extra lets "EUR" through.
        fun pick(key: String): String? = getFirstValue(rawParams, qp, key)

        return WalletParams(
            accountId = pick("accountId"),
            currency = pick("currency"),
            defaultCurrency = pick("defaultCurrency"),
            fiatCurrency = pick("fiatCurrency"),
            isWallet = toBoolean(rawParams["isWallet"]) ?: toBoolean(qp["isWallet"]) ?: false,
            sourcePage = pick("sourcePage")
        )
    }

    /* ---------- 工具方法 ---------- */

    private fun getFirstValue(
        rawParams: Map<String, Any?>,
        qp: Map<String, String>,
        key: String
    ): String? = toNonBlankString(rawParams[key]) ?: toNonBlankString(qp[key])

    /**
     * Only CharSequence, Int and Long values count; a Double or Boolean extra gives null, so the
     * query value is used instead.
     */
    private fun toNonBlankString(value: Any?): String? {
        val s = when (value) {
            is CharSequence -> value.toString()
            is Int -> value.toString()
            is Long -> value.toString()
            else -> null
        }
        return s?.takeIf { it.isNotBlank() }
    }

    /**
     * A blank string gives null rather than false, so isWallet can still come from the query;
     * "TRUE" and "1" give true, "yes" gives false, and a numeric 2 gives false.
     */
    private fun toBoolean(value: Any?): Boolean? = when (value) {
        is Boolean -> value
        is Int, is Long -> value.toString() == "1"
        is CharSequence -> value.toString().takeIf { it.isNotBlank() }?.let {
            it.equals("true", ignoreCase = true) || it == "1"
        }
        else -> null
    }

    /**
     * Pairs with no '=' or an empty key are dropped, and distinctBy keeps only the first value of
     * a repeated key, so ?a=1&a=2 gives a=1.
     */
    private fun parseQuery(url: String): Map<String, String> = runCatching {
        URI(url).rawQuery
            ?.split('&')
            ?.mapNotNull { pair ->
                pair.indexOf('=').takeIf { it > 0 }?.let {
                    // A pair that fails to decode is skipped on its own
                    runCatching {
                        val k = decode(pair.substring(0, it))
                        val v = decode(pair.substring(it + 1))
                        k to v
                    }.getOrNull()
                }
            }
            ?.distinctBy { it.first }
            ?.toMap()
    }.getOrNull().orEmpty()

    @Throws(UnsupportedEncodingException::class)
    private fun decode(s: String): String =
        URLDecoder.decode(s, Charsets.UTF_8.name())

    private fun bundleToMap(bundle: Bundle): Map<String, Any?> =
        bundle.keySet().associateWith { bundle[it] }
}
