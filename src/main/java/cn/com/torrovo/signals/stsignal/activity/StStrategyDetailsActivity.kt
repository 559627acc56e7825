/*
 * Shows the details of one copy-trading strategy and routes the user to copy, manage, follow or
 * share it. `initSavedState` copies the strategy id and push id from the launch intent into the
 * view model, and `setupTabs` reads that id, so that hook has to run first. The detail request's
 * result arrives through `strategyDetailTopLiveData`; its observer stores it in `strategy` and
 * `bindStrategy` fills the header, the summary and the extra tabs from it. Click handlers read
 * `strategy` and check login and copy-trading account state in a fixed order before they navigate,
 * show a dialog or call the view model. The fan-count observer sets this activity's intent as the
 * `RESULT_OK` result, so the caller gets the latest watch status back.
 */
package cn.com.torrovo.signals.stsignal.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.share.ShareHelper
import cn.com.torrovo.data.enums.EnumStrategyFollowState
import cn.com.torrovo.data.strategy.StrategyBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.openAccoGuide.same.OpenAccoSameNameActivity
import cn.com.torrovo.page.user.openSameNameAccount.OpenSameNameAccountActivity
import cn.com.torrovo.signals.stsignal.viewmodel.StStrategyDetailsViewModel
import cn.com.torrovo.trade.st.StrategyOrderBaseData
import cn.com.torrovo.trade.st.activity.StStrategyOrdersActivity
import cn.com.torrovo.util.KycVerifyHelper
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.torbedex.config.R.mipmap
import com.google.android.material.appbar.AppBarLayout
import unnamed.AccountSwitcher
import unnamed.ActivityStStrategyDetailsBinding
import unnamed.AnalyticsTracker
import unnamed.BundleFactory
import unnamed.EventUtil
import unnamed.ExpandStatus
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.IndicatorType
import unnamed.ListUtils
import unnamed.MapUtils
import unnamed.PairUtils
import unnamed.StStrategyAgentLinkFragment
import unnamed.StStrategyCopiersFragment
import unnamed.StStrategyOverviewFragment
import unnamed.StStrategyPortfolioFragment
import unnamed.StStrategyWatchersFragment
import unnamed.UserManager
import unnamed.addFragment
import unnamed.bindViewPager
import unnamed.click
import unnamed.compareNumber
import cn.com.torrovo.util.dp2px
import unnamed.formatNumber
import unnamed.highlightAfter
import unnamed.ifNull
import unnamed.setupWithFragments
import unnamed.toDoubleOrDefault

@SuppressLint("SetTextI18n")
class StStrategyDetailsActivity :
    BaseMvvmActivity<ActivityStStrategyDetailsBinding, StStrategyDetailsViewModel>() {

    /**
     * Both launchers put the id under "strategy_id", the key `initSavedState` reads; only `start`
     * also passes "pushId", so `createIntent` leaves the view model's pushId null.
     */
    companion object IntentLauncher {
        fun createIntent(context: Context, strategyId: String?): Intent =
            Intent(context, StStrategyDetailsActivity::class.java).apply {
                putExtra("strategy_id", strategyId)
            }

        fun start(
            context: Context?,
            strategyId: String? = null,
            pushId: String? = null,
        ) {
            val intent = Intent(context, StStrategyDetailsActivity::class.java)
            intent.putExtra("strategy_id", strategyId)
            intent.putExtra("pushId", pushId)
            // With a null context the intent is built but nothing is started, and no error is
            // raised.
            context?.startActivity(intent)
        }
    }

    /**
     * Loaded on first use and shown only beside names of profit-shield strategies; `getDrawable`
     * may return null, which simply leaves no icon.
     */
    val shieldDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.img_growth_shield)
    }

    /**
     * Stays null until the first detail result is observed, and every handler that reads it does
     * nothing or takes the non-strategy path until then.
     */
    private var strategy: StrategyBean? = null

    /**
     * One builder is created lazily and reused by every `showContentDialog` call, and each call
     * sets both the title and the content again before building.
     */
    private val contentDialogBuilder by lazy {
        BottomContentDialog.Builder(this)
    }

    /**
     * Set only when the current account is a copy-trading account, the user does not own the
     * strategy and agent link is enabled; `tvNext` forwards its clicks here and does nothing while
     * this is null.
     */
    private var agentFragment: StStrategyAgentLinkFragment? = null

    private fun setupTabs() {
        val fragments = arrayListOf(
            StStrategyOverviewFragment.newInstance(viewModel.strategyId),
            StStrategyPortfolioFragment.newInstance(viewModel.strategyId),
        )

        val titles = arrayListOf(
            getString(R.string.overview),
            getString(R.string.portfolio),
        )

        // Swiping is off, so pages change only through the tab layout and the tab callback below.
        binding.viewPager.isUserInputEnabled = false

        // The callback chooses a branch by comparing the title at the selected position with
        // localized strings, and a position with no title gives null and matches no branch.
        binding.viewPager.setupWithFragments(fragments, titles, supportFragmentManager,
            this) { position ->
            when (ListUtils.getOrNull(titles, position)) {
                getString(R.string.overview) -> {
                    viewModel.sensorsTrackTabClick(strategy, "Overview")
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.tvNext.visibility = View.GONE
                }
                getString(R.string.portfolio) -> {
                    viewModel.sensorsTrackTabClick(strategy, "Portfolio")
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.tvNext.visibility = View.GONE
                }
                // The agent tab hides the bottom copy bar, and `tvNext` shows only for the states
                // -1 and 1. If the LiveData holds no value yet, the button's visibility is left as
                // it was.
                getString(R.string.agent_link) -> {
                    binding.bottomLayout.visibility = View.GONE
                    viewModel.agentRefreshNextButtonLiveData
                        .value?.let {
                            binding.tvNext.visibility =
                                if (it == -1 || it == 1) View.VISIBLE else View.GONE
                        }
                }
            }
        }

        binding.tabLayout.bindViewPager(
            binding.viewPager,
            titles,
            IndicatorType.LINE_INDICATOR,
        )
    }

    private fun bindStrategy() {
        strategy?.let {
            with(binding) {
                // The share icon is hidden only when the viewer owns the strategy and it is
                // offline; for non-owners it stays visible, and the share click handler then
                // blocks offline strategies with a dialog.
                headerBar.setShareIconVisible(if (it.owner) {
                    (!it.offLine)
                } else {
                    true
                })

                ImageLoader.loadImage(
                    this@StStrategyDetailsActivity,
                    it.avatar,
                    imageView2, mipmap.ic_launcher
                )

                tvStrategyName.text = it.strategyName
                // The shield goes in the start slot, and the padding below is reset to 0 for other
                // strategies so their names are not indented.
                tvStrategyName.setCompoundDrawablesWithIntrinsicBounds(
                    if (it.isProfitShieldStrategy == true) shieldDrawable else null,
                    null,
                    null,
                    null
                )

                tvStrategyName.compoundDrawablePadding =
                    if (it.isProfitShieldStrategy == true) 4.dp2px() else 0

                headerBar.setTitleText(it.strategyName)

                // Uses the full-width colon, which is also the marker passed to `highlightAfter`
                // for the strategy id line.
                tvProviderLabel.text = getString(R.string.provider) + "："

                tvNickname.text = it.nickname

                tvStrategyId.text = (getString(R.string.strategy_id) + "：" +
                        it.strategyNo.toString()).highlightAfter("：")

                if (it.comments.isNullOrBlank()) {
                    tvIntro.visibility = View.GONE
                } else {
                    tvIntro.visibility = View.VISIBLE
                    tvIntro.setContent(it.comments)
                }

                // Without summary data, the return, copier, risk and profit-share views keep
                // whatever text they had before.
                it.summaryData?.let { data ->
                    val returnRateValue = (data.returnRate ?: "0").formatNumber()

                    tvReturnRate.setText(
                        returnRateValue + "%"
                    )

                    tvReturnRate.setTextColor(
                        viewModel.getReturnRateColor(
                            this@StStrategyDetailsActivity,
                            returnRateValue.toDoubleOrDefault(),
                        )
                    )

                    tvCopiers.text = data.copiers.toString()

                    tvRiskLevel.text = data.riskLevel.toString()

                    // Matching is on the exact string: "4" to "6" and "7" to "10" get their own
                    // colors. Every other value, such as "3", "11", or "null" from a missing
                    // level, gets `c00c79c`.
                    tvRiskLevel.setTextColor(ContextCompat.getColor(
                        this@StStrategyDetailsActivity,
                        when (data.riskLevel) {
                            "4", "5", "6" -> R.color.cff8e5c
                            "7", "8", "9", "10" -> R.color.ce35728
                            else -> R.color.c00c79c
                        }
                    ))

                    tvProfitShareRatio.text = data.profitShareRatio.ifNull().formatNumber(0) + "%"
                }

                // Tabs are appended after the two base tabs: owners get copiers and watchers, and
                // non-owners get the agent link tab only when that feature is enabled.
                if (UserManager.isCopyTradingAccount()) {
                    if (it.owner) {
                        binding.viewPager.addFragment(
                            StStrategyCopiersFragment.newInstance(viewModel.strategyId),
                            getString(R.string.copiers),
                        )

                        binding.viewPager.addFragment(
                            StStrategyWatchersFragment.newInstance(viewModel.strategyId),
                            getString(R.string.watchers),
                        )
                    } else {
                        if (UserManager.isAgentLinkEnabled()) {
                            agentFragment = StStrategyAgentLinkFragment.newInstance(viewModel.strategyId)

                            agentFragment?.let { fragment ->
                                binding.viewPager.addFragment(
                                    fragment,
                                    getString(R.string.agent_link),
                                )
                            }
                        }
                    }
                }

                // The button reads "manage" only on a copy-trading account whose user already
                // follows the strategy or has a pending application; a null `followerStatus`
                // counts as not following.
                binding.tvCopy.text = if (UserManager.isCopyTradingAccount()
                    && ((it.followerStatus == true) || it.pendingApplyApproval)
                ) {
                    getString(R.string.manage) // 已关注则变为管理
                } else {
                    getString(R.string.copy)
                }

                viewModel.sensorsTrack(it)
            }

        }
    }

    /**
     * Nothing happens until `strategy` is loaded. The checks run in order (login, owns a
     * copy-trading account, is currently using it), so a logged-in user whose active account is
     * not a copy-trading one gets the switch confirmation rather than the open-account dialog.
     */
    fun handleCopyClick() {
        strategy?.let {
            when {
                !UserManager.isLoggedIn() -> navigateTo(LoginActivity::class.java)

                !UserManager.hasCopyTradingAccount() -> showOpenAccountDialog()

                !UserManager.isCopyTradingAccount() -> showOpenAccountConfirmDialog()

                // The three checks above have already failed, so this branch is reached exactly
                // when both conditions hold.
                UserManager.hasCopyTradingAccount()
                        && UserManager.isCopyTradingAccount() -> {
                    when {
                        // A pending application is checked before follow status, so a strategy
                        // that is pending and followed opens the orders page in PENDING_REVIEW.
                        // The offline check comes after both, so existing followers can still
                        // manage an offline strategy.
                        it.pendingApplyApproval -> openOrdersPage(
                            EnumStrategyFollowState.PENDING_REVIEW
                        )

                        it.followerStatus == true -> openOrdersPage(
                            EnumStrategyFollowState.OPEN
                        )

                        it.offLine -> showOffLineDialog()

                        // The restriction dialog is skipped when `SpManager.isSuperviseNumSpecial`
                        // is set, and those users go straight to the copy screen.
                        UserManager.isCopyTradingRestricted() && !SpManager.isSuperviseNumSpecial -> showTradingAccountDialog()

                        else -> {
                            StStrategyCopyActivity.openStrategyCopy(
                                this@StStrategyDetailsActivity,
                                viewModel.strategyId
                            )

                            viewModel.sensorsTrack(it, true, "Copy")
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same account checks as `handleCopyClick` but does not need `strategy` to be
     * loaded, and it ends by asking the view model to start the follow change.
     */
    fun checkAccountAndFollow() {
        when {
            !UserManager.isLoggedIn() -> navigateTo(LoginActivity::class.java)

            !UserManager.hasCopyTradingAccount() -> showOpenAccountDialog()

            !UserManager.isCopyTradingAccount() -> showOpenAccountConfirmDialog()

            UserManager.hasCopyTradingAccount()
                    && UserManager.isCopyTradingAccount() -> viewModel.initStrategyFollow()
        }
    }

    /**
     * The favourite click is tracked even when the account check redirects to login or shows a
     * dialog instead of following.
     */
    fun toggleFavourite() {
        checkAccountAndFollow()
        viewModel.appEventsTrackFavouriteClick()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        viewModel.strategyId = intent.getStringExtra("strategy_id")
        viewModel.pushId = intent.getStringExtra("pushId")
    }

    /**
     * The summary ids are wrapped into a serialized `StrategyOrderBaseData` under "data_strategy";
     * with no summary data, all three ids are sent as null.
     */
    fun openOrdersPage(type: EnumStrategyFollowState) {
        strategy?.apply {
            val bundle = Bundle()
            bundle.putSerializable("data_strategy", StrategyOrderBaseData().apply {
                this.type = type
                signalStrategyId = summaryData?.strategyId
                portfolioId = summaryData?.portfolioId
                followRequestId = summaryData?.followRequestId
            })

            navigateWithBundle(StStrategyOrdersActivity::class.java, bundle)

            viewModel.sensorsTrack(this,true, "Manage")
        }
    }

    fun showContentDialog(title: String, intro: String) {
        contentDialogBuilder
            .setTitle(title)
            .setContent(intro)
            .build()
            .showDialog()
    }

    /**
     * Users flagged `isSuperviseNumSpecial` go to KYC verification with the copy-trading creation
     * parameters. Other users trigger the account-type query, whose result is handled by the
     * `accountTypeLiveData` observer.
     */
    fun showOpenAccountDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.please_open_or_switch_to_copy_trading_account_to_proceed))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.ok))
            .setOnEndListener {
                if (SpManager.isSuperviseNumSpecial) {
                    KycVerifyHelper.startVerify(
                        this,
                        MapUtils.mapOfPairs(
                            PairUtils.pairOf("code","2"),
                            PairUtils.pairOf("createCopyTradingAccount","1")
                        )
                    )
                } else {
                    viewModel.queryStAccountTypeApi()
                }
            }
            .build()
            .showDialog()
    }

    /**
     * Information-only dialog with one confirm button and no follow-up action.
     */
    fun showTradingAccountDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.your_account_is_trade_now))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.confirm))
            .build()
            .showDialog()
    }

    fun showOffLineDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.this_strategy_has_signal_provider))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    /**
     * Unlike `showOpenAccountDialog`, this dialog has no cancel text and sends the user to the
     * account manager with "is_from" set to 2.
     */
    fun showOpenAccountConfirmDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.please_open_or_switch_to_copy_trading_account_to_proceed))
            .setEndText(getString(R.string.confirm))
            .setOnEndListener {
                val target = if (FeatureFlags.useActivityAccountManager()) {
                    AccountManagerActivity::class.java
                } else {
                    cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                }

                val bundle = Bundle().apply { putInt("is_from", 2) }
                navigateWithBundle(target, bundle)
            }
            .build()
            .showDialog()
    }

    override fun initFinished() {
        // The header title appears only when the app bar is fully collapsed: with a scroll range
        // of 300, an offset of -300 shows it and -299 hides it.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.headerBar.titleView?.visibility = if (
                kotlin.math.abs(verticalOffset) >= appBarLayout.totalScrollRange
            ) View.VISIBLE else View.INVISIBLE
        })

        with(binding) {
            // Login is checked first, then offline status. The share reads its avatar, name and
            // number from the detail LiveData, which is the same value that was stored in
            // `strategy`.
            headerBar.setOnShareClickListener {
                if (UserManager.isLoggedIn()) {
                    if (strategy?.offLine == true) {
                        showOffLineDialog()
                        return@setOnShareClickListener
                    }

                    ShareHelper.shareStrategy(
                        this@StStrategyDetailsActivity,
                        viewModel.strategyId,
                        viewModel.strategyDetailTopLiveData.value?.avatar,
                        viewModel.strategyDetailTopLiveData.value?.strategyName,
                        viewModel.strategyDetailTopLiveData.value?.strategyNo,
                    )

                    AnalyticsTracker.logEvent("ct_strategy_details_share_btn_click")
                } else {
                    navigateTo(LoginActivity::class.java)
                }
            }

            headerBar.setOnHelpClickListener {
                navigateTo(HelpCenterActivity::class.java)
            }

            // Opens the provider's signal page only when the strategy, its summary data and the
            // provider's user id are all present.
            tvNickname.click {
                strategy?.let { strategyBean ->
                    strategyBean.summaryData?.let {summaryData ->
                        summaryData.stUserId?.let {stUserId ->
                            StSignalDetailsActivity.openSignalDetails(
                                this@StStrategyDetailsActivity,
                                stUserId
                            )

                            viewModel.appEventsTrackPageView(stUserId)
                        }
                    }
                }
            }

            // Expanding the intro does not grow it in place; it opens the full comments in the
            // shared content dialog with an empty title.
            tvIntro.setExpandListener({ status ->
                if (status == ExpandStatus.STATUS_EXPAND) {
                    // 执行展开状态下的操作
                    strategy?.comments?.let { comments ->
                        showContentDialog("", comments)
                    }
                }
            }, false)

            tvRiskBand.click {
                showContentDialog(
                    getString(R.string.risk_band),
                    getString(R.string.the_risk_band_the_the_here_date_status)
                )
            }

            tvMoreIllustrations.click {
                // The page address is the H5 base URL from `AccountSwitcher` with a fixed path
                // appended, so it follows the account environment that method returns.
                val url: String = AccountSwitcher.getH5Url() +
                        "h5/feature/socialTrading/profitSharingCalculation" //分润比例对应的H5

                NewHtmlActivity.openActivity(
                    this@StStrategyDetailsActivity, url, getString(R.string.more_illustrations))
            }


            // The heart icon and the fan count both run the same follow flow.
            ivFavourite.setOnClickListener {
                toggleFavourite()
            }

            tvFansCount.setOnClickListener {
                toggleFavourite()
            }


            // The copy click is tracked after `handleCopyClick` runs, whatever branch that method
            // took.
            tvCopy.click {

                handleCopyClick()

                viewModel.appEventsTrackCopyClick()
            }

            tvNext.click {
                agentFragment?.onNextClick()
            }
        }
    }

    override fun initData() {
        // Builds the two base tabs before any detail result arrives, and `bindStrategy` appends
        // further tabs later.
        setupTabs()

        // Placeholder images are shown until `bindStrategy` loads the real avatar and the
        // fan-count result sets the heart state.
        ImageLoader.loadResource(this, mipmap.ic_launcher, binding.imageView2)
        ImageLoader.loadResource(this, R.drawable.draw_bitmap2_favorite12x12_c1e1e1e_cebffffff, binding.ivFavourite)
    }

    override fun initListeners() {
        // The two requests are started from this hook, and their results come back through the
        // observers registered in `initObservers`.
        viewModel.stStrategyDetailTopApi()
        viewModel.stStrategyFansCountApi()
    }

    override fun initObservers() {
        viewModel.strategyDetailTopLiveData.observe(this) {
            strategy = it

            bindStrategy()
        }

        viewModel.accountTypeLiveData.observe(this) {
            when {
                // Apply type 2 opens the same-name account screen with copy trading preselected,
                // and the feature flag chooses between its two versions. Any other non-null result
                // is passed to `EventUtil`, and null is ignored.
                it != null && it.applyTpe == 2 -> {
                    val targetActivity = if (FeatureFlags.useOpenAccoGuide()) {
                        OpenAccoSameNameActivity::class.java
                    } else {
                        OpenSameNameAccountActivity::class.java
                    }

                    navigateWithBundle(
                        targetActivity,
                        BundleFactory.create().apply {
                            putBoolean("isSelectedCopyTrading", true)
                        }
                    )
                }

                else -> it?.let {
                    EventUtil.handleAccountType(this@StStrategyDetailsActivity, it, 0, cancelable = true)
                }
            }
        }

        // For example, "1500" is shown as "1K+", while "999" and lower counts are shown unchanged.
        viewModel.strategyFansCountLiveData.observe(this) {
            // 粉丝数超过 999 时显示 1K+
            binding.tvFansCount.text =
                if (it.totalCount.compareNumber("999") == 1) "1K+" else it.totalCount

            binding.ivFavourite.setImageResource(
                if (it.watched == true) {
                    R.drawable.bitmap2_favorite_cf44040
                } else {
                    R.drawable.draw_bitmap2_favorite12x12_c1e1e1e_cebffffff
                }
            )

            // The result uses the key "strategyId", not the "strategy_id" launch key, together
            // with the watched flag, and each new fan-count result sets the result again.
            intent.putExtra("strategyId", viewModel.strategyId)

            intent.putExtra("watchingStatus", it.watched)

            setResult(RESULT_OK, intent)
        }

        // A null status is tracked as "Unlike", the same as false.
        viewModel.followStrategyStatusLiveData.observe(this) {
            viewModel.sensorsTrack(strategy, true,
                if (it == true) "Like" else "Unlike"
            )
        }

        viewModel.agentRefreshNextButtonLiveData.observe(this) {
            // The update is posted to the view's queue. The button is hidden first and shown again
            // only for -1 (submit) or 1 (settlement details), so any other value leaves it hidden.
            binding.tvNext.post{

                binding.tvNext.visibility = View.GONE


                if (it == -1) {
                    binding.tvNext.text = getString(R.string.submit)
                    binding.tvNext.visibility = View.VISIBLE
                } else if(it == 1){
                    binding.tvNext.text = getString(R.string.settlement_details)
                    binding.tvNext.visibility = View.VISIBLE
                }

            }
        }
    }

}
