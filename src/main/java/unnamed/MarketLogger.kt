/*
 * Tracks which market tab is visible and logs page navigation (enter, leave, switch) and quote
 * subscription start/stop events through LogReporter2 as map strings. Callers build TrackingParams
 * with the build* functions and pass them to updateParams, and call onEnter/onLeave as the page
 * shows or hides. Params may arrive before onEnter; they are held in pendingParams until then.
 */
package unnamed

import unnamed.LogReporter2 as VauLoggerUtil

object MarketLogger {

    class TrackingParams(
        val eventName: String,
        val businessPath: String?
    )

    /**
     * currentSource is the event name of the last logged enter or switch, currentPage is the
     * business path whose subscription is running, and pendingParams stays set after leave so the
     * next onEnter logs again.
     */
    private var isEntered: Boolean = false
    private var currentSource: String? = null
    private var currentPage: String? = null
    private var pendingParams: TrackingParams? = null

    fun onEnter() {
        isEntered = true
        val params = pendingParams ?: return
        // A repeated onEnter while a source is already set logs nothing.
        if (currentSource == null) {
            currentSource = params.eventName
            logPageNavigation("enter", null, params.eventName)
            updateCurrentPage(params.businessPath)
        }
    }

    fun onLeave() {
        if (isEntered) {
            isEntered = false
            // Leaving also stops the running subscription through updateCurrentPage(null).
            val source = currentSource ?: return
            currentSource = null
            logPageNavigation("leave", source, null)
            updateCurrentPage(null)
        }
    }

    fun updateParams(params: TrackingParams) {
        pendingParams = params
        if (!isEntered) return
        val source = currentSource
        if (source == null) {
            onEnter()
            return
        }
        // Same event name with a new path, such as another CFD category, logs only the
        // subscription change. Example: hot to CFD all logs switch, then hot_stop and
        // cfd_all_start.
        if (source == params.eventName) {
            updateCurrentPage(params.businessPath)
        } else {
            currentSource = params.eventName
            logPageNavigation("switch", source, params.eventName)
            updateCurrentPage(params.businessPath)
        }
    }


    fun buildNewParams() = TrackingParams(
        eventName = "android_market_new",
        businessPath = "new"
    )

    fun buildHotParams() = TrackingParams(
        eventName = "android_market_hot",
        businessPath = "hot"
    )

    fun buildCfdParams(category: String, isAllSelected: Boolean): TrackingParams {
        val eventName = "android_market_cfd"
        val businessPath = toCfdSourceKey(category, isAllSelected)
        return TrackingParams(
            eventName = eventName,
            businessPath = businessPath
        )
    }

    /**
     * Example: "Forex & Metals" becomes "forex & metals", then "forex_metals", giving
     * "cfd_forex_metals". "  All " or "!!" fall back to "cfd_all".
     */
    fun toCfdSourceKey(category: String, isAllSelected: Boolean): String {
        if (isAllSelected) return "cfd_all"
        val normalized = category.trim().lowercase()
        val slug = normalized.replace(Regex("[^a-z0-9]+"), "_").trim('_')
        if (slug.isEmpty() || slug == "all") return "cfd_all"
        return "cfd_$slug"
    }

    fun buildPerpetualParams() = TrackingParams(
        eventName = "android_market_perpetual",
        businessPath = "perpetual"
    )

    /**
     * A null path stops the current subscription and starts none.
     */
    fun buildExploreParams() = TrackingParams(
        eventName = "android_market_explore",
        businessPath = null
    )

    /**
     * Both watchlist params share the path "watchlist", so moving between them logs a switch but
     * no subscription change.
     */
    fun buildWatchlistListParams() = TrackingParams(
        eventName = "android_market_watchlist_list",
        businessPath = "watchlist"
    )

    fun buildWatchlistRecommendParams() = TrackingParams(
        eventName = "android_market_watchlist_recommend",
        businessPath = "watchlist"
    )

    fun logSubscription(subscriptionAction: String) {
        val data = linkedMapOf<String, Any>(
            "event" to "market_quote_subscription",
            "subscription_action" to subscriptionAction
        )
        VauLoggerUtil.logInfo(data.toString(), "MarketLoggerUtil")
    }

    fun updateCurrentPage(page: String?) {
        // Equal pages, including null to null, log nothing. Otherwise the old page's stop is
        // logged before the new page's start.
        if (currentPage == page) return
        currentPage?.let { logSubscription("${it}_stop") }
        page?.let { logSubscription("${it}_start") }
        currentPage = page
    }

    fun logPageNavigation(pageAction: String, fromPath: String?, toPath: String?) {
        val data = mutableMapOf<String, Any>(
            "event" to "market_page_navigation",
            "page_action" to pageAction
        )
        // Null or empty paths are left out of the event.
        if (!fromPath.isNullOrEmpty()) {
            data["from_business_path"] = fromPath
        }
        if (!toPath.isNullOrEmpty()) {
            data["to_business_path"] = toPath
        }
        VauLoggerUtil.logInfo(data.toString(), "MarketLoggerUtil")
    }

    fun logUserAction(source: String, productType: ProductType2?, productName: String) {
        val trimmedName = productName.trim()
        // Blank names are not logged; any type except Perpetual, including null, is reported as
        // CFD.
        if (trimmedName.isEmpty()) return
        val data = linkedMapOf<String, Any>(
            "event" to "market_user_action",
            "source_tab" to source,
            "product_type" to if (productType == ProductType2.Perpetual) "Perp" else "CFD",
            "product_name" to trimmedName
        )
        VauLoggerUtil.logInfo(data.toString(), "MarketLoggerUtil")
    }

}
