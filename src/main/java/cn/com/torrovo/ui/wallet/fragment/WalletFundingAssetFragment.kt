/*
 * Shows a wallet's currency accounts in a RecyclerView and, on the fiat tab only, adds an
 * in-transit funds banner as a list header. The list state comes from a WalletFundingViewModel
 * shared with the parent fragment, and the fiat currency and amount visibility come from an
 * activity-wide GlobalCurrencyViewModel. LiveData observers push those two settings into the
 * adapter, while uiState fields are collected only while the view is STARTED. Click handlers read
 * uiState.value at the moment of the click, not a cached copy. The banner is added or removed
 * through a single guarded path, so it is never attached twice.
 */
package cn.com.torrovo.ui.wallet.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.CurrencyAccount
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.CommonFragmentRecyclerViewBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.databinding.ItemWalletInTransitBannerBinding
import com.quavalor.vau.wallet.vm.WalletFundingViewModel
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AmountFormatter2
import unnamed.ColorResolver
import unnamed.CurrencyIcons
import unnamed.Dimens
import unnamed.H5UrlProvider
import unnamed.Logger4
import unnamed.RecyclerDecorationUtils
import unnamed.RouterLauncher
import unnamed.StringResolver
import unnamed.ViewUtils
import unnamed.WalletAssetsNavigator
import unnamed.WalletOverviewAdapter
import unnamed.WalletSensorTracker

/**
 * 钱包资金资产列表 Fragment。
 *
 * isFiatTab 为 true 时为法币 Tab，额外显示在途资金 banner。
 * 数据来自父级 Fragment 的 WalletFundingViewModel.uiState。
 */
class WalletFundingAssetFragment : BaseMvvmBindingFragment<CommonFragmentRecyclerViewBinding>() {

    /**
     * The tab flag is passed through arguments rather than a constructor parameter, so it is still
     * there when the system recreates the fragment.
     */
    companion object Factory {
        private const val ARG_IS_FIAT_TAB = "arg_is_fiat_tab"

        /** 创建资产 Fragment，isFiatTab 表示是否为法币 Tab */
        fun newInstance(isFiatTab: Boolean) = WalletFundingAssetFragment().apply {
            arguments = bundleOf(ARG_IS_FIAT_TAB to isFiatTab)
        }
    }

    /**
     * requireParentFragment throws if this fragment is not nested in another fragment. Every tab
     * under the same parent gets the same ViewModel instance, so they all share one uiState.
     */
    private val walletViewModel by viewModels<WalletFundingViewModel>(ownerProducer = { requireParentFragment() })
    private val currencyViewModel by activityViewModels<GlobalCurrencyViewModel>()

    /**
     * Read once on first access; it falls back to false when arguments or the key are missing.
     */
    private val isFiatTab by lazy { readIsFiatTab() }

    // ==================== 空状态视图 ====================

    private val emptyView by lazy { createEmptyView() }

    /**
     * Like the empty view and the banner, the adapter is created on first use and then kept for
     * the life of this fragment instance.
     */
    private val adapter by lazy { createAdapter() }

    /** 在途资金 banner（法币 tab 专用） */
    private val inTransitBinding by lazy { inflateBanner() }

    /** 当前选择的法币 */
    private var fiatCurrency: String = GlobalCurrencyViewModel.defaultFiatCurrency()

    /** 金额是否可见 */
    private var eyeVisible = false

    /** banner 是否已作为 header 添加 */
    private var inTransitBannerShown = false

    // ==================== 初始化 ====================

    override fun initView() {
        observeLoading(walletViewModel, currencyViewModel)
        // Attaches the adapter and its listeners, which the later observers and collectors write
        // into.
        setupRecycler()
    }

    override fun onInitDataFinished() {
        // 监听全局货币和眼睛状态
        currencyViewModel.fiatCurrency.observe(viewLifecycleOwner) { fiatCurrency ->
            this.fiatCurrency = fiatCurrency
            // The value is stored as well as forwarded, because item clicks use the field when
            // navigating.
            adapter.updateFiatCurrency(this.fiatCurrency)
        }
        currencyViewModel.eyeLiveData.observe(viewLifecycleOwner) { eyeVisible ->
            this.eyeVisible = eyeVisible
            adapter.updateEyeVisible(this.eyeVisible)
        }

        // STARTED 状态下订阅 uiState 字段
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both child collectors when the view drops below STARTED
            // and starts them again on return, so no UI updates happen while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // On non-fiat tabs this returns at once and only the rates collector keeps
                // running.
                launch { collectTransitInfo() }
                launch { collectEarnHighestRates() }
            }
        }
    }

    override fun onViewReady() {}

    // ==================== 其他 ====================

    private fun createEmptyView(): AuEmptyView {
        val context = requireContext()
        val stringResolver = StringResolver
        return AuEmptyView.Builder(context)
            .setIconRes(ColorResolver.resolveAttr(context, attr.imgNoNetworkBase))
            .setTitle(stringResolver.getString(string.old_unable_to_load_content))
            .primaryButton(stringResolver.getString(string.old_reload)) {
                // Reload uses the fiat currency held in uiState, not this fragment's fiatCurrency
                // field.
                walletViewModel.requestWalletHomeApi(
                    amountCurrency = WalletCurrentCurrency(fiat = walletViewModel.uiState.value.fiatCurrency)
                )
            }
            .build()
    }

    private fun inflateBanner(): ItemWalletInTransitBannerBinding {
        return ItemWalletInTransitBannerBinding.inflate(layoutInflater)
    }

    private fun createAdapter(): WalletOverviewAdapter {
        return WalletOverviewAdapter()
    }

    /** 收集 earnHighestRates 并同步给 adapter */
    private suspend fun collectEarnHighestRates() {
        // distinctUntilChanged stops the rates from being pushed again when only other uiState
        // fields change.
        walletViewModel.uiState.map { it.earnHighestRates }.distinctUntilChanged().collect { rates ->
            adapter.setHighestRates(rates)
        }
    }

    // ==================== RecyclerView 设置 ====================

    private fun setupRecycler() {
        // The initial empty view is a plain no-data hint. The error-style emptyView is a separate
        // view with a reload button.
        adapter.setEmptyView(NoDataView(requireContext()).apply {
            hintMessage = getString(string.no_data)
        })
        // Touching inTransitBinding here is what inflates the banner, so non-fiat tabs never
        // inflate it.
        if (isFiatTab) {
            ViewUtils.setDebouncedClickListener(inTransitBinding.clInTransitBanner) { v ->
                val inTransitCurrency = resolveInTransitCurrency(walletViewModel.uiState.value.walletHomeData)
                NewHtmlActivity.openPage(
                    v.context,
                    H5UrlProvider.buildUrl("withdrawal", inTransitCurrency)
                )
                WalletSensorTracker.trackFundsFundingClick("In Transit")
            }
            ViewUtils.setDebouncedClickListener(inTransitBinding.tvInTransitTitle) { _ ->
                showInTransitDialog()
                WalletSensorTracker.trackFundsFundingClick("In Transit Info")
            }
        }

        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.addItemDecoration(
            RecyclerDecorationUtils.createSpacingDecoration(resources, Dimens.containerSpacing())
        )
        // Nested scrolling and item animations are turned off, so frequent adapter refreshes
        // redraw at once without change animations.
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.itemAnimator = null

        // 注册需要响应点击的子视图
        adapter.addChildClickViewIds(R.id.clickExpend, R.id.tvEarnTag)

        ViewUtils.setDebouncedItemClickListener(adapter) { _, _, position ->
            val account = adapter.data.getOrNull(position) ?: return@setDebouncedItemClickListener
            WalletAssetsNavigator.navigateToAssetsDetail(
                fiatCurrency,
                false,
                account,
                walletViewModel.uiState.value.walletHomeData?.totalFiatBenefitsAvailableBalance
            )
            WalletSensorTracker.trackFundsFundingSymbolClick(account.currency)
        }

        ViewUtils.setDebouncedItemChildClickListener(adapter) { _, view, position ->
            if (view.id == R.id.tvEarnTag) {
                // Only the earn tag gets an action here, even though two child ids are registered.
                onEarnTagClick(position)
            }
        }
    }

    /** 读取是否为法币 tab */
    private fun readIsFiatTab(): Boolean =
        arguments?.getBoolean(ARG_IS_FIAT_TAB, false) ?: false

    /**
     * 仅当 currencies 为 1 时，取在途金额大于 0 的唯一币种；
     * 其他情况返回 "all"。
     */
    private fun resolveInTransitCurrency(
        data: WalletHomeData?
    ): String {
        // Null data makes this comparison false, so the result is "all".
        val isSingle = data?.currencies == 1
        if (!isSingle) return "all"

        // Example: currencies is 1 and the accounts are USD "10", EUR "0" and " usd" "5". The
        // filter keeps USD and " usd", both normalise to "USD", and distinct leaves one, so the
        // result is "USD". Two different currencies left would make singleOrNull return null and
        // the result "all".
        return data?.currencyAccounts
            .orEmpty()
            .filter { (it.inTransitAmount?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0 }
            .mapNotNull { it.currency?.trim()?.uppercase() }
            .filter { it.isNotEmpty() }
            .distinct()
            .singleOrNull() ?: "all"
    }

    private fun showInTransitDialog() {
        // Returns without showing anything once the fragment is detached from its activity.
        val activity = activity ?: return
        BottomContentDialog.Builder(activity)
            .setTitleText(getString(string.wfc_in_transit))
            .setContent6(getString(string.funds_deducted_from_for_withdrawal))
            .create()
            .showDialog()
    }

    /**
     * 多币种时显示币种数量，单币种时仅显示金额。
     */
    private fun updateInTransitUi(data: WalletHomeData?) {
        val currencies = data?.currencies ?: 0
        val totalAmount = data?.totalInTransitAmount
        // Example: currencies 3 with amount "120.5" shows the banner. Zero currencies, or a null
        // or blank amount, hides it.
        val hasInTransit = currencies > 0 && !totalAmount.isNullOrBlank()
        if (hasInTransit) {
            val displayCurrency = data?.inTransitCurrency ?: ""
            inTransitBinding.tvInTransitCurrencies.visibility =
                if (currencies <= 1) View.GONE else View.VISIBLE
            inTransitBinding.tvInTransitCurrencies.text = getString(string.wfc_currencies, currencies.toString())
            // A missing inTransitCurrency is formatted as an empty currency string.
            val formatted = AmountFormatter2.formatAmount(totalAmount, displayCurrency)
            inTransitBinding.tvInTransitAmount.text =
                "\u2248 ${CurrencyIcons.formatWithCurrency(formatted, displayCurrency)}"
        }
        // Runs whether or not the texts were updated, so a false result can remove a header that
        // is already shown.
        updateDecoration(hasInTransit)
    }

    /**
     * 更新在途资金 banner 视觉状态并重新测量 decoration。
     */
    private fun updateDecoration(hasInTransit: Boolean) {
        // Returns early on non-fiat tabs, and also when the header is already in the requested
        // state. This keeps addHeaderView from attaching the same root twice.
        if (!isFiatTab || inTransitBannerShown == hasInTransit) return
        inTransitBannerShown = hasInTransit
        if (hasInTransit) {
            adapter.addHeaderView(inTransitBinding.root)
        } else {
            adapter.removeHeaderView(inTransitBinding.root)
        }
        // Adding or removing a header shifts every row's position, so item spacing has to be
        // measured again.
        binding.mRecyclerView.invalidateItemDecorations()
    }

    /** 渲染账户列表；list 为 null 时显示加载失败的空视图 */
    private fun renderEarnList(isFiatTab: Boolean, data: List<CurrencyAccount>?) {
        if (data == null) {
            adapter.setEmptyView(emptyView)
            adapter.setList(null)
            return
        }
        adapter.removeEmptyView()
        adapter.setShowFiatTab(isFiatTab)
        adapter.setDisplayCurrency(fiatCurrency)

        if (!isFiatTab && adapter.data.isNotEmpty()) {
            adapter.refreshAll()
        } else {
            adapter.setList(data)
        }
    }

    /** 在途资金信息（仅法币 tab 有效） */
    private suspend fun collectTransitInfo() {
        if (!isFiatTab) return
        walletViewModel.uiState
            .map { Triple(it.walletHomeData?.currencies, it.walletHomeData?.totalInTransitAmount, it.walletHomeData?.inTransitCurrency) }
            .distinctUntilChanged()
            .collect {
                // The Triple only decides when to update. The UI is then drawn from the full,
                // current walletHomeData.
                updateInTransitUi(walletViewModel.uiState.value.walletHomeData)
            }
    }

    /** EarnTag 点击：按产品类型跳转 Flutter 理财页。 */
    private fun onEarnTagClick(position: Int) {
        // Null means the adapter has no highest-rate entry for this row.
        val item = adapter.getHighestRate(position)
        if (item == null) {
            Logger4.logDebugWithTag("WalletFundingAssetFragment", "earn tag clicked but no rate data at position=$position")
            return
        }
        when {
            // Dual-currency is checked first, so an item flagged as both dual and flexible opens
            // the dual-investment page.
            item.isDualCurrency -> {
                val currencyPair = item.underlyingPair
                if (currencyPair.isNullOrBlank()) {
                    Logger4.logDebugWithTag("WalletFundingAssetFragment", "dual earn tag without underlyingPair, skip")
                    return
                }
                val bundle = Bundle().apply {
                    putString("underlyingPair", currencyPair)
                    // Direction is left out of the bundle entirely when it is null or blank.
                    item.direction?.takeIf { it.isNotBlank() }?.let { putString("direction", it) }
                    putInt("source", 1)
                }
                RouterLauncher.postOpenWithBundle("/flutter/wallet/earnDualInvestmentTargetPrice", bundle)
            }
            item.isFlexibleSaving -> {
                val productNo = item.productNo
                if (productNo.isNullOrBlank()) {
                    Logger4.logDebugWithTag("WalletFundingAssetFragment", "flexible earn tag without productNo, skip")
                    return
                }
                val bundle = Bundle().apply {
                    putString("productNo", productNo)
                    putInt("source", 1)
                }
                RouterLauncher.postOpenWithBundle("/flutter/wallet/earnSubscription", bundle)
            }
            else -> {
                // Any product type that is neither dual nor flexible is logged and ignored, with
                // no navigation.
                Logger4.logDebugWithTag("WalletFundingAssetFragment", "unknown earn tag productType=${item.productType}, skip")
            }
        }
    }
}
