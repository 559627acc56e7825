/*
 * Shows the perpetual-account funds tab: a header with total equity and today's PnL, a list of
 * perpetual accounts, and skeleton, empty and error states. Data is requested through
 * FundsPerpetualViewModel.requestBffPerpetualQueryApi and comes back on mPerpetualLiveData.
 * onPerpetualDataChanged fills the adapter and stores the totals, which updateTotalValueDisplay
 * draws. Currency and value-hiding state live in the activity-scoped GlobalCurrencyViewModel; a
 * change there redraws the header and, while resumed, asks for fresh data. The header, footer and
 * empty view are lazy bindings attached in createAdapter, so they are built the first time the
 * adapter is touched, after the fragment binding exists.
 */
package com.quavalor.vau.funds.fragment

import android.view.View
import android.view.ViewStub

import androidx.fragment.app.activityViewModels

import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.bean.AssetPerpetualResponseBean
import com.quavalor.vau.business.bean.OverviewAccountItemType
import com.quavalor.vau.business.bean.PerpetualAccount
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.funds.viewmodel.FundsPerpetualViewModel
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.wallet.R as WalletR
import com.quavalor.vau.wallet.databinding.AccountFooterBlankBinding
import com.quavalor.vau.wallet.databinding.AccountFragmentFundsPerpetualBinding
import com.quavalor.vau.wallet.databinding.AccountViewHeadFundsTotalValueBinding
import com.torrovo.ui.component.AuEmptyView

import org.json.JSONObject

import unnamed.AccountAction
import unnamed.AccountTypeMapper
import unnamed.ActivityTracker
import unnamed.FlowCache
import unnamed.HtmlUrlHelper
import unnamed.NavigateToTradeEntry
import unnamed.PerpetualAccountAdapter
import unnamed.RefreshEvent
import unnamed.Resource
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.StringValidator
import unnamed.ThemeColors
import unnamed.TransferNavigator
import unnamed.compareDecimal
import unnamed.dp
import unnamed.formatAmount
import unnamed.formatPnl
import unnamed.logDebug
import unnamed.nonEmptyStringOrDefault
import unnamed.resolveThemeAttr
import unnamed.setAmountText
import unnamed.setDebouncedClickListener
import unnamed.setOnDebouncedItemChildClick
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged
import unnamed.setVisibleOrInvisible
import unnamed.showToast

/**
 * Requests happen in initData, in onResume after any earlier pause, on pull to refresh, on a
 * currency change while resumed, and from the error view's reload button.
 */
class FundsPerpetualFragment :
    BaseMvvmFragment<AccountFragmentFundsPerpetualBinding, FundsPerpetualViewModel>() {

    /**
     * Scoped to the hosting activity, so currency and eye state are the same objects the
     * activity's other fragments see.
     */
    private val fundsViewModel: FundsViewModel by activityViewModels()
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()

    /**
     * Local copy of the eye state; it is set by the eyeLiveData observer and read by
     * updateTotalValueDisplay and onEyeClick.
     */
    private var eyeHidden: Boolean = false
    /**
     * Never reset to false, so every onResume after the first pause triggers a refresh.
     */
    private var wasPaused = false
    /**
     * Gates the currency observer's request. LiveData first delivers to an observer once the view
     * is started, before onResume, so that first delivery does not repeat initData's request.
     */
    private var isResumed = false

    /**
     * Uses nonEmptyStringOrDefault, so an empty currency is also replaced; the `?: "USD"` calls
     * elsewhere only replace null.
     */
    private val fiatCurrencyCode: String
        get() = globalCurrencyViewModel.fiatCurrency.value.nonEmptyStringOrDefault()

    /**
     * Inflated with the list as parent but not attached; createAdapter adds it as the adapter
     * header.
     */
    private val totalValueBinding: AccountViewHeadFundsTotalValueBinding by lazy {
        createTotalValueBinding()
    }

    private val footerBinding: AccountFooterBlankBinding by lazy {
        createFooterBinding()
    }

    private val emptyView: AuEmptyView by lazy {
        createEmptyView()
    }

    private var lastCurrency: String = ""
    private var lastTitle = ""
    private var lastSubtitle = ""
    /**
     * Public and lazy; its first access also inflates the header, the footer and the empty view.
     */
    val adapter: PerpetualAccountAdapter by lazy {
        createAdapter()
    }

    // 观察币种、数值隐藏状态和永续账户数据
    override fun onInitDataFinished() {
        // 币种变化后重新请求数据
        globalCurrencyViewModel.fiatCurrency.observe(viewLifecycleOwner) { currency ->
            onFiatCurrencyChanged(currency)
        }

        // Each change stores the flag, swaps the eye icon and redraws the totals.
        globalCurrencyViewModel.eyeLiveData.observe(viewLifecycleOwner) { hidden ->
            onEyeStateChanged(hidden)
        }

        // Every emission, success or error, goes through onPerpetualDataChanged.
        viewModel.mPerpetualLiveData.observe(viewLifecycleOwner) { resource ->
            onPerpetualDataChanged(resource)
        }
    }

    override fun onViewReady() {
        // Pull to refresh re-requests with the current currency; finishRefresh in
        // onPerpetualDataChanged stops the spinner.
        binding.mRefreshLayout.setOnRefreshListener { onRefresh(it) }

        totalValueBinding.tvTotalValueTitle.setDebouncedClickListener { onTotalValueHelpClick(it) }
        totalValueBinding.tvTotalPnLTitle.setDebouncedClickListener { onTotalPnlHelpClick(it)  }
        totalValueBinding.ivEyesExpend.setDebouncedClickListener { onEyeClick(it) }
        totalValueBinding.tvTotalValueCurrency.setDebouncedClickListener { onCurrencyClick(it) }
        totalValueBinding.ivHistory.setDebouncedClickListener { onHistoryClick(it)}


    }

    override fun initData() {
        // First request; an empty currency string is passed through as is, and only null falls
        // back to "USD".
        viewModel.requestBffPerpetualQueryApi(globalCurrencyViewModel.fiatCurrency.value ?: "USD")
    }

    override fun initView() {
        totalValueBinding.tvTotalValueTitle.text = getString(LanguageR.string.total_value)
        totalValueBinding.tvTotalPnLTitle.text = getString(LanguageR.string.today_s_pnl)

        // Shows the currency immediately; onFiatCurrencyChanged keeps it in step later.
        totalValueBinding.tvTotalValueCurrency.text = globalCurrencyViewModel.fiatCurrency.value

        binding.rvAccountList.addItemDecoration(SpacingItemDecoration(20.dp))
        binding.rvAccountList.adapter = adapter
        // Only these ids reach the child-click listener below.
        adapter.addChildClickViewIds(WalletR.id.tvTradeNow, WalletR.id.clPosition, WalletR.id.tvCurrentPosition, WalletR.id.btnTransfer, WalletR.id.btnDeposit)
        adapter.setOnDebouncedItemChildClick { _, view, position ->
                val item = adapter.getItem(position)
                when (view.id) {
                    // All three position-related views lead to the same trade navigation.
                    WalletR.id.tvTradeNow,WalletR.id.tvCurrentPosition,WalletR.id.clPosition->{
                        handleTradeNow(item)
                    }
                    WalletR.id.btnTransfer->{
                        trackButtonClick("Transfer")
                        // Opens the transfer flow with this row's account id as a string.
                        TransferNavigator.open(getActivity(), item.accountId.toString())
                    }
                    WalletR.id.btnDeposit->{
                        trackButtonClick("Deposit")
                        HtmlUrlHelper.openPage(getActivity(), AccountAction.DEPOSIT, HtmlUrlHelper.accountParams(item.accountId.toString()))
                    }

                }
            }
        // mErrorView is a ViewStub, so this listener must be set before showErrorState first makes
        // it visible; the listener runs once when the stub inflates.
        binding.mErrorView.setOnInflateListener { stub, view ->
            onErrorViewInflated(stub, view)
        }

        // Draws the header from the initial "--" totals before any data arrives.
        updateTotalValueDisplay()
        // 进入页面先显示骨架屏，加载完成或报错后再隐藏
        binding.mSkeletonView.showSkeleton()
    }

    override fun onPause() {
        super.onPause()
        // 标记失活，下次 onResume 时刷新数据
        wasPaused = true
        isResumed = false
    }

    // 上报页面曝光；从后台返回时刷新数据
    override fun onResume() {
        super.onResume()
        // Example: if the fund list holds an entry that maps to PERPETUAL with accountNum 2,
        // is_live is 1; if no entry matches, it is 0.
        val isDataLive = fundsViewModel.accountTypeList.firstOrNull {
            AccountTypeMapper.toOverviewType(it.accountType) == OverviewAccountItemType.PERPETUAL && it.accountNum > 0
        }?.let { 1 } ?: 0
        val props = JSONObject().apply {
            put("is_live", isDataLive)
            put("tab_name", "Perpetual")
            put("account_currency", globalCurrencyViewModel.fiatCurrency.value ?: "USD")
        }
        SensorsTracker.trackWithProperties("FundsPage_View", props)
        // Skipped on the first resume, since initData already asked for data.
        if (wasPaused) {
            // 非首次进入：后台返回前台等场景，刷新一次数据
            viewModel.requestBffPerpetualQueryApi(globalCurrencyViewModel.fiatCurrency.value ?: "USD")
        }
        isResumed = true
    }

    fun navigateToHome() {
        // Emits a shared event, then finishes the activity tracked as "MainActivity".
        FlowCache.tryEmitShared(NavigateToTradeEntry())
        ActivityTracker.instance.finishBySimpleName("MainActivity")
    }

    /**
     * Tracks the click and goes to the trade entry.
     */
    fun handleTradeNow(account: PerpetualAccount) {
        trackButtonClick("Trade Now")
        navigateToHome()
    }

    private fun onFiatCurrencyChanged(currency: String) {
        totalValueBinding.tvTotalValueCurrency.text = currency
        // 切换货币后先显示占位，避免展示旧币种的数值
        updateTotalValueDisplay(showPlaceholder = true)
        // When not resumed, no request is sent here; onResume refreshes only if the fragment was
        // paused before.
        if (isResumed) {
            viewModel.requestBffPerpetualQueryApi(currency)
        }
    }

    private fun onEyeStateChanged(hidden: Boolean) {
        logDebug("eyeLiveData", "funds isEyeHidden: $hidden")
        eyeHidden = hidden
        totalValueBinding.ivEyes.setImageResource(
            if (hidden) {
                ResourcesR.drawable.ic_hide_fill
            } else {
                ResourcesR.drawable.ic_show_fill
            }
        )
        // Redraws the header and tells the adapter to mask or show the row values.
        updateTotalValueDisplay()
    }

    private fun onPerpetualDataChanged(resource: Resource<AssetPerpetualResponseBean>) {
        // Any result ends loading: the skeleton hides, the fragment-level title and divider stay
        // hidden (the header shows its own), and refresh stops.
        binding.mSkeletonView.hideSkeleton()

        binding.divider.visibility = View.GONE
        binding.tvAccountTitle.visibility = View.GONE

        binding.mRefreshLayout.finishRefresh()
        when (resource) {
            is Resource.Success -> {
                binding.rvAccountList.visibility = View.VISIBLE
                binding.mErrorView.visibility = View.GONE
                val response = resource.data
                // A null response clears the currency and the list, which then leads to the empty
                // state.
                adapter.setCurrency(response?.targetCurrency)
                adapter.setList(response?.perpetualAccountList)

                // 空数据时显示空态
                if (adapter.data.isEmpty()) {
                    showEmptyState()
                }
                // Null or blank totals become "--" in setTotalValues.
                setTotalValues(response?.totalEquity, response?.totalPnl)
            }
            is Resource.Error -> {
                // Example: a failed refresh with three accounts on screen keeps them and shows a
                // toast; a failure with no rows shows the full error view.
                if (adapter.data.isEmpty()) {
                    showErrorState()
                } else {
                    showToast(getString(LanguageR.string.please_try_again_later))
                }
            }
        }
    }

    /**
     * The icon comes from a theme attribute, so it follows the current theme.
     */
    private fun createEmptyView(): AuEmptyView =
        AuEmptyView.Builder(binding.root.context)
            .setIcon(
                binding.root.context.resolveThemeAttr(CommonR.attr.imgNoDataBase),
            )
            .setTitle(getString(LanguageR.string.no_records_found))
            .build()

    private fun createFooterBinding(): AccountFooterBlankBinding =
        AccountFooterBlankBinding.inflate(layoutInflater, binding.rvAccountList, false)

    /**
     * The header stays on top even when the empty view shows, and the footer sits after the rows.
     */
    private fun createAdapter(): PerpetualAccountAdapter {
        val perpetualAccountAdapter = PerpetualAccountAdapter(requireActivity())
        perpetualAccountAdapter.setUseEmpty(true)
        perpetualAccountAdapter.setHeaderWithEmptyEnable(true)
        perpetualAccountAdapter.addFooterView(footerBinding.root)
        perpetualAccountAdapter.addHeaderView(totalValueBinding.root)
        perpetualAccountAdapter.setEmptyView(emptyView)
        return perpetualAccountAdapter
    }

    private fun createTotalValueBinding(): AccountViewHeadFundsTotalValueBinding {
        val inflate = AccountViewHeadFundsTotalValueBinding.inflate(layoutInflater, binding.rvAccountList, false)
        // The header shows its own title and divider, while onPerpetualDataChanged hides the
        // copies in the fragment layout.
        inflate.tvAccountTitle.visibility = View.VISIBLE
        inflate.divider.visibility = View.VISIBLE
        return inflate
    }


    // ---- 埋点方法 ----
    private fun trackButtonClick(buttonName: String) {
        val props = JSONObject().apply {
            put("button_name", buttonName)
        }
        SensorsTracker.trackWithProperties("FundsPage_Perpetual_Symbol_Click", props)
    }

    private fun trackPageClick(buttonName: String) {
        val props = JSONObject().apply {
            put("button_name", buttonName)
        }
        SensorsTracker.trackWithProperties("FundsPage_Perpetual_Click", props)
    }

    /**
     * The order of branches matters: hidden beats placeholder, which beats real values. The hidden
     * branch returns early so the currency label stays gone; the other branches end by showing it.
     */
    private fun updateTotalValueDisplay(showPlaceholder: Boolean = false) {
        adapter.setHideValues(eyeHidden)
        when {
            eyeHidden -> {
                // 隐藏数值：显示 ****，PnL 颜色恢复默认，并隐藏币种
                totalValueBinding.tvTotalValue.setAmountText("****", false)
                totalValueBinding.tvTotalPnL.setTextIfChanged("****")
                totalValueBinding.tvTotalPnL.setTextColorIfChanged(ThemeColors.getContentPrimaryColor())
                totalValueBinding.tvTotalValueCurrency.setVisibilityIfChanged(View.GONE)
                return
            }
            showPlaceholder -> {
                // 切换货币时先显示占位，等接口返回后刷新
                totalValueBinding.tvTotalValue.setAmountText("--", false)
                totalValueBinding.tvTotalPnL.setTextIfChanged("-- $fiatCurrencyCode")
                totalValueBinding.tvTotalPnL.setTextColorIfChanged(ThemeColors.getContentPrimaryColor())
            }
            else -> {
                // Values the screen itself writes ("--", "****") or invalid strings are drawn
                // without amount styling.
                val isPlaceholder =
                    totalEquity == "--" || totalEquity == "****" || StringValidator.isInvalid(totalEquity)
                totalValueBinding.tvTotalValue.setAmountText(
                    totalEquity.formatAmount(
                        fiatCurrencyCode
                    ), !isPlaceholder
                )
                // U+2068 and U+2069 isolate the PnL text, so its sign and digits keep their order
                // in right-to-left layouts.
                totalValueBinding.tvTotalPnL.setTextIfChanged(
                    "\u2068${
                        totalPnl.formatPnl(fiatCurrencyCode)
                    }\u2069 $fiatCurrencyCode"
                )
                // Example: "-12.5" compares as -1 and gets the down color, "3" gets the up color,
                // and "--" or a zero value gets the primary color.
                val pnlColor = when {
                    totalPnl == "--" || compareDecimal(totalPnl, "0") == 0 ->
                        ThemeColors.getContentPrimaryColor()
                    compareDecimal(totalPnl, "0") == -1 ->
                        ThemeColors.getUpdownDownContentPrimaryColor()
                    else ->
                        ThemeColors.getUpdownUpContentPrimaryColor()
                }
                totalValueBinding.tvTotalPnL.setTextColorIfChanged(pnlColor)
            }
        }
        totalValueBinding.tvTotalValueCurrency.setVisibilityIfChanged(View.VISIBLE)
    }

    private fun showEmptyState() {
        // Empty state: the list stays visible so the header and empty view show, while the error
        // view is hidden.
        binding.mSkeletonView.setVisibleOrInvisible(false)
        binding.rvAccountList.setVisibleOrInvisible(true)
        binding.mErrorView.setVisibleOrInvisible(false)
        adapter.setUseEmpty(true)
        adapter.setEmptyView(emptyView)
    }

    /**
     * Error state: the error view shows over the list, and the empty view is removed so it does
     * not appear as well.
     */
    private fun showErrorState() {
        binding.mSkeletonView.setVisibleOrInvisible(false)
        binding.mErrorView.setVisibleOrInvisible(true)
        binding.rvAccountList.setVisibleOrInvisible(true)
        adapter.setUseEmpty(false)
        adapter.removeEmptyView()
    }

    /**
     * Both start as "--", so the header shows placeholders until the first success.
     */
    private var totalEquity: String = "--"
    private var totalPnl: String = "--"

    private fun setTotalValues(equity: String?, pnl: String?) {
        // Example: equity "" or null becomes "--", while "1024.5" is kept as is.
        totalEquity = if (equity.isNullOrBlank()) "--" else equity
        totalPnl = if (pnl.isNullOrBlank()) "--" else pnl
        updateTotalValueDisplay()
    }

    private fun onErrorViewInflated(stub: ViewStub, view: View) {
        // Binds the inflated stub content to set up the icon, message and reload button.
        val errorViewCommonBinding = LayoutNoDataViewBaseBinding.bind(view)
        val auEmptyView = errorViewCommonBinding.auEmptyView
        auEmptyView.setIcon(binding.root.context.resolveThemeAttr(CommonR.attr.imgNoNetworkBase))
        auEmptyView.setMessage(getString(LanguageR.string.unable_to_load_content))
        auEmptyView.setSecondaryButton(getString(LanguageR.string.reload)) {
            reloadPerpetualData()
        }
    }

    private fun reloadPerpetualData() {
        // Uses fiatCurrencyCode, so an empty currency gets that getter's default rather than being
        // passed through.
        viewModel.requestBffPerpetualQueryApi(fiatCurrencyCode)
    }
    private fun onRefresh(it: RefreshEvent) {
        // The refresh event itself is not read.
        viewModel.requestBffPerpetualQueryApi(globalCurrencyViewModel.fiatCurrency.value ?: "USD")
    }

    /**
     * Explains what the total value contains, with a note on data delays.
     */
    private fun onTotalValueHelpClick(view: View) {
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(LanguageR.string.total_value))
            .setContent(getString(LanguageR.string.total_equity_account_unrealized_pnl))
            .setSubContent(getString(LanguageR.string.data_is_for_due_the_or_delays))
            .create()
            .showDialog()
    }

    private fun onTotalPnlHelpClick(view: View) {
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(LanguageR.string.today_s_pnl))
            .setContent(getString(LanguageR.string.today_s_pnl_closed_today))
            .create()
            .showDialog()
    }

    /**
     * Tracks the action for the current state, then flips it; the observer then receives the new
     * value and redraws.
     */
    private fun onEyeClick(view: View) {
        trackPageClick(if (eyeHidden) "Show Value" else "Hide Value")
        eyeHidden = !eyeHidden
        globalCurrencyViewModel.setEyeState(eyeHidden)
    }

    private fun onCurrencyClick(view: View) {
        trackPageClick("Switch Account Currency")
        // Opens the shared currency picker tagged with this tab; the chosen currency comes back
        // through the fiatCurrency observer.
        globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Perpetual")
    }

    private fun onHistoryClick(v: View) {
        trackPageClick("Perpetual History")
        // Opens the perpetual funds history page by its route.
        RouterLauncher.postOpen("/wallet/perpetualFundsHistory")
    }
}
