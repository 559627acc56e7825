/*
 * Builds the card-view URL from the configured non-trade base URL, a view token and the current
 * theme. isSameUrl compares a raw string with such a URL part by part.
 */
package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object SensitiveCardUrlHelper {
    fun getCardViewUrl(viewToken: String): HttpUrl? {
        return this.buildCardViewUrl(ServerUrlConfig.getNonTradeBaseUrl(), viewToken, AppInfo.isLightTheme())
    }

    fun buildCardViewUrl(baseUrl: String?, viewToken: String?, lightTheme: Boolean): HttpUrl? {
        // A null baseUrl throws at !!, and an unparseable one returns null.
        val url = baseUrl!!.toHttpUrlOrNull() ?: return null as HttpUrl?
        return if ("https" != url.scheme || url.encodedUsername.isNotEmpty() || url.encodedPassword.isNotEmpty())
            null
        else
            url.newBuilder()
                .encodedPath("/vau/wallet-api/capi/v1/card/sensitive/card-view")
                .encodedQuery(null)
                .fragment(null)
                .addQueryParameter("viewToken", viewToken)
                .addQueryParameter("theme", if (lightTheme) "light" else "dark")
                .build()
    }

    fun isSameUrl(rawUrl: String, url: HttpUrl): Boolean {
        // An unparseable raw string never matches. The comparison covers the parsed scheme, host,
        // port, encoded path and query, fragment and user info.
        val rawHttpUrl = rawUrl.toHttpUrlOrNull() ?: return false
        return rawHttpUrl.scheme == url.scheme &&
                rawHttpUrl.host == url.host &&
                rawHttpUrl.port == url.port &&
                rawHttpUrl.encodedPath == url.encodedPath &&
                rawHttpUrl.encodedQuery == url.encodedQuery &&
                rawHttpUrl.fragment == url.fragment &&
                rawHttpUrl.encodedUsername == url.encodedUsername &&
                rawHttpUrl.encodedPassword == url.encodedPassword
    }
}
