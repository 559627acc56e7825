/*
 * Shows a strategy owner's strategies in three pager tabs (public, delisted and draft), each page
 * a StStrategiesPublicFragment created for position 0, 1 or 2. initData requests the list, and
 * onInitDataFinished observes strategyListKmpUi, so each successful result goes through
 * updateTabCounts. That method writes "(count)" into each tab label and hands each list to the
 * matching child. The draft tab is filled from SpManager storage rather than from the server
 * result. The activity-scoped StSignalCenterViewModel is shared with the host: it gets a retry
 * callback and sends integer codes that reload the list or switch tabs.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.common.R.id
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategiesViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStSignalCenterStrategiesBinding
import com.quavalor.vau.language.R.string
import com.torrovo.kmp.network.ktor.model.copy.StProfileStrategiesBean
import unnamed.TabSize
import unnamed.ToastHelper
import unnamed.bindTabs
import unnamed.observeUiState
import unnamed.setupPager

/**
 * Tab labels are built by joining a localized title with a "(count)" suffix.
 */
@SuppressLint("SetTextI18n")
class StStrategiesFragment :
    BaseMvvmFragment<FragmentStSignalCenterStrategiesBinding, StStrategiesViewModel>() {

    /**
     * Scoped to the activity, so the retry callback and refresh codes are shared with the host
     * screen.
     */
    private val signalCenterViewModel: StSignalCenterViewModel by activityViewModels()

    /**
     * Tab shown first, taken from arguments in onRestoreState; it stays 0 when no arguments are
     * set.
     */
    private var initialTabIndex: Int = 0

    /**
     * These are assigned in initView and are null before it runs, so updates arriving earlier are
     * dropped by the safe calls.
     */
    private var publicTabFragment: StStrategiesPublicFragment? = null
    private var delistedTabFragment: StStrategiesPublicFragment? = null
    private var draftTabFragment: StStrategiesPublicFragment? = null

    companion object {
        private const val KEY_STRATEGIES_TAB_INDEX = "strategiesFragTabIndex"

        /**
         * For example, newInstance(1) opens on the delisted tab.
         */
        fun newInstance(tabIndex: Int): StStrategiesFragment {
            val fragment = StStrategiesFragment()
            val bundle = Bundle().apply {
                putInt(KEY_STRATEGIES_TAB_INDEX, tabIndex)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // savedInstanceState is ignored, so the start tab always comes from the creation
        // arguments.
        arguments?.let { initialTabIndex = it.getInt(KEY_STRATEGIES_TAB_INDEX, 0) }
    }

    override fun onViewReady() {
        super.onViewReady()
        // A retry triggered through the shared view model re-requests this fragment's strategy
        // list.
        signalCenterViewModel.setChildRetryClick {
            viewModel.stProfileStrategyListApi()
        }
    }

    override fun initView() {
        // The list order must match the titles and the tab positions 0, 1 and 2 that
        // updateTabCounts, updateDraftTab and the refresh codes rely on.
        val fragments = arrayListOf<Fragment>(
            StStrategiesPublicFragment.at(0).apply { publicTabFragment = this },
            StStrategiesPublicFragment.at(1).apply { delistedTabFragment = this },
            StStrategiesPublicFragment.at(2).apply { draftTabFragment = this }
        )
        val titles = arrayListOf(
            getString(string.public_strategy),
            getString(string.delisted),
            getString(string.draft)
        )

        binding.mViewPager2.setupPager(fragments, titles, childFragmentManager, this)

        // All three pages are created and kept rather than only the visible page's neighbours.
        binding.mViewPager2.offscreenPageLimit = fragments.size

        binding.mTabLayout.bindTabs(binding.mViewPager2, titles, TabSize.TERTIARY_M)

        // Passing false jumps straight to the requested tab without a scroll animation.
        binding.mViewPager2.setCurrentItem(initialTabIndex, false)
    }

    override fun initData() {
        viewModel.stProfileStrategyListApi()
    }

    fun getStrategyCountPair2() = viewModel.getStrategyCountPair()

    fun updateTabCounts(bean: StProfileStrategiesBean?) {
        // A null result leaves the labels and lists as they were.
        if (bean == null) return
        val publicCount = bean.publicStrategies?.size ?: 0
        // If the tab view or its tvTab is absent, the label is skipped; with 3 public strategies
        // the label reads the title followed by "(3)".
        val publicTvTab = binding.mTabLayout.getChildAt(0)?.findViewById<TextView>(id.tvTab)
        publicTvTab?.text = getString(string.public_strategy) + "($publicCount)"
        publicTabFragment?.updateStrategyList(bean.publicStrategies)

        val publicTvTab2 = binding.mTabLayout.getChildAt(1)?.findViewById<TextView>(id.tvTab)
        val delistedCount = bean.delistedStrategies?.size ?: 0
        publicTvTab2?.text = getString(string.delisted) + "($delistedCount)"
        delistedTabFragment?.updateStrategyList(bean.delistedStrategies)

        // Drafts are reloaded from local storage on every server result.
        updateDraftTab()
    }

    fun updateDraftTab() {
        // The list is copied into a mutable list so it can be sorted; a null list counts as 0
        // drafts.
        val draftList = SpManager.getStrategyListDraftKmp1()?.toMutableList() ?: mutableListOf()
        val draftTvTab = binding.mTabLayout.getChildAt(2)?.findViewById<TextView>(id.tvTab)
        val draftCount = draftList.size
        draftTvTab?.text = getString(string.draft) + "($draftCount)"
        // Newest drafts first
        if (draftList.size > 1) {
            // o2 is compared before o1 to sort descending, and compareValues puts a null
            // localCreateTime last.
            draftList.sortWith { o1, o2 -> compareValues(o2.localCreateTime, o1.localCreateTime) }
        }
        draftList.forEach { itemData ->
            itemData.activateNum = (itemData.offers?.count { it.active } ?: 0).toString()
            itemData.offerNum = (itemData.offers?.size ?: 5).toString()
        }
        draftTabFragment?.updateStrategyList(draftList)
    }

    fun refreshStrategyList() {
        // Skips the request whenever isInvalidState() reports true.
        if (isInvalidState()) return

        viewModel.stProfileStrategyListApi()
    }

    override fun onInitDataFinished() {
        // Skeletons on the public and delisted tabs are hidden on both success and error; the
        // draft tab is not touched here.
        viewModel.strategyListKmpUi.observeUiState(
            viewLifecycleOwner,
            onSuccess = {
                updateTabCounts(it)
                publicTabFragment?.hideSkeleton()
                delistedTabFragment?.hideSkeleton()
            },
            onError = {
                publicTabFragment?.hideSkeleton()
                delistedTabFragment?.hideSkeleton()
            }
        )

        // 0: reload, 1: reload and show public tab, 2: reload and show delisted tab, 3: show drafts
        signalCenterViewModel.getRefreshStrategyListLiveData().observe(viewLifecycleOwner) {
            when (it) {
                0 -> {
                    refreshStrategyList()
                }
                1 -> {
                    refreshStrategyList()
                    // post queues the tab switch on the pager's message queue, so it runs after
                    // the current pass.
                    binding.mViewPager2.post {
                        binding.mViewPager2.setCurrentItem(0, false)
                    }
                }
                2 -> {
                    refreshStrategyList()
                    binding.mViewPager2.post {
                        binding.mViewPager2.setCurrentItem(1, false)
                    }
                    ToastHelper.show(getString(string.delist_successful))
                }
                // Code 3 makes no request and only re-reads the local drafts.
                3 -> {
                    binding.mViewPager2.post {
                        binding.mViewPager2.setCurrentItem(2, false)
                    }
                    updateDraftTab()
                }
            }
        }
    }
}
