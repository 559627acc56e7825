/*
 * Shows AI news analysis categories as tabs over a pager: it asks the view model for category
 * info, shows a skeleton meanwhile, then builds one page per usable category or shows an empty
 * view on error. A tab request from the shared event flow is kept in pendingTabName and applied at
 * once and again after each tab rebuild, so a request that arrives before the data still takes
 * effect. Reload events and the empty view's retry both go through refreshData.
 */
package com.quavalor.vau.home.reach.analysis

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisInfoBean
import com.quavalor.vau.home.databinding.ReachFragmentAiNewsAnalysisBinding
import com.quavalor.vau.home.reach.fragment.AiNewsAnalysisFragment
import com.quavalor.vau.home.reach.viewmodel.AiNewsAnalysisViewModel
import com.quavalor.vau.language.R
import unnamed.AnalyticsEvents
import unnamed.CategoryNameTranslator
import unnamed.DefaultAction
import unnamed.EmptyStateHelper
import unnamed.EventWrapper
import unnamed.FlowCache
import unnamed.HomeTab
import unnamed.PagerTabBinder
import unnamed.ReloadAction
import unnamed.Resource
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.bindLifecycle
import unnamed.observeEvents

@StabilityInferred(parameters = 0)
class AiNewsAnalysisContainerFragment :
    BaseMvvmBindingFragment<ReachFragmentAiNewsAnalysisBinding>() {

    private val viewModel by viewModels<AiNewsAnalysisViewModel>()
    /**
     * Raw display names, one per page in pager order; analytics and tab-request matching use these
     * rather than the translated titles.
     */
    private val tabNames = mutableListOf<String>()
    /**
     * Never cleared, so every later rebuild of the tabs selects this tab again.
     */
    private var pendingTabName: String? = null

    override fun initData() {
        viewModel.getAnalysisInfoApi()
        AnalyticsEvents.trackListView()
    }

    override fun initView() {
        observeLoading(viewModel)
        binding.mSkeletonView.showSkeleton()
        setupEmptyView()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewModel.analysisInfoLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Error -> {
                    EmptyStateHelper.show(binding.mEmptyView)
                }

                is Resource.Success -> {
                    binding.mTabLayout.visibility = View.VISIBLE
                    bindTabs(state.data)
                    EmptyStateHelper.hide(binding.mEmptyView)
                }

                else -> {}
            }
            // Runs for every emitted state, including ones handled by the empty else branch, so
            // the skeleton goes away even when no content is shown.
            binding.mSkeletonView.hideSkeleton()
        }
        viewLifecycleOwner.observeEvents(ReloadAction::class, DefaultAction::class) {
            refreshData()
        }
        // Jump to the requested analysis tab, then drop the consumed event.
        FlowCache.instance.getFlow(EventWrapper::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                val analysis = event.peekContent() as? HomeTab.Analysis ?: return@bindLifecycle
                pendingTabName = analysis.subViewType
                selectPendingTab()
                FlowCache.instance.closeFlow(EventWrapper::class)
            }
    }

    private fun bindTabs(data: List<AiNewsAnalysisInfoBean>?) {
        val tabTitles = mutableListOf<String>()
        val subViewList = mutableListOf<String>()
        tabNames.clear()
        data?.forEach { info ->
            val subViewType = info.name
            val tabName = info.displayName
            // A category missing a name, a display name or items gets no page; for example, with
            // three categories where the second has no items, pages 0 and 1 map to the first and
            // third.
            if (subViewType.isNullOrBlank() ||
                tabName.isNullOrBlank() ||
                info.items.isNullOrEmpty()
            ) {
                return@forEach
            }
            // The "ForYou" name is matched ignoring case and shown with the app's own string;
            // other titles go through the translator.
            if (subViewType.equals("ForYou", ignoreCase = true)) {
                tabTitles.add(getString(R.string.for_you))
            } else {
                tabTitles.add(CategoryNameTranslator.instance.translate(requireContext(), tabName))
            }
            subViewList.add(subViewType)
            tabNames.add(tabName)
        }
        PagerTabBinder.bindPager(
            viewPager = binding.mViewPager2,
            pageCount = tabTitles.size,
            fragmentFactory = { AiNewsAnalysisFragment.newInstance(subViewList[it]) },
            tabTitles = tabTitles,
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner,
            onTabSelected = { position -> AnalyticsEvents.trackListBarClick(tabNames.getOrNull(position)) }
        )
        TabLayoutHelper.attachToViewPager(
            tabLayout = binding.mTabLayout,
            viewPager = binding.mViewPager2,
            titles = tabTitles,
            style = TabStyle.TERTIARY_M
        )
        // Applies a request that arrived before the data, because selectPendingTab matches nothing
        // while tabNames is empty.
        selectPendingTab()
    }

    private fun selectPendingTab() {
        val target = pendingTabName
        if (target.isNullOrBlank()) return

        // Matches display names ignoring case and takes the first hit; with no match the current
        // page stays.
        val index = tabNames.indexOfFirst { it.equals(target, ignoreCase = true) }
        if (index != -1) {
            binding.mViewPager2.setCurrentItem(index, false)
        }
    }

    private fun refreshData() {
        // The skeleton is hidden again by the observer once the next state arrives.
        binding.mSkeletonView.showSkeleton()
        viewModel.getAnalysisInfoApi()
    }

    private fun setupEmptyView() {
        EmptyStateHelper.bind(this, binding.mEmptyView, ::refreshData)
    }
}
