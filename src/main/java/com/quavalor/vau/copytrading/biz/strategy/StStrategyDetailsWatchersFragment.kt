/*
 * Lists the users watching a strategy, with load-more paging and a watcher count label. launchLoad
 * binds the view model's list flow to the adapter and refresh layout and hides the skeleton when a
 * load finishes. A separate coroutine collects the count while the view is at least started.
 * Pull-to-refresh is turned off, so the only request made here is load-more with isRefresh set to
 * false.
 */
package com.quavalor.vau.copytrading.biz.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsWatchersViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStStrategyDetailsWatchersBinding
import com.quavalor.vau.copytrading.databinding.SkeletonStrategyDetailWatcherFragmentBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.WatcherAdapter
import unnamed.bundleOf
import unnamed.launchLoad
import unnamed.stringOrDefault

/**
 * Watchers tab of the strategy details page.
 */
class StStrategyDetailsWatchersFragment :
    BaseMvvmFragment<FragmentStStrategyDetailsWatchersBinding, StStrategyDetailsWatchersViewModel>() {

    /**
     * Nullable so onDestroyView can drop it; the onLoadFinish callback uses a safe call, so it
     * does nothing after that.
     */
    private var skeletonHelper: SkeletonController? = null

    private val watcherAdapter by lazy {
        WatcherAdapter().apply {
            val emptyView = NoDataView(requireContext())
            emptyView.setHintMessage(getString(R.string.old_no_records_found))
            setEmptyView(emptyView)
        }
    }

    override fun onInitDataFinished() {
        // The view's lifecycle owner is passed in, so collection is tied to the view rather than
        // to the fragment.
        viewModel.uiListKmpUi.launchLoad(
            lifecycleOwner = viewLifecycleOwner,
            adapter = watcherAdapter,
            refreshLayout = binding.mRefreshLayout,
            onLoadFinish = {
                skeletonHelper?.hideSkeleton()
            }
        )

        // Observe the watcher count while the view is started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // falls below, so the binding is not written while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons a pending update when a newer count arrives;
                // stringOrDefault gives the text, with "0" as the fallback.
                viewModel.countKmpState.collectLatest { count ->
                    binding.tvCount.text = getString(R.string.x_watchers, count.stringOrDefault("0"))
                }
            }
        }
    }

    override fun initView() {
        // Setup Skeleton
        skeletonHelper = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonStrategyDetailWatcherFragmentBinding.inflate(layoutInflater).mSkeletonView
        )
        skeletonHelper?.showSkeleton()

        // Setup Refresh Layout
        binding.mRefreshLayout.apply {
            // With refresh disabled, a pull gesture never re-requests the first page; the list
            // only grows through load-more.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                viewModel.watchedRelationListFansWithAccountKmp(isRefresh = false)
            }
        }

        // Setup RecyclerView
        binding.mRecyclerView.adapter = watcherAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        skeletonHelper = null
    }

    companion object {
        /**
         * Create watchers fragment instance
         * @param strategyId strategy ID
         */
        fun newInstance(strategyId: String?): StStrategyDetailsWatchersFragment {
            val fragment = StStrategyDetailsWatchersFragment()
            // Only strategy_id is stored; this class never reads it itself.
            fragment.arguments = bundleOf("strategy_id" to strategyId)
            return fragment
        }
    }
}
