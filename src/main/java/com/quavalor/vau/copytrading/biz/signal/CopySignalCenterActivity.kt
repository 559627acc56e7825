/*
 * Shows a signal center screen: a header filled first from the local user session and then from
 * the profile summary the view model loads, above tabs bound to a ViewPager2 of strategies, copier
 * review and, when the public agent flag is on, a promoter tab. initParam reads the launch extras,
 * initView builds the pager on the requested tab, and initData fires the summary and page-totals
 * requests whose results createObserver binds into the header and a red dot. The create-strategy
 * button, shown only on the strategies tab, launches creation only if permission and a 100-item
 * cap allow, and its result feeds back through the view model's refresh LiveData.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.torbedex.config.R.mipmap
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.common.R.id
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.biz.strategy.StCreateAndEditStrategyKmpActivity
import com.quavalor.vau.copytrading.biz.strategy.StStrategiesFragment
import com.quavalor.vau.copytrading.databinding.ActivityCopySignalCenterBinding
import com.quavalor.vau.language.R.string
import com.torrovo.kmp.network.ktor.model.copy.StProfileSummaryBean

import unnamed.DialogStatus
import unnamed.PassThroughResultContract
import unnamed.RouterLauncher
import unnamed.AppStateBus
import unnamed.AnalyticsTracker
import unnamed.UserSession
import unnamed.TabStyle
import unnamed.ImageLoader2
import unnamed.LoginState
import unnamed.SignalEvent
import unnamed.PublicAgentState
import unnamed.bindTabs
import unnamed.ifNull
import unnamed.observeUi
import unnamed.onViewNoFastClick
import unnamed.setupPager
import unnamed.toIntSafe

/**
 * 信号中心
 * 页头（头像/昵称）+ Tab（Strategies / Copier Review / Strategy Promoter）+ ViewPager2
 *
 *  - 传入 intent extra "isPublicTrading" = true 时弹出发布成功提示
 */
class CopySignalCenterActivity : BaseMvvmActivity<ActivityCopySignalCenterBinding, StSignalCenterViewModel>() {

    /**
     * These indexes match the order setupTabs adds fragments; the promoter tab, when present, sits
     * at index 2, which the refresh listener uses as a literal.
     */
    private companion object { const val TAB_STRATEGIES = 0; const val TAB_COPIER_REVIEW = 1 }

    /**
     * Assigned in setupTabs, so it stays null until initView has run; every use goes through a
     * safe call.
     */
    private var strategiesFragment: StStrategiesFragment? = null
    private val copierReviewFragment: StCopierReviewFragment = StCopierReviewFragment()
    private var publicAgentFragment: SignalAgentLinkPublicAgentFragment? = null
    /**
     * Holds the last successful summary; while it is null, the create button ignores clicks and
     * the details route receives null extras.
     */
    private var profileSummary: StProfileSummaryBean? = null

    // 默认进入第几个 Tab，由外部 Intent "tabIndex" 注入
    private var tabIndex: Int = 0

    // 策略类型，传给 StStrategiesFragment
    private var strategyType: Int = 0

    /**
     * Runs on each page change from setupPager, so the button is visible only while the strategies
     * tab is selected.
     */
    private fun updateCreateStrategyVisibility(position: Int) {
        mBinding.tvCreateStrategy.visibility = if (position == TAB_STRATEGIES) View.VISIBLE else View.GONE
    }

    /**
     * A result type of 1 posts 1 and a type of 2 posts 3; a cancelled result or any other type
     * posts nothing. Any posted value reaches the observer in createObserver, which reloads the
     * summary.
     */
    private val createStrategyLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val type = result.data?.getIntExtra("type", 0) ?: 0
            when (type) {
                1 -> mViewModel.refreshStrategyListLiveData.value = 1 // 刷新列表
                2 -> mViewModel.refreshStrategyListLiveData.value = 3
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Fills the header from the session so it is not blank before the summary arrives;
        // bindProfileSummary later overwrites these views.
        ImageLoader2.loadImage(this, UserSession.avatarUrl(), mBinding.ivAvatar.iv, mipmap.ic_launcher)
        mBinding.tvNick.text = UserSession.nickname()
        mBinding.tvProviderIdTitle.text = "${getString(string.provider_id)}: "
        mBinding.tvProviderId.text = UserSession.currentUser().providerId()

        // Uses the flag read from the launch extras in initParam.
        if (isPublicTrading) {
            BottomActionWithIconDialog.Builder(this)
                .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(getString(string.congratulations))
                .setContent(getString(string.publish_your_strategy_and_start_earning))
                .setDismissOnClick(true)
                .setSingleButtonText(getString(string.ok))
                .build().showDialog()
        }

        setupTabs()
    }

    private fun setupTabs() {
        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()

        // Added first so the strategies tab is always index 0.
        strategiesFragment = StStrategiesFragment.newInstance(strategyType)
        strategiesFragment?.let {
            titles.add(getString(string.strategies))
            fragments.add(it)
        }
        fragments.add(copierReviewFragment)
        titles.add(getString(string.copier_review))

        // The flag is read only once here, so a later change neither adds nor removes the promoter
        // tab.
        if(PublicAgentState.isEnabled.value) {
            publicAgentFragment = SignalAgentLinkPublicAgentFragment.newInstance()
            publicAgentFragment?.let {
                fragments.add(it)
                titles.add(getString(string.strategy_promoter))
            }
        }

        setupPager(mBinding.viewPager2, fragments, titles, supportFragmentManager, this) { position ->
            updateCreateStrategyVisibility(position)
        }
        mBinding.mTabLayout.bindTabs(mBinding.viewPager2, titles, TabStyle.SECONDARY)
        // The requested index is capped at the last page, e.g. tabIndex 2 with the promoter tab
        // off gives two pages and opens index 1.
        mBinding.viewPager2.setCurrentItem(tabIndex.coerceAtMost(fragments.size - 1), false)
    }

    override fun initData() {
        mViewModel.stProfileSummaryApi(false)
        // 获取跟单页统计（含待审核数量）
        mViewModel.stProfileCopyPageTotalsApi()
    }

    @SuppressLint("SetTextI18n")
    private fun bindProfileSummary(data: StProfileSummaryBean?) {
        // A null summary leaves the session-based header untouched.
        data ?: return
        mViewModel.setMResponseDataKmp(data)
        ImageLoader2.loadImage(this, data.avatar, mBinding.ivAvatar.iv, mipmap.ic_launcher)
        mBinding.tvNick.text = data.nickname
        mBinding.tvProviderId.text = "${data.stUserId}"
        // For example, 3 public strategies with a maximum of 10 shows "3/10"; a null count shows
        // "0" on its side.
        mBinding.tvStrategies.text = "${data.publicStrategyCount ?: "0"}/${data.maxStrategyCount ?: "0"}"

        // 复制员
        mBinding.tvCopiers.text = "${data.copiers ?: "0"}"
    }

    /** 显示或隐藏指定 Tab 上的红点 */
    private fun setTabRedDotVisible(index: Int, show: Boolean = false) {
        // If no child exists at this index, or it has no dot view, nothing changes.
        val tabView = mBinding.mTabLayout.getChildAt(index)
        tabView?.findViewById<View>(id.viewDot)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun createObserver() {
        mViewModel.summaryKmpUi.observeUi(this, onSuccess = { data ->
            profileSummary = data
            bindProfileSummary(data)
        })
        // 策略列表刷新时同步刷新概要信息
        mViewModel.refreshStrategyListLiveData.observe(this) {
            // Passes true here, unlike the false used for the first load and for pull-to-refresh.
            mViewModel.stProfileSummaryApi(true)
        }
        // The pending count goes through toIntSafe, and the dot shows only when it is above zero.
        mViewModel.copyPageTotalsKmpUi.observeUi(this, onSuccess = { pageTotals ->
            val pending = pageTotals?.pending.toIntSafe()
            setTabRedDotVisible(TAB_COPIER_REVIEW, pending > 0)
        })
        // Stops the pull-to-refresh indicator once the view model reports that loading has
        // finished.
        mViewModel.refreshFinishLiveData.observe(this){
            mBinding.mRefreshLayout.finishRefresh()
        }
    }

    override fun initListener() {
        // A child fragment's retry reloads both header requests of this screen.
        mViewModel.childRetryParentClick = {
            mViewModel.stProfileSummaryApi(false)
            mViewModel.stProfileCopyPageTotalsApi()
        }

        // Trailing element 0 opens signal details; any other index opens the help center.
        mBinding.mHeaderBar.setOnTrailingElementClickListener { index ->
            if(index == 0) {
                // Both posts the event and opens the route; the account id is sent only when the
                // user is in public trade or logged in, otherwise an empty string.
                AppStateBus.post(
                    SignalEvent.OpenSignalDetails(
                        profileSummary?.stUserId.ifNull(),
                        if(LoginState.current().isPublicTrade || LoginState.current().isLogin){
                            UserSession.currentUser().accountId()
                        } else{
                            ""
                        } ,
                        LoginState.current().isPublicTrade
                    )
                )
                RouterLauncher.postOpenWithBundle(
                    "/copytrade/signal_details",
                    Bundle().apply {
                        putString("signalId", profileSummary?.stUserId)
                        putString("avatar", profileSummary?.avatar)
                        putString("nickname", profileSummary?.nickname)
                    }
                )
            } else{
                RouterLauncher.postOpen("/account/help_center")
            }
        }

        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        mBinding.clPersonal.onViewNoFastClick {
            RouterLauncher.postOpenWithBundle(
                "/home/personal_details",
                Bundle().apply {
                    putBoolean("IS_SHOW_COPY_INFO", true)
                }
            )
        }

        mBinding.tvCreateStrategy.onViewNoFastClick {
            // A missing permission flag, meaning no summary has loaded yet, makes the click do
            // nothing.
            val allowToCreateStrategy = profileSummary?.allowToCreateStrategy ?: return@onViewNoFastClick
            if (!allowToCreateStrategy) {
                // 没有资格创建
                BottomActionDialog.Builder(this)
                    .setTitle(getString(string.feature_rolling_out))
                    .setContent(getString(string.the_feature_will_be_available_progressively))
                    .setSingleButton(true)
                    .setSingleButtonText(getString(string.ok))
                    .build().showDialog()
                return@onViewNoFastClick
            }

            // Stored drafts count toward the cap as well.
            val strategyDraftList = SpManager.getStrategyListDraftKmp()?.toList() ?: arrayListOf()

            // Falls back to (0, 0) when the strategies fragment does not exist.
            val  strategyCountPair = strategiesFragment?.getStrategyCountPair() ?: Pair(0, 0)
            // 已有策略数量加上草稿数量达到上限时，弹窗提醒不能再创建
            if (strategyCountPair.first + strategyCountPair.second + strategyDraftList.size >= 100) {
                BottomActionDialog.Builder(this)
                    .setTitle(getString(string.strategy_limit_reached))
                    .setContent(getString(string.the_upper_limit_private_you_the_limit))
                    .setSingleButton(true)
                    .setSingleButtonText(getString(string.ok))
                    .build().showDialog()
                return@onViewNoFastClick
            }
            createStrategyLauncher.launch(
                StCreateAndEditStrategyKmpActivity.createIntent(this, "create")
            )
            // Logged only after all checks have passed and the editor is launched.
            AnalyticsTracker.logEvent("ct_sp_center_create_strategy_btn_click")
        }

        mBinding.mRefreshLayout.setOnRefreshListener {
            mViewModel.stProfileSummaryApi(false)
            mViewModel.stProfileCopyPageTotalsApi()
            // Index 2 exists only when the promoter tab was added; otherwise publicAgentFragment
            // is null and the call is skipped.
            when (mBinding.viewPager2.currentItem) {
                TAB_STRATEGIES -> strategiesFragment?.refreshStrategyList()
                TAB_COPIER_REVIEW -> copierReviewFragment.refreshCurrentTab()
                2 -> publicAgentFragment?.refreshCurrentTab()
            }
        }
    }

    /**
     * Read in initParam; it stays false when the extra is absent.
     */
    private var isPublicTrading = false
    override fun initParam(savedInstanceState: Bundle?) {
        // A missing intent or missing extras fall back to false and tab 0.
        isPublicTrading = intent?.extras?.getBoolean("isPublicTrading",false) ?: false
        tabIndex = intent?.extras?.getInt("tabIndex", 0) ?: 0
    }
}
