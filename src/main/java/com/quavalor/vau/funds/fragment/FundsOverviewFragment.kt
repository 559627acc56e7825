/*
 * Builds the funds overview screen: total value, today's PnL, a small trend chart inflated from a
 * ViewStub, an expandable assets chart, a percent breakdown and a pager of fiat and crypto
 * sub-pages. Data arrives through FundsOverviewViewModel live data and the activity-wide currency
 * and eye-state live data, and every path ends in updateTotalAssets or a view setter. hideAssets
 * and currentCurrency are the shared state. onPreInit must register the stub listener before
 * anything inflates the stub. initView builds the tabs, onInitDataFinished subscribes, and
 * onResume refreshes. The guide popup is built from the first usable "funds_tab_width" event.
 */
package com.quavalor.vau.funds.fragment

import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.bean.AssetOverviewResponseBean
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.trade.bean.AccountEquityHistory
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.trade.HomeTrendLineView
import com.quavalor.vau.funds.dialog.AccountTypeListDialog
import com.quavalor.vau.funds.viewmodel.FundsOverviewViewModel
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.wallet.databinding.AccountFragmentFundsOverviewBinding
import com.torrovo.ui.component.SmoothLineShadowView
import com.torrovo.ui.component.tablayout.TabLayoutConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountAction2
import unnamed.Dimens
import unnamed.DefaultAction
import unnamed.FundsGuideController
import unnamed.FundsPageTabHelper
import unnamed.FundsPageTracker
import unnamed.HtmlUrlHelper
import unnamed.RefreshEvent
import unnamed.ResourceState
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.StringValidator
import unnamed.TabStyle
import unnamed.TabTokens
import unnamed.ThemeColors3
import unnamed.WalletEvent
import unnamed.addPage
import unnamed.bindPager
import unnamed.bindTabs
import unnamed.booleanOrDefault
import unnamed.compare
import unnamed.dataOrNull
import unnamed.formatAmount
import unnamed.observeEvents as observeEventsOf
import unnamed.resetPagerTitle
import unnamed.setDebouncedClickListener
import unnamed.setDrawableEnd
import unnamed.setMaskedText
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged
import unnamed.signedAmount
import unnamed.stringOrDefault

class FundsOverviewFragment : BaseMvvmFragment<AccountFragmentFundsOverviewBinding, FundsOverviewViewModel>() {

    /**
     * Activity-scoped, so this instance and the currency one below are shared with other fragments
     * of the same activity.
     */
    private val fundsViewModel by activityViewModels<FundsViewModel>()
    private val globalCurrencyViewModel by activityViewModels<GlobalCurrencyViewModel>()
    /**
     * Created lazily from the first non-empty tab rectangle; configuration and loading changes are
     * forwarded to it while it exists.
     */
    private var trendPopup: FundsGuideController? = null
    /**
     * Set only when the ViewStub inflates into a SmoothLineShadowView; until then chart expand
     * changes are ignored and line data is dropped.
     */
    private var trendChartView: SmoothLineShadowView? = null

    private val fiatLabel by lazy { getString(R.string.old_fiat) }
    private val cryptoLabel by lazy { getString(R.string.old_crypto) }

    /**
     * Mutable list shared with the pager and tab layout; onOverviewAssetsChanged adds and removes
     * labels, and the contains checks there keep each label at most once.
     */
    private val tabTitles by lazy {
        arrayListOf(
            fiatLabel,
        )
    }

    private val pageTabHelper: FundsPageTabHelper by lazy { FundsPageTabHelper(this) }
    /**
     * Last currency code applied to the views; onResume reapplies the currency and refreshes the
     * chart whenever the live code differs from it.
     */
    private var currentCurrency = ""
    // 是否隐藏资产金额
    private var hideAssets = false

    /**
     * Wires header clicks and the assets chart callbacks; the chart reports expand changes, a new
     * day range, data changes and withdraw requests.
     */
    override fun onViewReady() {
        binding.mRefreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.mTotalView.tvTotalValueTitle.setDebouncedClickListener {
            onTotalValueTitleClick(it)
        }
        binding.mTotalView.ivEyesExpend.setDebouncedClickListener {
            onEyeClick(it)
        }
        binding.mTotalView.tvTotalValueCurrency.setDebouncedClickListener {
            onCurrencyClick(it)
        }
        binding.mTotalView.tvTotalPnLTitle.setDebouncedClickListener {
            onPnlTitleClick(it)
        }
        binding.mTotalView.tvTotalPnL.setDebouncedClickListener {
            onPnlClick(it)
        }

        binding.assetsChartView.setExpandOrCollapseListener {
            onChartExpandChanged(it)
        }
        binding.assetsChartView.setRefreshDataListener {
            onRefreshData(it)
        }
        binding.assetsChartView.setOnDataChangeListener {
            onChartDataChanged(it)
        }
        // Withdraw requests from the chart are forwarded together with the overview source tag.
        binding.assetsChartView.setWithdrawClickListener { platformAccountId, coin, isCopyType ->
            jumpWithdraw(platformAccountId, coin, isCopyType)
        }
    }

    /**
     * ViewStub calls this listener only when it inflates, and onAssetChartChanged inflates it by
     * making it visible, so registering later would leave trendChartView null.
     */
    override fun onPreInit() {
        binding.mTotalView.vsAssetsChart.setOnInflateListener { stub, inflated ->
            onChartInflated(stub, inflated)
        }
    }

    override fun onInitDataFinished() {
        // ===== 观察货币变化 =====
        globalCurrencyViewModel.fiatCurrency.observe(viewLifecycleOwner) {
            onFiatCurrencyChanged(it)
        }
        globalCurrencyViewModel.eyeLiveData.observe(viewLifecycleOwner) {
            onEyeStateChanged(it)
        }

        viewModel.assetsOverviewLiveData.observe(viewLifecycleOwner) {
            onOverviewAssetsChanged(it)
        }
        viewModel.assetChartLiveData.observe(viewLifecycleOwner) {
            onAssetChartChanged(it)
        }
        // Events are collected only while the view is RESUMED; collectLatest cancels handling of
        // an older event when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            fundsViewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    when (event) {
                        is DataEvent -> {
                            // "funds_tab_width" carries the tab's RectF; an empty rect yields no
                            // popup, so a later event retries, and the initial guide is attempted
                            // on every event.
                            when (event.tag) {
                                "funds_tab_width" -> {
                                    val rectF = event.data
                                    if (rectF is RectF) {
                                        if (trendPopup == null) {
                                            trendPopup = createTrendPopupFor(rectF)
                                        }
                                        trendPopup?.tryShowInitialGuide()
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
        }
        // Subscribes to account-switch events that force a currency reapply on the next resume.
        observeEvents()
    }

    override fun isLazyLoad(): Boolean = true

    /**
     * The refresh indicator is closed after 100 ms regardless of the requests; assets and chart
     * are both reloaded for the current code.
     */
    private fun onRefresh(refreshLayout: RefreshEvent) {
        // ===== 下拉刷新 =====
        binding.mRefreshLayout.finishRefresh(100)
        viewModel.refreshAssetsData(getFiatCurrencyCode())
        // 图表也刷新
        viewModel.refreshChartData(getFiatCurrencyCode())
    }

    /**
     * The explanation text depends on the perpetual-tab gray rule flag.
     */
    private fun onTotalValueTitleClick(view: View) {
        // [Total Value data]
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.total_value))
            .setContent6(
                if (SpManager.isPerpTabGrayRuleEnabled())
                    getString(R.string.total_value_sum_earn_account)
                else
                    getString(R.string.total_value_sum_earn_account_2)
            )
            .setSubContent3(getString(R.string.data_is_for_due_the_or_delays))
            .create().showDialog()
    }

    /**
     * The flag is flipped before being sent, so the tracking label reflects the new state; the
     * views themselves change in onEyeStateChanged.
     */
    private fun onEyeClick(view: View) {
        // ===== 眼睛点击，控制总资产和折线图的显示/隐藏 =====
        hideAssets = !hideAssets
        globalCurrencyViewModel.setEyeState(hideAssets)
        FundsPageTracker.trackOverviewClick(if (hideAssets) "Hide Value" else "Show Value")
    }

    private fun onCurrencyClick(view: View) {
        globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Overview")
        FundsPageTracker.trackOverviewClick("Switch Account Currency")
    }

    /**
     * Same dialog layout as the total value one, with the PnL text chosen by the gray rule flag.
     */
    private fun onPnlTitleClick(view: View) {
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.today_s_pnl))
            .setContent6(getString(R.string.today_s_pnl_interest_today))
            .setContent6(
                if (SpManager.isPerpTabGrayRuleEnabled())
                    getString(R.string.today_s_pnl_interest_today)
                else
                    getString(R.string.today_pnl_current_interest_today)
            )
            .setSubContent3(getString(R.string.data_is_for_due_the_or_delays))
            .create().showDialog()
    }

    /**
     * A tap on the PnL text toggles the big chart, but only when the chart is not being touched,
     * so a drag on it does not also toggle it.
     */
    private fun onPnlClick(view: View) {
        // ===== 控制折线图的展开/收起 =====
        // 图表触摸中不响应点击
        if (binding.assetsChartView.isTouchIng()) return

        // 切换图表展开/收起状态
        binding.assetsChartView.chartExpandOrCollapse()
        // Reads the state after the toggle, so "Show Funds" means the chart just expanded.
        FundsPageTracker.trackOverviewClick(if(binding.assetsChartView.chartIsExpanded()) "Show Funds" else "Hide Funds")
    }

    /**
     * While the big chart is expanded the small chart becomes INVISIBLE, which keeps its layout
     * space, and the arrow points up; nothing happens before the small chart exists.
     */
    private fun onChartExpandChanged(isExpanded: Boolean) {
        if (trendChartView != null) {
            binding.mTotalView.vsAssetsChart.visibility = if (isExpanded) View.INVISIBLE else View.VISIBLE
            if (isExpanded) {
                binding.mTotalView.tvTotalPnL.setDrawableEnd(drawable.ic_arrow_up_16x16)
            } else {
                binding.mTotalView.tvTotalPnL.setDrawableEnd(drawable.ic_arrow_down_16x16)
            }
        }
    }

    /**
     * The chosen day range is stored first, then the chart is requested again for the current
     * currency.
     */
    private fun onRefreshData(selectDays: Int) {
        viewModel.setSelectDays(selectDays)
        viewModel.assetsChartApi(getFiatCurrencyCode())
    }

    /**
     * Shows the chart-derived equity in place of the total: getEquityValue receives the total with
     * "--" as fallback. A null line view gives a null amount to formatAmount.
     */
    private fun onChartDataChanged(trendLineView: HomeTrendLineView?) {
        if (hideAssets) {
            binding.mTotalView.tvTotalValue.setMaskedText("****", false)
        } else {
            val totalValue = viewModel.assetsOverviewLiveData.value?.totalValue.stringOrDefault("--")
            val equityValue = trendLineView?.getEquityValue(totalValue)
            binding.mTotalView.tvTotalValue.setMaskedText(equityValue.formatAmount(getFiatCurrencyCode()))
        }
    }

    /**
     * 跳转到提现页
     */
    private fun jumpWithdraw(platformAccountId: String, coin: String, isCopyType: Boolean) {
        fundsViewModel.jumpWithdraw(
            platformAccountId,
            coin,
            isCopyType,
            "fundspage_overview"
        )
    }

    /**
     * Starts with a single fiat page at index 0; swiping is off, so pages change only through tab
     * taps, and the indicator width starts at 0.
     */
    private fun initTabs() {
        val fragments = ArrayList<Fragment>()
        val fiatFragment = FundsOverviewFiatFragment.newInstance(0)
        fragments.add(fiatFragment)
        binding.mViewPager2.isUserInputEnabled = false
        binding.mViewPager2.bindPager(
            fragments,
            tabTitles,
            childFragmentManager,
            viewLifecycleOwner
        ) { position -> onPageSelected(position) }
        binding.mTabLayout.bindTabs(binding.mViewPager2, tabTitles, TabStyle.SECONDARY)
        binding.mTabLayout.configTabLayoutConfig { onTabConfigured(it) }
    }

    /**
     * Any label other than the crypto one, including an index outside the list, is tracked as
     * "Fiat".
     */
    private fun onPageSelected(index: Int) {
        // 埋点
        when (tabTitles.getOrNull(index)) {
            cryptoLabel -> {
                FundsPageTracker.trackSubTabClick("Crypto")
            }
            else -> {
                FundsPageTracker.trackSubTabClick("Fiat")
            }
        }
    }

    private fun onTabConfigured(it: TabLayoutConfig) {
        it.setScrollable(false)
        binding.mTabLayout.tabIndicator.setIndicatorWidth(0)
    }

    /**
     * The skeleton stays until the first overview result reaches onOverviewAssetsChanged.
     */
    override fun initView() {
        observeLoading(fundsViewModel, globalCurrencyViewModel)
        initTabs()
        binding.mTotalView.tvTotalPnLTitle.text = getString(R.string.today_s_pnl)
        binding.mTotalView.ivHistory.setDebouncedClickListener {
            onHistoryClick(it)
        }
        binding.mTotalView.tvTotalValueCurrency.text = getFiatCurrencyCode()
        binding.mTotalView.tvTotalPnL.setDrawableEnd(drawable.ic_arrow_down_16x16)
        binding.mSkeletonView.showSkeleton()
    }

    // ===== 根据货币偏好的币种动态 =====
    private fun getFiatCurrencyCode(): String {
        return globalCurrencyViewModel.fiatCurrency.value.stringOrDefault()
    }

    /**
     * Changes arriving while not resumed are ignored here; onResume then sees currentCurrency
     * differ and applies them. Placeholders are shown before both requests go out.
     */
    private fun onFiatCurrencyChanged(it: String) {
        if (isResumed) {
            currentCurrency = it
            binding.mTotalView.tvTotalValueCurrency.text = it
            updateTotalAssets(true)
            binding.assetsPercentView.setCurrency(getFiatCurrencyCode())
            binding.assetsChartView.setCurrency(getFiatCurrencyCode())
            viewModel.refreshAssetsData(getFiatCurrencyCode())
            viewModel.refreshChartData(getFiatCurrencyCode())
        }
    }

    // ===== 层级1：眼睛点击，控制总资产和折线图的显示/隐藏 =====
    private fun onEyeStateChanged(it: Boolean) {
        hideAssets = it
        binding.mTotalView.ivEyes.setImageResource(if (it) drawable.ic_hide_fill else drawable.ic_show_fill)
        updateTotalAssets()
        binding.assetsPercentView.setHideAssetState(hideAssets)
        binding.assetsChartView.setHideAssetState(hideAssets)
    }

    /**
     * Syncs the header and the sub-tabs with the response. Example: groups with currencyType
     * "fiat" and "CRYPTO" match both types case-insensitively, so the crypto page (index 1) is
     * added and the indicator is turned on. A null response removes both labels.
     */
    private fun onOverviewAssetsChanged(it: AssetOverviewResponseBean?) {
        updateTotalAssets()
        binding.assetsPercentView.setData(it?.accountList)

        // 动态控制fiat显示
        val fiat = it?.assetGroupList?.any {
            FundsOverviewFiatFragment.CurrencyType.FIAT.type.equals(it.currencyType, true)
        }.booleanOrDefault()
        // The initial title list already holds the fiat label, so the first fiat result adds no
        // page.
        if (fiat) {
            if (!tabTitles.contains(fiatLabel)) {
                tabTitles.add(fiatLabel)
                binding.mViewPager2.addPage(
                    FundsOverviewFiatFragment.newInstance(0),
                    fiatLabel
                )
            }
        } else {
            if (tabTitles.contains(fiatLabel)) {
                tabTitles.remove(fiatLabel)
                binding.mViewPager2.resetPagerTitle(fiatLabel)
            }
        }

        // 动态控制crypto显示
        val crypto = it?.assetGroupList?.any {
            FundsOverviewFiatFragment.CurrencyType.CRYPTO.type.equals(it.currencyType, true)
        }.booleanOrDefault()
        if (crypto) {
            if (!tabTitles.contains(cryptoLabel)) {
                tabTitles.add(cryptoLabel)
                binding.mViewPager2.addPage(
                    FundsOverviewFiatFragment.newInstance(1),
                    cryptoLabel
                )
            }
        } else {
            if (tabTitles.contains(cryptoLabel)) {
                tabTitles.remove(cryptoLabel)
                binding.mViewPager2.resetPagerTitle(cryptoLabel)
            }
        }

        // fiat+crypto都显示时才显示indicator
        if (fiat && crypto) {
            binding.mTabLayout.tabIndicator.setIndicatorWidth(TabTokens.Indicator.width().toInt())
            binding.mTabLayout.dslSelector.refresh()
        } else {
            binding.mTabLayout.tabIndicator.setIndicatorWidth(0)
            binding.mTabLayout.dslSelector.refresh()
        }

        // Hidden on every result, including a null one, so a failed load does not leave the
        // skeleton on.
        binding.mSkeletonView.hideSkeleton()
    }

    /**
     * Making the stub visible inflates it on the first call, which sets trendChartView through
     * onChartInflated before the line data below is applied. Each equity entry becomes one point
     * of safeEquity at its date.
     */
    private fun onAssetChartChanged(it: ResourceState<List<AccountEquityHistory>>) {
        // 图表未展开时显示小图
        if (!binding.assetsChartView.chartIsExpanded()) {
            binding.mTotalView.vsAssetsChart.visibility = View.VISIBLE
        }
        trendChartView?.setLineData(it.dataOrNull()?.map {
            SmoothLineShadowView.LineData(it.safeEquity, it.date)
        })
        binding.assetsChartView.setData(it)
    }

    /**
     * Three states: masked when hidden, placeholders when isEmpty, real values otherwise. The
     * hidden branch returns early so the currency label stays GONE; the other two make it visible
     * again.
     */
    private fun updateTotalAssets(isEmpty: Boolean = false) {
        if (hideAssets) {
            binding.mTotalView.tvTotalValue.setMaskedText("****", false)
            binding.mTotalView.tvTotalPnL.text = "****"
            binding.mTotalView.tvTotalPnL.setTextColor(ThemeColors3.contentPrimaryColor)
            binding.mTotalView.tvTotalValueCurrency.visibility = View.GONE
            return
        } else {
            if (isEmpty) {
                binding.mTotalView.tvTotalValue.setMaskedText("--", false)
                binding.mTotalView.tvTotalPnL.text = "-- ${getFiatCurrencyCode()}"
                binding.mTotalView.tvTotalPnL.setTextColor(ThemeColors3.contentPrimaryColor)
            } else {
                val rawTotalValue = viewModel.assetsOverviewLiveData.value?.totalValue
                val totalValue = rawTotalValue.stringOrDefault("--")
                val totalPnl = viewModel.assetsOverviewLiveData.value?.totalPnl.stringOrDefault("--")
                // True only for a non-null value that StringValidator does not treat as empty;
                // passed as the second argument of setMaskedText.
                val hasTradingDetail = rawTotalValue != null && !StringValidator.isEmptyValue(rawTotalValue)
                binding.mTotalView.tvTotalValue.setMaskedText(
                    totalValue.formatAmount(getFiatCurrencyCode()),
                    hasTradingDetail
                )
                // U+2068 and U+2069 are the Unicode first-strong-isolate and
                // pop-directional-isolate marks; they keep the signed amount's direction apart
                // from the currency code in right-to-left text.
                val totalPnlWithCurrency = "\u2068${totalPnl.signedAmount(getFiatCurrencyCode())}\u2069 ${getFiatCurrencyCode()}"
                binding.mTotalView.tvTotalPnL.setTextIfChanged(totalPnlWithCurrency)
                // Example: "-12.5" compares as -1 and takes the down color, "3" takes the up
                // color, and "--" or any value equal to zero keeps the primary color.
                val iconTextColor =
                    if (totalPnl == "--" || totalPnl.compare("0") == 0)
                        ThemeColors3.contentPrimaryColor
                    else if (totalPnl.compare("0") == -1)
                        ThemeColors3.updownDownContentPrimaryColor
                    else ThemeColors3.updownUpContentPrimaryColor
                binding.mTotalView.tvTotalPnL.setTextColorIfChanged(iconTextColor)
            }
        }
        binding.mTotalView.tvTotalValueCurrency.setVisibilityIfChanged(View.VISIBLE)
    }

    /**
     * If the inflated view is not a SmoothLineShadowView, trendChartView stays null. Highlights
     * and selection are off, so the small chart only reacts to a tap, which expands the big chart.
     */
    private fun onChartInflated(stub: ViewStub, inflated: View?) {
        trendChartView = (inflated as? SmoothLineShadowView)?.apply {
            setHighLowEnabled(false)
            setSelectionEnabled(false)
            setDebouncedClickListener {
                // ===== 层级2：折线图点击，展开折线图详情 =====
                binding.assetsChartView.chartExpand()
                FundsPageTracker.trackOverviewClick("Trend")
            }
        }
    }

    /**
     * Loading changes can shift the layout, so the popup is asked to update its placement.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        trendPopup?.onConfigChanged()
    }

    /**
     * The passed rect is changed in place, inset by the page padding on both sides: left 0 and
     * right 360 with padding 16 become 16 and 344. The callback scrolls back to the top when it
     * gets true and the page is scrolled.
     */
    private fun createTrendPopupFor(rectF: RectF): FundsGuideController? {
        if (rectF.isEmpty) return null

        val paddingHorizontal = Dimens.pageHorizontalPadding().toFloat()
        rectF.left = rectF.left + paddingHorizontal
        rectF.right = rectF.right - paddingHorizontal

        val popup = FundsGuideController(rectF, this) {
            if (it && binding.mScrollView.scrollY > 0)
                binding.mScrollView.smoothScrollTo(0, 0)
        }
        // The popup is attached to the tab helper and detached again when it is dismissed.
        pageTabHelper.attach(popup)
        popup.setDismissCallback {
            pageTabHelper.detach(popup)
        }

        return popup
    }

    /**
     * Routes the chosen account type to its history page; types not listed do nothing. CONTRACT
     * and COPY share one page and pass the account number and type in a bundle.
     */
    private fun onHistoryClick(view: View) {
        AccountTypeListDialog.Builder(requireActivity())
            .setList(fundsViewModel.accountTypeList)
            .setAction { position, assetAccountType ->
                when (assetAccountType?.accountType) {
                    "FUNDING" -> HtmlUrlHelper.openPage(requireActivity(), AccountAction2.WALLET_HISTORY)
                    "EARN" -> RouterLauncher.postOpen("/flutter/wallet/earnOrderHistory")
                    "CONTRACT",
                        "COPY" -> {
                        val bundle = Bundle()
                        bundle.putString("key_account_count", assetAccountType?.accountNum.toString())
                        bundle.putString("key_account_type", assetAccountType?.accountType ?: "")
                        RouterLauncher.postOpenWithBundle("/wallet/funds_history", bundle)
                    }
                    "PERPETUAL" -> RouterLauncher.postOpen("/wallet/perpetualFundsHistory")
                }
            }.create().showDialog()
    }

    /**
     * On DefaultAction or WalletEvent events the stored code is cleared, so the next onResume
     * compares the live code against an empty value.
     */
    private fun observeEvents() {
        viewLifecycleOwner.observeEventsOf(arrayOf(DefaultAction::class, WalletEvent::class)) {
            // 这里是刷新账户切换
            currentCurrency = ""
        }
    }

    /**
     * Tracks the page view, with "USD" as the fallback currency. The chart is refreshed only after
     * a currency change, while the asset overview is refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        val properties = JSONObject().apply {
            put("is_live",1)
            put("tab_name","Overview")
            put("account_currency", globalCurrencyViewModel.fiatCurrency.value ?: "USD")
        }
        SensorsTracker.trackWithProperties("FundsPage_View", properties)
        // 从其它页面返回时，只有货币被单独切换了，才刷新
        val currency = getFiatCurrencyCode()
        if (currentCurrency != currency) {
            currentCurrency = currency
            binding.mTotalView.tvTotalValueCurrency.text = currentCurrency
            // 总资产和今日盈亏都恢复占位符
            updateTotalAssets(true)
            binding.assetsPercentView.setCurrency(currency)
            binding.assetsChartView.setCurrency(currency)
            viewModel.refreshChartData(currency)
        }
        viewModel.refreshAssetsData(getFiatCurrencyCode())
    }

    /**
     * Placement depends on the configuration, so the popup is told about the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        trendPopup?.onConfigChanged()
    }
}
