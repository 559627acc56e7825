/*
 * Maps numeric push notification types to the handlers that act on them. getRoutes pairs each code
 * with a PushAction lambda that forwards its PushActionContext to one private handler. A handler
 * either posts a home-tab event through the shared FlowCache.instance and then finishes the
 * context, runs its work inside one of the context's guarded run blocks, or starts an activity.
 * The promo-tab path asks the server before finishing.
 */
package unnamed

import android.os.Bundle
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.page.coupon.CouponManagerActivity
import com.quavalor.vau.home.reach.activity.EconomicCalendarActivity

/**
 * Maps push notification types to the actions that handle them.
 */
internal class PushNotificationRouter {

    /**
     * Open the analysis tab with the pushed sub-view.
     */

    private fun openPushSubView(context: PushActionContext) {
        // pushParam is nullable, so a push without parameters still switches to the Analysis tab,
        // carrying a null sub-view type.
        FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.Analysis(context.pushParam?.subViewType)))
        context.finish()
    }

    /**
     * Open coupon manager.
     */

    private fun openCouponManager(context: PushActionContext) {
        context.runCoupon {
            context.openActivity(CouponManagerActivity::class.java)
        }
    }

    /**
     * Go to the market preview tab.
     */
    private fun openInbox(context: PushActionContext) {
        FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.MarketPreview))
        context.finish()
    }

    /**
     * Open the notice page with the trade tab selected.
     */
    private fun handleTradeNotice(context: PushActionContext) {
        // When the push leaves isAllowClosePage unset, booleanOrDefault falls back to true, so
        // closing the page is allowed by default. For example, a null pushParam still gives true.
        context.runClosable(booleanOrDefault(context.pushParam?.isAllowClosePage, true)) {
            RouterLauncher.openSyncWithBundle(
                "/home/notice",
                NoticePage.createArgs(NoticePage.Tab.TRADE)
            )
        }
    }

    /**
     * Open the news tab with webinar content.
     */
    private fun openWebinarLink(context: PushActionContext) {
        context.runNews {
            FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.News(ContentType.WEBINAR)))
        }
    }

    /**
     * Open announcement notice page with announcement tab selected.
     */
    private fun openAnnouncementNotice(context: PushActionContext) {
        context.runNotice {
            RouterLauncher.openSyncWithBundle(
                "/home/notice",
                NoticePage.createArgs(NoticePage.Tab.ANNOUNCEMENT),
            )
        }
    }

    /**
     * Open economic calendar by dataId.
     */
    private fun openEconomicCalendar(context: PushActionContext) {
        val bundle = Bundle().apply {
            putString("calendar_id", context.pushParam?.dataId.toString())
        }
        // The calendar activity is started first and the context is finished only afterwards, so
        // the launch is issued from a context that is still open.
        context.startActivity(EconomicCalendarActivity::class.java, bundle)
        context.finish()
    }

    constructor() {}

    /** Switches to the [HomeTab.Calendar2] tab. */
    private fun openDefaultTab(context: PushActionContext) {
        FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.Calendar2))
        context.finish()
    }

    private fun routeWhenLoggedIn(context: PushActionContext) {
        // Only supervised-tier users go on to the server check. Everyone else finishes right away
        // and gets a HidePromoTabEvent on the non-shared emit path.
        if (SpManager.isSupervisedTier()) {
            fetchPromoTab(context)
        } else {
            context.finish()
            FlowCache.instance.tryEmit(HidePromoTabEvent)
        }
    }

    fun fetchPromoTab(context: PushActionContext) {
        launchRequest(
            context.scope,
            { apiService().getPromoTab(hashMapOf("userId" to currentUserId())) },
            { response ->
                if (response.data()?.promoTab != false) {
                    FlowCache.instance.tryEmitShared(ShowPromoTabEvent)
                }
                // Both the success callback and the failure callback finish the context, so the
                // screen closes whichever way the request ends.
                context.finish()
            },
            { context.finish() },
            true,
        )
    }

    /**
     * A new map is built on every call. Looking up a code that is not listed, such as 8, returns
     * null from the map.
     */
    fun getRoutes(): Map<Int, PushAction> {
        return mapOf(
            7 to PushAction { context -> openEconomicCalendar(context) },
            10 to PushAction { context -> openInbox(context) },
            11 to PushAction { context -> openAnnouncementNotice(context) },
            26 to PushAction { context -> openWebinarLink(context) },
            32 to PushAction { context -> openCouponManager(context) },
            38 to PushAction { context -> handleTradeNotice(context) },
            104 to PushAction { context -> routeWhenLoggedIn(context) },
            105 to PushAction { context -> openPushSubView(context) },
            111 to PushAction { context -> openDefaultTab(context) },
        )
    }
}
