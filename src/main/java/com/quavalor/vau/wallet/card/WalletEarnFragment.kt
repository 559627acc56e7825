/*
 * Drives the earn tab of the wallet funds page: a total-value header, yesterday's and total yield,
 * subscribe/analysis entrance buttons, and two lists (held assets and earn products) switched by a
 * tab bar. Data comes from WalletEarnViewModel.uiState, which is split into four flows (entrance
 * flags, content, refresh-finished, loading). Each is collected only while the view is RESUMED and
 * pushed into the views. The activity-scoped GlobalCurrencyViewModel supplies the fiat currency
 * and the hide-balance ("eye") flag; changes to either re-request data or re-render the numbers.
 * Clicks on items and buttons route to Flutter pages through PageRouter or WalletNavigator, each
 * followed by a tracking call.
 */
package com.quavalor.vau.wallet.card

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R.id
import com.quavalor.vau.wallet.databinding.FragmentWalletEarnBinding
import com.quavalor.vau.wallet.databinding.LayoutWalletEarnAndAnalysisEntranceBinding
import com.quavalor.vau.wallet.databinding.MergeLayoutWalletAssetOverviewBinding
import com.quavalor.vau.wallet.state.WalletEarnUiState
import com.quavalor.vau.wallet.vm.WalletEarnViewModel
import com.torrovo.ui.R.dimen
import com.torrovo.ui.component.AuEmptyView
import org.json.JSONObject
import unnamed.AmountFormatter
import unnamed.AnalyticsTracker
import unnamed.AssetOverviewUiHelper
import unnamed.BidiTextUtil
import unnamed.DualHoldingItem
import unnamed.DualInvestmentAsset
import unnamed.EarnAssetAdapter
import unnamed.EarnAssetItem
import unnamed.EarnProductAdapter
import unnamed.EarnSection
import unnamed.FlowEventBus
import unnamed.LogUtil
import unnamed.PageRouter
import unnamed.ResourceStrings
import unnamed.SwitchEyeStateEvent
import unnamed.TabStyle
import unnamed.ThemeAttrUtil
import unnamed.ThemeUtil
import unnamed.UsdAmountConverter
import unnamed.WalletEarnContent
import unnamed.WalletNavigator
import unnamed.WalletTracker
import unnamed.bindViewPager
import unnamed.collectWithLifecycle
import unnamed.noFastClick
import unnamed.toDisplayText
import unnamed.toDoubleSafety
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 资金页-收益Tab
 *
 * 收益 Tab 分为 资产、收益产品两个子 Tab
 */
class WalletEarnFragment : BaseMvvmBindingFragment<FragmentWalletEarnBinding>() {

    private val TAG = "WalletEarnFragment"

    /**
     * Stays null until the ViewStub is inflated in onEntranceInflated; updateEntranceVisibility
     * skips button handling while it is null.
     */
    private var entranceBinding: LayoutWalletEarnAndAnalysisEntranceBinding? = null

    /**
     * Shared with the host activity, so currency and eye state are the same ones other screens of
     * that activity read and change.
     */
    private val globalCurrencyViewModel by activityViewModels<GlobalCurrencyViewModel>()
    private val walletEarnViewModel by viewModels<WalletEarnViewModel>()

    /**
     * Binds the merged overview layout onto clWalletAssetMain on first use, so it must not be
     * touched before the fragment binding exists.
     */
    private val assetOverviewBinding by lazy { MergeLayoutWalletAssetOverviewBinding.bind(binding.clWalletAssetMain) }

    //region AuEmptyView
    private val assetEmptyView by lazy { createAssetEmptyView() }
    /**
     * Both empty views are lazy and call requireContext(), so the adapters that own them must
     * first be touched while the fragment is attached, which initView does.
     */
    private val productEmptyView by lazy { createProductEmptyView() }
    //endregion

    //region config
    private val noDataConfig by lazy { createNoDataConfig() }
    /**
     * Built once and reused; updateEarnCards swaps these configs on both empty views, and mutates
     * noDataConfig.desc before each use.
     */
    private val errorConfig by lazy { createErrorConfig() }
    //endregion

    //region RecyclerView Adapter
    private val assetAdapter by lazy { createAssetAdapter() }
    /**
     * Each adapter wires its empty view and click callbacks in its create function, so the first
     * access also creates the matching empty view.
     */
    private val productAdapter by lazy { createProductAdapter() }
    //endregion

    // 与 tabLayout 联动的分页适配器
    private val pagerAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Every page is a blank full-size View; the ViewPager2 only drives tab selection, while
        // the visible lists are rvAsset and rvProduct, shown or hidden in onTabSelected.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        // Must stay equal to the two tab titles in setupTabs and the 0/1 mapping used by setupTabs
        // and onTabSelected.
        override fun getItemCount(): Int = 2
    }

    /**
     * Sets up every observer that keeps the screen in step with the two view models; all are bound
     * to viewLifecycleOwner, so they end with the view.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // 监听 眼睛切换事件
        FlowEventBus.eventFlow(SwitchEyeStateEvent::class)
            .collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                // The bus event flips the shared eye flag; the new value then comes back through
                // eyeLiveData into onEyeHiddenChanged, which redraws the numbers.
                toggleEyeState()
            }

        // 监听 页面状态
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and started again on
            // return, so these four collectors only touch views while the page is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectEntranceState() }
                launch { collectContent() }
                launch { collectRefreshState() }
                launch { collectLoadingState() }
            }
        }

        // 监听 全局币种变化
        globalCurrencyViewModel.fiatCurrency.observe(viewLifecycleOwner, ::onGlobalCurrencyChanged)

        // 监听 眼睛状态变化
        globalCurrencyViewModel.eyeLiveData.observe(viewLifecycleOwner, ::onEyeHiddenChanged)
    }

    override fun onViewReady() {
        super.onViewReady()

        // 初始化点击事件
        binding.mRefreshLayout.setOnRefreshListener {
            onPullRefresh()
        }
        // noFastClick wraps each handler; the overview's eye and currency views act on the shared
        // GlobalCurrencyViewModel rather than on local state.
        assetOverviewBinding.viewBalanceVisible.noFastClick {
            onBalanceVisibilityClick(it)
        }
        assetOverviewBinding.tvTotalValueCurrency.noFastClick {
            onCurrencySwitchClick(it)
        }
        binding.ivFundRecord.noFastClick { view ->
            onFundingHistoryClick(view)
        }
    }

    /**
     * The listener is registered here so that whenever the stub is inflated, the buttons get wired
     * and their visibility is set.
     */
    override fun onPreInit() {
        super.onPreInit()

        // 监听 入口懒加载
        binding.vsEarnAndAnalysisEntrance.setOnInflateListener(::onEntranceInflated)
    }

    /**
     * 入口懒加载完成
     */
    private fun onEntranceInflated(stub: ViewStub?, view: View) {
        // Called once per inflation; after binding, updateEntranceVisibility applies the current
        // flags so the new buttons never show a stale state.
        entranceBinding = LayoutWalletEarnAndAnalysisEntranceBinding.bind(view)
        entranceBinding?.btnSubscribe?.noFastClick { onSubscribeClick(it) }
        entranceBinding?.btnAnalysis?.noFastClick { onAnalysisButtonClick(it) }
        // 入口动态显示隐藏
        updateEntranceVisibility()
    }

    // region state collectors
    /**
     * 入口显示状态变化时刷新入口
     */
    private suspend fun collectEntranceState() {
        // The pair is compared as a whole, so a change in showAnalysis alone also passes
        // distinctUntilChanged and triggers an update even though only showSubscribe is read here.
        walletEarnViewModel.uiState
            .map { it.showSubscribe to it.showAnalysis }
            .distinctUntilChanged()
            .collect { (showSubscribe, _) ->
                if (showSubscribe == null) return@collect
                // A null showSubscribe means the entrance flags are not yet known, so nothing is
                // changed until a value arrives.
                updateEntranceVisibility()
            }
    }

    /**
     * 收益内容变化时刷新卡片
     */
    private suspend fun collectContent() {
        // Each distinct content value, including null, rebinds header, yields and lists with the
        // eye state read at that moment.
        walletEarnViewModel.uiState
            .map { it.content }
            .distinctUntilChanged()
            .collect { content ->
                updateYield(isBalanceVisible(), content)
            }
    }

    /**
     * 刷新完成时结束下拉刷新
     */
    private suspend fun collectRefreshState() {
        // Only a true value ends the pull-to-refresh spinner; a change back to false is ignored,
        // and a repeated true is dropped by distinctUntilChanged.
        walletEarnViewModel.uiState
            .map { it.refreshFinished }
            .distinctUntilChanged()
            .collect { finished ->
                if (finished) {
                    binding.mRefreshLayout.finishRefresh()
                }
            }
    }

    /**
     * 加载中显示骨架屏
     */
    private suspend fun collectLoadingState() {
        // Skeleton and refresh layout are kept mutually exclusive: loading shows the skeleton and
        // hides the content, and the opposite otherwise.
        walletEarnViewModel.uiState
            .map { it.isLoading }
            .distinctUntilChanged()
            .collect { loading ->
                if (loading) {
                    binding.mSkeletonView.showSkeleton()
                    binding.mRefreshLayout.visibility = View.GONE
                } else {
                    binding.mSkeletonView.hideSkeleton()
                    binding.mRefreshLayout.visibility = View.VISIBLE
                }
            }
    }
    // endregion

    // region events
    /**
     * 监听法币变化
     */
    private fun onGlobalCurrencyChanged(fiatCurrency: String) {
        // 只有界面在用户操作状态时才从账户收益页面更新币种
        val isResumed = viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        // A new fiat currency is applied only when the view is RESUMED and differs from the view
        // model's own currency; changes made while paused are picked up in onResume instead.
        LogUtil.debug(
            TAG,
            "observe globalFiatCurrency:${fiatCurrency}, localFiatCurrency:${walletEarnViewModel.uiState.value.fiatCurrency}, isResumed:${isResumed}"
        )
        if (isResumed && fiatCurrency != walletEarnViewModel.uiState.value.fiatCurrency) {
            // isSwitchCurrency marks this load as a currency change, unlike pull-to-refresh or
            // retry.
            walletEarnViewModel.requestWalletHomeEarnApi(
                currency = WalletCurrentCurrency(fiatCurrency = fiatCurrency),
                isSwitchCurrency = true
            )
        }
    }

    /**
     * 监听眼睛变化
     */
    private fun onEyeHiddenChanged(isEyeHidden: Boolean) {
        // The eye flag is inverted into balanceVisible, and the content already in uiState is
        // redrawn without a new request.
        LogUtil.info(TAG, "observe isEyeHidden: $isEyeHidden")
        AssetOverviewUiHelper.updateEyeIcon(assetOverviewBinding, isEyeHidden)
        updateYield(
            balanceVisible = !isEyeHidden,
            yieldUiState = walletEarnViewModel.uiState.value.content,
        )
    }

    /**
     * 下拉刷新
     */
    private fun onPullRefresh() {
        // showSkeleton = false keeps the existing content on screen during pull-to-refresh; the
        // entrance flags are reloaded alongside.
        walletEarnViewModel.requestWalletHomeEarnApi(
            currency = WalletCurrentCurrency(fiatCurrency = walletEarnViewModel.uiState.value.fiatCurrency),
            showSkeleton = false,
        )
        // 刷新入口
        walletEarnViewModel.requestEarnHomeShowEntrance()
    }

    /**
     * 显示隐藏
     */
    private fun onBalanceVisibilityClick(view: View) {
        // The tracking label is picked from isBalanceVisible() as read after switchEyeState()
        // returns.
        toggleEyeState()

        // 埋点
        WalletTracker.trackClick(if (isBalanceVisible()) "Show Value" else "Hide Value")
    }

    /**
     * 币种切换
     */
    private fun onCurrencySwitchClick(view: View) {
        // The "Earn" argument is passed as given; the choice made in the dialog comes back through
        // fiatCurrency and onGlobalCurrencyChanged.
        globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Earn")

        // 埋点
        WalletTracker.trackClick("Switch Account Currency")
    }

    /**
     * 资金记录
     */
    private fun onFundingHistoryClick(view: View) {
        WalletNavigator.openFundingHistory()

        // 埋点
        WalletTracker.trackClick("Funding History")
    }

    /**
     * 认购按钮
     */
    private fun onSubscribeClick(view: View) {
        // Same destination as onGoToEarnClick, but tracked through trackClick instead of
        // trackEarnClick.
        WalletNavigator.openEarnSubscribe()
        WalletTracker.trackClick("Subsuribe")
    }

    /**
     * 分析按钮
     */
    private fun onAnalysisButtonClick(view: View) {
        // The view is forwarded unused; openAnalysis itself checks whether analysis is shown.
        openAnalysis(view)
    }

    /**
     * 空，去赚点
     */
    private fun onGoToEarnClick() {
        // Reached from the action button of the no-data empty view configured in
        // createNoDataConfig.
        WalletNavigator.openEarnSubscribe()
        WalletTracker.trackEarnClick(buttonName = "Subsuribe")
    }
    // endregion


    // region 复用逻辑
    private fun isBalanceVisible(): Boolean = globalCurrencyViewModel.eyeLiveData.value != true

    /**
     * A null eyeLiveData value counts as visible in the helper above; this toggle is shared by the
     * bus event and the overview's eye button.
     */
    private fun toggleEyeState() {
        globalCurrencyViewModel.switchEyeState()
    }

    private fun isAnalysisShown(): Boolean {
        return walletEarnViewModel.uiState.value.showAnalysis
    }

    private fun openAnalysis(view: View) {
        // Guards against a click that arrives after showAnalysis has turned false.
        if (!isAnalysisShown()) return

        val visible = isBalanceVisible()
        val fiatCurrency = walletEarnViewModel.uiState.value.fiatCurrency

        // The current currency and eye state are passed so the analysis page opens with the same
        // display choices.
        WalletNavigator.openEarnAnalysis("", fiatCurrency, visible)

        // 埋点
        WalletTracker.trackClick("Analysis")
    }
    // endregion

    // region adapter create functions
    /**
     * 创建 AuEmptyView (Asset)
     */
    private fun createAssetEmptyView(): AuEmptyView = AuEmptyView.Builder(requireContext()).build()

    /**
     * 创建 AuEmptyView (Product)
     */
    private fun createProductEmptyView(): AuEmptyView = AuEmptyView.Builder(requireContext()).build()

    /**
     * 点击进入双币理财持仓明细
     */
    private fun openDualHoldings(item: DualInvestmentAsset) {
        // An asset without holdings opens nothing and only logs.
        if (item.holdings.isEmpty()) {
            LogUtil.warn(TAG, "Skip opening dual holdings: no holdings for ${item.currency}")
            return
        }

        // A single holding skips the list page and opens its detail directly by orderNo, tracked
        // by its underlying pair.
        if (item.holdings.size == 1) {
            val holding = item.holdings[0]
            val params = Bundle().apply {
                putString("orderNo", holding.orderNo)
            }
            PageRouter.navigate("/flutter/wallet/earnDualInvestmentHoldingDetail", params)
            WalletTracker.trackEarnClick(holding.underlyingPair)
            return
        }

        // From here on, two or more holdings: the list page gets every holding, the currency and
        // the eye state in one bundle.
        val fiatCurrency = walletEarnViewModel.uiState.value.fiatCurrency

        // 遍历持仓详情
        val holdingList = ArrayList(item.holdings.map {
            // Each holding becomes a string-keyed map; status is sent under both status and
            // holdingStatus, and a null purchaseStatus is sent as 0.
            mapOf(
                "orderNo" to it.orderNo,
                "underlyingPair" to it.underlyingPair,
                "direction" to it.direction,
                "directionDesc" to it.directionDesc,
                "subscriptionAmount" to it.subscriptionAmount,
                "subscriptionCurrency" to it.subscriptionCurrency,
                "settlementTime" to it.settlementTime,
                "apr" to it.apr,
                "strikePrice" to it.strikePrice,
                "status" to it.status,
                "holdingStatus" to it.status,
                "purchaseStatus" to (it.purchaseStatus ?: 0)
            )
        })
        val subscriptionCurrency = item.currency
        // The total is formatted in the current fiat currency first, and that formatted text is
        // what is passed to UsdAmountConverter.convert below.
        val totalAmount = AmountFormatter.format(item.totalAmount, fiatCurrency)
        val params = Bundle().apply {
            putString("fiatCurrency", fiatCurrency)
            putBoolean("balanceVisible", isBalanceVisible())
            putString("subscriptionCurrency", subscriptionCurrency)
            putSerializable("holdingList", holdingList)
            // A null totalCount falls back to the number of holdings sent, e.g. three holdings
            // give 3; hasMore is always false because the full list is passed.
            putInt("totalCount", item.totalCount ?: holdingList.size)
            putBoolean("hasMore", false)
            putString("totalAmountUsd", UsdAmountConverter.convert(totalAmount, fiatCurrency))
        }
        PageRouter.navigate("/flutter/wallet/earnDualInvestmentHoldings", params)
        WalletTracker.trackEarnClick(item.currency)
    }

    /**
     * 点击进入产品详情页（双币理财）
     */
    private fun openProductDetailOfDual(item: DualInvestmentAsset) {
        // Dual assets and plain asset items share one detail route; only the fields read from each
        // type differ.
        openEarnProductDetail(item.currency, item.holdingNo, item.productNo, item.originAvailableBalance)
    }

    /**
     * 点击进入产品详情页
     */
    private fun openProductDetailOfItem(item: EarnAssetItem) {
        openEarnProductDetail(item.currency, item.holdingNo, item.productNo, item.originAvailableBalance)
    }

    /**
     * 打开产品详情页
     *
     * @param productToken 产品货币名称
     * @param holdingNo    持仓号
     * @param productNo    产品号
     */
    private fun openEarnProductDetail(
        productToken: String,
        holdingNo: String,
        productNo: String?,
        originAvailableBalance: String?
    ) {
        // productToken goes only into tracking; the bundle carries the holding, product and
        // original available balance, with productNo and balance allowed to be null.
        val params = Bundle().apply {
            putInt("source", 3)
            putString("holdingNo", holdingNo)
            putString("productNo", productNo)
            putString("originAvailableBalance", originAvailableBalance)
        }
        PageRouter.navigate("/flutter/wallet/earnProductDetail", params)
        WalletTracker.trackEarnClick(productToken)
    }

    /**
     * 跳转双币持仓详情
     */
    private fun openDualHoldingDetail(item: DualHoldingItem) {
        // A blank orderNo would open a detail page with nothing to load, so the click is logged
        // and dropped.
        if (item.orderNo.isBlank()) {
            LogUtil.warn(TAG, "Skip opening dual holding detail: orderNo is blank")
            return
        }
        val params = Bundle().apply {
            putString("orderNo", item.orderNo)
        }
        PageRouter.navigate("/flutter/wallet/earnDualInvestmentHoldingDetail", params)
        // 埋点
        WalletTracker.trackEarnClick(item.underlyingPair)
    }

    /**
     * Writes one yield figure: formatted amount, a forced left-to-right plus sign for positive
     * values, and the matching theme color.
     */
    private fun applyYieldText(
        textView: TextView,
        balanceVisible: Boolean,
        hasYieldData: Boolean,
        rawValue: String?,
        fiatCurrency: String
    ) {
        // 余额可见且收益为正时加正号并使用上涨色
        val isPositive =
            balanceVisible && hasYieldData && rawValue.toDoubleSafety() > 0.0
        // Without yield data the text stays null, and formatBalanceText receives null instead of a
        // formatted amount.
        var yieldText: String? = null
        if (hasYieldData) {
            yieldText = AmountFormatter.format(rawValue, fiatCurrency)
            // For example a raw "12.5" with balance visible becomes the formatted amount prefixed
            // with "+" in the up color, while "-3" keeps its own sign and the neutral color.
            if (isPositive) {
                yieldText = BidiTextUtil.forceLtr("+$yieldText")
            }
        }
        textView.text = AssetOverviewUiHelper.formatBalanceText(balanceVisible, yieldText, fiatCurrency)
        // 数值为正读取上涨色属性
        val colorId = if (isPositive) {
            // When the balance is hidden, isPositive is false, so the color stays neutral and
            // never reveals whether the hidden yield is positive.
            com.torrovo.ui.R.attr.updownUpContentPrimary
        } else {
            com.torrovo.ui.R.attr.contentPrimary
        }
        // 根据属性设置文本颜色
        textView.setTextColor(ThemeAttrUtil.getColor(requireContext(), colorId))
    }

    /**
     * Single render path for all numbers; called from the content collector and the eye observer,
     * so both redraw header, yields and lists the same way.
     */
    private fun updateYield(
        balanceVisible: Boolean,
        yieldUiState: WalletEarnContent?
    ) {
        val fiatCurrency = walletEarnViewModel.uiState.value.fiatCurrency
        // A null content is treated as a failed load: the numbers get no data and updateEarnCards
        // switches both lists to the error state.
        val hasYieldData = yieldUiState != null
        AssetOverviewUiHelper.bindTotalValue(assetOverviewBinding, balanceVisible, hasYieldData, yieldUiState?.totalValue, fiatCurrency)
        applyYieldText(binding.tvYesterdayYieldValue, balanceVisible, hasYieldData, yieldUiState?.yesterdayYield, fiatCurrency)
        applyYieldText(binding.tvTotalYieldValue, balanceVisible, hasYieldData, yieldUiState?.totalYield, fiatCurrency)
        // The same balanceVisible is passed down so list amounts hide or show together with the
        // header.
        updateEarnCards(
            balanceVisible = balanceVisible,
            content = yieldUiState
        )
    }

    /**
     * 创建无数据空状态配置
     */
    private fun createNoDataConfig(): AuEmptyView.Config {
        // Shared by both lists; desc is left unset here and is filled in by updateEarnCards from
        // the highest APR in the content.
        return AuEmptyView.Config(
            image = ThemeAttrUtil.getResId(requireContext(), attr.imgNoDataBase),
            title = ResourceStrings.getString(string.no_data),
            titleSize = 16f,
            descSize = 14f,
            actions = listOf(
                AuEmptyView.Action(
                    text = ResourceStrings.getString(string.go_to_earn),
                    click = { onGoToEarnClick() },
                )
            )
        )
    }

    /**
     * 构建加载失败空状态配置
     */
    private fun createErrorConfig(): AuEmptyView.Config {
        // The reload action calls retryLoadEarn, which reloads with the default options of
        // requestWalletHomeEarnApi.
        return AuEmptyView.Config(
            image = ThemeAttrUtil.getResId(requireContext(), attr.imgNoNetworkBase),
            desc = ResourceStrings.getString(string.old_unable_to_load_content),
            actions = listOf(
                AuEmptyView.Action(
                    text = ResourceStrings.getString(string.old_reload),
                    click = { retryLoadEarn() }
                )
            )
        )
    }

    /**
     * 重试加载收益页面内容
     */
    private fun retryLoadEarn() {
        // Only the currency is given, so skeleton, loading and switch flags take whatever defaults
        // the view model defines.
        walletEarnViewModel.requestWalletHomeEarnApi(
            currency = WalletCurrentCurrency(fiatCurrency = walletEarnViewModel.uiState.value.fiatCurrency)
        )
    }

    /**
     * 更新资产与收益卡片列表
     */
    private fun updateEarnCards(
        balanceVisible: Boolean,
        content: WalletEarnContent?
    ) {
        // Error path: both empty views show the error config and both lists are cleared so the
        // empty views appear.
        if (content == null) {
            assetEmptyView.applyConfig(errorConfig)
            productEmptyView.applyConfig(errorConfig)
            assetAdapter.setAssets(emptyList())
            productAdapter.setProducts(emptyList())
            return
        }
        // Rebuilds the no-data description each time because it embeds the current highest APR and
        // its currency, followed by a subscribe prompt on a new line.
        noDataConfig.desc = SpannedString(SpannableStringBuilder().apply {
            append(
                ResourceStrings.formatString(
                    string.the_apr_for_as_x,
                    content.highestAprCurrency.toDisplayText(),
                    BidiTextUtil.forceLtr(content.highestApr.toDisplayText())
                )
            )
            append("\n")
            append(ResourceStrings.getString(string.hurry_up_and_subscribe_for_it))
        })
        // The shared noDataConfig instance is applied to both empty views, so its desc must be set
        // before these calls.
        assetEmptyView.applyConfig(noDataConfig)
        productEmptyView.applyConfig(noDataConfig)
        // Visibility is set before the new items so each list binds its rows with the current eye
        // state.
        assetAdapter.setBalanceVisible(balanceVisible)
        productAdapter.setBalanceVisible(balanceVisible)
        assetAdapter.setAssets(content.assets)
        productAdapter.setProducts(content.products)
    }

    /**
     * 创建资产适配器
     */
    private fun createAssetAdapter() = EarnAssetAdapter().apply {
        // The asset list handles dual holding clicks, product detail clicks and the APR info
        // dialog.
        setEmptyView(assetEmptyView)
        setOnDualHoldingClick(::openDualHoldingDetail)
        setOnProductDetailClick(::openProductDetailOfItem)
        setOnAprInfoClick(::showAprInfo)
    }

    /**
     * 创建产品适配器
     */
    private fun createProductAdapter() = EarnProductAdapter().apply {
        // The product list handles dual holdings lists, dual product details and plain product
        // details.
        setEmptyView(productEmptyView)
        setOnDualHoldingsClick(::openDualHoldings)
        setOnDualProductDetailClick(::openProductDetailOfDual)
        setOnProductDetailClick(::openProductDetailOfItem)
    }
    //endregion

    //region visibility helpers
    /**
     * 更新资产入口布局 显示与隐藏
     */
    private fun updateEntranceVisibility() {
        // Returns early while showSubscribe is null, leaving the entrance as it is.
        val showSubscribe = walletEarnViewModel.uiState.value.showSubscribe ?: return
        val showAnalysis = isAnalysisShown()
        // 根据入口显示状态控制整体是否可见
        binding.vsEarnAndAnalysisEntrance.visibility =
            if (showSubscribe || showAnalysis) View.VISIBLE else View.GONE

        // Making the ViewStub visible inflates it, which runs onEntranceInflated and calls this
        // method again with entranceBinding set; the outer call then continues and applies the
        // same flags.
        val entranceBinding = entranceBinding ?: return
        // 根据分析按钮显示状态控制是否显示
        entranceBinding.btnAnalysis.visibility = if (showAnalysis) View.VISIBLE else View.GONE
        // 根据订阅按钮显示状态控制是否显示
        entranceBinding.btnSubscribe.visibility =
            if (showSubscribe) View.VISIBLE else View.GONE
        // Layout is only adjusted when the subscribe button is shown, since a hidden button needs
        // no constraints.
        if (showSubscribe) {
            applyEntranceLayout(entranceBinding, showAnalysis)
        }
    }

    /**
     * 根据分析按钮显示情况调整订阅按钮布局
     */
    private fun applyEntranceLayout(
        entranceBinding: LayoutWalletEarnAndAnalysisEntranceBinding,
        showAnalysis: Boolean
    ) {
        // 获取订阅按钮布局参数
        val subscribeLayoutParams =
            entranceBinding.btnSubscribe.layoutParams as ConstraintLayout.LayoutParams
        // 获取订阅按钮间距
        val subscribeMargin =
            resources.getDimensionPixelSize(dimen.dimensions_spacing_inset_md)
        // With analysis shown, subscribe sits to the end of the analysis button with a medium
        // inset margin.
        if (showAnalysis) {
            subscribeLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            subscribeLayoutParams.startToEnd = entranceBinding.btnAnalysis.id
            subscribeLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            subscribeLayoutParams.marginStart = subscribeMargin
        } else {
            // Without analysis, subscribe spans parent start to parent end with no margin; the
            // other start constraint is unset in each branch because ConstraintLayout keeps both
            // if set.
            subscribeLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            subscribeLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            subscribeLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            subscribeLayoutParams.marginStart = 0
        }
        // Reassigning the layout params and requesting layout makes the changed constraints take
        // effect.
        entranceBinding.btnSubscribe.layoutParams = subscribeLayoutParams
        entranceBinding.root.requestLayout()
    }

    /**
     * 根据滚动位置控制回到顶部按钮的显示
     */
    private fun updateBackToTopVisibility() {
        // The back-to-top button shows only on the product tab, with at least one expanded
        // product, after scrolling past half the scroll view's height.
        val height = binding.nestedScrollView.height
        // 获取是否位于收益产品页
        val isProductSection = walletEarnViewModel.uiState.value.selectedSection == EarnSection.PRODUCT
        val hasExpandedItem = productAdapter.hasExpandedItem()
        // 计算是否已滚动超过半屏
        val scrolledOverThreshold = height > 0 && binding.nestedScrollView.scrollY > height / 2
        // For example, with height 1200 the button appears once scrollY exceeds 600; before layout
        // the height is 0 and the button stays hidden.
        val shouldShow = isProductSection && hasExpandedItem && scrolledOverThreshold
        binding.ivBackToTop.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    //endregion


    override fun initData() {
        // Seeds the view model with the global currency, or the default when none is set, and the
        // first load reads it back from uiState.
        super.initData()

        // 初始化 view Model
        walletEarnViewModel.updateFiatCurrency(getFiatCurrencyOrDefault())
        // showLoading = true drives isLoading, which the loading collector turns into the
        // skeleton.
        walletEarnViewModel.requestWalletHomeEarnApi(
            currency = WalletCurrentCurrency(fiatCurrency = walletEarnViewModel.uiState.value.fiatCurrency),
            showLoading = true
        )
        // Entrance flags load separately; until they arrive, showSubscribe stays null and the
        // entrance is left untouched.
        walletEarnViewModel.requestEarnHomeShowEntrance()
    }

    /**
     * 当前法币
     */
    private fun getFiatCurrencyOrDefault(): String =
        globalCurrencyViewModel.fiatCurrency.value ?: GlobalCurrencyViewModel.DEFAULT_FIAT_CURRENCY

    /**
     * Wires both lists, bottom padding, the back-to-top button, tabs, child clicks and scroll
     * listeners.
     */
    override fun initView() {
        // 初始化 view
        binding.mRefreshLayout.setEnableLoadMore(false)
        binding.rvAsset.adapter = assetAdapter
        binding.rvProduct.adapter = productAdapter
        // Missing arguments give 0; the same value pads both lists and is added to the back-to-top
        // button's bottom margin so they clear whatever the host places below.
        val bottomPadding = arguments?.getInt("wallet_arg_padding_bottom") ?: 0
        // 列表底部补位
        binding.rvAsset.updatePadding(bottom = bottomPadding)
        binding.rvProduct.updatePadding(bottom = bottomPadding)
        (binding.ivBackToTop.layoutParams as FrameLayout.LayoutParams).apply {
            bottomMargin += bottomPadding
            gravity = Gravity.BOTTOM or Gravity.END
        }.also { binding.ivBackToTop.layoutParams = it }
        // 主题适配
        val backToTopIconName =
            if (ThemeUtil.isLightTheme()) "img_wallet_earn_arrow_top" else "img_wallet_earn_arrow_top_d"
        // getIdentifier returns 0 when no drawable of that name exists, and then the button keeps
        // the image it already has.
        val backToTopIconResId =
            resources.getIdentifier(backToTopIconName, "drawable", requireContext().packageName)
        if (backToTopIconResId != 0) {
            binding.ivBackToTop.setImageResource(backToTopIconResId)
        }

        // setupItemClickListeners and setupScrollListeners read productAdapter and binding, so
        // they follow the adapter assignments above.
        setupTabs()
        setupItemClickListeners()
        setupScrollListeners()
    }

    /**
     * The initial tab follows selectedSection, so a section chosen earlier survives the view being
     * recreated.
     */
    private fun setupTabs() {
        val tabTitles = listOf(getString(string.assets), getString(string.earn_products_2))
        // ASSETS maps to 0 and PRODUCT to 1; the same mapping is reversed in onTabSelected.
        val initialIndex = when (walletEarnViewModel.uiState.value.selectedSection) {
            EarnSection.ASSETS -> 0
            EarnSection.PRODUCT -> 1
        }

        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.bindViewPager(
            viewPager2 = binding.viewPager,
            tabTitles = tabTitles,
            tabStyle = TabStyle.SECONDARY,
            initialPosition = initialIndex,
            onTabSelected = { position -> onTabSelected(position) }
        )
    }

    /**
     * Shows the list for the chosen tab, stores the section in the view model, and rechecks the
     * back-to-top button, which only applies to products.
     */
    private fun onTabSelected(position: Int) {
        binding.rvAsset.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.rvProduct.visibility = if (position == 1) View.VISIBLE else View.GONE
        // Any position other than 0 is treated as PRODUCT.
        walletEarnViewModel.selectSection(if (position == 0) EarnSection.ASSETS else EarnSection.PRODUCT)
        updateBackToTopVisibility()
    }

    /**
     * Only the expand area of each row is registered, so row-level taps are left to the click
     * callbacks set when the adapters were created.
     */
    private fun setupItemClickListeners() {
        assetAdapter.addChildClickViewIds(id.clickExpand)
        assetAdapter.setOnItemChildClickListener { _, _, position ->
            onAssetItemChildClick(position)
        }
        productAdapter.addChildClickViewIds(id.clickExpand)
        productAdapter.setOnItemChildClickListener { _, _, position ->
            onProductItemChildClick(position)
        }
    }

    /**
     * 处理资产项展开
     */
    private fun onAssetItemChildClick(position: Int) {
        // Expanding asset rows does not affect the back-to-top button, so no recheck is needed
        // here.
        assetAdapter.toggleExpand(position)
    }

    /**
     * 处理产品项展开
     */
    private fun onProductItemChildClick(position: Int) {
        productAdapter.toggleExpand(position)
        // The check is posted to a later main-thread message so it runs after the toggle has been
        // handed to the views.
        binding.nestedScrollView.post { updateBackToTopVisibility() }
    }

    /**
     * Every scroll rechecks the back-to-top condition, and the button scrolls the view back to the
     * top.
     */
    private fun setupScrollListeners() {
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            updateBackToTopVisibility()
        })
        binding.ivBackToTop.noFastClick {
            binding.nestedScrollView.smoothScrollTo(0, 0)
        }
        // Sets the starting state of the button before any scroll happens.
        updateBackToTopVisibility()
    }

    /**
     * Shown from the asset list's APR info callback; it returns without a dialog if the fragment
     * has no activity.
     */
    private fun showAprInfo() {
        val activity = activity ?: return
        val contentText = SpannableStringBuilder().apply {
            append(getString(string.the_interest_rate_each_tier))
            append("\n\n")
            append(getString(string.note_the_apr_updated_this_market_conditions))
        }
        BottomContentDialog.Builder(activity)
            .setTitleText(getString(string.est_apr))
            .setContent6(SpannedString(contentText))
            .create()
            .showDialog()
    }

    override fun onResume() {
        super.onResume()
        // When the view model asks for it, reloads with the current global currency and flags a
        // currency switch only if it changed while paused, e.g. "USD" before and "EUR" now gives
        // isSwitchCurrency = true.
        if (walletEarnViewModel.uiState.value.needRefreshOnResume) {
            val previousCurrency = walletEarnViewModel.uiState.value.fiatCurrency
            val currentCurrency = getFiatCurrencyOrDefault()
            walletEarnViewModel.requestWalletHomeEarnApi(
                currency = WalletCurrentCurrency(fiatCurrency = currentCurrency),
                isSwitchCurrency = previousCurrency != currentCurrency
            )
        }
        // A page view event is sent on every resume with the tab name, whether the user had
        // assets, and the account currency.
        val properties = JSONObject().apply {
            put("is_live", 1)
            put("tab_name", "Earn")
            put("is_haveassets", if (walletEarnViewModel.hadAssets()) 1 else 0)
            // With no global currency set, the event reports "USD".
            put("account_currency", globalCurrencyViewModel.fiatCurrency.value ?: "USD")
        }
        AnalyticsTracker.track("FundsPage_View", properties)
    }

    companion object
}
