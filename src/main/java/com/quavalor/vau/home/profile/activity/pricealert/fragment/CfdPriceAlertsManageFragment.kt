/*
 * Shows CFD price alerts as tabs: an "all" tab first, then one tab per group, each page a
 * PriceAlertsFragment keyed by group name. Every list emission from the fragment-scoped view model
 * sets the empty state and tab counts, then either leaves the pager alone, patches titles, or
 * rebuilds the pages. Edit mode and the host tab index come from the activity-scoped view model,
 * which also carries page-index and "select" events. Selection flags live on the alert items
 * themselves, so select-all, the delete count and the delete target are all read back from the
 * current tab's items.
 */
package com.quavalor.vau.home.profile.activity.pricealert.fragment

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterManageDataWrap
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.home.databinding.FragmentCfdPriceAlertsManageBinding
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.CfdPriceAlertsManageViewModel
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.PriceAlertsManageViewModel
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AvailabilityCheck
import unnamed.CategoryNameTranslator
import unnamed.TabFragmentAdapter
import unnamed.TabStyle
import unnamed.ThemeColors
import unnamed.bindViewPager
import unnamed.clickWithTrigger
import unnamed.ifNull
import unnamed.observeLoading
import unnamed.setupPagerDefault
import unnamed.updateTabTitles

/**
 * CFD 价格预警管理
 */
class CfdPriceAlertsManageFragment : BaseMvvmBindingFragment<FragmentCfdPriceAlertsManageBinding>(),
    AvailabilityCheck {

    companion object {
        fun newInstance(): CfdPriceAlertsManageFragment = CfdPriceAlertsManageFragment()
    }

    private val cfdViewModel: CfdPriceAlertsManageViewModel by viewModels()
    private val viewModel: PriceAlertsManageViewModel by activityViewModels()
    private val deleteLabel by lazy { getString(R.string.delete) }

    /**
     * True only when at least one group exists, even if every group holds no items.
     */
    override fun isAvailable(): Boolean = cfdViewModel.priceAlertListLiveData.value.orEmpty().isNotEmpty()

    override fun onInitDataFinished() {
        observeLoading(cfdViewModel.toastEvent)
        viewModel.isEditLiveData.observe(viewLifecycleOwner) { updateBottomBar() }
        viewModel.priceAlertsHostTabIndex.observe(viewLifecycleOwner) { updateBottomBar() }
        cfdViewModel.priceAlertListLiveData.observe(viewLifecycleOwner) { dataList ->
            if (binding.emptyRefreshLayout.isRefreshing) {
                // Ends the pull-to-refresh spinner once the reload started in onViewReady has
                // delivered data.
                binding.emptyRefreshLayout.finishRefresh()
            }
            viewModel.notifyCfdPriceAlertListSkeleton()

            val groupDataList = dataList.orEmpty()
            // Alerts sit two levels down (group, then sub-list, then item). For example, groups
            // holding 3 and 2 items flatten to 5, which becomes the CFD count.
            val allListData = groupDataList
                .flatMap { it.list.orEmpty() }
                .flatMap { it.list.orEmpty() }
            viewModel.updateCfdCount(allListData.size)
            // Every new list leaves edit mode, so after a refresh or delete the bottom bar hides
            // until editing starts again.
            viewModel.updateEdit(false)

            if (dataList.isNullOrEmpty()) {
                binding.emptyRefreshLayout.isVisible = true
                binding.mVsNoData.isVisible = true
                binding.groupTab.isVisible = false
                viewModel.updateEdit(false)
                // Clearing both snapshots makes the next non-empty list take the full rebuild
                // path.
                cfdViewModel.oldGroupKeys = null
                cfdViewModel.oldData = null
                updateBottomBar()
            } else {
                binding.emptyRefreshLayout.isVisible = false
                binding.mVsNoData.isVisible = false
                binding.groupTab.isVisible = true

                // The set of item ids is compared with the previous emission's set. If it is
                // equal, no tab or page is rebuilt and only the bottom bar is refreshed.
                val uniqueAllUserIds: Set<String> =
                    allListData.mapTo(HashSet(allListData.size)) { it.id }
                if (cfdViewModel.oldData == uniqueAllUserIds) {
                    // 更新tab的数据选中状态
                    updateBottomBar()
                    return@observe
                }

                val tabTitles = buildTabTitles(dataList, allListData)
                val newGroupKeys = dataList.map { group ->
                    group.groupName.ifNull()
                }
                // The same ordered group names mean the existing pages still line up with the
                // tabs, so only the titles (with their counts) need replacing.
                val canReuseAdapter = cfdViewModel.oldGroupKeys == newGroupKeys

                if (canReuseAdapter) {
                    // Reads the page before the titles are swapped so the selected tab stays where
                    // the user was.
                    val currentIndex = binding.viewPager.currentItem
                    binding.tabLayout.updateTabTitles(tabTitles)
                    binding.tabLayout.setCurrentItem(currentIndex)
                    cfdViewModel.oldData = uniqueAllUserIds
                    updateSelectAllState(currentIndex)
                    updateDeleteButton(currentIndex)
                    viewModel.sendEvent(DataEvent("$currentIndex"))
                    updateBottomBar()
                    return@observe
                }

                // Groups changed but a pager already exists: fragments are matched by their
                // "group_key" argument and reused, and only groups without a page get a new
                // fragment.
                val adapter = binding.viewPager.adapter
                if (adapter is TabFragmentAdapter) {
                    val existingFragments = adapter.fragmentList.filterIsInstance<PriceAlertsFragment>()
                    val existingByGroupKey = existingFragments.associateBy { fragment ->
                        fragment.arguments?.getString("group_key").orEmpty()
                    }
                    val updatedFragments = buildList(newGroupKeys.size + 1) {
                        // Index 0 is always the "ALL_TAB" page, matching the "all" title that
                        // buildTabTitles inserts first.
                        add(existingByGroupKey["ALL_TAB"] ?: PriceAlertsFragment.newInstance("ALL_TAB"))
                        newGroupKeys.forEach { groupKey ->
                            add(existingByGroupKey[groupKey] ?: PriceAlertsFragment.newInstance(groupKey))
                        }
                    }
                    adapter.submitList(updatedFragments.toMutableList(), tabTitles.toMutableList())
                    binding.tabLayout.updateTabTitles(tabTitles)
                    // Keeps the page inside the new tab count. For example, page 4 with only 2
                    // groups left (3 tabs) becomes 2. There is always at least one title, so the
                    // range is never empty.
                    val currentIndex = binding.viewPager.currentItem.coerceIn(0, tabTitles.size - 1)
                    binding.tabLayout.setCurrentItem(currentIndex)
                    // The limit equals the page count so every tab's fragment stays alive while
                    // switching.
                    binding.viewPager.offscreenPageLimit = updatedFragments.size
                } else {
                    // First population: no TabFragmentAdapter exists yet, so every page is created
                    // fresh.
                    val fgList = buildList {
                        add(PriceAlertsFragment.newInstance("ALL_TAB"))
                        addAll(dataList.map { PriceAlertsFragment.newInstance(it.groupName.ifNull()) })
                    }

                    binding.viewPager.setupPagerDefault(
                        fragments = fgList.toMutableList(),
                        titles = tabTitles,
                        fm = childFragmentManager,
                        lifecycleOwner = viewLifecycleOwner
                    )

                    // On each tab change the select-all box and delete button are recomputed for
                    // that page, and the page index is broadcast.
                    binding.tabLayout.bindViewPager(
                        viewPager = binding.viewPager,
                        tabTitles = tabTitles,
                        style = TabStyle.TERTIARY_M
                    ) { position ->
                        updateSelectAllState(position)
                        updateDeleteButton(position)
                        viewModel.sendEvent(DataEvent("${binding.viewPager.currentItem}"))
                    }
                    binding.viewPager.offscreenPageLimit = fgList.size
                }

                updateSelectAllState(binding.viewPager.currentItem)
                updateDeleteButton(binding.viewPager.currentItem)
                viewModel.sendEvent(DataEvent("${binding.viewPager.currentItem}"))
                // Snapshots are stored only after the pages match the data, so the next emission
                // compares against what is actually shown.
                cfdViewModel.oldData = uniqueAllUserIds
                cfdViewModel.oldGroupKeys = newGroupKeys
                updateBottomBar()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects in the view lifecycle scope. A "select" event, sent by selectAllItems among
            // others, only refreshes the bar.
            viewModel.eventFlow.collectLatest { event ->
                if (event == "select") {
                    updateBottomBar()
                }
            }
        }
    }

    override fun onViewReady() {
        binding.emptyRefreshLayout.setOnRefreshListener {
            // The reloaded list arrives through the priceAlertListLiveData observer, which also
            // stops the spinner.
            cfdViewModel.getPriceWarn()
        }

        binding.auSelectAll.setOnClickListener {
            // Writes the selection flag onto every item of the current tab, then recomputes the
            // delete count from those flags.
            selectAllItems(!binding.auSelectAll.isChecked)
            updateDeleteButton(binding.viewPager.currentItem)
        }

        binding.abDelete.clickWithTrigger {
            // A label ending in "(0)" means nothing is selected in this tab, so no dialog opens.
            // This depends on the exact format written by updateDeleteButton.
            if (binding.abDelete.buttonText == "$deleteLabel(0)") return@clickWithTrigger
            // The dialog is built only while the activity is neither finishing nor destroyed and
            // this fragment is attached.
            val currentActivity = activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed && isAdded && !isDetached }
                ?: return@clickWithTrigger
            AuDialog.Builder(currentActivity)
                .showCloseButton(false)
                .setTitle(getString(R.string.delete_alerts))
                .setNegativeButton(
                    getString(R.string.no),
                    ThemeColors.negativeTextColor(),
                    ThemeColors.negativeBackgroundColor()
                ) { it.dismiss() }
                .setPositiveButton(
                    getString(R.string.yes),
                    ThemeColors.positiveTextColor(),
                    ThemeColors.positiveBackgroundColor()
                ) {
                    // Only the current page index is passed; which alerts it covers is decided by
                    // the view model.
                    cfdViewModel.deletePriceWarn(binding.viewPager.currentItem)
                    it.dismiss()
                }
                .setButtonOrientation(AuDialog.ButtonOrientation.HORIZONTAL)
                .build()
                .show()
        }
    }

    override fun initView() {
        // The no-data layout is inflated lazily, so its hint text is set in the inflate callback.
        binding.mVsNoData.setOnInflateListener { _, inflated ->
            VsLayoutNoDataBinding.bind(inflated)
                .mNoDataView
                .setHintMessage(getString(R.string.no_records_found))
        }
        binding.mVsNoData.isVisible = true
        binding.emptyRefreshLayout.isVisible = true
    }


    private fun updateBottomBar() {
        val isEdit = viewModel.isEditLiveData.value == true
        val hostTabIndex = viewModel.priceAlertsHostTabIndex.value ?: 0
        // The bar shows only in edit mode, on host tab 0, and while group tabs are visible (the
        // list is non-empty).
        val isVisible = isEdit && hostTabIndex == 0 && binding.groupTab.isVisible
        binding.groupBottom.isVisible = isVisible
        if (isVisible) {
            updateSelectAllState(binding.viewPager.currentItem)
            updateDeleteButton(binding.viewPager.currentItem)
        }
    }

    private fun updateSelectAllState(currentIndex:Int) {
        if (viewModel.isEditLiveData.value != true) {
            return
        }

        // all on an empty tab yields true, so a page with no items shows select-all as checked.
        val isAllSelected = getTabSymbols(currentIndex).all { it.isSelect }
        binding.auSelectAll.isChecked = isAllSelected
    }

    private fun getTabSymbols(currentIndex:Int): Sequence<ProduceAlterDataWrap> {
        val groupDataList = cfdViewModel.priceAlertListLiveData.value.orEmpty()
        // Page indexes are offset by one from groups: page 3 reads group 2. An index past the last
        // group yields an empty sequence.
        val targetGroups = if (currentIndex == 0) {
            // 第 0 个标签为“全部”
            groupDataList
        } else {
            listOfNotNull(groupDataList.getOrNull(currentIndex - 1))
        }

        return targetGroups
            .asSequence()
            .flatMap { it.list.orEmpty() }
            .flatMap { it.list.orEmpty() }
    }

    private fun selectAllItems(isSelect: Boolean) {
        val allListData = getTabSymbols( binding.viewPager.currentItem)
        allListData.forEach { it.isSelect = isSelect }
        // Broadcasts "select" so the collector in onInitDataFinished refreshes the bottom bar.
        viewModel.sendEvent("select")
    }

    /**
     * 更新删除按钮
     */
    private fun updateDeleteButton(currentIndex:Int) {
        if (viewModel.isEditLiveData.value != true) return
        // Counts only the current tab's items. On the "all" tab that covers every group.
        val selectedCount = getTabSymbols(currentIndex).count { it.isSelect }

        binding.abDelete.isEnabled = selectedCount > 0
        // With 3 selected this yields deleteLabel followed by "(3)", the same format the delete
        // click handler compares against.
        binding.abDelete.buttonText = "$deleteLabel($selectedCount)"
    }

    /**
     * 创建分组标题
     */
    private fun buildTabTitles(
        dataList: List<ProductAlterManageDataWrap>,
        allListData: List<ProduceAlterDataWrap>
    ): List<String> {
        // Each title is the translated group name plus its item count summed over its sub-lists.
        // Sub-lists of 2 and 1 give "(3)".
        val subTitle = dataList.map { group ->
            val listCount = group.list.orEmpty().sumOf { it.list.orEmpty().size }
            "${
                CategoryNameTranslator.translate(
                    requireContext(),
                    group.groupName.ifNull()
                )
            } ($listCount)"
        }.toMutableList()
        // The "all" title is inserted at index 0 so the titles line up with pages whose page 0 is
        // "ALL_TAB".
        subTitle.add(0, "${getString(R.string.all)} (${allListData.size})")
        return subTitle
    }

}
