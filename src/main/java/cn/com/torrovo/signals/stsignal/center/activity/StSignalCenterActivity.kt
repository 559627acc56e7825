/*
 * Runs a signal center screen with a profile header and three swipeable tabs: strategies, copier
 * review and agent link. Navigator puts the start tab, the strategies sub-tab and the publish flag
 * into the intent, and initSavedState copies them into fields that initData and initTabs use. The
 * view model's LiveData drives the header, the tab red dots and the end of pull-to-refresh. The
 * create-strategy button checks the loaded summary and a 100-strategy cap, then opens the editor,
 * whose result leads to a summary re-request.
 */
package cn.com.torrovo.signals.stsignal.center.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.strategy.StProfileCopyPageTotalsBean
import com.quavalor.vau.copytrading.net.entities.StProfileSummaryBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import com.quavalor.vau.home.signals.stsignal.activity.PersonalDetailsActivity
import cn.com.torrovo.signals.stsignal.activity.StCreateAndEditStrategyActivity
import cn.com.torrovo.signals.stsignal.activity.StSignalDetailsActivity
import cn.com.torrovo.signals.stsignal.center.vm.StSignalCenterViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityStSignalCenterBinding
import unnamed.AnalyticsTracker
import unnamed.ImageLoader
import unnamed.IndicatorType
import unnamed.RefreshContainer
import com.quavalor.vau.copytrading.biz.signal.StAgentLinkFragment
import com.quavalor.vau.copytrading.biz.signal.StCopierReviewFragment
import com.quavalor.vau.copytrading.biz.strategy.StStrategiesFragment
import unnamed.UserManager
import unnamed.bindViewPager
import unnamed.formatWithSeparator
import unnamed.initFragments
import unnamed.setOnSingleClickListener
import unnamed.toIntSafely

// 信号中心
class StSignalCenterActivity : BaseMvvmActivity<ActivityStSignalCenterBinding, StSignalCenterViewModel>() {

    /**
     * Entry points for callers; the extra keys here must match the ones read in initSavedState.
     */
    companion object Navigator {
        fun start(
            context: Context?,
            tabIndex: Int = 0,
            strategiesFragTabIndex: Int = 0,
            isPublicTrading: Boolean = false
        ) {
            // A null context makes the call do nothing, with no error.
            if (context != null) {
                context.startActivity(
                    createIntent(
                        context = context,
                        tabIndex = tabIndex,
                        strategiesFragTabIndex = strategiesFragTabIndex,
                        isPublicTrading = isPublicTrading
                    )
                )
            }
        }

        /**
         * Returns the intent without starting it, so callers can launch it themselves, for example
         * through a result launcher.
         */
        fun createIntent(
            context: Context,
            tabIndex: Int = 0,
            strategiesFragTabIndex: Int = 0,
            isPublicTrading: Boolean = false
        ): Intent {
            return Intent(context, StSignalCenterActivity::class.java).apply {
                putExtra("tabIndex", tabIndex)
                putExtra("strategiesFragTabIndex", strategiesFragTabIndex)
                putExtra("isPublicTrading", isPublicTrading)
            }
        }
    }

    private var tabIndex = 0             // 默认跳转到哪个页面 默认 0 策略管理tab // 1 跟单者审核tab 2 分佣tab
    private var strategiesTabIndex = 0   // 从策略管理跳到 某个子tab页面
    /**
     * Stays null until initTabs runs; until then the strategy counts in the create check fall back
     * to 0 and refresh skips this tab.
     */
    private var strategiesFragment: StStrategiesFragment? = null
    private var publicTrading = false    // 1表示发布策略并交易流程
    /**
     * Created with the activity, so refresh and the tab list work on the same instance.
     */
    private val copierReviewFragment = StCopierReviewFragment()
    private val agentLinkFragment = StAgentLinkFragment()
    /**
     * Result launchers must be registered before the activity is started, which is why this is a
     * field initializer rather than a call in a click handler.
     */
    private val createStrategyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onStrategyEditResult(it)
    }

    /**
     * Only RESULT_OK is handled; type 1 posts 1 and type 2 posts 3, while a missing extra reads as
     * 0 and is ignored, like any other type.
     */
    private fun onStrategyEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            when (result.data?.getIntExtra("type", 0)) {
                1 -> {
                    viewModel.refreshStrategyListLiveData.postValue(1)
                }

                2 -> {
                    viewModel.refreshStrategyListLiveData.postValue(3)
                }
            }
        }
    }

    private val onCreateStrategyClick: (View) -> Unit = click@{ _: View ->
        val profileSummary = viewModel.summaryLiveData.value
        // Before the summary has loaded, the click does nothing.
        if (profileSummary == null)
            return@click
        // The check compares with false, so a null flag counts as allowed.
        if (profileSummary.allowToCreateStrategy == false) {
            CenterActionDialog.Builder(this)
                .setContent(this.getString(R.string.the_feature_will_be_available_progressively))
                .setSingleButton(true)
                .setSingleButtonText(this.getString(R.string.ok))
                .build()
                .showDialog()
        } else {
            // Saved drafts count toward the cap along with public and delisted strategies.
            val listDraft = SpManager.getStrategyListDraft() ?: mutableListOf()
            val profileStrategies = strategiesFragment?.getProfileStrategies()
            val pubStrategyCount = profileStrategies?.publicStrategies?.size ?: 0
            val delistedStrategyCount = profileStrategies?.delistedStrategies?.size ?: 0
            // For example, 60 public, 30 delisted and 10 drafts make 100 and show the limit
            // dialog; 99 would open the editor.
            if (pubStrategyCount + delistedStrategyCount + listDraft.size >= 100) {// 最多 100 个策略
                CenterActionDialog.Builder(this)
                    .setContent(this.getString(R.string.the_upper_limit_private_you_the_limit))
                    .setSingleButton(true)
                    .setSingleButtonText(this.getString(R.string.ok))
                    .build()
                    .showDialog()
            } else {
                // Going through the launcher sends the editor's result back to
                // onStrategyEditResult.
                createStrategyLauncher.launch(StCreateAndEditStrategyActivity.createIntent(this, "create"))
                //埋点
                AnalyticsTracker.logEvent("ct_sp_center_create_strategy_btn_click")
            }
        }
    }

    private val openPersonalDetails = { _: View ->
        openActivity(PersonalDetailsActivity::class.java)
    }


    private val openStrategyDetails = {
        StSignalDetailsActivity.open(this, UserManager.getStUserId())
    }

    /**
     * Each pull reloads all three header and total requests, but only the fragment of the tab now
     * showing.
     */
    private fun onRefreshRequested(refreshLayout: RefreshContainer) {
        viewModel.apply {
            stProfileSummaryApi(false)
            stProfileCopyPageTotalsApi()
            stAgentLinkTotalsApi()
        }
        // Page indexes follow the order in which initTabs adds the fragments.
        when (binding.mViewPager2.currentItem) {
            0 -> strategiesFragment?.refreshStrategyList()
            1 -> copierReviewFragment.refreshData()
            2 -> agentLinkFragment.refreshData()
        }
    }

    private val openHelpCenter = { openActivity(HelpCenterActivity::class.java) }

    /**
     * Receives the selected page index from initFragments; the create button shows only on the
     * strategies tab.
     */
    private val setIndicatorVisibleForTab: (i: Int) -> Unit = {
        binding.tvCreateStrategy.visibility = if (it == 0) View.VISIBLE else View.GONE
    }

    /**
     * When the screen was opened after publishing a strategy, a congratulation dialog shows before
     * the tabs are built.
     */
    override fun initData() {
        if (publicTrading) {
            CenterActionWithIconDialog
                .Builder(this)
                .setLottieIcon(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.congratulations))
                .setContent(getString(R.string.publish_your_strategy_and_start_earning))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .build()
                .showDialog()
        }
        initTabs()
    }

    override fun initListeners() {
        viewModel.apply {
            // The first summary request passes true, whereas pull-to-refresh passes false.
            stProfileSummaryApi(true)
            stProfileCopyPageTotalsApi()
            stAgentLinkTotalsApi()
        }
    }

    /**
     * Tab order is strategies, copier review, agent link; setTabDotVisible indexes 1 and 2 and the
     * refresh switch depend on this order.
     */
    private fun initTabs() {
        val fragmentList = mutableListOf<Fragment>()
        // The sub-tab index read from the intent is handed to the strategies fragment.
        strategiesFragment = StStrategiesFragment.newInstance(strategiesTabIndex)
        strategiesFragment?.apply {
            fragmentList.add(this)
        }
        fragmentList.add(copierReviewFragment)
        fragmentList.add(agentLinkFragment)
        val titleList = mutableListOf<String>()
        titleList.add(getString(R.string.strategies))
        titleList.add(getString(R.string.copier_review))
        titleList.add(getString(R.string.agent_link))
        binding.mViewPager2.initFragments(
            fragmentList,
            titleList,
            supportFragmentManager,
            this,
            setIndicatorVisibleForTab
        )
        binding.mTabLayout.bindViewPager(binding.mViewPager2, titleList, IndicatorType.LINE_INDICATOR)
        // ViewPager2 clamps an out-of-range index to a valid page; false jumps there without a
        // scroll animation.
        binding.mViewPager2.setCurrentItem(tabIndex, false)


    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        tabIndex = intent.getIntExtra("tabIndex", 0)
        strategiesTabIndex = intent.getIntExtra("strategiesFragTabIndex", 0)
        // The current field value is the default, so a missing extra leaves it false.
        publicTrading = intent.getBooleanExtra("isPublicTrading", publicTrading)
    }

    /**
     * Each observer is bound to this activity's lifecycle, so updates stop once it is destroyed.
     */
    override fun initObservers() {
        viewModel.apply {
            summaryLiveData.observe(this@StSignalCenterActivity) {
                onSummaryChanged(it)
            }
            refreshStrategyListLiveData.observe(this@StSignalCenterActivity) {
                onRefreshStrategyList(it)
            }
            copyPageTotalsLiveData.observe(this@StSignalCenterActivity) {
                onCopyPageTotalsChanged(it)
            }
            refreshFinishLiveData.observe(this@StSignalCenterActivity) {
                onRefreshFinished(it)
            }
            agentTotalsLiveData.observe(this@StSignalCenterActivity) {
                onAgentTotalsChanged(it)
            }
        }
    }

    override fun initFinished() {
        // The end icon opens the help center, and the second end icon opens this user's own signal
        // details.
        binding.mHeaderBar.setEndIconClickListener(openHelpCenter).setEndIcon1ClickListener(openStrategyDetails)
        binding.layoutPersonalInfo.setOnSingleClickListener(onClock = openPersonalDetails)
        binding.tvCreateStrategy.setOnSingleClickListener(onClock = onCreateStrategyClick)
        // The refresh callback hands over the layout, but onRefreshRequested does not use it.
        binding.mRefreshLayout.setOnRefreshListener { onRefreshRequested(it) }
    }


    private fun onCopyPageTotalsChanged(profileCopyPageTotals: StProfileCopyPageTotalsBean?) {
        // The copier review tab shows a dot when its pending count converts to a number above
        // zero.
        setTabDotVisible(1, profileCopyPageTotals?.pending.toIntSafely() > 0)
    }

    private fun onAgentTotalsChanged(profileAgentTotals: StProfileCopyPageTotalsBean?) {
        // Same rule as the copier dot, applied to the agent link tab at index 2.
        setTabDotVisible(2, profileAgentTotals?.pending.toIntSafely() > 0)
    }

    private fun onRefreshFinished(event: Boolean?) {
        // The posted value is ignored, so any emission ends the refresh spinner.
        binding.mRefreshLayout.finishRefresh()
    }

    private fun onSummaryChanged(event: StProfileSummaryBean?) {
        // The header is rebuilt from the LiveData's current value, not from the emitted argument.
        bindProfileSummary()
    }

    private fun onRefreshStrategyList(event: Int?) {
        // The posted code (1 or 3) is not read; any emission triggers a new summary request.
        viewModel.stProfileSummaryApi(true)
    }

    private fun bindProfileSummary() {
        // With no summary yet, the header is left unchanged.
        val profileSummary = viewModel.summaryLiveData.value ?: return
        ImageLoader.loadImage(activity = this,
            url = profileSummary.avatar,
            target = binding.ivAvatar,
            defRes = com.torbedex.config.R.mipmap.ic_launcher
        )
        binding.tvNickName.setText(profileSummary.nickname)
        binding.tvProviderId.setText(
            "${this.getString(R.string.provider_id)}：${profileSummary.stUserId}".formatWithSeparator("：")
        )
        // Shows public over maximum strategies, for example "3/10"; a missing value shows as "0".
        binding.tvStrategyCount.setText("${profileSummary.publicStrategyCount ?: "0"}/${profileSummary.maxStrategyCount ?: "0"}")
        binding.tvCopiers.setText(profileSummary.copiers ?: "0")
        // Each rebind broadcasts the summary on EventBus under the key refresh_strategy_count to
        // any subscribers.
        EventBus.getDefault().post(DataEvent("refresh_strategy_count", profileSummary))
    }

    public fun setTabDotVisible(tabIndex: Int, isShowDot: Boolean) {
        // Treats the tab layout's child at tabIndex as that tab's view; if there is no such child,
        // or it has no dot, nothing changes.
        binding.mTabLayout.getChildAt(tabIndex)?.apply {
            findViewById<View>(R.id.viewDot)?.visibility = if (isShowDot) View.VISIBLE else View.GONE
        }
    }

}
