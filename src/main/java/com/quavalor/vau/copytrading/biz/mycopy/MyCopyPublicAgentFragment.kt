/*
 * Shows the public agent section of the copy-trading screen: the settlement account that pays
 * agent fees, the total agent fee and a paged follower list. initView wires the list, empty view,
 * load-more and click handlers; initData shows the skeleton and calls loadAgentData;
 * onInitDataFinished subscribes to the view model's LiveData and to the activity-scoped event
 * flow. Pull-to-refresh belongs to the host, which emits "refresh" on the shared
 * CopyTradingViewModel, and this fragment answers with "refresh_end" when loading ends or is
 * skipped. Fee and account views are rebuilt from both details and account list on every change,
 * so arrival order does not matter.
 */
package com.quavalor.vau.copytrading.biz.mycopy

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingPositionsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentMyCopyPublicAgentBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5C15Binding
import com.quavalor.vau.copytrading.net.entities.CopyUserAccountData
import com.quavalor.vau.copytrading.net.entities.PublicAgentDetailsData
import com.quavalor.vau.language.R as LanguageR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.launch
import unnamed.AccountConfig
import unnamed.AccountItem
import unnamed.AccountSelectAdapter
import unnamed.ColorResolver
import unnamed.CurrencyDigits
import unnamed.CustomLoadMoreView
import unnamed.DensityUtils2
import unnamed.InsetsParams
import unnamed.MoneyStyle
import unnamed.PublicAgentFollowerAdapter
import unnamed.ServerUrlConfig
import unnamed.SkeletonController
import unnamed.SpacingItemDecoration
import unnamed.UserSession
import unnamed.ViewSkeletonHolder
import unnamed.ViewUtils
import unnamed.formatAmount
import unnamed.formatDecimal
import unnamed.formatMoney
import unnamed.observeResultWithDefaults
import unnamed.stringOrDefault

@Suppress("unused")
class MyCopyPublicAgentFragment : BaseMvvmFragment<FragmentMyCopyPublicAgentBinding, StCopyTradingPositionsViewModel>() {
    /** 宿主容器处理下拉刷新，内部 fragment 主要监听刷新事件和加载更多。 */

    private var pendingAccountDialog = false

    /**
     * Scoped to the activity, so the host container and this fragment share one instance and one
     * event flow.
     */
    private val copyTradingViewModel: CopyTradingViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Last bottom system-bar inset seen; it starts at 0, so the first non-zero inset triggers a
     * spacing update.
     */
    private var bottomInset = 0

    /**
     * Lazy so binding and layoutInflater are only read when the skeleton is first shown or hidden,
     * not at construction.
     */
    private val skeleton: SkeletonController by lazy {
        ViewSkeletonHolder(binding.mFrameLoading, SkeletonListC5C15Binding.inflate(layoutInflater).mSkeletonView)
    }

    /**
     * Bottom navigation height plus its spacing, in pixels; the last list item must clear it.
     */
    private val bottomNavHeight: Float by lazy {
        (resources.getDimension(R.dimen.main_bottom_nav_height) + resources.getDimension(R.dimen.main_bottom_nav_spacing))
    }

    /**
     * Starts with bottom spacing equal to bottomNavHeight; onWindowInsetsChanged adds the
     * system-bar inset on top of it.
     */
    private val itemDecoration: SpacingItemDecoration by lazy {
        SpacingItemDecoration(0, bottomNavHeight.toInt())
    }

    val adapter: PublicAgentFollowerAdapter by lazy {
        PublicAgentFollowerAdapter()
    }

    /**
     * Captured at construction; onResume compares it with the live flag to start loading once the
     * feature becomes enabled, and nothing here sets it back to false.
     */
    private var featureEnabled = UserSession.getInstance().isPublicAgentEnabled()

    private fun applyWindowInsets() {
        Insetter.builder().setOnApplyInsetsListener { view, windowInsets, initialState ->
            onWindowInsetsChanged(view, windowInsets, initialState)
        }.applyToView(binding.root)
    }

    private fun onWindowInsetsChanged(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialState: InsetsParams,
    ) {
        // Example: a 64 px nav height plus a 48 px system-bar inset gives a bottom spacing of 112
        // px.
        val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // Repeated dispatches with the same inset are skipped, so decorations are not invalidated
        // needlessly.
        if (bottomInset != bottom) {
            bottomInset = bottom
            // A zero inset still updates bottomInset but leaves the previous spacing in place.
            if (bottom != 0) {
                itemDecoration.setBottomSpacing(bottom + bottomNavHeight.toInt())
                // Needed so the RecyclerView recomputes item offsets with the new spacing.
                binding.mRecyclerView.invalidateItemDecorations()
            }
        }
    }

    private fun onRefreshEvent() {
        loadAgentData()
    }

    /**
     * The pending flag is set by requestAccountSelector when no list was cached. The dialog opens
     * on the first non-null list, and the flag clears so later updates don't reopen it.
     */
    private fun onUserAccountListChanged(accountList: CopyUserAccountData?) {
        updateAgentFeeViews()
        if (pendingAccountDialog && accountList != null) {
            pendingAccountDialog = false
            showAccountSelectorDialog(accountList)
        }
    }

    private fun onPublicAgentDetailsChanged(details: PublicAgentDetailsData?) {
        updateAgentFeeViews()
    }

    /**
     * A page shorter than pageSize takes the first branch: with pageSize 20, a page of 7 items (or
     * a null list, counted as 0) goes there, while 20 items take the else branch.
     */
    private fun onFollowersLoaded(list: List<*>?) {
        val size = list?.size ?: 0
        if (size < viewModel.pageSize) {
            adapter.Z().r(true)
        } else {
            adapter.Z().q()
        }
    }

    private fun onFollowersLoadFailed(list: List<*>?) {
        adapter.Z().q()
    }

    private fun onFollowersRefreshed(list: List<*>?) {
        adapter.Z().r(true)
    }

    private fun onFollowersLoadingError() {
        adapter.Z().s()
    }

    /**
     * Reached through onFinished; it hides the skeleton and reports the end of loading to the host
     * through the shared flow.
     */
    private fun onRefreshFinished() {
        skeleton.hideSkeleton()
        copyTradingViewModel.sendEvent("refresh_end")
    }

    /**
     * Target of the load-more listener set in initView.
     */
    private fun onLoadMore() { viewModel.loadMorePublicAgentList() }

    /**
     * Opens the selector at once when the account list is cached, otherwise after it loads.
     */
    private fun onPaymentAccountClick(view: View) {
        requestAccountSelector()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPublicAgentFeeClick(view: View) {
        // Built by plain concatenation, so the configured h5 base URL must end with a slash for
        // this path to join correctly.
        val staticUrl =
            "${ServerUrlConfig.h5Url}h5/feature/nativeTitle/profitShareStatement"

        NewHtmlActivity.openPage(
            requireActivity(),
            staticUrl,
            getString(LanguageR.string.strategy_promoter_fee_statement)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAccountSelected(
        accountList: CopyUserAccountData,
        dialog: BottomSelectListDialog,
        position: Int,
    ) {
        // getOrNull guards against a position outside the list. The dialog closes either way, even
        // when no update is sent.
        accountList.agentFeeAccountAppList.getOrNull(position)?.let { account ->
            viewModel.publicAgentMstUpdatePaymentAccountApi(account.accountId,account.currency, account.serverId)
        }
        dialog.dismissDialog()
    }

    private fun loadAgentData() {
        // When the feature is disabled, the list is cleared and the skeleton and host refresh are
        // ended at once, so the host is not left waiting for a load that never starts.
        if (!featureEnabled) {
            adapter.H0(null)
            skeleton.hideSkeleton()
            copyTradingViewModel.sendEvent("refresh_end")
            return
        }
        // Details and account list load independently, and each result triggers
        // updateAgentFeeViews.
        viewModel.publicAgentDetailsApi(false)
        viewModel.getAccountList()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.userAccountListLiveData.observe(viewLifecycleOwner) { onUserAccountListChanged(it) }
        viewModel.publicAgentDetailsLiveData.observe(viewLifecycleOwner) { onPublicAgentDetailsChanged(it) }

        // Paged follower results are dispatched to five callbacks; onFinished ends both the
        // skeleton and the host refresh.
        viewModel.publicAgentStrategyFollowerLiveData.observeResultWithDefaults(
            viewLifecycleOwner,
            adapter,
            onSuccess = { list ->
                onFollowersLoaded(list)
            },
            onNoMoreData = { list ->
                onFollowersLoadFailed(list)
            },
            onRefresh = { list ->
                onFollowersRefreshed(list)
            },
            onComplete = {
                onFollowersLoadingError()
            },
            onFinished = {
                onRefreshFinished()
            }
        )

        // 监听:“我的跟随”订阅下拉刷新事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least RESUMED, and it restarts after each
            // resume.
            copyTradingViewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED) // 生命周期感知
                .collect {
                    // Only "refresh" is handled. Other events on the shared flow, including this
                    // fragment's own "refresh_end", are ignored.
                    when(it) {
                        "refresh" -> onRefreshEvent()
                    }
                }
        }
    }

    /**
     * Uses the cached list when present. Otherwise it marks the dialog pending and requests the
     * list, and onUserAccountListChanged opens the dialog when the list arrives.
     */
    fun requestAccountSelector() {
        val accountList = viewModel.userAccountListLiveData.value
        if (accountList != null) {
            showAccountSelectorDialog(accountList)
        } else {
            pendingAccountDialog = true
            viewModel.getAccountList(true)
        }
    }

    fun showAccountSelectorDialog(accountList: CopyUserAccountData) {
        // Returns without showing a dialog when the fee account list is null.
        val items = accountList.agentFeeAccountAppList?.map { account ->
            val isTypeMt5 = account.category == "MTS"
            val typeText = if (isTypeMt5) getString(LanguageR.string.copy) else getString(LanguageR.string.live)
            val subtitle = buildString {
                account.equity?.let { equity ->
                    val currencyText = account.currency ?: AccountConfig.getCurrentAccount().currencyType
                    val formatted = equity.formatAmount(currencyText)
                    // The subtitle is the amount, then the currency, with a space only when both
                    // exist. When neither exists, it is "-".
                    append(formatted.formatDecimal(CurrencyDigits.getDigits(currencyText)))
                }
                account.currency?.let { currency ->
                    if (isNotEmpty()) append(" ")
                    append(currency)
                }
                if (isEmpty()) append("-")
            }
            // A null accountId becomes an empty string in the row.
            AccountItem(account.accountId ?: "", typeText, !isTypeMt5, subtitle)
        } ?: return

        // The current selection is matched by the account id shown in the payment-account view, so
        // "--" or an unknown id leaves nothing selected.
        val selectedId = stringOrDefault(binding.agentFeePaymentAccount.text?.toString()?.trim(), "--")
        val selectedIndex = accountList.agentFeeAccountAppList.indexOfFirst { it.accountId == selectedId }
        // indexOfFirst already returns -1 when nothing matches, so the index passes through
        // unchanged.
        val adapter = AccountSelectAdapter(items, selectedIndex.takeIf { it >= 0 } ?: -1, true)
        val dialog = BottomSelectListDialog.Builder(requireActivity())
            .setTitle4(getString(LanguageR.string.settlement_account))
            .setCustomAdapter(adapter)
            .build()

        // Set after the dialog is built, because the click handler needs the dialog in order to
        // dismiss it.
        adapter.setOnItemClickListener { position ->
            onAccountSelected(accountList, dialog, position)
        }
        dialog.showDialog()
    }

    /**
     * Called on every change of either LiveData, so it reads both current values rather than the
     * one just emitted.
     */
    fun updateAgentFeeViews() {
        val details = viewModel.publicAgentDetailsLiveData.value
        val accountList = viewModel.userAccountListLiveData.value
        // The payment account from details wins when non-empty; otherwise the account list default
        // is used, and the view shows "--" if neither exists.
        val paymentAccount = details?.paymentAccount?.takeIf { it.isNotEmpty() }
            ?: accountList?.defaultAccount
        ViewUtils.setTextIfChanged(
            binding.agentFeePaymentAccount,
            stringOrDefault(paymentAccount, "--"),
        )

        // Currency falls back the same way and ends at USD; it only affects how the fee text is
        // formatted.
        val currency = details?.paymentAccountCurrency?.takeIf { it.isNotEmpty() }
            ?: accountList?.defaultAccountCurrency?.takeIf { it.isNotEmpty() }
            ?: "USD"
        val valid = details?.totalAgentFee
        // A null or empty total fee shows "--" instead of a formatted amount.
        if (!valid.isNullOrEmpty()) {
            ViewUtils.setTextIfChanged(
                binding.publicAgentFee,
                formatMoney(valid, MoneyStyle.MONEY_STYLE_SPACE, currency)
            )
        } else {
            ViewUtils.setTextIfChanged(binding.publicAgentFee, "--")
        }
    }


    override fun initData() {
        // The skeleton stays until onRefreshFinished, or the disabled branch of loadAgentData,
        // hides it.
        skeleton.showSkeleton()
        loadAgentData()
    }

    override fun initView() {
        // 列表
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.addItemDecoration(itemDecoration)
        // 空数据提示
        val emptyView = AuEmptyView.Builder(requireContext())
            .setIconRes(ColorResolver.getAttrResourceId(requireContext(), com.quavalor.vau.common.R.attr.imgNoDataBase))
            .setTitle(getString(com.quavalor.vau.language.R.string.no_records_found))
            .build()
        emptyView.setPadding(0, DensityUtils2.dp2px(210), 0, 0)
        adapter.B0(emptyView)

        binding.mRecyclerView.adapter = adapter
        // 加载更多样式
        adapter.Z().x(CustomLoadMoreView())
        // 加载更多监听
        adapter.Z().setOnLoadMoreListener { onLoadMore() }

        // 结算账户-选择切换
        binding.agentFeePaymentAccount.setOnClickListener { view ->
            onPaymentAccountClick(view)
        }

        // 公共代理收益-查看利润分享声明
        binding.publicAgentFee.setOnClickListener { view ->
            onPublicAgentFeeClick(view)
        }

        // Applied last, after the item decoration is attached, so inset changes update a
        // decoration that is already in the list.
        applyWindowInsets()
    }

    override fun onResume() {
        super.onResume()
        // The fee rows and divider follow the live flag on every resume.
        val currentEnabled = UserSession.getInstance().isPublicAgentEnabled()
        binding.agentFeePaymentAccountGroup.setVisibility(if (currentEnabled) View.VISIBLE else View.GONE)
        binding.publicAgentFeeGroup.setVisibility(if (currentEnabled) View.VISIBLE else View.GONE)
        binding.line.setVisibility(if (currentEnabled) View.VISIBLE else View.GONE)
        // Loading starts only on a false-to-true change, because featureEnabled is never reset
        // here.
        if (!featureEnabled && currentEnabled) {
            featureEnabled = true
            loadAgentData()
        }
    }
}
