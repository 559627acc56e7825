/*
 * Turns an incoming link into in-app navigation. handle pulls a link value from the launch extras,
 * the link's query or a redirect-style address. routeLinks then splits that value on "|" and sends
 * each piece to a web page, a trade event, a fixed app view through the registered PushHandler, or
 * an unmatched-link event.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.model.msg.PushBean

object DeepLinkRouter {
    fun handle(context: Context, uri: Uri?, extras: Bundle?) {
        if (uri == null) return
        val linkValue = resolveDeepLinkValue(uri, extras) ?: return
        handleDeepLinkValue(context, linkValue)
    }

    fun handleDeepLinkValue(context: Context, linkValue: String) {
        if (linkValue.isBlank()) return
        routeLinks(context, linkValue)
    }

    fun resolveDeepLinkValue(uri: Uri, extras: Bundle?): String? {
        extras?.getString("deep_link_value")?.let { return it }
        val queryValue = uri.getQueryParameter("deep_link_value")
        if (queryValue != null) return queryValue
        val redirectValue = extractRedirectValue(uri.toString()) ?: return null
        return "redirect-$redirectValue"
    }

    fun isBrazeLink(uri: Uri?): Boolean {
        return uri?.host?.equals("braze", ignoreCase = true) == true
    }

    // Reads the value after "redirect-" in a link like scheme://redirect-<value>/
    fun extractRedirectValue(uriString: String?): String? {
        if (uriString.isNullOrBlank()) return null
        // Without "://" the whole string is checked, so a bare "redirect-x" also matches.
        val scheme = uriString.substringAfter("://", uriString)
        if (!scheme.startsWith("redirect-", ignoreCase = true)) return null
        val rest = scheme.substring(9)
        val value = rest.trimEnd('/')
        // If decoding throws, the raw value is kept; a blank result becomes null.
        return try {
            Uri.decode(value)
        } catch (_: Throwable) {
            value
        }.takeIf { it.isNotBlank() }
    }

    fun routeLinks(context: Context, links: String) {
        val parts = links.split("|")
        for (part in parts) {
            if (part.isBlank()) continue
            // Each part loses its first nine characters, the length of "redirect-", so
            // "redirect-trade_EURUSD" becomes "trade_EURUSD".
            val link = part
                .drop(9)
            val isWebLink = link.startsWith("https://", ignoreCase = true) ||
                link.startsWith("http://", ignoreCase = true)
            if (isWebLink) {
                NewHtmlActivity.openPage(context, link)
                continue
            }
            if (link.startsWith("trade_", ignoreCase = true)) {
                val symbol = link.removePrefix("trade_")
                iz.post(TradeLinkEvent(symbol))
                continue
            }
            // Names are matched case-insensitively; anything not listed goes to iz.dispatch with
            // UnmatchedLinkEvent.
            when (link.lowercase()) {
                "auth_center" -> openAppView(context, "124")
                "market_explore" -> openAppView(context, "109")
                "account_manage" -> openAppView(context, "15")
                "discover_copytrade" -> openAppView(context, "33")
                "deposit" -> openAppView(context, "88")
                else -> iz.dispatch(UnmatchedLinkEvent)
            }
        }
    }

    fun openAppView(context: Context, viewType: String) {
        // If no PushHandler is registered, the bean is built but nothing opens.
        val bean = PushBean().apply {
            openType = "appview"
            this.viewType = viewType
        }
        (ServiceRegistry.get(PushHandler::class.java) as PushHandler?)?.open(context, bean)
    }
}
