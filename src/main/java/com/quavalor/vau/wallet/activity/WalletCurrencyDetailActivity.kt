/*
 * Shows the detail screen for one currency account: the balance header, available and
 * yield-or-frozen amounts with fiat conversions, how the balance splits between funding and earn
 * accounts, and a capped list of recent asset flows. initParam stores the intent extras and
 * default fiat currency in the view model, and every later step reads them back from there, so
 * they must be set before setupCurrencyData or the click handlers run. initData starts the loads
 * whose LiveData results createObserver binds to the list and the earn row. The source page value
 * switches several sections between a Funding layout and the default one.
 */
package com.quavalor.vau.wallet.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.NoDataScrollView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.databinding.ActivityWalletCurrencyDetailBinding
import com.quavalor.vau.wallet.databinding.FootRecyclerWalletAssetFlowListBinding
import com.quavalor.vau.wallet.vm.WalletCurrencyDetailViewModel
import com.torrovo.ui.R.dimen
import unnamed.AccountAction
import unnamed.AmountFormatter
import unnamed.AssetFlowAdapter
import unnamed.ColorResolver
import unnamed.CurrencyIcons
import unnamed.FlowTracker
import unnamed.FlowUrlBuilder
import unnamed.HtmlUrlHelper
import unnamed.WalletSensorTracker
import unnamed.formatFiat
import unnamed.safeString
import unnamed.setDebouncedClickListener
import unnamed.setItemClickListener
import unnamed.stringOrDefault

class WalletCurrencyDetailActivity :
    BaseMvvmActivity<ActivityWalletCurrencyDetailBinding, WalletCurrencyDetailViewModel>() {

    /**
     * Values expected in the "key_source_page" extra; this class only compares against
     * SOURCE_PAGE_FUNDING, so any other value, including null, gets the default layout.
     */
    companion object {
        const val SOURCE_PAGE_OVERVIEW = "Overview"
        const val SOURCE_PAGE_FUNDING = "Funding"
    }

    /**
     * Inflated with the recycler view as parent so layout params resolve, but with attachToRoot
     * false because the adapter attaches it as a footer; the lazy delegate means it is first built
     * on whichever of assetFlowAdapter or setupCurrencyData touches it first.
     */
    private val footBinding: FootRecyclerWalletAssetFlowListBinding by lazy {
        FootRecyclerWalletAssetFlowListBinding.inflate(
            layoutInflater,
            mBinding.mRecyclerView,
            false
        )
    }
    /**
     * The empty view shows a no-history hint when the list is empty, and the footer is attached
     * here, so the tips text sits under the list even when there are no records.
     */
    private val assetFlowAdapter by lazy {
        AssetFlowAdapter().apply {
            emptyView = NoDataScrollView(this@WalletCurrencyDetailActivity).apply {
                setHintMessage(getString(string.no_history))
            }
            attachTo(footBinding.root)
        }
    }

    /**
     * Bound to the funding portion of the allocation (clLeft, or clSingle when the single entry is
     * not an earn account) and opens wallet tab 2.
     */
    private val leftClickListener =
        View.OnClickListener { view ->
            view ?: return@OnClickListener
            openWalletMainTab(view.context, 2)
        }

    /**
     * Bound to the earn portion (clRight, or clSingle for an accountType 2 entry) and opens wallet
     * tab 3.
     */
    private val rightClickListener =
        View.OnClickListener { view ->
            view ?: return@OnClickListener
            openWalletMainTab(view.context, 3)
        }

    private fun openWalletMainTab(context: Context, tabIndex: Int) {
        WalletMainActivity.openTab(context, tabIndex)
    }

    override fun createObserver() {
        // A null list becomes an empty one so the empty view appears; a longer list is cut to its
        // first 30 entries in the order received, e.g. 45 records show items 0 to 29.
        mViewModel.walletFlowListLiveData.observe(this) { list ->
            // Only the latest 30 records are shown
            val limitedList = list?.take(30) ?: mutableListOf()
            assetFlowAdapter.setData(limitedList)
        }
        // The earn row appears only while a product has been found for this currency and hides
        // again if the value turns null.
        mViewModel.earnProductLiveData.observe(this) {
            mBinding.groupEarn.visibility = if (it != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * The product query needs the currency code, so it is skipped entirely when the account bean
     * or its currency is missing.
     */
    override fun initData() {
        mViewModel.walletFlowList()
        val currencyAccountBean = mViewModel.getCurrencyAccountBean()
        currencyAccountBean?.currency?.let { currency ->
            mViewModel.queryProductByCurrency(currency)
        }
    }

    override fun initListener() {
        // The click does nothing unless a product number has been loaded; when it has, it only
        // sends tracking events and opens no page.
        mBinding.viewEarn.setDebouncedClickListener {
            val productNo = mViewModel.earnProductLiveData.value?.productNo
            if (productNo != null) {
                FlowTracker.trackProductClick(productNo, 2)
                val sourcePage = mViewModel.getSourcePage()
                WalletSensorTracker.trackAssetDetailClick(
                    sourcePage,
                    mViewModel.getCurrencyAccountBean()?.currency,
                    "Flexible Saving"
                )
            }
        }
        // Falls back to "USD" for the fiat side of the pair when the view model has no fiat
        // currency.
        mBinding.btnWithdraw.setDebouncedClickListener {
            HtmlUrlHelper.openPage(
                this,
                AccountAction.CRYPTO_WITHDRAWAL,
                HtmlUrlHelper.currencyPairParams(getCurrencyOrDefault(), mViewModel.getFiatCurrency().stringOrDefault("USD"))
            )
            val sourcePage = mViewModel.getSourcePage()
            WalletSensorTracker.trackAssetDetailClick(
                sourcePage,
                mViewModel.getCurrencyAccountBean()?.currency,
                "Withdraw"
            )
        }
        mBinding.btnDeposit.setDebouncedClickListener {
            HtmlUrlHelper.openPage(
                this,
                AccountAction.CRYPTO_DEPOSIT,
                HtmlUrlHelper.defaultCurrencyParams(getCurrencyOrDefault())
            )
            val sourcePage = mViewModel.getSourcePage()
            WalletSensorTracker.trackAssetDetailClick(
                sourcePage,
                mViewModel.getCurrencyAccountBean()?.currency,
                "Deposit"
            )
        }
        // The view-more link is only made visible for the Funding source page, in
        // setupCurrencyData.
        mBinding.tvViewMore.setDebouncedClickListener {
            openWalletHistory(it.context)
        }
    }

    /**
     * Used for the deposit and withdraw parameters, so those pages still get a currency, "USDT",
     * when the account bean carries none.
     */
    private fun getCurrencyOrDefault(): String {
        val currency = mViewModel.getCurrencyAccountBean()?.currency
        return if (currency != null) currency else "USDT"
    }

    private fun openWalletHistory(context: Context) {
        HtmlUrlHelper.openPage(context, AccountAction.WALLET_HISTORY)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Extras are read by the keys "currencyAccountBean" and "key_source_page"; either may be
        // absent, which later code handles by skipping the summary or using the default layout.
        mViewModel.setCurrencyAccountBean(intent.getParcelableExtra("currencyAccountBean"))
        mViewModel.setSourcePage(intent.getStringExtra("key_source_page"))
        mViewModel.setFiatCurrency(GlobalCurrencyViewModel.getDefaultFiatCurrency())
    }

    private fun setupRecyclerView() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.mRecyclerView.adapter = assetFlowAdapter
        // getOrNull ignores positions outside the current data, and missing fields become empty
        // strings. Trade types "40", "41" and "42" are only reported to FlowTracker and open
        // nothing; every other type, including an empty one, opens the flow detail page.
        assetFlowAdapter.setItemClickListener { _, _, position ->
            val item = assetFlowAdapter.data.getOrNull(position) ?: return@setItemClickListener
            val tradeType = item.tradeType ?: ""
            val bizId = item.businessOrderId ?: ""
            val id = item.id ?: ""
            when (tradeType) {
                "40" -> FlowTracker.trackFlowOrder("SUBSCRIPTION", bizId)
                "41" -> FlowTracker.trackFlowOrder("REDEMPTION", bizId)
                "42" -> FlowTracker.trackFlowOrder("YIELD_DISTRIBUTION", bizId)
                else -> navigateToFlowDetail(id, tradeType)
            }
        }
    }

    private fun navigateToFlowDetail(id: String, tradeType: String) {
        // The detail URL depends only on the record id and trade type, so an empty id still builds
        // and opens a URL.
        val url = FlowUrlBuilder.buildFlowUrl(id, tradeType)
        NewHtmlActivity.openPage(this, url)
    }

    override fun initView() {
        setupRecyclerView()
        setupCurrencyData()
    }

    private fun setupCurrencyData() {
        // Decides every Funding-versus-default branch below; computed once so all sections agree.
        val isSourcePageFunding = mViewModel.getSourcePage() == SOURCE_PAGE_FUNDING
        // Without an account bean the whole summary stays as laid out in XML; only the footer tips
        // below are still set.
        mViewModel.getCurrencyAccountBean()?.let { account ->
            mBinding.mHeaderBar.getTitleView()?.apply {
                // Left-to-right mark keeps the currency code readable in RTL layouts
                text = "\u200E${account.currency}"
                setCompoundDrawablesWithIntrinsicBounds(
                    CurrencyIcons.iconFor(account.currency.safeString()), 0, 0, 0
                )
                compoundDrawablePadding = resources.getDimensionPixelSize(dimen.title_secondary_title_gap)
            }
            mBinding.tvTotalValue.text = AmountFormatter.format(account.balance)
            mBinding.tvCurrency.text = account.currency.safeString()

            // All fiat strings below are formatted with this one currency so they match the suffix
            // added by formatFiatAmount.
            val localFiatCurrency = mViewModel.getFiatCurrency()
            mBinding.tvConvertedUSD.text =
                formatFiatAmount(account.currencyValue.formatFiat(localFiatCurrency))
            mBinding.tvAvailableValue.text =
                appendCurrencySuffix(AmountFormatter.format(account.availableBalance))
            mBinding.tvAvailableConvertedUSD.text =
                formatFiatAmount(account.availableFiatBalance.formatFiat(localFiatCurrency))

            // From Funding the third figure is the frozen amount in the neutral text color;
            // otherwise it is total yield in the "up" color, with the matching fiat value.
            val yieldTitleRes = if (isSourcePageFunding) string.wallet_frozen else string.total_yield
            val yieldDisplayValue = if (isSourcePageFunding) {
                AmountFormatter.format(account.frozen)
            } else {
                AmountFormatter.format(account.totalYield)
            }
            val yieldTextColor = if (isSourcePageFunding) {
                ColorResolver.resolveColor(this, attr.color_c1e1e1e_cebffffff)
            } else {
                ColorResolver.resolveColor(this, com.torrovo.ui.R.attr.updownUpContentPrimary)
            }
            val yieldConvertedUsd = if (isSourcePageFunding) {
                account.frozenFiat.formatFiat(localFiatCurrency)
            } else {
                account.totalFiatYield.formatFiat(localFiatCurrency)
            }
            mBinding.tvTotalYieldTitle.setText(yieldTitleRes)
            mBinding.tvTotalYieldValue.text = appendCurrencySuffix(yieldDisplayValue)
            mBinding.tvTotalYieldValue.setTextColor(yieldTextColor)
            mBinding.tvTotalYieldConvertedUSD.text =
                formatFiatAmount(yieldConvertedUsd)

            val accountAssetList = account.accountAssetRes
            // With a Funding source or no asset entries the whole allocation block is hidden and
            // its click listeners are cleared.
            if (isSourcePageFunding || accountAssetList.isNullOrEmpty()) {
                mBinding.tvAllocation.visibility = View.GONE
                mBinding.clLeft.visibility = View.GONE
                mBinding.clLeft.setOnClickListener(null)
                mBinding.clRight.visibility = View.GONE
                mBinding.clRight.setOnClickListener(null)
                mBinding.clSingle.visibility = View.GONE
                mBinding.clSingle.setOnClickListener(null)
            } else if (accountAssetList.size > 1) {
                mBinding.clLeft.visibility = View.VISIBLE
                mBinding.clLeft.setOnClickListener(leftClickListener)
                mBinding.clRight.visibility = View.VISIBLE
                mBinding.clRight.setOnClickListener(rightClickListener)
                accountAssetList.forEach { acc ->
                    when (acc.accountType) {
                        1 -> {
                            mBinding.progressFunding.progress = percentToProgress(acc.percentage)
                            mBinding.tvFundingValue.text =
                                appendCurrencySuffix(AmountFormatter.format(acc.totalCryptoBalance))
                            mBinding.tvFundingConvertedUSD.text =
                                formatFiatAmount(AmountFormatter.format(acc.totalFiatBalance))
                        }

                        2 -> {
                            mBinding.progressEarn.progress = percentToProgress(acc.percentage)
                            mBinding.tvEarnValue.text =
                                appendCurrencySuffix(AmountFormatter.format(acc.totalCryptoBalance))
                            mBinding.tvEarnConvertedUSD.text =
                                formatFiatAmount(AmountFormatter.format(acc.totalFiatBalance))
                        }
                    }
                }
            } else {
                // With exactly one entry a shared block is restyled: an earn entry gets the earn
                // color, title and tab 3 listener, while anything else, including a null entry, is
                // shown as funding with tab 2.
                mBinding.clSingle.visibility = View.VISIBLE
                val accountAsset =
                    accountAssetList.getOrNull(0)
                val accountType = accountAsset?.accountType
                if (accountAsset != null && accountType == 2) {
                    mBinding.clSingle.setOnClickListener(rightClickListener)
                    mBinding.progressSingleFunding.setProgressColor(color.cff8e5c)
                    mBinding.tvSingleFundingTitle.setText(getString(string.earn))
                } else {
                    mBinding.clSingle.setOnClickListener(leftClickListener)
                    mBinding.progressSingleFunding.setProgressColor(color.c007fff)
                    mBinding.tvSingleFundingTitle.setText(getString(string.old_funding))
                }
                mBinding.progressSingleFunding.progress = percentToProgress(accountAsset?.percentage)
                mBinding.tvSingleFundingValue.text =
                    appendCurrencySuffix(AmountFormatter.format(accountAsset?.totalCryptoBalance))
                mBinding.tvSingleFundingConvertedUSD.text =
                    formatFiatAmount(AmountFormatter.format(accountAsset?.totalFiatBalance))
            }
            // The view-more link is hidden unless the source page is Funding.
            mBinding.tvViewMore.visibility = if (isSourcePageFunding) View.VISIBLE else View.GONE
        }
        // From Funding the footer mentions "more data" and passes that phrase, a color and a
        // callback that opens the wallet history to set; otherwise it states the 30-record limit
        // applied in createObserver.
        if (isSourcePageFunding) {
            val moreData = getString(string.more_data)
            footBinding.tvFlowListTips.text = getString(string.data_of_last_click_view_x, moreData)
            footBinding.tvFlowListTips.set(
                moreData,
                ColorResolver.resolveColor(this, attr.color_c1e1e1e_cebffffff)
            ) {
                openWalletHistory(this)
            }
        } else {
            footBinding.tvFlowListTips.text = getString(string.data_of_last_30_records)
        }
    }

    /**
     * Multiplies by 100 and truncates toward zero, e.g. 0.4567 becomes 45.67 and then 45; a null
     * value gives 0.
     */
    private fun percentToProgress(value: Double?): Int {
        return (value?.times(100))?.toInt() ?: 0
    }

    /**
     * Joins the amount and the account's currency code with a space, e.g. "1.5" and "BTC" give
     * "1.5 BTC".
     */
    private fun appendCurrencySuffix(amount: String?): String {
        return "${amount.safeString()} ${mViewModel.getCurrencyAccountBean()?.currency.safeString()}"
    }

    /**
     * Prefixes the approximate sign and appends the fiat code, e.g. "100.00" with "USD" gives "≈
     * 100.00 USD".
     */
    private fun formatFiatAmount(amount: String?): String {
        val fiatCurrency = mViewModel.getFiatCurrency().safeString()
        return "\u2248 ${amount.safeString()} $fiatCurrency"
    }
}
