/*
 * Drives the account panel on the order fragment: it turns lifecycle callbacks, clicks, view-model
 * LiveData, websocket states and account events into calls on AccountPanelView and the binding.
 * onCreate wires the click handlers first and then the observers. onResume re-renders the panel,
 * and onStart hooks up the title visibility listener. Connection status flows from the websocket
 * states through refreshConnectStateFromWs, mapWsState and setConnectState into TradeViewModel,
 * whose connectState observer then sets the text. The presenter keeps the current account type,
 * its error text and a per-symbol map of dismissed leverage rules, which updateAccountPanel and
 * updateDynamicLeverageTip read.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.account.bean.AccountMetric
import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.business.trade.bean.Rule
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.bean.AccountInfoItemBean
import com.quavalor.vau.trade.databinding.FragmentOrderThemeBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.widget.TradeTitleView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Owns no view of its own. The fragment supplies the activity-scoped TradeViewModel, and all
 * output goes to the view or the binding.
 */
class AccountInfoPresenter(
    private val fragment: Fragment,
    private val binding: FragmentOrderThemeBinding,
    private val view: AccountPanelView,
    private val orderViewModel: OrderViewModel
) : BasePresenter() {

    /**
     * Scoped to the activity, so connect state, title visibility and account-info flags written
     * here live in the same instance other fragments of that activity get.
     */
    private val tradeViewModel by fragment.activityViewModels<TradeViewModel>()

    /**
     * Resolved from a theme attribute on first use and then cached for the presenter's lifetime.
     */
    private val primaryColor by lazy {
        view.panelContext().getAttrColor(UiR.attr.updownStaticContentPrimary)
    }

    /**
     * getCurrentAccountValues uses this color for the demo label and updownContentGreen for the
     * live label.
     */
    val demoColor by lazy {
        view.panelContext().getAttrColor(UiR.attr.businessAccount)
    }
    val updownContentGreen by lazy {
        view.panelContext().getAttrColor(UiR.attr.brandContent)
    }

    /**
     * Stays null until accountTypeLiveData first emits. While it is null, errorText stays empty
     * and the panel shows no error banner.
     */
    private var accountType: AccountType2? = null
    /**
     * Emptiness is the switch for the error banner in updateAccountPanel.
     */
    private var errorText = ""
    /**
     * Maps a symbol to the Rule instance that was active when the user closed the leverage tip.
     * updateDynamicLeverageTip compares by identity, so the tip stays hidden for that symbol until
     * MarginManager returns a different Rule object. It is cleared on account events.
     */
    private val leverageRules = mutableMapOf<String, Rule>()

    /**
     * bindViews runs first so the equity placeholder label is in place before
     * accountInfoItemLiveData delivers a real item to replace it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindViews()
        bindObservers(owner)
    }

    /**
     * Re-renders on every resume so that login, demo/live and general-deposit changes made
     * elsewhere show up.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshAccountPanelOnResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Reports only whether the title is VISIBLE. INVISIBLE and GONE both count as not showing.
        view.setTitleVisibilityListener(object : TradeTitleView.VisibilityChangeListener {
            override fun onVisibilityChanged(visibility: Int) {
                tradeViewModel.updateTradeTitleOutShowing(visibility == View.VISIBLE)
            }
        })
    }

    fun bindViews() {
        updateEquityText()

        // A tap on the panel itself is only tracked and does not navigate.
        view.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The container is visible only while errorText is non-empty. TradingView accounts only
        // record the tap, while disabled and archived accounts open the help center.
        binding.accountErrorTipsContainer.setOnClickListener {
            if (accountType == AccountType2.LiveAccountTradingView) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            } else {
                RouterLauncher.open("/account/help_center")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Records the active rule for the current symbol before hiding the tip, so later refreshes
        // keep it hidden. If the symbol or rule is null, nothing is stored and the next update may
        // show the tip again.
        binding.dynamicLeverageCloseIcon.setOnClickListener {
            val symbol = orderViewModel.productData?.symbol
            val rule = MarginManager.getActiveRule()
            if (symbol != null && rule != null) {
                leverageRules[symbol] = rule
            }
            ViewUtils.setVisibleOrGone(binding.dynamicLeverageTipContainer, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun bindObservers(owner: LifecycleOwner) {
        // Logged-out users are sent to the password login, and the early return skips the account
        // manager and the home click report.
        view.setOnAccountClick {
            AppEventTracker.logContractTopClick("Account")
            if (!UserSession.isLogin()) {
                RouterLauncher.open("/account/login_pwd")
                TradeEventLogger.trackAccountClick("no login")
                return@setOnAccountClick
            }
            TradeEventLogger.trackAccountClick()
            RouterLauncher.open("/account/account_manager")
            val properties = JSONObject()
            properties.put("current_page_name", "Trades")
            EventReporter.report("App_home_account_click", properties)
        }

        view.setOnAssetClick {
            AppEventTracker.logContractTopClick("Asset")
            TradeEventLogger.trackNetWorthClick()
            tradeViewModel.onAccountInfoClick()
        }

        // Each emitted item replaces the label, value, background and, for margin level, the icon.
        orderViewModel.accountInfoItemLiveData.observe(owner) {
            updateAccountInfoItem(it)
        }

        tradeViewModel.accountInfoExpanded.observe(owner) {
            rotateArrow(it)
        }

        // This observer only changes the text. Indicator visibility is set in setConnectState
        // before the state is stored.
        tradeViewModel.connectState.observe(owner) {
            updateConnectText(it)
        }

        // Each of the three sockets only triggers a recompute, and the emitted value is ignored.
        // refreshConnectStateFromWs reads only the quote or the trade socket, so the secondary
        // socket matters only as a trigger.
        PushRouter.getPushPort().wsStates().quoteWsState().observe(owner) {
            refreshConnectStateFromWs()
        }

        PushRouter.getPushPort().wsStates().secondaryWsState().observe(owner) {
            refreshConnectStateFromWs()
        }

        PushRouter.getPushPort().wsStates().tradeWsState().observe(owner) {
            refreshConnectStateFromWs()
        }

        // Maps the restricted account types to their error messages, with any other type giving an
        // empty string that hides the banner, and then re-renders.
        RuntimeSettings.delegate.account().observables().accountTypeLiveData().observe(owner) { accountType ->
            this.accountType = accountType
            errorText = when(accountType) {
                AccountType2.LiveAccountTradingView -> view.panelContext().getString(LanguageR.string.tradingview_account_trading_to_trade)
                AccountType2.LiveAccountDisabled -> view.panelContext().getString(LanguageR.string.this_account_has_please_any_questions)
                AccountType2.LiveAccountArchived -> view.panelContext().getString(LanguageR.string.this_account_has_archived_please_any_questions)
                else -> ""
            }
            updateAccountPanel()
        }

        // Leverage changes, product changes and LeverageTipRefreshEvent all rerun the same tip
        // check.
        orderViewModel.leverageChangeDataLiveData.observe(owner) {
            updateDynamicLeverageTip()
        }

        orderViewModel.productDataChangeLiveData.observe(owner) {
            updateDynamicLeverageTip()
        }

        FlowCache.eventFlow(LeverageTipRefreshEvent::class).bindLifecycle(owner, Lifecycle.State.CREATED, null) {
            updateDynamicLeverageTip()
        }

        // On account change, update or reload, this re-renders the panel, forgets dismissed rules,
        // hides the tip and resets the equity label to its placeholder.
        owner.addRefScopeEventListener(
            AccountChangeEvent::class,
            AccountUpdateEvent::class,
            AccountReloadEvent::class
        ) {
            refreshAccountPanelOnResume()
            clearLeverageTip()
            updateEquityText()
        }
    }

    fun rotateArrow(expanded: Boolean) {
        // 180 degrees flips the arrow while expanded, and 0 restores it.
        view.setArrowRotation(if (expanded) 180f else 0f)
    }

    /**
     * A repeated state returns early. Example: when the state goes from Reconnecting to Connected,
     * it is stored at once and the indicator stays up for 1000 ms with the connected text. It is
     * hidden only if the state is still Connected after the delay. From SlowConnection or no
     * previous state, it hides without waiting. The coroutine runs in the view lifecycle scope, so
     * it is cancelled with the view.
     */
    fun setConnectState(state: ConnectionState) {
        val oldState = tradeViewModel.connectState.value
        if (oldState == state) return

        when (state) {
            is ConnectionState.Connecting -> {
                tradeViewModel.updateConnectState(state)
                setConnectIndicator(View.VISIBLE)
            }

            is ConnectionState.Connected -> {
                tradeViewModel.updateConnectState(state)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    if (oldState == ConnectionState.SlowConnection || oldState == null) {
                        Unit
                    } else {
                        delay(1000)
                    }
                    // Re-checked after the delay, so a drop back to Connecting or Reconnecting
                    // during the wait keeps the indicator visible.
                    if (tradeViewModel.connectState.value == ConnectionState.Connected) {
                        setConnectIndicator(View.GONE)
                    }
                }
            }

            is ConnectionState.SlowConnection -> {
                tradeViewModel.updateConnectState(state)
                setConnectIndicator(View.VISIBLE)
            }

            is ConnectionState.Reconnecting -> {
                tradeViewModel.updateConnectState(state)
                setConnectIndicator(View.VISIBLE)
            }
        }
    }

    fun setConnectIndicator(visibility: Int) {
        view.setConnectVisibility(visibility)
    }

    fun getCurrentAccountValues(): Pair<String, Int> {
        // Demo means neither live nor general deposit. Example: isLive false and isGeneralDeposit
        // true gives the live text in updownContentGreen.
        val isDemo = !UserSession.isLive() && !UserSession.isGeneralDeposit()

        val typeText = if (isDemo) {
            view.panelContext().getString(LanguageR.string.demo)
        } else {
            view.panelContext().getString(LanguageR.string.live)
        }

        val color = if (isDemo) {
            demoColor
        } else {
            updownContentGreen
        }
        return typeText to color
    }

    fun refreshAccountPanelOnResume() {
        updateAccountPanel()
    }

    /**
     * Forgets every symbol's dismissed rule, so the tip can reappear on the next update.
     */
    fun clearLeverageTip() {
        leverageRules.clear()
        ViewUtils.setVisibleOrGone(binding.dynamicLeverageTipContainer, false)
    }

    /**
     * Hides the tip when there is no symbol, the user is logged out, or the leverage is empty or
     * "--". Otherwise it shows only when the active rule has isTimePoint true and is not the same
     * instance the user dismissed for this symbol. Example: after dismissing rule R1 on a symbol,
     * a new R2 object from MarginManager shows the tip again.
     */
    fun updateDynamicLeverageTip() {
        val symbol = orderViewModel.productData?.symbol
        if (symbol.isNullOrEmpty()) {
            ViewUtils.setVisibleOrGone(binding.dynamicLeverageTipContainer, false)
            return
        }

        val activeRule = MarginManager.getActiveRule()
        val isDynamicMode = activeRule?.isTimePoint == true

        val currentLeverage = orderViewModel.uiLeverage
        if (!UserSession.isLogin() || currentLeverage.isNullOrEmpty() || currentLeverage == "--") {
            ViewUtils.setVisibleOrGone(binding.dynamicLeverageTipContainer, false)
            return
        }

        val lastActiveRule = leverageRules[symbol]
        val show = isDynamicMode && (lastActiveRule == null || lastActiveRule !== activeRule)

        ViewUtils.setVisibleOrGone(binding.dynamicLeverageTipContainer, show)
        if (show) {
            binding.dynamicLeverageTipText.text = view.panelContext().getString(LanguageR.string.this_product_special_please_leverage_changes)
        }
    }

    /**
     * Equity is shown only for non-general-deposit accounts without an error, and the account-type
     * badge is passed as visible only for non-general-deposit accounts.
     */
    fun updateAccountPanel() {
        val (typeText, typeColor) = getCurrentAccountValues()
        val isGeneralDeposit = UserSession.isGeneralDeposit()
        val showError = errorText.isNotEmpty()
        val showEquity = !isGeneralDeposit && !showError

        if (showError) {
            ViewUtils.setVisibleOrGone(binding.accountErrorTipsContainer, true)
            binding.errorTipText.text = errorText
            // TradingView 账户不显示 enter icon
            val showEnterIcon = accountType != AccountType2.LiveAccountTradingView
            ViewUtils.setVisibleOrGone(binding.enterIcon, showEnterIcon)
        } else {
            ViewUtils.setVisibleOrGone(binding.accountErrorTipsContainer, false)
            binding.errorTipText.text = ""
        }

        view.bindAccountType(
            UserSession.loginState(),
            "",
            typeText,
            typeColor,
            !isGeneralDeposit,
            showEquity,
        )

        view.setLoginState(UserSession.isLogin())

        // 关闭 account info
        if (accountType == AccountType2.LiveAccountTradingView ||
            accountType == AccountType2.LiveAccountDisabled ||
            accountType == AccountType2.LiveAccountArchived) {
            tradeViewModel.closeAccountInfoClick()
        }
    }

    fun updateConnectText(state: ConnectionState) {
        // Exhaustive over the four states. Only Connecting gets "..." appended to its text.
        val text = when (state) {
            is ConnectionState.Connecting -> "${view.panelContext().getString(LanguageR.string.connecting)}..."
            is ConnectionState.Connected -> view.panelContext().getString(LanguageR.string.connected)
            is ConnectionState.SlowConnection -> view.panelContext().getString(LanguageR.string.slow_connection)
            is ConnectionState.Reconnecting -> view.panelContext().getString(LanguageR.string.reconnecting)
        }
        view.setConnectText(text)
    }

    /**
     * Sets the equity label with "..." as a placeholder value. When the currency type is empty,
     * the unit shows as "--".
     */
    fun updateEquityText() {
        val firstWord = view.panelContext().getString(LanguageR.string.equity)
        val raw = UserSession.currencyType().ifEmpty { "--" }
        val equityText = "$firstWord ($raw)"
        val formatted = TextHelper.formatLabel(equityText, " ").trimLabel()
        view.setAccountInfo(formatted, "...", primaryColor, false)
    }

    /**
     * The background depends on both the metric type and the current account info card. The
     * margin-level flag is true only for MarginLevelMetric.
     */
    fun updateAccountInfoItem(item: AccountInfoItemBean) {
        val backgroundColor = OrderUiUtils.getCardColor(
            item.type,
            view.panelContext(),
            OrderUiUtils.toAccountInfoCard(
                AppContainer.dataCenter().accountViewModel().accountInfo
            )
        )

        view.setAccountInfo(
            buildAccountInfoLabel(item.type),
            item.value,
            backgroundColor,
            item.type == AccountMetric.MarginLevelMetric
        )

        updateAccountIcon(item.type)
    }

    fun refreshConnectStateFromWs() {
        // Reads the trade socket when trading goes over it, and otherwise the quote socket. A null
        // value falls back to CONNECTING, which shows the indicator.
        val s = if (!RuntimeSettings.delegate.account().isTradeSocket()) {
            PushRouter.getPushPort().wsStates().quoteWsState().value
        } else {
            PushRouter.getPushPort().wsStates().tradeWsState().value
        } ?: EnumWsState.CONNECTING

        setConnectState(mapWsState(s))
    }

    fun mapWsState(state: EnumWsState): ConnectionState {
        // One-to-one mapping, with no default branch.
        return when (state) {
            EnumWsState.CONNECTING -> ConnectionState.Connecting
            EnumWsState.CONNECTED -> ConnectionState.Connected
            EnumWsState.CONNECTION_SLOW -> ConnectionState.SlowConnection
            EnumWsState.RECONNECTING -> ConnectionState.Reconnecting
        }
    }

    /**
     * Every metric except margin level gets the currency unit in parentheses, with "--" when the
     * currency is empty. MarginAndFreeMarginMetric joins two words with a slash before the unit.
     */
    fun buildAccountInfoLabel(type: AccountMetric): String {
        return when (type) {
            AccountMetric.EquityMetric -> {
                val firstWord = view.panelContext().getString(LanguageR.string.equity)
                val unit = UserSession.currencyType().ifEmpty { "--" }
                val equityText = "$firstWord ($unit)"
                TextHelper.formatLabel(equityText, " ").trimLabel()
            }
            AccountMetric.FloatingPnLMetric -> {
                val firstWord = view.panelContext().getString(LanguageR.string.floating_pnl)
                val unit = UserSession.currencyType().ifEmpty { "--" }
                val floatingText = "$firstWord ($unit)"
                TextHelper.formatLabel(floatingText, " ").trimLabel()
            }
            AccountMetric.MarginLevelMetric -> {
                view.panelContext().getString(LanguageR.string.margin_level)
            }
            AccountMetric.CreditMetric -> {
                val firstWord = view.panelContext().getString(LanguageR.string.credit)
                val unit = UserSession.currencyType().ifEmpty { "--" }
                val creditText = "$firstWord ($unit)"
                TextHelper.formatLabel(creditText, " ").trimLabel()
            }
            AccountMetric.MarginAndFreeMarginMetric -> {
                val firstWord = view.panelContext().getString(LanguageR.string.margin_used)
                val secondWord = view.panelContext().getString(LanguageR.string.old_free_margin)
                val unit = UserSession.currencyType().ifEmpty { "--" }
                val marginText = "$firstWord/$secondWord ($unit)"
                TextHelper.formatLabel(marginText, " ").trimLabel()
            }
            AccountMetric.BalanceMetric -> {
                val firstWord = view.panelContext().getString(LanguageR.string.balance)
                val unit = UserSession.currencyType().ifEmpty { "--" }
                val balanceText = "$firstWord ($unit)"
                TextHelper.formatLabel(balanceText, " ").trimLabel()
            }
        }
    }

    /**
     * Only margin level changes the icon, and other metrics leave the current icon as it is. The
     * drawable is chosen from the Low, Medium or High priority of the current account info.
     */
    fun updateAccountIcon(type: AccountMetric) {
        if (type == AccountMetric.MarginLevelMetric) {
            val state = OrderUiUtils.getMarginLevelState(
                OrderUiUtils.toAccountInfoCard(
                    AppContainer.dataCenter().accountViewModel().accountInfo
                )
            )
            val iconRes = when(state) {
                Priority.Low -> ResourcesR.drawable.ic_margin_low
                Priority.Medium-> ResourcesR.drawable.ic_margin_medium
                Priority.High -> ResourcesR.drawable.ic_margin_high
            }
            view.setMarginIcon(iconRes)
        }
    }
}
