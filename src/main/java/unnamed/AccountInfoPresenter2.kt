/*
 * Shows the account summary card for the order screen and keeps it in step with shared account
 * data. Each share-data emission is checked for login, account and load state, then either resets
 * the card or is turned into a card bean. That bean is diffed against the last one, and only the
 * changed metrics go to AccountInfoViewModel. The view model's cardBeanFlow is collected while the
 * view is started and updates just those fields. After each render or reset, the selected metric's
 * text is pushed to OrderViewModel. The presenter also animates the card's height when the
 * expanded state changes, and shows a tip sheet for each metric.
 */
package unnamed

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.account.bean.AccountInfoCardBean
import com.quavalor.vau.business.account.bean.AccountMetric
import com.quavalor.vau.business.init.bean.ShareAccountInfoData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.AccountInfoItemBean
import com.quavalor.vau.trade.databinding.LayoutBottomTipMarginandfreemarginBinding
import com.quavalor.vau.trade.performance.AccountInfoViewModel
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.widget.TradeAccountInfoView
import kotlinx.coroutines.launch

class AccountInfoPresenter2(
    private val fragment: Fragment,
    private val orderViewModel: OrderViewModel,
    private val accountInfoView: TradeAccountInfoView
) : BasePresenter() {

    private var viewModel: AccountInfoViewModel? = null

    /**
     * Baseline for the change diff in applyShareAccountInfo. It is cleared on reset, so the next
     * data is compared against no previous card.
     */
    private var lastCardBean: AccountInfoCardBean? = null


    /**
     * Activity-scoped, so the expanded flag and title state are shared with other fragments of the
     * same activity.
     */
    private val tradeViewModel: TradeViewModel by fragment.activityViewModels()


    private val sizeChanger: SizeChanger by lazy { SizeChanger() }


    private val changeDetector: AccountInfoDiffer by lazy { AccountInfoDiffer() }

    override fun onAttach() {}

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Fragment-scoped. It is null until onCreate runs, and every later use is null-safe.
        viewModel = ViewModelProvider(fragment)[AccountInfoViewModel::class.java]
        // initActions reads fragment.viewLifecycleOwner, which a Fragment only provides while its
        // view exists, so onCreate must run after the view is created.
        initActions()
    }

    /**
     * Holds only the margin-level popup, so a second tap cannot stack another copy and onDestroy
     * can dismiss it.
     */
    private var tipDialog: BottomDialog? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        tipDialog?.dismissDialog()
    }

    /**
     * Shows nothing until the order cache is ready, while a popup is still showing, or when the
     * host activity is gone or closing.
     */
    private fun showPopupIfNeeded() {
        val state = OrderCacheHolder.get()
        if (!state.isReady()) return

        if (tipDialog != null && tipDialog!!.isShow) {
            return
        }

        val hostActivity = fragment.activity ?: return
        if (hostActivity.isFinishing || hostActivity.isDestroyed) return

        tipDialog = MarginTipPopup().show(hostActivity)
    }

    private fun initActions() {
        // Stores the choice, pushes the new metric's current text to the order screen, and reports
        // its label to sizeChanger.
        accountInfoView.setOnSelectListener { metric ->
            SpManager.saveTradeOrderAccountInfoSelectedType(metric)
            updateSelectedItem(metric)
            sizeChanger.onTypeSelected(
                OrderUiUtils.getTypeLabel(metric)
            )
        }

        // The when covers every AccountMetric case. Margin level uses the tracked popup, and the
        // others open one-off bottom sheets.
        accountInfoView.setOnTipClickListener { metric ->
            when (metric) {
                AccountMetric.BalanceMetric -> showBalanceTip()
                AccountMetric.EquityMetric -> showEquityTip()
                AccountMetric.MarginAndFreeMarginMetric -> showMarginTip()
                AccountMetric.MarginLevelMetric -> showPopupIfNeeded()
                AccountMetric.FloatingPnLMetric -> showFloatingPnlTip()
                AccountMetric.CreditMetric -> showCreditTip()
            }
        }

        // Collection stops when the view drops below STARTED and restarts on return. If viewModel
        // is null, nothing is collected.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.cardBeanFlow
                ?.flowWithLifecycle(getFragment().viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                ?.collect { cardBean ->
                    updateChangedFields(cardBean)
                }
        }

        tradeViewModel.accountInfoExpanded.observeValue(fragment.viewLifecycleOwner) { expanded: Boolean ->
            applyExpandedHeight(expanded)
        }

        // Any of these three events clears the card back to its original state.
        fragment.viewLifecycleOwner.observeEvents(
            AccountRefreshEvent::class,
            OrderSuccessEvent::class,
            PositionChangeEvent::class
        ) {
            resetAccountInfo()
        }

        OrderCacheHolder.get().getRepository().getShareData().observe(fragment.viewLifecycleOwner) { resp ->
            onShareAccountInfo(resp)
        }
        // Seeds OrderViewModel with the stored selection before any account data arrives.
        updateSelectedItem(accountInfoView.getSelectedType())
    }

    fun updateSelectedItem(type: AccountMetric) {
        val valueText = getValueText(type, accountInfoView)
        val selected = AccountInfoItemBean(type, valueText)
        orderViewModel.changeAccountInfoItem(selected)
    }

    /**
     * Returns the text the view currently shows, so it reflects whatever was last rendered or
     * reset.
     */
    fun getValueText(type: AccountMetric, view: TradeAccountInfoView): String {
        return when (type) {
            AccountMetric.EquityMetric -> view.getEquityText()
            is AccountMetric.FloatingPnLMetric -> view.getFloatingPnLText()
            AccountMetric.MarginLevelMetric -> view.getMarginLevelText()
            AccountMetric.CreditMetric -> view.getCreditText()
            AccountMetric.MarginAndFreeMarginMetric -> view.getMarginAndFreeMarginText()
            AccountMetric.BalanceMetric -> view.getBalanceText()
        }
    }

    /**
     * Only metrics listed in changedFields are redrawn. An empty set returns early and skips
     * refreshing the selected item.
     */
    fun updateChangedFields(cardBean: AccountInfoCardBean) {
        val changedFields = cardBean.changedFields
        if (changedFields.isEmpty()) return
        for (type in changedFields) {
            when (type) {
                AccountMetric.BalanceMetric -> updateBalance(cardBean)
                AccountMetric.EquityMetric -> updateEquity(cardBean)
                AccountMetric.MarginAndFreeMarginMetric -> updateMarginAndFree(cardBean)
                AccountMetric.MarginLevelMetric -> updateMarginLevel(cardBean)
                AccountMetric.FloatingPnLMetric -> updateFloatingPnl(cardBean)
                AccountMetric.CreditMetric -> updateCredit(cardBean)
            }
        }
        // Runs after the setters above, because updateSelectedItem reads the text back from the
        // view.
        updateSelectedItem(accountInfoView.getSelectedType())
    }

    private fun applyExpandedHeight(expanded: Boolean) {
        // WRAP_CONTENT when expanded, 0 when collapsed. If the layout already has that height,
        // nothing happens and sizeChanger is not notified.
        val targetHeight = if (expanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        val params = accountInfoView.layoutParams
        if (targetHeight == params.height) return
        // Expanding always animates. Collapsing animates only when the trade title is not showing
        // outside, and otherwise the card snaps closed.
        if (expanded || !tradeViewModel.getTradeTitleOutShowing()) {
            // The delayed transition has to start before the layout params change, so it can
            // capture the old bounds and animate to the new ones.
            animateLayoutChange()
        }
        params.height = targetHeight
        accountInfoView.layoutParams = params
        sizeChanger.onExpandChanged(
            OrderUiUtils.getTypeLabel(accountInfoView.getSelectedType()), OrderUiUtils.getExpandLabel(expanded)
        )
    }

    private fun onShareAccountInfo(data: ShareAccountInfoData) {
        // If the user is not logged in, has an empty account id, the account is unavailable, or
        // the repository has not finished loading, the card is reset instead of showing the data.
        if (!UserSession.isLoggedIn() || UserSession.getAccountId().isEmpty() || AccountState.isUnavailable() ||
            OrderCacheHolder.get().getRepository().getLoadState().value != LoadState2.Loaded
        ) {
            resetAccountInfo()
            return
        }
        applyShareAccountInfo(data)
    }

    private fun resetAccountInfo() {
        lastCardBean = null
        accountInfoView.setAccountInfoOriginalState()
        updateSelectedItem(accountInfoView.getSelectedType())
    }

    private fun updateBalance(cardBean: AccountInfoCardBean) {
        accountInfoView.setBalanceColor(OrderUiUtils.getBalanceColor(cardBean, fragment.requireActivity()))
        accountInfoView.setBalanceText(cardBean.balanceUi)
    }

    private fun updateEquity(cardBean: AccountInfoCardBean) {
        accountInfoView.setEquityText(cardBean.equityUi)
    }

    private fun updateMarginAndFree(cardBean: AccountInfoCardBean) {
        // Both values share one cell, for example "120.00" and "880.00" give "120.00/880.00".
        accountInfoView.setMarginAndFreeMarginText(cardBean.marginUi + "/" + cardBean.freeMarginUi)
    }

    private fun updateCredit(cardBean: AccountInfoCardBean) {
        accountInfoView.setCreditText(cardBean.creditUi)
    }

    private fun updateFloatingPnl(cardBean: AccountInfoCardBean) {
        accountInfoView.setFloatingPnlColor(
            OrderUiUtils.getProfitColor(cardBean, accountInfoView.context)
        )
        // Only a strictly positive profit gets a "+" prefix. For example, 12.5 gives "+" followed
        // by profitUi, while 0.0 or a loss uses profitUi as is.
        val isProfit = cardBean.profit > 0.0
        accountInfoView.setFloatingPnLText((if (isProfit) "+" else "") + cardBean.profitUi)
    }

    private fun updateMarginLevel(cardBean: AccountInfoCardBean) {
        val marginLevel = cardBean.marginLevel
        // A margin level of exactly 0.0 shows the " --" placeholder. Otherwise "%" is appended, so
        // "250.00" becomes "250.00%".
        accountInfoView.setMarginLevelText(if (marginLevel == 0.0) " --" else (cardBean.marginLevelUi + "%"))
        accountInfoView.setMarginLevelColor(
            OrderUiUtils.getMarginLevelColor(cardBean, fragment.requireActivity())
        )
        accountInfoView.setMarginRiskLevel(
            OrderUiUtils.getMarginLevelState(cardBean)
        )
    }

    /**
     * Fades and resizes together over 300 ms with deceleration, scoped to the card's parent. If
     * the parent is not a ViewGroup, the height still changes but without animation.
     */
    private fun animateLayoutChange() {
        val transitionSet = TransitionSet()
        val fadeIn = Fade()
        fadeIn.duration = 300
        transitionSet.addTransition(fadeIn)

        val changeBounds = ChangeBounds()
        changeBounds.duration = 300
        transitionSet.addTransition(changeBounds)

        transitionSet.interpolator = DecelerateInterpolator()


        val root = accountInfoView.parent as? ViewGroup

        if (root != null) {
            TransitionManager.beginDelayedTransition(root, transitionSet)
        }
    }

    fun getFragment(): Fragment = fragment

    /**
     * Returns before touching lastCardBean when nothing changed. Otherwise the baseline advances
     * even if viewModel is still null, so those changes are not handed on.
     */
    fun applyShareAccountInfo(data: ShareAccountInfoData) {
        val cardBean = OrderUiUtils.toAccountInfoCard(data)
        val changedFields = changeDetector.changedFields(lastCardBean, cardBean)
        if (changedFields.isEmpty()) return
        lastCardBean = cardBean
        val currentViewModel = viewModel ?: return
        currentViewModel.handleChangedFields(cardBean, changedFields)
    }

    private fun showEquityTip() {
        val hostActivity = fragment.activity ?: return
        BottomContentDialog.Builder(hostActivity)
            .setTitleText(hostActivity.getString(R.string.equity))
            .setContent(hostActivity.getString(R.string.the_total_value_equity_floating_pnl))
            .create()
            .showDialog()
    }

    private fun showCreditTip() {
        val hostActivity = fragment.activity ?: return
        BottomContentDialog.Builder(hostActivity)
            .setTitleText(hostActivity.getString(R.string.credit))
            .setContent(hostActivity.getString(R.string.the_amount_of_be_withdrawn))
            .create()
            .showDialog()
    }

    private fun showFloatingPnlTip() {
        val hostActivity = fragment.activity ?: return
        // The floating PnL explanation depends on whether swap is included in the account's
        // profit.
        val message = if (UserSession.isSwapIncluded()) {
            hostActivity.getString(R.string.the_profit_and_including_swap_rates)
        } else {
            hostActivity.getString(R.string.the_profit_and_all_including_other_charges)
        }
        BottomContentDialog.Builder(hostActivity)
            .setTitleText(hostActivity.getString(R.string.floating_pnl))
            .setContent(message)
            .create()
            .showDialog()
    }

    private fun showMarginTip() {
        val hostActivity = fragment.activity ?: return
        val titleText =
            "${hostActivity.getString(R.string.margin_used)}/${hostActivity.getString(R.string.old_free_margin)}"
        // Caps the sheet at 86% of the screen height, for example 1720 px on a 2000 px screen.
        BottomDialog.Builder<LayoutBottomTipMarginandfreemarginBinding>(hostActivity)
            .setTitleText(titleText)
            .setContentInflater(LayoutBottomTipMarginandfreemarginBinding::inflate)
            .setMaxHeight((ScreenUtils.getHeight() * 0.86f).toInt())
            .build()
            .show()
    }

    private fun showBalanceTip() {
        val hostActivity = fragment.activity ?: return
        BottomContentDialog.Builder(hostActivity)
            .setTitleText(hostActivity.getString(R.string.balance))
            .setContent(hostActivity.getString(R.string.the_total_amount_not_open_positions))
            .create()
            .showDialog()
    }

    fun registerPlugins(registry: PluginRegistry) {
        // Registers the same lazy sizeChanger that receives the select and expand notifications
        // above.
        registry.register(BalanceResetView(fragment, accountInfoView.getResetEntry()))
        registry.register(sizeChanger)
    }

}
