/*
 * Turns app events and deep-link strings into navigation. bindObservers subscribes, per lifecycle
 * owner, to six event flows from FlowCache. Strategy and offer events go to the main view model,
 * copy-trade actions go through handleLinkAction, and deep-link and trade-symbol events reach
 * handleDeepLink or handleTradeSymbol. Those call the open helpers, which check login state in
 * UserSession and send signed-out users to the login route. Otherwise they start screens through
 * RouterLauncher, NewHtmlActivity or the host activity, or emit tab events back into FlowCache.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.ActivityLogHelper
import com.quavalor.vau.home.page.coupon.CouponManagerActivity
import com.quavalor.vau.language.R
import java.util.Locale
import androidx.lifecycle.LifecycleOwner

/**
 * 深度链接路由器
 * 处理各种深度链接跳转
 */
class DeepLinkRouter2(
    private val linkSkipController: LinkSkipController,               // 链接跳转控制器
    host: HostActivityProvider,                                      // 主机 Activity
    private val mainViewModelProvider: FragmentHost,                 // 主 ViewModel 提供者
    private val mainNavigator: AppConfig                        // 主导航器
) : FragmentHost3(host) {

    /**
     * 核心模块(订阅监听)开始
     */
    fun bindObservers(lifecycleOwner: LifecycleOwner) {
        // Each call below registers one collector bound to lifecycleOwner at
        // Lifecycle.State.CREATED, each keyed by its own event class in FlowCache.
        observeStrategyCheck(lifecycleOwner)
        observeAgentOffer(lifecycleOwner)
        observeCopyTrade(lifecycleOwner)
        observeDeepLink(lifecycleOwner)
        observeStrategyOffer(lifecycleOwner)
        observeTradeSymbol(lifecycleOwner)
    }

    /**
     * Forwards the agent id and check type to the main view model; when mainViewModel() returns
     * null the event is dropped without effect.
     */
    fun observeStrategyCheck(lifecycleOwner: LifecycleOwner) {
        val with = FlowCache.instance.asStickyReadOnlyFlow(StrategyCheckEvent::class)
        with.lifecycleBound(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            mainViewModelProvider.mainViewModel()?.strategyPublicAgentCheckApi(event.agentId(), event.checkType())
        }
    }

    fun observeAgentOffer(lifecycleOwner: LifecycleOwner) {
        val with = FlowCache.instance.asStickyReadOnlyFlow(AgentOfferChainEvent::class)
        with.lifecycleBound(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            mainViewModelProvider.mainViewModel()?.agentOfferChainParseCodeApi(event.code())
        }
    }

    fun observeCopyTrade(lifecycleOwner: LifecycleOwner) {
        val with = FlowCache.instance.asStickyReadOnlyFlow(CopyTradeEvent::class)
        // The collector closes the CopyTradeEvent flow in FlowCache before it acts on the event,
        // then sends the action code on.
        with.lifecycleBound(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            FlowCache.instance.closeFlow(CopyTradeEvent::class)
            val action = event.action()
            // -1 means no action; codes outside 1 to 8 reach handleLinkAction but match no branch
            // there, so they also do nothing.
            if (action != -1) {
                handleLinkAction(action)
            }
        }
    }

    fun observeDeepLink(lifecycleOwner: LifecycleOwner) {
        val with = FlowCache.instance.asStickyReadOnlyFlow(DeepLinkEvent::class)
        with.lifecycleBound(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            handleDeepLink(event.link())
        }
    }

    /**
     * Exact names are matched first, and only unlisted links reach the prefix checks in the else
     * branch. For "redeemcoupon" the link text itself is passed on, so a signed-out user's login
     * redirect carries "AppRedirect:redeemcoupon".
     */
    fun handleDeepLink(link: String) {
        when (link) {
            "login" -> requireLogin()
            "home" -> mainNavigator.goHome()
            "discover" -> mainNavigator.goDiscover()
            "promo" -> RouterLauncher.postOpen("/home/activity")
            "deposit" -> openDeposit()
            "discover_copytrade" -> FlowCache.instance.tryEmitShared(TabEvent(0))
            "discover_24/7" -> FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.News()))
            "discover_analysis" -> FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.Analysis()))
            "livestream" -> openLiveStream()
            "redeemcoupon" -> redeemCoupon(link)
            "coupon" -> openCouponPage()
            "open_live" -> linkSkipController.updateState(EnumLinkSkipState.OPEN_APP)
            "economic_calendar" -> FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.Calendar2))
            "promobonus50" -> openWebPage("https://app.broker.example:18008/web/h5/noTitle/active/credit50_2022/index.html")
            "promobonus20" -> openWebPage("https://app.broker.example:18008/web/h5/noTitle/active/credit20_2022/index.html")
            "guide_normal" -> openWebPage("https://app.broker.example:18008/web/h5/noTitle/active/instruction/index.html")
            "guide_asic" -> openWebPage("https://app.broker.example:18008/web/h5/noTitle/active/instruction/au.html")
            else -> {
                // kline_ is tested before the http checks; for example "kline_XAUUSD" is handed
                // whole to openKlineChart, which strips the prefix itself.
                if (link.startsWith("kline_")) {
                    openKlineChart(link)
                } else if (!link.startsWith("https") && !link.startsWith("http")) {
                    // Only links starting with neither http nor https get here. The prefix test
                    // ignores case, but drop(6) keeps the original text, so "TRADE_EURUSD" yields
                    // "EURUSD". Non-http links without this prefix get no action.
                    if (link.lowercase(Locale.ROOT).startsWith("trade_")) {
                        link.drop(6).let { handleTradeSymbol(it) }
                    }
                } else {
                    // Since any https link also starts with http, every link beginning with "http"
                    // is opened as a web page, behind login when signed out.
                    openWebPageOrLogin(link)
                }
            }
        }
    }

    fun observeStrategyOffer(lifecycleOwner: LifecycleOwner) {
        val with = FlowCache.instance.asStickyReadOnlyFlow(StrategyOfferEvent::class)
        with.lifecycleBound(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            mainViewModelProvider.mainViewModel()?.strategyOfferParseCodeApi(event.code())
        }
    }

    fun observeTradeSymbol(lifecycleOwner: LifecycleOwner) {
        val with = FlowCache.instance.asStickyReadOnlyFlow(TradeSymbolEvent::class)
        with.lifecycleBound(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
            event.symbol().let { handleTradeSymbol(it) }
        }
    }

    /**
     * 核心模块(订阅监听)结束
     */

    fun openSpWebPage() {
        // Signed-out users are sent to the password login route and the page is not opened;
        // signed-in users get the SpManager H5 URL in NewHtmlActivity.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        getActivity()?.let { NewHtmlActivity.openPage(it, SpManager.getUrlH5("")) }
    }

    /**
     * 【功能】优惠券
     */
    fun openCouponPage() {
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        // A supervise number of "1" hands the decision to the view model's queryUserIsProclient
        // instead of opening the coupon screen here; any other value opens it directly.
        if (SpManager.getSuperviseNum("") == "1") {
            mainViewModelProvider.mainViewModel()?.queryUserIsProclient()
        } else {
            openCouponManagerDelayed()
        }
    }

    fun redeemCoupon(url: String) {
        if (!UserSession.isLoggedIn()) {
            // Unlike openCouponPage, the login route here carries the link, prefixed with
            // "AppRedirect:", under param_need_login_url.
            RouterLauncher.postOpenWithBundle("/account/login_pwd", BundleUtils.bundleOf("param_need_login_url" to "AppRedirect:$url"))
        } else if (SpManager.getSuperviseNum("") == "1") {
            // Both branches pass true where openCouponPage uses the defaults; in
            // openCouponManagerDelayed that flag adds the param_coupon_show_input_dialog extra.
            mainViewModelProvider.mainViewModel()?.queryUserIsProclient(true)
        } else {
            openCouponManagerDelayed(true)
        }
    }

    /**
     * Nothing happens without a host activity. The start runs inside runThrottled, and the intent
     * is passed to ActivityLogHelper.track before startActivity.
     */
    fun openCouponManagerDelayed(autoShowInputDialog: Boolean = false) {
        getActivity()?.let { activity ->
            runThrottled {
                val intent = Intent(activity, CouponManagerActivity::class.java).apply {
                    if (autoShowInputDialog) {
                        putExtras(BundleUtils.bundleOf("param_coupon_show_input_dialog" to true))
                    }
                }
                ActivityLogHelper.track(intent, CouponManagerActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    fun openDeposit() {
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        // Live-account users get a toast and no deposit page; for others, a null URL from
        // HtmlUrlHelper means nothing opens.
        if (UserSession.isLiveAccount()) {
            getActivity()?.let {
                ToastHelper.show(it.getString(R.string.this_feature_is_live_accounts))
            }
        } else {
            HtmlUrlHelper.buildUrlFor(AccountAction2.DEPOSIT)?.let { openWebPage(it) }
        }
    }

    fun openWebPage(url: String) {
        getActivity()?.let {
            NewHtmlActivity.openPage(it, url)
        }
    }

    fun openWebPageOrLogin(url: String) {
        // Signed-out users go to login with the URL under param_need_login_url as is, without the
        // "AppRedirect:" prefix that redeemCoupon adds.
        if (UserSession.isLoggedIn()) {
            openWebPage(url)
        } else {
            RouterLauncher.postOpenWithBundle("/account/login_pwd", BundleUtils.bundleOf("param_need_login_url" to url))
        }
    }

    fun openSignUp() {
        // Signed-in users are sent home instead of to the sign-up route.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/sign_up")
        } else {
            mainNavigator.goHome()
        }
    }

    fun sendPushMessage() {
        getActivity()?.let {
            // If no AccountLinkDialogs is registered, nothing happens; otherwise a PushParam
            // holding the signal-source id from SpManager is shown with the fixed code "113".
            val service = ServiceLocator.registry.get(AccountLinkDialogs::class.java)
            if (service != null) {
                val pushParam = PushParam()
                pushParam.id = SpManager.getIdSignalSource("")
                service.show(it, "113", pushParam)
            }
        }
    }

    fun openKlineChart(symbol: String) {
        // Strips the six-character kline_ prefix, so "kline_BTCUSD" looks up "BTCUSD"; on a match
        // the chart opens with the product's own symbol.
        val perpetualName = symbol.drop(6)
        val pfProductsContainer = AppContainer.holder.container().products().findBySymbol(perpetualName)
        if (pfProductsContainer != null) {
            RouterLauncher.postOpenWithBundle("/trade/kline", BundleUtils.bundleOf("param_product_name" to pfProductsContainer.symbol))
            return
        }
        // With no matching product, the toast text depends on whether the user holds any real or
        // demo account.
        getActivity()?.let {
            ToastHelper.show(it.getString(
                if (UserSession.hasRealAccount() || UserSession.hasDemoAccount()) R.string.this_product_is_account_type
                else R.string.this_product_is_live_accounts
            ))
        }
    }

    fun openLiveStream() {
        SpManager.getLivestream("firebase")
        // Reaches the webinar news content by emitting a tab event into FlowCache rather than
        // navigating directly.
        FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.News(ContentType.WEBINAR)))
    }

    fun requireLogin() {
        // A signed-in user gets no navigation at all for the login link.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
        }
    }

    fun openTradeProduct(symbol: String) {
        // Live accounts get a toast. Otherwise the symbol must resolve in the product container
        // and a PerpNavigator must be registered to open the order screen, with enabled set to the
        // inverse of SpManager.isSupervisedTier().
        getActivity()?.let { context ->
            if (UserSession.isLiveAccount()) {
                ToastHelper.show(context.getString(R.string.this_product_is_live_accounts))
            } else {
                val product = AppContainer.holder.container().products().findBySymbol(symbol)
                if (product == null) {
                    ToastHelper.show(context.getString(R.string.this_product_is_account_type))
                    // This return leaves the let block early, so the stored deep-link symbol is
                    // not cleared in this case.
                    return
                }
                val nav = ServiceLocator.registry.get(PerpNavigator::class.java)
                if (nav != null) {
                    nav.openOrder(context, product.symbol, enabled = !SpManager.isSupervisedTier())
                }
            }
            // Clears the symbol that handleTradeSymbol may have stored in the view model while
            // products were not yet loaded.
            mainViewModelProvider.mainViewModel()?.setDeepSymbolName("")
        }
    }

    // 产品列表尚未加载时先记下品种名，稍后再处理
    private fun handleTradeSymbol(symbol: String) {
        // The emptiness test uses the same product container that openTradeProduct later searches
        // with findBySymbol.
        if (AppContainer.holder.container().products().symbols().isEmpty()) {
            mainViewModelProvider.mainViewModel()?.setDeepSymbolName(symbol)
        } else {
            openTradeProduct(symbol)
        }
    }

    private fun handleLinkAction(action: Int) {
        // Codes 1 and 2 change the link-skip state; 3, 4, 7 and 8 reuse the open helpers; 5 and 6
        // emit tab events. Any other code does nothing.
        when (action) {
            1 -> linkSkipController.updateState(EnumLinkSkipState.OPEN_APP)
            2 -> linkSkipController.updateState(EnumLinkSkipState.GOLDEN)
            3 -> openSpWebPage()
            4 -> openCouponPage()
            5 -> FlowCache.instance.tryEmitShared(TabEvent(1))
            6 -> FlowCache.instance.tryEmitShared(EventWrapper(HomeTab.News(ContentType.WEBINAR)))
            7 -> openSignUp()
            8 -> sendPushMessage()
        }
    }
}
