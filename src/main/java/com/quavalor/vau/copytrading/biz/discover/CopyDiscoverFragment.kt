/*
 * Shows the copy-trading Discover list, a recycler built from a fixed run of sections: top
 * traders, most copied with rank tabs, banner and starter guide, plus a smart-copy section that is
 * added at the head only when data has it. initData builds the sections and asks the view model
 * for the discover data. onInitDataFinished subscribes to LiveData, flows and bus events, and each
 * update finds its section in items by type and rebinds that row. Rank lists for the most-copied
 * tabs are cached per sort key in the view model and shown by updateMostCopiedSection. The parent
 * fragment's CopyTradingViewModel carries string events both ways, such as refresh requests and
 * "refresh_end".
 */
package com.quavalor.vau.copytrading.biz.discover

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.trade.bean.copytrading.BannerListData
import com.quavalor.vau.business.trade.bean.copytrading.DiscoverData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.home.MainViewModel
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData.MostCopiedBySectorsData
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData.StarterGuideData
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData.StarterGuideData.StarterGuideItemBean
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData.TopTradersData
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyDiscoverBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5C10Binding
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountChangedEvent
import unnamed.AccountStatus
import unnamed.AccountStatusManager
import unnamed.AccountSwitchedEvent
import unnamed.AnalyticsTracker
import unnamed.AppRouter
import unnamed.AssetCheckManager
import unnamed.AttrResolver
import unnamed.DiscoverAdapter
import unnamed.DiscoverRefreshEvent
import unnamed.EventFlowBus
import unnamed.EventSubscriber
import unnamed.FlowLifecycle
import unnamed.HintListAdapter
import unnamed.InitDataManager
import unnamed.SkeletonScreen
import unnamed.SpacingItemDecoration
import unnamed.SquareTabParams
import unnamed.StringResolver
import unnamed.ViewSkeletonScreen

/**
 * Hosts a shared CopyTradingViewModel scoped to the parent fragment, so this fragment must be
 * added as a child fragment.
 */
class CopyDiscoverFragment : BaseMvvmFragment<FragmentCopyDiscoverBinding, CopyDiscoverViewModel>() {

    /**
     * Placeholder over mFrameLoading, shown from initView until the first discover response is
     * handled; dropped in onDestroyView.
     */
    private var skeletonHelper: SkeletonScreen? = null

    /**
     * Last value taken from the system-bar insets; it starts at 0, so the first nonzero value
     * changes the list's bottom spacing.
     */
    private var bottomInset = 0

    /**
     * One builder serves every rules dialog; each showRulesDialog call sets its title and content
     * again before creating.
     */
    private val contentDialogBuilder by lazy { BottomContentDialog.Builder(requireActivity()) }

    /**
     * Kept as fields so applyTopTraderList can put the same instances back on the top-traders item
     * after each data update.
     */
    private val titleClickListener = {
        showRankingRules()
    }

    private val moreClickListener: (SquareTabParams) -> Unit = {
        reportTopTraderClick(it)
    }

    companion object {
        /**
         * The form_home flag is read in onRestoreState and decides whether the title,
         * pull-to-refresh and tab-view tracking are on.
         */
        fun newInstance(formHome: Boolean = false): CopyDiscoverFragment {
            val args = Bundle().apply {
                putBoolean("form_home", formHome)
            }
            val fragment = CopyDiscoverFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Its eventFlow is collected twice in onInitDataFinished, and sendEvent reports back to the
     * parent.
     */
    private val copyTradingViewModel by viewModels<CopyTradingViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val adapter by lazy{createAdapter()}
    private val itemDecoration by lazy{createItemDecoration()}
    /**
     * Pixel sum of three dimensions, computed once on first use; itemDecoration truncates it to
     * Int, so a sum of 72.6 gives 72.
     */
    private val bottomNavOffset by lazy{getBottomInset()}
    private val listDialog by lazy{getMostRankDialog()}
    /**
     * Backing list for the adapter, in the order [SmartCopy?], TopTraders, MostCopied, Banner,
     * StarterGuide; the find*Index methods scan it by type.
     */
    private val items = mutableListOf<DiscoverItemData>()

    private fun createAdapter() = DiscoverAdapter(this)
    private fun createItemDecoration(): SpacingItemDecoration {
        return SpacingItemDecoration(0, bottomNavOffset.toInt())
    }

    private fun getBottomInset(): Float {
        return resources.getDimension(R.dimen.main_bottom_nav_height) +
                resources.getDimension(R.dimen.main_bottom_nav_spacing) +
                resources.getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_sm)
    }

    /**
     * itemAnimator is set to null so the frequent notifyItemChanged calls on sections redraw the
     * rows without change animations.
     */
    override fun initView() {
        skeletonHelper = ViewSkeletonScreen(
            binding.mFrameLoading,
            SkeletonListC5C10Binding.inflate(layoutInflater).mSkeletonView
        )

        skeletonHelper?.showSkeleton()

        binding.rlvDiscover.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CopyDiscoverFragment.adapter
            itemAnimator = null
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * The four entries follow the same order as the tabs in createMostCopiedItem; the low-risk
     * entry joins two strings with a blank line, and trimIndent removes the shared indentation.
     */
    private fun getMostRankDialog(): BottomListDialog {
        val data = arrayOf(
            HintLocalData(
                title = StringResolver.getString(LanguageR.string.old_most_copied),
                content = StringResolver.getString(LanguageR.string.ranks_strategies_by_number_from_to_lowest)
            ),
            HintLocalData(
                title = StringResolver.getString(LanguageR.string.old_highest_return),
                content = StringResolver.getString(LanguageR.string.ranks_strategies_by_from_to_lowest)
            ),
            HintLocalData(
                title = StringResolver.getString(LanguageR.string.old_highest_win_rate),
                content = StringResolver.getString(LanguageR.string.displays_strategies_with_ranked_to_lowest)
            ),
            HintLocalData(
                title = StringResolver.getString(LanguageR.string.old_low_risk_2),
                content = """
                                ${StringResolver.getString(LanguageR.string.displays_strategies_with_ranked_to_highest)}
                                
                                ${StringResolver.getString(LanguageR.string.ranking_eligibility_average_previous_90_percent)}
                            """.trimIndent()
            )
        )
        // Built once through the lazy listDialog, so later calls to showMostCopiedDialog reuse the
        // same dialog.
        return BottomListDialog.Builder(requireActivity())
            .setTitle3(StringResolver.getString(LanguageR.string.ranking_rules))
            .setAdapter2(HintListAdapter().apply {
                setItems(data.filterNotNull())
            })
            .create()
    }


    /**
     * Requests the discover data, resets the rank tab to index 0 and starts the rank loading
     * before the sections exist; responses land through observers registered in
     * onInitDataFinished.
     */
    override fun initData() {
        super.initData()
        viewModel.getBFFCopyDiscoverList()
        viewModel.mostSelectedTabIndex = 0
        viewModel.initMostRanks()

        // The retry block reloads the whole discover response, not only the top traders.
        items.add(
            TopTradersData(
                tabList = getGroupNames(),
                titleClickListener = titleClickListener,
                moreClickListener = moreClickListener,
                retryBlock = {
                    loadDiscoverList()
                }
            )
        )
        items.add(createMostCopiedItem())
        items.add(DiscoverItemData.BannerData())
        items.add(createStarterGuideItem())

        // From here on every change to items is followed by setData or an adapter.update on the
        // changed index.
        adapter.setData(items)

        bindInsetsListener()
    }

    private fun loadDiscoverList() {
        viewModel.getBFFCopyDiscoverList()
    }

    private fun onMostRankTabSelected(position: Int) {
        onMostRankTabChanged(position)
    }

    private fun onStrategyClick(item: StrategyData) {
        openStrategyDetail(item)
    }

    /**
     * All subscriptions below are tied to viewLifecycleOwner, so they end when the view is
     * destroyed.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()

        mainViewModel.mPosition.observe(viewLifecycleOwner) {
            AssetCheckManager.getInstance().startLoopAssetAutoCheck()
        }
        // refreshDiscoverData reloads the list and also triggers a rank refresh; the spinner is
        // stopped in onCopyDiscoverData.
        binding.smartRefresh.setOnRefreshListener { refreshDiscoverData() }
        viewModel.copyDiscoverLiveData.observe(viewLifecycleOwner) { data ->
            onCopyDiscoverData(data)
        }

        // Collection runs only while the view is RESUMED; flowWithLifecycle cancels it below that
        // state and starts it again on resume.
        viewLifecycleOwner.lifecycleScope.launch {
            copyTradingViewModel.eventFlow.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                when (it) {
                    "refresh" -> {
                        refreshDiscoverData()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // For a pending account or no account, the top-traders row is rebound and a rank
            // refresh is requested through the shared event flow; other statuses are ignored.
            AccountStatusManager.getInstance().replayEventFlow.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                when (it) {
                    AccountStatus.PENDING_ACCOUNT, AccountStatus.NONE_ACCOUNT -> {
                        refreshTopTraders()
                        copyTradingViewModel.sendEvent("refresh_discover_for_most")
                    }
                    else -> {
                    }
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only emissions whose sort matches the current tab redraw the section, so a late
            // response for a tab the user has left does not replace the visible list; the list
            // itself is read from the cache.
            viewModel.mostRankKmpUi.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collectLatest { state ->
                if (state.overallSort == getOverallSort()) {
                    updateMostCopiedSection()
                }
            }
        }

        // This collector has no lifecycle gate and handles the "refresh_discover_for_most" events
        // that this fragment sends itself from refreshDiscoverData and the account-status
        // collector.
        viewLifecycleOwner.lifecycleScope.launch {
            copyTradingViewModel.eventFlow.collect {
                when (it) {
                    "refresh_discover_for_most" -> {
                        viewModel.refreshMostRanks()
                    }

                    "refresh_data_by_user_login"->refreshDiscoverData()
                }
            }
        }

        // The refresh waits until the view is resumed, so an account change that happens in the
        // background is applied on return.
        EventSubscriber.observe(viewLifecycleOwner, arrayOf(AccountChangedEvent::class, AccountSwitchedEvent::class)) {
            viewLifecycleOwner.withResumed {
                refreshDiscoverOnLogin()
            }
        }
        // Bus refreshes, collected from CREATED, reload only the discover list and leave the rank
        // tabs alone.
        FlowLifecycle.collectIn(EventFlowBus.subscribe(DiscoverRefreshEvent::class), viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            viewModel.getBFFCopyDiscoverList()
        }
    }

    private fun refreshDiscoverOnLogin() {
        refreshDiscoverData()
    }

    /**
     * The tab position passed to onTabSelected becomes mostSelectedTabIndex and is mapped to a
     * sort key by OverallSort.getSortByIndex, so the tab order here sets which sort each tab
     * loads.
     */
    private fun createMostCopiedItem(): MostCopiedBySectorsData {
        return MostCopiedBySectorsData(
            tabs = listOf(
                StringResolver.getString(LanguageR.string.old_most_copied),
                StringResolver.getString(LanguageR.string.old_highest_return),
                StringResolver.getString(LanguageR.string.old_highest_win_rate),
                StringResolver.getString(LanguageR.string.old_low_risk_2)
            ),
            onRulesClick = {
                showMostCopiedDialog()
            },
            onViewMoreClick = { place ->
                onSectorButtonClick(place)
            },
            onTabSelected = { position -> onMostRankTabSelected(position) },
            onItemClick = { item -> onStrategyClick(item) },
            onRetry = {
                retryMostRank()
            }
        )
    }

    /**
     * Labels and theme-attribute icons come from requireContext(), so this must run while the
     * fragment is attached.
     */
    private fun createStarterGuideItem(): StarterGuideData {

        val copyGlossaryBean =
            StarterGuideItemBean(
                requireContext().getString(LanguageR.string.old_copy_trading_glossary),
                AttrResolver.getResourceId(
                    requireContext(),
                    R.attr.iconCopyGlossary
                )
            )


        val faqsBean =
            StarterGuideItemBean(
                requireContext().getString(LanguageR.string.old_faqs),
                AttrResolver.getResourceId(
                    requireContext(),
                    R.attr.iconFaqs
                )
            )


        val mustReadBean =
            StarterGuideItemBean(
                requireContext().getString(LanguageR.string.old_must_read),
                AttrResolver.getResourceId(
                    requireContext(),
                    R.attr.iconMustRead
                )
            )
        return DiscoverItemData.StarterGuideData(data = listOf(copyGlossaryBean, faqsBean, mustReadBean))
    }

    /**
     * With no cache for the new sort, the section is redrawn with loading on and a five-item
     * request is sent; the matching mostRankKmpUi emission then redraws it with loading off. With
     * a cache, it is redrawn at once and no request is made.
     */
    private fun onMostRankTabChanged(position: Int) {
        viewModel.mostSelectedTabIndex = position
        val overallSort = getOverallSort()
        val hasCache = viewModel.hasMostRankCache(overallSort)
        updateMostCopiedSection(showLoading = !hasCache)
        if (!hasCache) {
            loadMostRankByTab(overallSort)
        }
    }

    private fun getOverallSort(): String {
        return OverallSort.getSortByIndex(viewModel.mostSelectedTabIndex)
    }

    /**
     * Changes the fields of the MostCopied item in items and notifies only its position;
     * showLoading defaults to false, so calls driven by the flow clear the loading state.
     */
    private fun updateMostCopiedSection(showLoading: Boolean = false) {
        items.filterIsInstance<MostCopiedBySectorsData>().firstOrNull()?.let { data ->
            data.selectedTabIndex = viewModel.mostSelectedTabIndex
            data.rankList = viewModel.getCachedMostRank(getOverallSort())
            data.rankLoading = showLoading
            val index = items.indexOf(data)
            if (index != -1) adapter.notifyItemChanged(index)
        }
    }

    /**
     * Only rebinds the row with its current data; nothing is loaded.
     */
    private fun refreshTopTraders() {
        val index = findTopTradersIndex()
        if (index != -1) adapter.notifyItemChanged(index)
    }

    /**
     * The cache for the current sort is cleared first, so the section cannot fall back on the
     * failed or stale entry.
     */
    private fun retryMostRank() {
        val sort = getOverallSort()
        viewModel.clearMostRankCache(sort)
        loadMostRankByTab(sort)
    }

    private fun loadMostRankByTab(sort: String) {
        viewModel.getCopyStrategyFilterKmp(
            overallSort = sort,
            pageSize = "5"
        )
    }

    /**
     * Smart copy is applied first because it may insert or remove at index 0, which shifts the
     * other sections; the later lookups find their indices after that shift. For null data only a
     * present smart-copy section is removed, and the skeleton, spinner and "refresh_end" event are
     * handled in every case.
     */
    private fun onCopyDiscoverData(item: DiscoverData?) {
        applySmartCopyList(item?.growthShieldList)
        applyTopTraderList(item?.topTraderList)
        applyBannerList(item?.bannerList)
        skeletonHelper?.hideSkeleton()
        binding.smartRefresh.finishRefresh()
        copyTradingViewModel.sendEvent("refresh_end")
    }

    /**
     * Returns the index of the first match, or -1 when the section is not in items.
     */
    private fun findSmartCopyIndex(): Int {
        items.forEachIndexed { index, it ->
            if (it is DiscoverItemData.SmartCopyData) {
                return index
            }
        }
        return -1
    }

    private fun findTopTradersIndex(): Int {
        items.forEachIndexed { index, it ->
            if (it is TopTradersData) {
                return index
            }
        }
        return -1
    }

    private fun findBannerIndex(): Int {
        items.forEachIndexed { index, it ->
            if (it is DiscoverItemData.BannerData) {
                return index
            }
        }
        return -1
    }

    /**
     * A null or empty list removes an existing section. A first non-empty list inserts the section
     * at 0, so with 4 sections the top traders move from index 0 to 1; later lists update the
     * section in place.
     */
    private fun applySmartCopyList(smartCopy: List<*>?) {
        val index = findSmartCopyIndex()
        if (smartCopy.isNullOrEmpty()) {
            if (index != -1) {
                items.removeAt(index)
                adapter.setData(items)
            }
            return
        }
        if (index == -1) {
            items.add(0, DiscoverItemData.SmartCopyData(smartCopy))
            adapter.setData(items)
        } else {
            adapter.update(index) { profitShield(smartCopy, it) }
        }
    }

    /**
     * A null or empty list keeps the traders already shown; otherwise it also reloads the group
     * names and puts the click listeners back on the item.
     */
    private fun applyTopTraderList(topTrader: List<*>?) {
        val traders = topTrader?.takeIf { it.isNotEmpty() } ?: return
        val index = findTopTradersIndex()
        if (index != -1) {
            adapter.update(index) { data ->
                (data as? TopTradersData)?.apply {
                    this.topTraderList = traders
                    tabList = getGroupNames()
                    titleClickListener = this@CopyDiscoverFragment.titleClickListener
                    moreClickListener = this@CopyDiscoverFragment.moreClickListener
                } ?: data
            }
        }
    }

    /**
     * Needs both the banner data and a non-empty eventsList; otherwise the banners already shown
     * stay.
     */
    private fun applyBannerList(bannerData: BannerListData?) {
        bannerData ?: return
        bannerData.eventsList.takeIf { it?.isNotEmpty() == true } ?: return
        val index = findBannerIndex()
        if (index != -1) {
            adapter.update(index) { data ->
                (data as? DiscoverItemData.BannerData)?.apply {
                   this.bannersData = bannerData
                } ?: data
            }
        }
    }

    /**
     * Items that are not SmartCopyData are returned unchanged.
     */
    private fun profitShield(list: List<*>, item: DiscoverItemData): DiscoverItemData {
        return (item as? DiscoverItemData.SmartCopyData)?.apply {
            profitShield = list
        }
            ?: item
    }

    /**
     * Posts the params on the bus before tracking; "jump_square" is tracked as MostCopiedBySectors
     * and any other place as ViewMore.
     */
    private fun onSectorButtonClick(place: String) {
        val args = SquareTabParams(place)
        EventFlowBus.post(args)
        val map = JSONObject().apply {
            if (place == "jump_square") {
                put("button_name", "MostCopiedBySectors")
            } else {
                put("button_name", "ViewMore")
            }
        }
        AnalyticsTracker.track("CopyTradePage_DiscoverTab_Click", map)
    }

    private fun showRankingRules() {
        val rankingRules = StringResolver.getString(LanguageR.string.ranking_rules)
        val platformRules = """
                ${StringResolver.getString(LanguageR.string.the_platform_evaluates_including_trading_risk_account_and_overall_score)}
                
                ${StringResolver.getString(LanguageR.string.ranking_eligibility_average_previous_90_percent)}
            """.trimIndent()
        showRulesDialog(rankingRules, platformRules)

    }

    private fun showMostCopiedDialog() {
        listDialog.showDialog()
    }

    private fun reportTopTraderClick(from: SquareTabParams) {
        EventFlowBus.post(from)
        val map = JSONObject().apply {
            put("button_name", "TopTrader")
        }
        AnalyticsTracker.track("CopyTradePage_DiscoverTab_Click", map)
    }

    /**
     * A null followerStatus is sent as false and a null copiers as 0; the tracked tab name is the
     * tab selected at the time of the click.
     */
    private fun openStrategyDetail(item: StrategyData) {
        val bundle = Bundle().apply {
            putString("avatar", item.avatar)
            putString("nickname", item.strategyName)
            putString("strategyId", item.strategyId)
            putString("offerId", item.offerId)
            putBoolean("followerStatus", item.followerStatus ?: false)
            putString("returnRate", item.returnRate)
            putInt("copiers", item.copiers ?: 0)
            putString("riskBandLevel", item.riskLevel.toString())
            putString("profitShareRatio", item.profitShareRatio)
        }
        AppRouter.navigate("/copytrade/strategy_detail", bundle)
        reportTabListClick()
    }

    private fun reportTabListClick() {
        val map = JSONObject().apply {
            put("button_name", OverallSort.getTrackName(getOverallSort()))
        }
        AnalyticsTracker.track("CopyDiscoverTab_TabList_Click", map)
    }

    /**
     * Group entries without a name are dropped, so the tab list can be shorter than the group
     * list, or empty.
     */
    private fun getGroupNames(): List<String> {
        val serviceShareableGroups =
            InitDataManager.getInstance().getShareData().getProductGroups()
        return serviceShareableGroups.mapNotNull { it.groupName }
    }

    /**
     * Missing arguments count as false, which hides the title and turns pull-to-refresh off.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        val showTitle: Boolean = arguments?.getBoolean("form_home", false) ?: false
        binding.title.visibility = if (showTitle) View.VISIBLE else View.GONE
        if (showTitle) {
            val map = JSONObject().apply {
                put("tab_name_sa", "Discover")
            }
            AnalyticsTracker.track("App_TabPage_View", map)
        }
        binding.smartRefresh.setEnableRefresh(showTitle)
    }

    private fun refreshDiscoverData() {
        viewModel.getBFFCopyDiscoverList()
        copyTradingViewModel.sendEvent("refresh_discover_for_most")
    }

    /**
     * Each call creates a new dialog from the shared builder.
     */
    private fun showRulesDialog(title: String, content: String) {
        contentDialogBuilder
            .setTitleText(title)
            .setContent6(content)
            .create()
            .showDialog()
    }

    /**
     * A value of 0 is stored but leaves the spacing as it was. A change to 48 with a nav offset of
     * 72 sets the bottom spacing to 120 and makes the list lay out its decorations again.
     */
    private fun bindInsetsListener() {
        Insetter.builder()
            .setOnApplyInsetsListener { _, compat, _ ->
                val navigationBarsInsets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomInset = navigationBarsInsets.d
                if (this.bottomInset != bottomInset) {
                    this.bottomInset = bottomInset
                    if (bottomInset != 0) {
                        itemDecoration.setBottomSpacing(this.bottomInset + bottomNavOffset.toInt())
                        binding.rlvDiscover.invalidateItemDecorations()
                    }
                }
            }
            .applyToView(binding.root)
    }

    /**
     * Starts the asset check loop again each time the fragment resumes, as the mPosition observer
     * also does.
     */
    override fun onResume() {
        super.onResume()
        AssetCheckManager.getInstance().startLoopAssetAutoCheck()
    }

    /**
     * items is rebuilt by initData; clearing it here keeps the sections from being added twice if
     * initData runs again for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        items.clear()
        skeletonHelper = null
    }

}
