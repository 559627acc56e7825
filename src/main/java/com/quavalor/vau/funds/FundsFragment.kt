/*
 * Hosts the funds screen, which shows either a tabbed pager of account-type pages or an
 * account-opening guide with a video, depending on the account-type query result.
 * onInitDataFinished wires LiveData observers from FundsViewModel and GlobalOpenAccountViewModel,
 * the view model event flow and FlowCache bus flows. handleAccountTypeResult fills tabKeys, which
 * drives tab titles, pager pages and fragment creation. tabKeys is the shared state: while it is
 * empty the guide or error view may show, and the guide handlers return early once it has entries.
 * The "FUNDING" and "EARN" wallet tabs are gated: selecting one before the wallet account is
 * opened routes to the activation page and records the tab so it can be selected after activation.
 */
package com.quavalor.vau.funds

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.bean.AssetAccountType
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.funds.fragment.FundsContractFragment
import com.quavalor.vau.funds.fragment.FundsCopyFragment
import com.quavalor.vau.funds.fragment.FundsOverviewFragment
import com.quavalor.vau.funds.fragment.FundsPerpetualFragment
import com.quavalor.vau.funds.fragment.WalletFundingContainerFragment
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.funds.viewmodel.GlobalOpenAccountViewModel
import com.quavalor.vau.funds.viewmodel.WalletAccountViewModel
import com.quavalor.vau.live.player.PlayerConfig
import com.quavalor.vau.wallet.databinding.FragmentFundsBinding
import com.quavalor.vau.wallet.databinding.VsFundsOpenAccountBinding
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountLinkDialogs
import unnamed.AccountTypeNames
import unnamed.CardOpenNavigator
import unnamed.DepositNavigator
import unnamed.DialogStatus
import unnamed.FlowCache
import unnamed.FundsAction
import unnamed.FundsRefreshKey
import unnamed.FundsRefreshReset
import unnamed.FundsTracker
import unnamed.HomeGuideTypeHelper
import unnamed.MediaPlayerFactory
import unnamed.Resource
import unnamed.ReviewUtil
import unnamed.RouterHelper
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.SwitchToContractTabEvent
import unnamed.SwitchToCopyTabEvent
import unnamed.SwitchToEarnTabEvent
import unnamed.SwitchToFundingTabEvent
import unnamed.SwitchToPerpetualTabEvent
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.UserSession
import unnamed.WallectAccountActivation
import unnamed.bindViewPager
import unnamed.clickThrottle
import unnamed.getAttrResourceId
import unnamed.getBoundsOnScreen
import unnamed.launchCollectOnLifecycle
import unnamed.setTextValue
import unnamed.setupFragmentPager
import unnamed.showToast

/**
 * Chooses between skeleton, error view, opening guide and tab pager from query results; the tab
 * pager is only set up once at least one shown account type has a non-empty tab name and the
 * summed account count is at least 1.
 */
class FundsFragment : BaseMvvmBindingFragment<FragmentFundsBinding>() {

    /**
     * Most recent page index before the current one that was not a wallet tab; used as a fallback
     * when a child page reports that the wallet account is not opened.
     */
    private var lastValidPosition = 0
    /**
     * Page index last reported by onPageSelected; starts at 0 before any page callback.
     */
    private var currentPosition = 0

    /**
     * Wallet tab name that sent the user to activation; read and cleared when the
     * WallectAccountActivation event arrives, so the user lands back on that tab.
     */
    private var walletActivationTab: String? = null

    companion object

    /**
     * Replaced each time configureTabs runs; the previous instance is released first, and the
     * current one is released in onDestroyView.
     */
    private var tabSwitchHelper: TabLayoutHelper? = null

    // 数据刷新后需要选中的 tab
    private var selectedTabName: String? = null

    // 开户引导 ViewStub 的绑定
    private var openAccountBinding: VsFundsOpenAccountBinding? = null

    /**
     * Activity-scoped, so its account data and event flow are shared with other fragments of the
     * same activity.
     */
    private val fundsViewModel by activityViewModels<FundsViewModel>()

    /**
     * Fragment-scoped wallet state; openWalletAccountFlag here decides whether wallet tabs are
     * gated.
     */
    private val walletAccountViewModel: WalletAccountViewModel by viewModels()

    private val globalOpenAccountViewModel: GlobalOpenAccountViewModel by activityViewModels()
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()

    /**
     * Ordered account-type keys; a key's index is both its pager position and its tab position, so
     * titles, fragments and gating all look up by this index.
     */
    private val tabKeys = mutableListOf<String>()


    override fun onPreInit() {
        // The ViewStub listener must be registered before the stub is first made visible, because
        // it runs only when the stub inflates; until then openAccountBinding stays null and status
        // updates are skipped.
        binding.vsOpenAccount.setOnInflateListener { _, inflatedView ->
            // 进入页面上报
            SensorsTracker.track("FundsPage_View", JSONObject().apply { put("is_live", 0) })

            // Kept so later status updates and the pause and destroy calls can reach the inflated
            // views.
            openAccountBinding = VsFundsOpenAccountBinding.bind(inflatedView)
            openAccountBinding?.apply {
                val screenWidth = ScreenUtils.getScreenWidth()
                // The extra spacer is shown only when the reported screen width is above 850.
                if (screenWidth > 850) {
                    this.space1.visibility = View.VISIBLE
                }

                btnOpenAccount.clickThrottle {
                    // Logged-in users go straight to the opening page with code "3"; others are
                    // sent through the view model's goLive path.
                    if (UserSession.isLoggedIn()) {
                        ServiceLocator.getService(CardOpenNavigator::class.java)
                            ?.openAccountPage(requireActivity(), mapOf("code" to "3"))
                    } else {
                        globalOpenAccountViewModel.goLive()
                    }
                }

                // Style type 0 selects the first video resource; any other style value selects the
                // alternate one.
                videoView.setVideoRawPath(
                    if (SpManager.getStyleType(0) == 0) com.torbedex.config.R.raw.video_funds_open_account
                    else com.torbedex.config.R.raw.video_funds_open_account_d
                )

                // 播放配置
                val config = PlayerConfig.Builder()
                    .setPlayType(0)
                    .setMute(false)
                    .setPlayerFactory(MediaPlayerFactory(context))
                    .build()
                videoView.setPlayerConfig(config)
                videoView.start()

                // Pull-to-refresh re-queries account types; the spinner is finished in
                // handleVirtualAccountStatus after guide state arrives.
                mSmartRefreshLayout.setOnRefreshListener {
                    fundsViewModel.queryAccountTypeApi()
                }
            }
        }

        // The error stub's reload button re-runs the same account-type query as onResume and
        // pull-to-refresh.
        binding.mErrorView.setOnInflateListener { _, inflatedView ->
            val errorBinding = LayoutNoDataViewBaseBinding.bind(inflatedView)
            errorBinding.auEmptyView.apply {
                this.setIcon(
                    getAttrResourceId(
                        binding.root.context, com.quavalor.vau.common.R.attr.imgNoNetworkBase
                    )
                )
                this.setMessage(getString(com.quavalor.vau.language.R.string.old_unable_to_load_content))
                setSecondaryButton(getString(com.quavalor.vau.language.R.string.old_reload)) {
                    fundsViewModel.queryAccountTypeApi()
                }
            }

        }
    }

    // 配置 Tab
    private fun configureTabs() {
        // Runs when a non-empty result arrives while tabKeys is still empty; it must run before
        // setupTabPager so the interceptor and helper are in place when pages bind.
        binding.mTabLayout.visibility = View.VISIBLE
        // Handles taps only: every tap is tracked, and wallet-tab taps also report 1 or 0
        // depending on whether the open-wallet-account flag is true.
        binding.mTabLayout.setTabLayoutConfig {
            // 只负责：上报 + 触发 open 激活。返回值语义：拦截为 true；放行为 false
            onCustomInterceptHandler { tab, pos, isClick, isCustom ->
                var isIntercepted = false
                if (isClick) {
                    if (!isNonWalletTab(pos)) {
                        val isConfigOpenWalletAccount =
                            walletAccountViewModel.walletAccountUiState.value.openWalletAccountFlag == true
                        FundsTracker.trackWalletTabClick(
                            tabKeys.getOrNull(pos),
                            if (isConfigOpenWalletAccount) 1 else 0
                        )
                    } else {
                        FundsTracker.trackTabClick(tabKeys.getOrNull(pos))
                    }
                }
                // Returning true cancels the tap's tab change and opens activation instead;
                // non-click selections are left to the TabLayoutHelper listener below.
                if (isClick && needsWalletAccountOpening(pos)) {
                    openWalletActivation(tabKeys.getOrNull(pos))
                    isIntercepted = true
                }
                isIntercepted
            }
        }

        // Order matters: the previous position is checked before currentPosition is overwritten.
        binding.mViewPager2
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    //记录上一个不为 open 激活的位置
                    if (isNonWalletTab(currentPosition)) lastValidPosition = currentPosition
                    currentPosition = position
                }
            })

        // Releases the old helper so two helpers are not attached to the same pager.
        tabSwitchHelper?.release()
        tabSwitchHelper = TabLayoutHelper(binding.mViewPager2)
            .also {
                it.setListener(object : TabLayoutHelper.Listener {
                    override fun shouldSwitch(
                        preLogicalIndex: Int,
                        newLogicalIndex: Int,
                        walletIndex: Int,
                    ): Boolean {
                        // Blocks the switch only when the target is a wallet tab and the flag is
                        // exactly false; onSwitchIntercepted then opens activation for that tab.
                        return !needsWalletAccountOpening(newLogicalIndex)
                    }

                    override fun onSwitchIntercepted(
                        preLogicalIndex: Int,
                        newLogicalIndex: Int,
                        walletIndex: Int,
                    ) {
                        openWalletActivation(tabKeys.getOrNull(newLogicalIndex))
                    }
                })
            }

        // 配置完 Tab 与 ViewPager 后，用 post 取宽更稳
        binding.mTabLayout.post {
            postTabWidthEvent()
        }
    }

    // 向 ViewModel 发送 tab 区域
    private fun postTabWidthEvent() {
        // Skipped in copy trade mode; otherwise the tab layout's screen bounds are sent as a
        // "funds_tab_width" event through FundsViewModel.
        if (!SpManager.isCopyTradeMode()) {
            lifecycleScope.launch {
                val pairWidth = binding.mTabLayout.getBoundsOnScreen()
                fundsViewModel.sendEvent(DataEvent("funds_tab_width", pairWidth))
            }
        }
    }

    /**
     * 切换到指定 tab，钱包 tab 未开户时跳转激活页
     */
    private fun openWalletActivationFor(tabName: String?) {
        // A name that is not in tabKeys, including null or any name before tabs load, gives -1 and
        // nothing happens.
        val index = tabKeys.indexOf(tabName)
        if (index != -1) {
            //需要开立钱包的地方都开立钱包
            if (needsWalletAccountOpening(index)) {
                openWalletActivation(tabKeys.getOrNull(index))
                return
            }
            // Posted so the change happens after any pending adapter update on the pager.
            binding.mViewPager2.post { setCurrentPage(index) }
        }
    }

    /**
     * Jumps without smooth-scroll animation.
     */
    private fun setCurrentPage(position: Int) {
        binding.mViewPager2.setCurrentItem(position, false)
    }

    /**
     * 监听tab切换事件，用于记录当前选中的tab
     */
    private fun observeTabSwitchEvents() {
        // Sticky events are delivered even if they were posted before collection began; removing
        // each after handling stops it replaying when the view is recreated. selectedTabName is
        // kept so handleAccountTypeResult can select the tab if tabKeys is still empty now.
        FlowCache.getStickyFlow(SwitchToContractTabEvent::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                openWalletActivationFor("CONTRACT")
                selectedTabName = "CONTRACT"
                FlowCache.removeStickyEvent(SwitchToContractTabEvent::class)
            }
        FlowCache.getStickyFlow(SwitchToPerpetualTabEvent::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                openWalletActivationFor("PERPETUAL")
                selectedTabName = "PERPETUAL"
                FlowCache.removeStickyEvent(SwitchToPerpetualTabEvent::class)
            }
        FlowCache.getStickyFlow(SwitchToCopyTabEvent::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                openWalletActivationFor("COPY")
                selectedTabName = "COPY"
                FlowCache.removeStickyEvent(SwitchToCopyTabEvent::class)
            }
        FlowCache.getStickyFlow(SwitchToFundingTabEvent::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                openWalletActivationFor("FUNDING")
                selectedTabName = "FUNDING"
                FlowCache.removeStickyEvent(SwitchToFundingTabEvent::class)
            }
        FlowCache.getStickyFlow(SwitchToEarnTabEvent::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                openWalletActivationFor("EARN")
                selectedTabName = "EARN"
                FlowCache.removeStickyEvent(SwitchToEarnTabEvent::class)
            }
    }

    private fun observeAccountEvents() {
        // Clears the cached list and tabKeys so the next successful result reconfigures tabs and
        // rebuilds the pager; the skeleton covers the screen meanwhile.
        FlowCache.getFlow(FundsRefreshReset::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                fundsViewModel.accountListData = null
                tabKeys.clear()
                walletAccountViewModel.resetState()
                binding.mSkeletonView.showSkeleton()
            }
        // The account list is queried only when it is null, for example after FundsRefreshReset
        // cleared it.
        FlowCache.getFlow(FundsRefreshKey::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                globalCurrencyViewModel.syncDataFromLocal()
                if (fundsViewModel.accountListData == null) {
                    fundsViewModel.queryAccountListApi()
                }
            }
        // After activation succeeds, updates the wallet state first so the return switch to the
        // pending tab is not gated again.
        FlowCache.getFlow(WallectAccountActivation::class)
            .launchCollectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                walletAccountViewModel.updateWalletAccountActivated()
                // If no tab started the activation, only the wallet state is updated.
                val tabName = walletActivationTab ?: return@launchCollectOnLifecycle
                openWalletActivationFor(tabName)
                walletActivationTab = null
            }
    }

    /**
     * 创建ViewPager2中的Fragment实例
     * @param index Tab列表中的索引位置
     * @return 对应的Fragment实例
     */
    private fun createTabFragment(index: Int): Fragment {
        // Any key not listed, including a missing index, falls back to the overview page.
        return when (tabKeys.getOrNull(index)) {
            "FUNDING" -> WalletFundingContainerFragment.newFundingInstance()
            "EARN" -> WalletFundingContainerFragment.newEarnInstance()
            "COPY" -> FundsCopyFragment()
            "PERPETUAL" -> FundsPerpetualFragment()
            "CONTRACT" -> FundsContractFragment()
            "OVERVIEW" -> FundsOverviewFragment()
            else -> FundsOverviewFragment()
        }
    }

    // 展示开户中
    private fun showOpenAccountStatus() {
        // Shows the guide with a button; used for the default, unknown and demo cases.
        showAccountOpeningStatus(
            com.quavalor.vau.language.R.string.open_account,
            com.quavalor.vau.language.R.string.open_account_in_2mins,
            com.quavalor.vau.language.R.string.open_to_start_smart_trading
        )
    }

    // 展示审核中
    private fun showUnderReviewStatus() {
        // A null button text hides the button, since there is nothing to tap while the application
        // is under review.
        showAccountOpeningStatus(
            null,
            com.quavalor.vau.language.R.string.old_account_under_review,
            com.quavalor.vau.language.R.string.application_submitted_please_wait
        )
    }

    // 显示开户引导页面
    private fun showOpenAccountView() {
        // Hides everything except the guide; making the ViewStub visible inflates it the first
        // time and runs the listener from onPreInit.
        binding.mSkeletonView.hideSkeleton()
        binding.mErrorView.visibility = View.GONE
        binding.groupTab.visibility = View.GONE
        binding.vsOpenAccount.visibility = View.VISIBLE
    }

    /**
     * In the DEFAULT state, an object with applyTpe 2 and regulator "1" goes to account manager;
     * all other DEFAULT cases open the link page, with an empty MT4AccountTypeObj when obj is
     * null.
     */
    private fun handleLinkSkipState(
        linkState: EnumLinkSkipState,
        obj: MT4AccountTypeObj?,
    ) {
        if (linkState == EnumLinkSkipState.DEFAULT) {
            if (obj != null && obj.applyTpe == 2 && obj.regulator == "1") {
                RouterHelper.navigate("/account/account_manager")
                return
            }
            ServiceLocator.getService(AccountLinkDialogs::class.java)?.openLinkPage(
                requireActivity(),
                obj ?: MT4AccountTypeObj()
            )
        } else {
            // Non-DEFAULT states branch on obj status; a null obj falls to the else branch and
            // opens the link page.
            when (obj?.status) {
                // Status 5 only acts in the GOLDEN state; with any other non-DEFAULT state it does
                // nothing.
                5 -> {
                    // GOLDEN 状态跳转入金
                    if (linkState == EnumLinkSkipState.GOLDEN) {
                        DepositNavigator.navigate(requireActivity(), FundsAction.DEPOSIT)
                    }
                }

                3 -> {
                    ServiceLocator.getService(AccountLinkDialogs::class.java)?.openLinkStatusPage(requireActivity())
                }

                2 -> {
                    showToast(StringResolver.getString(com.quavalor.vau.language.R.string.you_have_an_being_processed))
                }

                else -> {
                    ServiceLocator.getService(AccountLinkDialogs::class.java)?.openLinkPage(
                        requireActivity(),
                        obj ?: MT4AccountTypeObj()
                    )
                }
            }
        }
    }

    // 处理HomeGuideType的状态流转
    private fun handleHomeGuideType(obj: AccountOpeningGuideObj?) {
        // Maps homeGuideType to button, title and content texts; a null object or a value not
        // listed here leaves the guide as it was.
        when (obj?.homeGuideType) {
            1, 8 -> {
                showOpenAccountStatus()
            }

            2 -> {
                showAccountOpeningStatus(
                    com.quavalor.vau.language.R.string.verification,
                    com.quavalor.vau.language.R.string.open_account_in_2mins,
                    com.quavalor.vau.language.R.string.open_to_start_smart_trading
                )
            }

            3 -> {
                showAccountOpeningStatus(
                    com.quavalor.vau.language.R.string.re_submit,
                    com.quavalor.vau.language.R.string.incomplete_application,
                    com.quavalor.vau.language.R.string.update_your_information
                )
            }

            4 -> {
                showAccountOpeningStatus(
                    com.quavalor.vau.language.R.string.upload_2,
                    com.quavalor.vau.language.R.string.you_re_almost_there,
                    com.quavalor.vau.language.R.string.open_to_start_smart_trading
                )
            }

            5 -> {
                showUnderReviewStatus()
            }

            6 -> {
                showAccountOpeningStatus(
                    com.quavalor.vau.language.R.string.upload_2,
                    com.quavalor.vau.language.R.string.unsuccessful_application,
                    com.quavalor.vau.language.R.string.re_upload_documents
                )
            }
        }
    }

    // 展示开户引导状态；按钮文案为空时隐藏按钮
    private fun showAccountOpeningStatus(
        @StringRes btnTextResId: Int?,
        @StringRes statusTitleResId: Int,
        @StringRes statusContentResId: Int
    ) {
        // Does nothing if the guide stub has not inflated yet.
        openAccountBinding?.apply {
            // 访问ViewStub内的控件
            // 按钮
            btnTextResId?.let { btnOpenAccount.setButtonText(getString(it)) }
            // Example: a null resource id leaves the old button text in place and sets visibility
            // to GONE.
            btnOpenAccount.visibility = btnTextResId?.let { View.VISIBLE } ?: View.GONE

            // 标题
            tvStatusTitle.setTextValue(getString(statusTitleResId))
            // 内容
            tvStatusContent.setTextValue(getString(statusContentResId))

            // The status block is only made visible here, so it stays hidden until a status is
            // first applied.
            llStatus.visibility = View.VISIBLE
        }
    }

    /**
     * Success with data builds the tab key list; any non-success result shows the error view only
     * when no tabs exist, so already loaded tabs stay usable.
     */
    private fun handleAccountTypeResult(result: Resource<List<AssetAccountType>>) {

        if (result is Resource.Success) {
            binding.mErrorView.visibility = View.GONE
            // Null data returns with the error view hidden but the skeleton still showing.
            val accountTypes = result.data ?: return
            val keyList = mutableListOf<String>()
            var valueCount = 0
            // 处理数据，获取账户类型列表
            accountTypes.forEach { accountType ->
                if (accountType.isShow &&
                    AccountTypeNames.getTabName(requireContext(), accountType.accountType).isNotEmpty()
                ) {
                    // Example: shown types with counts 0 and 1 give valueCount 1, so both become
                    // tabs; if every count is 0 the guide path runs instead.
                    valueCount += accountType.accountNum
                    keyList.add(accountType.accountType)
                }
            }

            if (keyList.isNotEmpty() && valueCount >= 1) {
                binding.mSkeletonView.hideSkeleton()
                binding.mErrorView.visibility = View.GONE
                binding.vsOpenAccount.visibility = View.GONE
                binding.groupTab.visibility = View.VISIBLE

                // tabKeys 为空时先配置 Tab
                if (tabKeys.isEmpty()) {
                    // Configured before tabKeys is filled so the intercept handler and page
                    // callback exist when the pager is bound.
                    configureTabs()
                }

                // tabKeys 内容不一致时才重新设置，防止多次setAdapter
                if (tabKeys != keyList) {
                    tabKeys.clear()
                    tabKeys.addAll(keyList)
                    setupTabPager()
                    // 恢复需要选中的tab
                    val i = tabKeys.indexOf(selectedTabName)
                    selectTabAt(i)
                    // Reloads the wallet flags because the new key list may add or drop wallet
                    // tabs.
                    refreshWalletState()

                }
            } else {
                // Clearing tabKeys lets the guide handlers run; refreshing the guide makes the
                // view model emit the guide and opening states observed below.
                tabKeys.clear()
                globalOpenAccountViewModel.refreshAccountOpeningGuide()
            }
        } else {
            // The guide stub is hidden on failure, so the screen shows either the error view or
            // the existing tabs.
            binding.mSkeletonView.hideSkeleton()
            binding.vsOpenAccount.visibility = View.GONE
            if (tabKeys.isEmpty()) {
                binding.mErrorView.visibility = View.VISIBLE
            } else {
                binding.mErrorView.visibility = View.GONE
            }
        }
    }

    /**
     * 处理账户引导状态变化
     */
    private fun handleAccountGuideStatus(guideStatus: String?) {
        // While tabs exist the guide must not cover them, so guide updates are ignored.
        if (tabKeys.isNotEmpty()) return
        // 解决时序：先展示开户引导，再决定是否调用接口
        showOpenAccountView()
        // 统一刷新状态
        handleVirtualAccountStatus()
    }

    /**
     * 处理账户开户状态变化
     */
    private fun handleAccountOpeningState(openingData: AccountOpeningGuideObj?) {
        // Same guard as handleAccountGuideStatus: opening-state updates never replace a loaded tab
        // pager.
        if (tabKeys.isNotEmpty()) return

        // 解决时序：先展示开户引导，再决定是否调用接口
        showOpenAccountView()
        // 统一刷新状态
        handleVirtualAccountStatus()
    }

    /**
     * 处理虚拟账户状态变化
     */
    private fun handleVirtualAccountState(isVirtualAccount: Boolean?) {
        // Any emission, including null, shows the ready dialog.
        showAccountReadyDialog()
    }

    /**
     * 处理Go Live账户状态变化
     */
    private fun handleGoLiveAccountState(isGoLiveAccount: Boolean) {
        // Each emission opens the opening page: code "3" when true, "2" when false.
        openAccountPageWithCode(isGoLiveAccount)
    }

    /**
     * 打开开户页面，Go Live 时 code 为 3，否则为 2
     */
    private fun openAccountPageWithCode(isGoLiveAccount: Boolean) {
        ServiceLocator.getService(CardOpenNavigator::class.java)?.openAccountPage(
            requireActivity(),
            HashMap<String, String>().apply {
                put("code", if (isGoLiveAccount) "3" else "2")
            }
        )
    }

    /**
     * 处理MT4结果状态变化
     */
    private fun handleMt4Result(res: Pair<Any?, Any?>) {
        // Only an EnumLinkSkipState first value is handled; other first values are ignored. The
        // second value must be an MT4AccountTypeObj or null for the cast to succeed.
        val linkState = res.first
        val accountTypeObj = res.second
        when (linkState) {
            is EnumLinkSkipState -> {
                handleLinkSkipState(linkState, accountTypeObj as MT4AccountTypeObj?)
            }
        }
    }


    private fun showAccountReadyDialog() {
        // Login state is refreshed before the dialog is shown.
        UserSession.refreshLoginState()

        BottomActionWithIconDialog.Builder(requireActivity()).apply {
            setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            setTitle(StringResolver.getString(com.quavalor.vau.language.R.string.your_new_trading_account_is_ready))
            setContent(StringResolver.getString(com.quavalor.vau.language.R.string.your_trading_account_to_head_list_page))
            setSingleButton(true)
            setSingleButtonText(
                StringResolver.getString(com.quavalor.vau.language.R.string.view_my_accounts)
            )
            setEndListener(false)
            // The single button leads to account manager.
            setSingleButtonListener { button ->
                openAccountManagerPage(button)
            }
        }.build().showDialog()
    }

    /**
     * 打开账户管理页面
     */
    private fun openAccountManagerPage(button: AuButton) {

        RouterHelper.navigate("/account/account_manager")

    }


    /**
     * 配置相关的观察者
     */
    override fun onInitDataFinished() {
        // 账户类型结果观察
        fundsViewModel.accountTypeLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { result ->
                handleAccountTypeResult(result)
            }
        )
        // All observers are bound to viewLifecycleOwner, so they detach with the view and
        // re-attach when it is recreated.
        globalOpenAccountViewModel.accountGuideStatus.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { guideStatus ->
                handleAccountGuideStatus(guideStatus)
            }
        )

        globalOpenAccountViewModel.accountOpeningState.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { openingData ->
                handleAccountOpeningState(openingData)
            }
        )

        globalOpenAccountViewModel.virtualAccountStateErrorState.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { isVirtualAccount ->
                handleVirtualAccountState(isVirtualAccount)
            }
        )

        globalOpenAccountViewModel.goLiveAccountState.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { isGoLiveAccount ->
                handleGoLiveAccountState(isGoLiveAccount)
            }
        )

        globalOpenAccountViewModel.mt4ResultState.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { pairResult ->
                handleMt4Result(pairResult)
            }
        )

        // Collected in the fragment's lifecycleScope rather than the view's; events that are not
        // DataEvent are skipped.
        lifecycleScope.launch {
            fundsViewModel.eventFlow.collect { event ->
                if (event !is DataEvent) return@collect
                when (event.tag) {
                    "NO_OPEN_WALLET_ACCOUNT" -> {
                        // Falls back to the last non-wallet tab before opening activation for the
                        // wallet page that raised the event.
                        val tabName = tabKeys.getOrNull(lastValidPosition)
                        if (tabName != null) {
                            openWalletActivationFor(tabName)
                        }
                        // event.data must be a TabType; FUNDING and EARN map to the matching tab
                        // names passed to activation.
                        val tabNameSa = when (event.data as WalletFundingContainerFragment.TabType) {
                            WalletFundingContainerFragment.TabType.FUNDING -> "FUNDING"
                            WalletFundingContainerFragment.TabType.EARN -> "EARN"
                        }
                        openWalletActivation(tabNameSa)
                    }

                    "OPEN_ASIC_ADDRESS" -> {
                        // The loading dialog is dismissed before navigating away.
                        hideLoadDialog()
                        RouterHelper.navigateWithBundle(
                            "/account/openAccoAsicFifth",
                            Bundle().apply {
                                putInt("key_asic_open_fifth_open_type", 1)
                            }
                        )
                    }

                    "JUMP_WITHDRAW" -> {
                        hideLoadDialog()
                        // event.data is converted to a string and opened as a URL in the HTML
                        // page.
                        NewHtmlActivity.openUrl(context, event.data.toString())
                    }

                    else -> {}
                }
            }
        }

        // Bus observers are registered last, after the LiveData observers above.
        observeAccountEvents()
        observeTabSwitchEvents()
    }

    override fun initView() {
        // Ties the loading dialog to FundsViewModel.
        observeLoading(fundsViewModel)
        SensorsTracker.track("App_TabPage_View", JSONObject().apply {
            put("tab_name_sa", "Funds")
        })

        // The tab indicator is hidden.
        binding.mTabLayout.getTabIndicator().setShowIndicator(false)

        // Applies system bar insets as top and bottom padding on the root.
        Insetter.builder().setOnApplyInsetsListener { _, insets, _ ->
            // 获取系统栏的 Insets
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.root.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)

        }.applyToView(binding.root)
        // 初始化时设置默认显示为骨架屏
        binding.mSkeletonView.showSkeleton()

    }

    /**
     * A tab counts as wallet only when its key is "FUNDING" or "EARN"; an out-of-range index gives
     * null and counts as non-wallet.
     */
    private fun isNonWalletTab(index: Int): Boolean {
        val tabName = tabKeys.getOrNull(index)
        return tabName != "FUNDING" && tabName != "EARN"
    }

    /**
     * 选中指定位置的 tab，钱包 tab 未开户时跳转激活页
     */
    private fun selectTabAt(index: Int) {
        // Skips the change when the index is -1 or already current; a gated wallet tab opens
        // activation and returns before clearing selectedTabName, so the name survives for a later
        // attempt.
        if (index != -1 && binding.mViewPager2.getCurrentItem() != index) {
            if (needsWalletAccountOpening(index)) {
                openWalletActivation(tabKeys.getOrNull(index))
                return
            }
            binding.mViewPager2.setCurrentItem(index, false)
        }
        selectedTabName = null
    }

    override fun needsBindingPlugin(): Boolean = true

    override fun initData() {
        // Loads the account list; account types are queried from onResume.
        fundsViewModel.queryAccountListApi()
        ReviewUtil.checkReview()
    }

    // 销毁视频播放器
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the video player and tab helper with the view, since both hold references to
        // views.
        openAccountBinding?.videoView?.destroy()
        tabSwitchHelper?.release()
    }

    override fun onPause() {
        super.onPause()
        // 暂停视频
        openAccountBinding?.videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Re-queries account types on every resume; the key list comparison in
        // handleAccountTypeResult avoids rebuilding unchanged tabs.
        fundsViewModel.queryAccountTypeApi()

    }

    /**打开钱包开户页面**/
    private fun openWalletActivation(tabName: String?) {
        // Recorded so the activation event can return to this tab afterwards.
        walletActivationTab = tabName
        val bundle = Bundle()
        val data = walletAccountViewModel.walletAccountUiState.value
        val isOpenAccount = true
        bundle.apply {
            putBoolean("key_wallet_activation_trading_account_opened", isOpenAccount)
            // Only an exact true flag counts; null is passed as false.
            putBoolean("key_wallet_activation_has_card", data.saShowFundingCard == true)
            putBoolean("key_wallet_activation_has_earn", tabKeys.contains("EARN"))
            // "FUNDING" maps to "Funds_Funding"; every other value, including null, maps to
            // "Funds_Earn".
            putString(
                "key_wallet_activation_tab_name",
                if (tabName == "FUNDING") "Funds_Funding" else "Funds_Earn"
            )
        }
        RouterHelper.navigateWithBundle("/wallet/activation", bundle)
    }

    private fun refreshWalletState() {
        // Only pages with a wallet tab need wallet flags.
        if (!tabKeys.contains("FUNDING") && !tabKeys.contains("EARN")) return
        // Resetting first clears old flags; openWalletAccountFlag is then no longer exactly false,
        // so wallet tabs are not gated until the fetched flag arrives.
        walletAccountViewModel.resetState()
        walletAccountViewModel.getTradingOrWalletAccountFlag()
        walletAccountViewModel.getSaShowFundingCard()
    }

    private fun setupTabPager() {
        // Titles are built in tabKeys order so each tab lines up with its pager page.
        val titles = buildList {
            tabKeys.forEach { key ->
                add(AccountTypeNames.getTabName(requireContext(), key))
            }
        }

        // Child pages live in childFragmentManager and are created on demand from tabKeys by
        // index.
        binding.mViewPager2.setupFragmentPager(
            tabKeys.size,
            { createTabFragment(it) },
            titles,
            childFragmentManager,
            this
        )
        // Tabs are bound to the pager with the primary style and start at position 0.
        binding.mTabLayout.bindViewPager(
            binding.mViewPager2,
            titles,
            TabStyle.PRIMARY,
            0
        )
    }

    /**
     * For demo, live and copy-trading logins a supported homeGuideType selects the detailed
     * status; every other case shows the default opening prompt.
     */
    private fun refreshAccountState() {
        val openingData = globalOpenAccountViewModel.accountOpeningState.value
        when (UserSession.getLoginStatus()) {
            EnumLoginStatus.LOGIN_DEMO,
            EnumLoginStatus.LOGIN_LIVE,
            EnumLoginStatus.LOGIN_COPY_TRADING_ACCOUNT -> {
                if (HomeGuideTypeHelper.isSupported(openingData?.homeGuideType)) {
                    handleHomeGuideType(openingData)
                    return
                }
            }

            else -> {}
        }
        showOpenAccountStatus()
        return
    }

    // 结束下拉刷新并刷新开户引导的展示
    private fun handleVirtualAccountStatus() {
        // Ends any pull-to-refresh first, then the login guide setting picks which status mapping
        // applies.
        openAccountBinding?.mSmartRefreshLayout?.finishRefresh()
        if (SpManager.isLoginGuideEnabled()) {
            handleLoginGuideStatus()
            return
        }
        refreshAccountState()
    }


    /**
     * 按登录状态处理开户引导的展示
     */
    private fun handleLoginGuideStatus() {
        // Only virtual-account and demo logins are singled out; demo with guide status "3" shows
        // under review, and every other case shows the opening prompt.
        val loginGuideState = UserSession.getLoginStatus()

        when (loginGuideState) {
            EnumLoginStatus.LOGIN_VIRTUAL_ACCOUNT -> {
                // 去开户
                showOpenAccountStatus()
            }

            EnumLoginStatus.LOGIN_DEMO -> {
                when (globalOpenAccountViewModel.accountGuideStatus.value) {
                    "1" -> showOpenAccountStatus() // 去开户
                    "2" -> showOpenAccountStatus() // 去开户
                    "3" -> showUnderReviewStatus() // 开户审核中
                    else -> showOpenAccountStatus()
                }
            }

            else -> {
                showOpenAccountStatus()
            }
        }
    }

    private fun needsWalletAccountOpening(index: Int): Boolean {
        // Example: a FUNDING tab with flag false returns true; flag null or true, or any
        // non-wallet tab, returns false.
        if (isNonWalletTab(index)) return false
        return walletAccountViewModel.walletAccountUiState.value.openWalletAccountFlag == false
    }
}
