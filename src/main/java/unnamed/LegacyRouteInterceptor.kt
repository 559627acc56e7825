/*
 * Rewrites legacy route paths in router requests before the chain continues: intercept reads the
 * request URL, rewriteLegacyPath swaps a known old prefix for its new one, and only a URL that
 * actually changed is written back and logged.
 */
package unnamed

import com.quavalor.hrouter.interceptor.RouterRequest
import com.quavalor.hrouter.interceptor.RouterResponse

/** 旧路由重写：把旧路径前缀换成新路径。 */
class LegacyRouteInterceptor : BaseRouteInterceptor(5) {

    companion object {
        private const val TAG = "AuUrlInterceptor"

        /** 长前缀优先（如 /au/profile/transferDetails 优先于 /au/profile） */
        private val REWRITE_RULES: List<Pair<String, String>> = listOf(
            Pair("/au/profile/transferDetails", "/home/profile/transferDetails"),
            Pair("/au/editPersonalInfo", "/home/edit_bio"),
            Pair("/au/personalDetails", "/home/personal_details"),
            Pair("/au/priceAlterList", "/home/priceAlterList"),
            Pair("/au/htmlActivity", "/home/htmlActivity"),
            Pair("/au/settings", "/home/settings"),
            Pair("/au/editNick", "/home/edit_nickname"),
            Pair("/au/profile", "/home/profile"),
            Pair("/au/notice", "/home/notice"),
            Pair("/au/main", "/home/main"),
            Pair("/au/leverage", "/home/trade/leverage"),
            Pair("/trade/leverage", "/home/trade/leverage"),
            Pair("/trade/contract", "/home/trade/contract"),
            Pair("/trade/couponList", "/home/trade/couponList"),
        ).sortedByDescending { it.first.length }
    }

    private fun rewriteLegacyPath(url: String): String {
        var r = url
        // Rules run longest prefix first and each one sees the output of the earlier ones; e.g.
        // /au/profile/transferDetails/x becomes /home/profile/transferDetails/x, which no longer
        // starts with /au/profile, so the shorter rule does not fire a second time.
        for ((from, to) in REWRITE_RULES) {
            if (r.startsWith(from))
                r = r.replace(from, to)
        }
        return r
    }

    override fun intercept(chain: RouteChain): RouterResponse {
        val request = chain.request()
        val origUrl = request.url
        val newUrl = rewriteLegacyPath(origUrl)
        if (newUrl != origUrl) {
            request.url = newUrl
            AppLog.d(TAG, "legacy route rewrite: $origUrl -> $newUrl")
        }
        // The request is passed on whether or not it was rewritten; a URL matching no rule goes
        // through unchanged.
        return chain.proceed(request)
    }
}
