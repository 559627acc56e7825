/*
 * Shows the contract trading accounts in a pull-to-refresh list, with a header of total equity and
 * today's PnL, and sends each account's buttons to trade, transfer, withdraw or deposit. A request
 * made through requestBffContractQueryApi comes back on mContractLiveData. Its observer hides the
 * skeleton, fills the adapter and stores the totals that updateHeader draws. The fiat currency and
 * the eye (hide values) state come from the activity-scoped GlobalCurrencyViewModel, so other
 * screens on the same activity see the same values. Observers are attached in onInitDataFinished,
 * after initView has set up the adapter and skeleton, and hasPaused and isResumed decide when a
 * return to the page or a currency change fetches again.
 */
package com.quavalor.vau.funds.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.accountApi.dto.ContractAccount
import com.quavalor.vau.business.accountApi.dto.SwitcherType
import com.quavalor.vau.business.bean.AssetContractResponseBean
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.funds.viewmodel.FundsContractViewModel
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.wallet.R as WalletR
import com.quavalor.vau.wallet.databinding.AccountFooterBlankBinding
import com.quavalor.vau.wallet.databinding.AccountFragmentFundsContractBinding
import com.quavalor.vau.wallet.databinding.AccountViewHeadFundsTotalValueBinding
import com.torrovo.ui.component.AuEmptyView
import org.json.JSONObject
import unnamed.AccountAction
import unnamed.ActivityTracker
import unnamed.BalanceAccountAdapter
import unnamed.DialogLauncher
import unnamed.FlowCache
import unnamed.HeaderRenderer
import unnamed.HtmlUrlHelper
import unnamed.Logger
import unnamed.PageTracker
import unnamed.RefreshEvent
import unnamed.Resource
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.SpacingItemDecoration
import unnamed.TabRoute
import unnamed.ToastHelper
import unnamed.TransferNavigator
import unnamed.UserSession
import cn.com.torrovo.util.dp2px
import unnamed.ifNull
import unnamed.resolveAttr
import unnamed.setDebouncedClickListener
import unnamed.setDebouncedItemChildClickListener
import cn.com.torrovo.signals.live.setVisible

/**
 * Takes its binding and FundsContractViewModel from BaseMvvmFragment and calls the base hooks
 * onViewReady, initData, initView and onInitDataFinished.
 */
class FundsContractFragment : BaseMvvmFragment<AccountFragmentFundsContractBinding, FundsContractViewModel>() {

    /**
     * Activity-scoped, so it is the same instance the sibling funds screens use. It supplies the
     * withdraw jump and the account list used by the switch dialog.
     */
    private val fundsViewModel: FundsViewModel by activityViewModels()
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()
    /**
     * All four lazy views read binding or requireActivity on first use, so they must not be
     * touched before the view binding exists.
     */
    private val headBinding by lazy { createHeadBinding() }
    private val footerBinding by lazy { createFooterBinding() }
    private val emptyView by lazy { createEmptyView() }
    private val contractAdapter by lazy { createContractAdapter() }

    private var placeholder = ""
    /**
     * Stays "--" until a response arrives, and setTotals sets it back to "--" whenever the server
     * value is null or blank.
     */
    private var totalValueText = "--"
    private var totalPnlText = "--"
    /**
     * These three are filled by buildAccountList on each successful load and are only read when
     * the history page is opened.
     */
    private var accountCount = 0
    private var accountId: String = ""
    private var accountName: String = ""
    /**
     * Mirrors the shared eye LiveData. toggleEyeState flips it locally, and onEyeStateChanged then
     * sets it again from the shared value.
     */
    private var isEyeHidden = false
    /**
     * Stays false until the first onPause, so the first onResume does not repeat the request
     * already sent by initData.
     */
    private var hasPaused = false
    /**
     * Stops currency changes that arrive while the page is paused from starting a request.
     */
    private var isResumed = false

    /**
     * Read from the shared LiveData on every access, so retries, withdraws and history always use
     * the currently selected currency.
     */
    private val fiatCurrencyCode: String
        get() = globalCurrencyViewModel.getFiatCurrency().value.ifNull()

    /**
     * Inflated against the list with attachToRoot false, so the adapter decides where the view is
     * placed.
     */
    private fun createHeadBinding() = AccountViewHeadFundsTotalValueBinding.inflate(layoutInflater, binding.rvAccountList, false).apply {
        tvAccountTitle.isVisible = true
        divider.isVisible = true
    }

    private fun createFooterBinding() = AccountFooterBlankBinding.inflate(layoutInflater, binding.rvAccountList, false)

    /**
     * Stable ids are set here, before the adapter is attached to the RecyclerView in initView.
     */
    private fun createContractAdapter() = BalanceAccountAdapter(requireActivity()).apply {
        setUseEmpty(true)
        setHasStableIds(true)
        addHeaderView(footerBinding.root)
        addFooterView(headBinding.root)
        setEmptyView(emptyView)
    }

    private fun createEmptyView() = AuEmptyView.Builder(binding.root.context)
        .setIconRes(resolveAttr(binding.root.context, com.quavalor.vau.common.R.attr.imgNoDataBase))
        .setTitle(getString(R.string.no_records_found))
        .build()

    /**
     * All header taps are debounced, which blocks a quick double tap from opening two dialogs or
     * firing two tracking events.
     */
    override fun onViewReady() {
        binding.mRefreshLayout.setOnRefreshListener { onRefresh(it) }
        // Header click events
        headBinding.tvTotalValueTitle.setDebouncedClickListener { showTotalEquityInfo(it) }
        headBinding.tvTotalPnLTitle.setDebouncedClickListener { showTodayPnlInfo(it) }
        headBinding.ivEyesExpend.setDebouncedClickListener { toggleEyeState(it) }
        headBinding.tvTotalValueCurrency.setDebouncedClickListener { onSwitchCurrencyClick(it) }
        headBinding.ivHistory.setDebouncedClickListener { openFundsHistory(it) }
    }

    /**
     * Falls back to "USD" when the shared currency has no value yet.
     */
    override fun initData() {
        val code = globalCurrencyViewModel.getFiatCurrency().value ?: "USD"
        viewModel.requestBffContractQueryApi(code)
    }

    override fun initView() = with(binding) {
        headBinding.tvTotalValueTitle.text = getString(R.string.old_total_equity)
        headBinding.tvTotalPnLTitle.text = getString(R.string.today_s_pnl)
        headBinding.tvTotalValueCurrency.text = globalCurrencyViewModel.getFiatCurrency().value
        binding.rvAccountList.addItemDecoration(SpacingItemDecoration(20.dp2px()))
        binding.rvAccountList.adapter = contractAdapter
        // Only these four child ids reach the listener below, which is why the else branch does
        // nothing.
        contractAdapter.addChildClickViewIds(WalletR.id.tvTradeNow, WalletR.id.btnTransfer, WalletR.id.btnWithdraw, WalletR.id.btnDeposit)
        // The item at the clicked position is cast to ContractAccount, because the list holds only
        // what buildAccountList returned.
        contractAdapter.setDebouncedItemChildClickListener { _, view, position ->
            val account = contractAdapter.getItem(position) as ContractAccount
            when (view.id) {
                WalletR.id.tvTradeNow -> {
                    onTradeNowClick(account)
                }

                WalletR.id.btnTransfer -> {
                    trackSymbolClick("Transfer")
                    // Account ids are numeric in the DTO and are passed as strings to every
                    // navigation helper.
                    TransferNavigator.openTransfer(activity, account.accountId.toString())
                }

                WalletR.id.btnWithdraw -> {
                    trackSymbolClick("Withdraw")
                    // The false flag is passed through unchanged to the shared FundsViewModel.
                    fundsViewModel.jumpWithdraw(account.accountId.toString(), fiatCurrencyCode, false)
                }

                WalletR.id.btnDeposit -> {
                    trackSymbolClick("Deposit")
                    HtmlUrlHelper.openPage(requireActivity(), AccountAction.DEPOSIT, HtmlUrlHelper.buildParams(account.accountId.toString()))
                }

                else -> {}
            }
        }
        // 错误页配置（重试）
        binding.mErrorView.setOnInflateListener { _, inflated ->
            LayoutNoDataViewBaseBinding.bind(inflated).auEmptyView.apply {
                setIcon(resolveAttr(binding.root.context, com.quavalor.vau.common.R.attr.imgNoNetworkBase))
                setMessage(getString(R.string.old_unable_to_load_content))
                // The retry uses the current currency through fiatCurrencyCode, not the "USD"
                // fallback used by the other requests.
                setSecondaryButton(getString(R.string.old_reload)) { retryRequest() }
            }
        }
        // 首次进入展示骨架，等待数据
        updateHeader()
        // The skeleton stays up until the first response of any kind reaches
        // onContractStateChanged.
        binding.mSkeletonView.showSkeleton()
    }

    override fun onInitDataFinished() {
        // LiveData delivers its current value once the view lifecycle is active, so the header
        // currency is set at once. A request also goes out only if isResumed is already true.
        globalCurrencyViewModel.getFiatCurrency().observe(viewLifecycleOwner) { onFiatCurrencyChanged(it) }
        globalCurrencyViewModel.getEyeLiveData().observe(viewLifecycleOwner) { onEyeStateChanged(it) }
        viewModel.mContractLiveData.observe(viewLifecycleOwner) { onContractStateChanged(it) }
    }

    /**
     * Runs the same request as initData. The refresh spinner is stopped in onContractStateChanged
     * and not here.
     */
    private fun onRefresh(it: RefreshEvent) {
        val code = globalCurrencyViewModel.getFiatCurrency().value ?: "USD"
        viewModel.requestBffContractQueryApi(code)
    }

    private fun retryRequest() {
        viewModel.requestBffContractQueryApi(fiatCurrencyCode)
    }

    /**
     * Every state ends the skeleton and the refresh spinner first, so neither stays stuck after a
     * failure.
     */
    private fun onContractStateChanged(state: Resource<*>) {
        binding.mSkeletonView.hideSkeleton()
        binding.divider.isVisible = false
        binding.tvAccountTitle.isVisible = false
        binding.mRefreshLayout.finishRefresh()
        when (state) {
            is Resource.Success<*> -> {
                binding.rvAccountList.isVisible = true
                binding.mErrorView.isVisible = false
                // A null body is allowed. It gives an empty list and "--" totals, and then the
                // empty view is shown.
                val raw = state.data as AssetContractResponseBean?
                contractAdapter.setCurrency(raw?.targetCurrency)
                contractAdapter.setList(buildAccountList(raw?.contractAccountList))
                setTotals(raw?.totalEquity, raw?.totalPnl)
                // An empty list turns the adapter's empty view back on, because showErrorState may
                // have turned it off after an earlier failure.
                if (contractAdapter.data.isEmpty()) {
                    showContentState()
                }
            }

            is Resource.Error<*> -> {
                // On failure, accounts already on screen stay visible with only a toast. The full
                // error view is used only when there is nothing to show.
                if (contractAdapter.data.isEmpty()) {
                    showErrorState()
                } else {
                    ToastHelper.show(getString(R.string.please_try_again_later))
                }
            }

            else -> {}
        }
    }

    private fun showContentState() {
        binding.mSkeletonView.setVisible(false)
        binding.rvAccountList.setVisible(true)
        binding.mErrorView.setVisible(false)
        contractAdapter.setUseEmpty(true)
        contractAdapter.setEmptyView(emptyView)
    }

    /**
     * The empty view is turned off so that only the error view stands in for the data, and
     * refreshData redraws the list without it.
     */
    private fun showErrorState() {
        binding.mSkeletonView.setVisible(false)
        binding.mErrorView.setVisible(true)
        binding.rvAccountList.setVisible(true)
        contractAdapter.setUseEmpty(false)
        contractAdapter.refreshData()
    }

    private fun navigateToMain() {
        FlowCache.tryEmitShared(TabRoute)
        ActivityTracker.getInstance().finishBySimpleName("MainActivity")
    }

    /**
     * If the account is the logged-in one, the app goes straight to the main tab. Otherwise the
     * switch dialog runs first, and on TYPE_LOGINED the list is fetched again before navigating.
     */
    private fun onTradeNowClick(bean: ContractAccount) {
        trackSymbolClick("Trade Now")
        if (UserSession.getUserId() == bean.accountId.toString()) {
            navigateToMain()
        } else {
            val dialogLauncher = ServiceLocator.get(DialogLauncher::class.java)
            // The call is skipped when ServiceLocator has no DialogLauncher registered.
            dialogLauncher?.showInputDialog(requireActivity(), bean.accountId.toString(), fundsViewModel.accountListData) { type ->
                if (type == SwitcherType.TYPE_LOGINED) {
                    val code = globalCurrencyViewModel.getFiatCurrency().value ?: "USD"
                    viewModel.requestBffContractQueryApi(code)
                    navigateToMain()
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showTotalEquityInfo(v: View) {
        // Shows the total equity of all accounts.
        val dialog = BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.old_total_equity))
            .setContent(getString(R.string.total_equity_of_all_trading_accounts))
            .create()
        dialog.showDialog()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showTodayPnlInfo(v: View) {
        // Shows todayʼs PnL of all accounts.
        val dialog = BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.today_s_pnl))
            .setContent(getString(R.string.total_unrealised_pnl_trading_accounts))
            .create()
        dialog.showDialog()
    }

    /**
     * The tracking label reflects the state before the flip. If values are hidden, the label is
     * "Show Value".
     */
    private fun toggleEyeState(v: View) {
        trackClick(if (isEyeHidden) "Show Value" else "Hide Value")
        isEyeHidden = !isEyeHidden
        // Pushing the state to the shared view model makes onEyeStateChanged run here and on any
        // other observer screens.
        globalCurrencyViewModel.setEyeState(isEyeHidden)
    }

    private fun onSwitchCurrencyClick(v: View) {
        trackClick("Switch Account Currency")
        globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Contract")
    }

    private fun onFiatCurrencyChanged(fiatCurrency: String?) {
        headBinding.tvTotalValueCurrency.text = fiatCurrency
        // Passes force=true, so HeaderRenderer redraws for a new currency even when the other
        // inputs have not changed.
        updateHeader(true)
        if (isResumed) {
            // Sends the delivered value as it is, which can be null, with no "USD" fallback.
            viewModel.requestBffContractQueryApi(fiatCurrency)
        }
    }

    private fun onEyeStateChanged(hidden: Boolean) {
        Logger.logDebugWithTag("eyeLiveData", "funds isEyeHidden: $hidden")
        isEyeHidden = hidden
        headBinding.ivEyes.setImageResource(if (isEyeHidden) ResourcesR.drawable.ic_hide_fill else ResourcesR.drawable.ic_show_fill)
        updateHeader()
    }

    /**
     * Example: setTotals("1,234.50", " ") gives totalValueText "1,234.50" and totalPnlText "--".
     */
    private fun setTotals(totalEquity: String?, todayPnl: String?) {
        totalValueText = if (totalEquity.isNullOrBlank()) "--" else totalEquity
        totalPnlText = if (todayPnl.isNullOrBlank()) "--" else todayPnl
        updateHeader()
    }

    private fun openFundsHistory(@Suppress("UNUSED_PARAMETER") v: View) {
        trackClick("Contract History")
        val bundle = Bundle().apply {
            putString("key_account_type", "CONTRACT")
            // The count is sent as a string, like every other extra in this bundle.
            putString("key_account_count", accountCount.toString())
            putString("key_account_id", accountId)
            putString("key_account_name", accountName)
            putString("key_fiat_currency", fiatCurrencyCode)
        }
        RouterLauncher.postOpenWithBundle("/wallet/funds_history", bundle)
    }

    /**
     * Moves the logged-in user's account to the front. For example, ids [10, 42, 7] with user "42"
     * become [42, 10, 7], with accountCount 3 and accountId "42". Each match is inserted at index
     * 0, so if there are duplicate matches the last one ends up first. An empty or null list gives
     * accountId as the user id and accountName "Nickname".
     */
    private fun buildAccountList(accounts: List<ContractAccount>?): List<ContractAccount> {
        val list = mutableListOf<ContractAccount>()
        accounts?.forEach {
            if (it.accountId.toString() == UserSession.getUserId()) list.add(0, it) else list.add(it)
        }
        accountCount = list.size
        accountId = list.firstOrNull()?.accountId?.toString() ?: UserSession.getUserId()
        accountName = list.firstOrNull()?.accountName ?: "Nickname"
        return list
    }

    private fun trackClick(item: String) {
        PageTracker.track("FundsPage_Contract_Click", item)
    }

    fun trackSymbolClick(action: String) {
        PageTracker.track("FundsPage_Contract_Symbol_Click", action)
    }

    /**
     * Passes the eye state to the adapter before drawing the header, so list balances and header
     * totals are hidden or shown together.
     */
    private fun updateHeader(force: Boolean = false) {
        // 列表内的资金隐藏由适配器控制，与页面眼睛状态保持一致
        contractAdapter.setBalanceHidden(isEyeHidden)
        HeaderRenderer.render(headBinding, isEyeHidden, force, fiatCurrencyCode, totalValueText, totalPnlText)
    }

    override fun onPause() {
        super.onPause()
        hasPaused = true
        isResumed = false
    }

    /**
     * The view event is tracked on every resume, with the currency falling back to "USD".
     */
    override fun onResume() {
        super.onResume()
        val jsonObject = JSONObject()
        jsonObject.put("is_live", 1)
        jsonObject.put("tab_name", "Contract")
        jsonObject.put("account_currency", globalCurrencyViewModel.getFiatCurrency().value ?: "USD")
        SensorsTracker.trackWithProperties("FundsPage_View", jsonObject)
        // A new fetch happens only when returning after a pause, so data changed on other screens
        // appears when the user comes back.
        if (hasPaused) {
            val code = globalCurrencyViewModel.getFiatCurrency().value ?: "USD"
            viewModel.requestBffContractQueryApi(code)
        }
        isResumed = true
    }
}
