/*
 * Serves the home screen fragment. It sends analytics events to SensorsTracker as JSONObject
 * properties, and some of them are also written to VauLoggerUtil under the "Homepage" tag. It also
 * opens dialogs, routes and deposit or verification pages through services looked up in
 * ServiceLocator.registry. Each service is looked up on every call, and if it is not registered
 * the action does nothing. Most actions need the host activity, so they must run only while the
 * fragment is attached.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.account.AccountType
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.business.bean.AccountInfoBean
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.trade.bean.BannerData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.fragment.HomepageFragment
import org.json.JSONObject
import unnamed.LogReporter2 as VauLoggerUtil

public class HomepageController(private val host: DelegateHolder) : BasePresenter() {

    /**
     * The host is cast on each access, so a host that is not a HomepageFragment throws
     * ClassCastException the first time this is read.
     */
    public val fragment: HomepageFragment
        get() = host as HomepageFragment

    /**
     * The card page gets code "3" when isVerify is true and "2" when it is false; nothing opens if
     * no CardOpenNavigator is registered.
     */
    public fun openVerification(isVerify: Boolean) {
        val cardOpenNavigator = ServiceLocator.registry.resolve(CardOpenNavigator::class.java)

        if (cardOpenNavigator != null) {
            val activity = getHostActivity()
            val obj = HashMap<String, String>()
            obj["code"] = if (isVerify) "3" else "2"
            cardOpenNavigator.openCardPage(activity, obj)
        }
    }

    public fun logHomeEvent(eventName: String, clickItemId: String) {
        // The map's toString gives the logged text, for example "{event=App_TradesBanner_Click,
        // click_item_id=42}".
        val params = mapOf("event" to eventName, "click_item_id" to clickItemId)
        val message = params.toString()
        VauLoggerUtil.logInfo(message, "Homepage")
    }

    public fun getHostActivity(): FragmentActivity {
        // requireActivity throws IllegalStateException when the fragment is detached, so callers
        // such as the dialogs and deposit flows must run while it is attached.
        return fragment.requireActivity()
    }

    /**
     * The rank is zero-based and is reported one-based, so rank 0 gives mkt_rank 1. A null banner
     * or a missing default URL sends empty strings for mkt_id and target_url.
     */
    public fun trackBannerClick(banner: BannerData?, rank: Int) {
        val eventId = banner?.eventId ?: ""
        val obj = JSONObject()
        obj.put("mkt_id", eventId)
        obj.put("mkt_name", "")
        obj.put("mkt_rank", rank + 1)
        var url = banner?.appJumpDefModel?.urls?.def
        if (url == null) {
            url = ""
        }
        obj.put("target_url", url)
        SensorsTracker.trackWithProperties("App_TradesBanner_Click", obj)
        logHomeEvent("App_TradesBanner_Click", eventId)
    }

    public fun trackAccountClick(buttonName: String) {
        val obj = JSONObject()
        obj.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("App_home_account_click", obj)
    }

    public fun trackSwitchAccountClick(buttonName: String) {
        val obj = JSONObject()
        obj.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("HomePage_Overview_SwitchAccount_Click", obj)
    }

    public fun trackHomeClick(buttonName: String) {
        val obj = JSONObject()
        obj.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("App_HomePage_Click", obj)
    }

    public fun trackIconClick(iconName: String) {
        val obj = JSONObject()
        obj.put("iconname", iconName)
        SensorsTracker.trackWithProperties("App_home_icon_click", obj)
        val params = mapOf("event" to "App_home_icon_click", "iconname" to iconName)
        val message = params.toString()
        VauLoggerUtil.logInfo(message, "Homepage")
    }

    public fun trackMessagesClick() {
        val obj = JSONObject()
        // The status is "unread" when the stored red-point flag is set, and false is the fallback
        // passed in.
        obj.put("messages_status", if (SpManager.isRedPointState(false)) "unread" else "read")
        SensorsTracker.trackWithProperties("HomePage_MessagesIcon_Click", obj)
    }

    public fun trackProfileClick() {
        SensorsTracker.trackWithProperties("HomePage_Profile_Click")
    }

    public fun openHomeTab() {
        // Despite its name, this only records a search-button click with the "Home" source and
        // opens nothing.
        MarketsAnalytics.trackSearchButtonClick("Home")
    }

    public fun trackCopyTradingMoreClick() {
        SensorsTracker.trackWithProperties("App_Home_CopyTradingMore_Click")
    }

    public fun trackBannerView(eventId: String?, rank: Int) {
        val obj = JSONObject()
        // Android's JSONObject.put removes the key when the value is null, so a null eventId
        // leaves mkt_id out instead of sending "" as trackBannerClick does.
        obj.put("mkt_id", eventId)
        obj.put("mkt_name", "")
        obj.put("mkt_rank", rank + 1)
        SensorsTracker.trackWithProperties("App_home_banner_view", obj)
    }

    public fun trackSwitchAccountView() {
        SensorsTracker.trackWithProperties("HomePage_Overview_SwitchAccount_View")
    }

    public fun trackTabPageView() {
        val obj = JSONObject()
        obj.put("tab_name_sa", "Home")
        SensorsTracker.trackWithProperties("App_TabPage_View", obj)
    }

    public fun trackHomePageView(loginStatus: String) {
        val obj = JSONObject()
        obj.put("login_status", loginStatus)
        SensorsTracker.trackWithProperties("App_HomePage_View", obj)
        val params = mapOf("event" to "App_HomePage_View", "login_status" to loginStatus)
        val message = params.toString()
        VauLoggerUtil.logInfo(message, "Homepage")
    }

    public fun trackPopularViewMore() {
        val obj = JSONObject()
        obj.put("module_name", "Popular")
        SensorsTracker.trackWithProperties("Homepage_Ranking_ViewMore_Click", obj)
    }

    public fun trackUpgradeClick(buttonName: String) {
        val obj = JSONObject()
        obj.put("current_page_name", "Home Page")
        obj.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("Upgrade_Click", obj)
    }

    public fun trackWatchlistViewMore(index: Int) {
        val obj = JSONObject()
        // Index 0 is the top watchlist module and every other index is the bottom one. This shares
        // its event name with trackPopularViewMore, and only module_name tells the two apart.
        val moduleName = if (index == 0) "Watchlist_top" else "Watchlist_bottom"
        obj.put("module_name", moduleName)
        SensorsTracker.trackWithProperties("Homepage_Ranking_ViewMore_Click", obj)
    }

    public fun showTotalValueDialog() {
        val activity = getHostActivity()
        if (activity != null) {
            BottomContentDialog.Builder(activity)
                .setTitleText(activity.getString(R.string.total_value))
                .setContent6(if (SpManager.isPerpTabGrayRuleEnabled()) activity.getString(R.string.total_value_sum_earn_account) else activity.getString(R.string.total_value_sum_earn_account_2))
                .setSubContent3(activity.getString(R.string.data_is_for_due_the_or_delays))
                .create()
                .showDialog()
        }
    }

    public fun showTodayPnlDialog() {
        val activity = getHostActivity()
        if (activity != null) {
            BottomContentDialog.Builder(activity)
                .setTitleText(activity.getString(R.string.today_s_pnl))
                .setContent6(if (SpManager.isPerpTabGrayRuleEnabled()) activity.getString(R.string.today_s_pnl_interest_today) else activity.getString(R.string.today_pnl_current_interest_today))
                .setSubContent3(activity.getString(R.string.data_is_for_due_the_or_delays))
                .create()
                .showDialog()
        }
    }

    public fun onSetupNowClick() {
        val cardOpenNavigator = ServiceLocator.registry.resolve(CardOpenNavigator::class.java)
        // This uses the same code "3" as openVerification(true). "Setup Now" is tracked even when
        // no navigator is registered.
        cardOpenNavigator?.openCardPage(getHostActivity(), mapOf("code" to "3"))
        trackUpgradeClick("Setup Now")
    }

    public fun onVerifyClick(code: Int) {
        val activity = getHostActivity()
        if (activity != null) {
            val cardOpenNavigator = ServiceLocator.registry.resolve(CardOpenNavigator::class.java)
            // The integer code is passed as its decimal string. The "Verify" click below is
            // tracked whatever happens here.
            cardOpenNavigator?.startVerification(activity, VerificationModel(code.toString()))
        }
        trackUpgradeClick("Verify")
    }

    public fun handleAccountState(state: EnumLinkSkipState, obj: MT4AccountTypeObj?) {
        // In the DEFAULT state, an object with applyTpe 2 and regulator "1" opens the account
        // manager route. Anything else shows the link dialog, with a fresh MT4AccountTypeObj
        // standing in for null.
        if (state == EnumLinkSkipState.DEFAULT) {
            if (obj != null && obj.applyTpe == 2 && obj.regulator == "1") {
                RouterLauncher.postOpen("/account/account_manager")
                return
            }
            val dialogs = ServiceLocator.registry.resolve(AccountLinkDialogs::class.java)
            dialogs?.showAccountLink(getHostActivity(), obj ?: MT4AccountTypeObj())
            return
        }
        // Outside DEFAULT the status decides the action: 2 shows the "being processed" toast, 3
        // shows the link-only dialog, and null or any other status except 5 shows the full link
        // dialog.
        if (obj == null || obj.status != 5) {
            if (obj == null || obj.status != 3) {
                if (obj != null && obj.status == 2) {
                    ToastHelper.show(StringResolver.resolve(R.string.you_have_an_being_processed))
                    return
                }
                val dialogs2 = ServiceLocator.registry.resolve(AccountLinkDialogs::class.java)
                dialogs2?.showAccountLink(getHostActivity(), obj ?: MT4AccountTypeObj())
                return
            }
            val dialogs3 = ServiceLocator.registry.resolve(AccountLinkDialogs::class.java)
            dialogs3?.showAccountLinkOnly(getHostActivity())
            return
        }
        // Only status 5 reaches this point, and the deposit page then opens only for GOLDEN. Any
        // other state does nothing.
        if (state == EnumLinkSkipState.GOLDEN) {
            HtmlUrlHelper.openPage(getHostActivity(), AccountAction2.DEPOSIT)
        }
    }

    public fun onDepositClick(source: String?) {
        // Upgrade_Click fires only for the supervised tier, while the switch-account view event
        // below fires on every call.
        if (SpManager.isSupervisedTier()) {
            trackUpgradeClick("Deposit")
        }
        trackSwitchAccountView()
        val activity = getHostActivity()
        if (activity != null) {
            val serviceStr = ServiceLocator.registry.resolve(AccountSelectorService::class.java)
            serviceStr?.selectAccount(activity, source, "apphomepage", true) { _, bean ->
                val accType = bean?.type
                // The selected account's type becomes the event label, for example FUNDING gives
                // "Wallet". A null or unknown type sends "".
                val clicktype = when (accType) {
                    AccountType.COPY.value -> "Copy"
                    AccountType.LIVE.value -> "Live"
                    AccountType.FUNDING.value -> "Wallet"
                    AccountType.PERPETUAL.value -> "Perpetual"
                    else -> ""
                }
                trackSwitchAccountClick(clicktype)
                // A funding account needs a second account pick before a deposit page opens. Any
                // other type opens the deposit page straight away with its accountId, a null
                // currency and the "apphomepage" source.
                if (bean?.type == AccountType.FUNDING.value) {
                    openFundingDialog(activity, bean)
                } else {
                    HtmlUrlHelper.openPage(activity, AccountAction2.DEPOSIT, HtmlUrlHelper.buildParams(bean?.accountId, null, false, "apphomepage"))
                }
                Unit
            }
        }
    }

    public fun openFundingDialog(activity: FragmentActivity, obj: AccountInfoBean?) {
        val serviceStr = ServiceLocator.registry.resolve(AccountSelectorService::class.java)
        // The picker supplies the type, currency and account id. Only this path passes a currency
        // and true to buildParams, whereas onDepositClick passes null and false.
        serviceStr?.pickAccount(activity) { type, currency, accountId ->
            // Type 2 goes to the crypto deposit page, everything else to the regular one
            if (type != null && type == 2) {
                HtmlUrlHelper.openPage(activity, AccountAction2.CRYPTO_DEPOSIT, HtmlUrlHelper.defaultCurrencyParams(currency))
            } else {
                HtmlUrlHelper.openPage(activity, AccountAction2.DEPOSIT, HtmlUrlHelper.buildParams(accountId, currency, true, "apphomepage"))
            }
            Unit
        }
    }
}
