package com.quavalor.vau.copytrading.biz.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class KMPCopySearchItemFragment {

    private inner class ObserveState(private val owner: LifecycleOwner, private val minState: Lifecycle.State) {
        suspend fun invoke(scope: CoroutineScope) {
            // repeatOnLifecycle runs this block each time the owner reaches minState and cancels
            // it when the owner drops below, so rendering stops while the screen is not at that
            // state. invoke returns only once the owner is destroyed.
            owner.repeatOnLifecycle(minState) {
                // Only searchStrategies is watched, and distinctUntilChanged skips values equal to
                // the previous one, so changes to other state fields do not re-render the list.
                // The filter is rebuilt on every restart, so the first value after a restart is
                // always rendered.
                AppStateBus.getStateStore(CopySearchState::class)
                    .map { it.searchStrategies }
                    .distinctUntilChanged()
                    .collect { value ->
                        strategyAdapterOf().symbolSearchAdapter(keywordOf())

                        // 使用統一的CRUD渲染
                        CopySearchContract.renderList(
                            filter = value,
                            adapter = strategyAdapterOf(),
                            smartRefresh = binding.mSmartRefreshLayout,
                            onLoading = { skeletonLoaderOf()?.showSkeleton() },
                            onHideLoading = { skeletonLoaderOf()?.hideSkeleton() },
                            onHideRefresh = { skeletonLoaderOf()?.hideSkeleton() },
                            onSuccess = {
                                strategyAdapterOf().replaceAll(errorViewOf())
                                strategyAdapterOf().notifyDataSetChanged()
                                skeletonLoaderOf()?.hideSkeleton()
                            },
                            onFailure = {
                                strategyAdapterOf().replaceAll(errorViewOf())
                                strategyAdapterOf().notifyDataSetChanged()
                                skeletonLoaderOf()?.hideSkeleton()
                            }
                        )
                    }
            }
        }
    }

    /**
     * Same lifecycle-bound rendering as ObserveState, but it watches searchStrategiesBySymbols and
     * fills the symbol search adapter.
     */
    private inner class ObserveStateLoadMore(private val owner: LifecycleOwner, private val minState: Lifecycle.State) {
        suspend fun invoke(scope: CoroutineScope) {
            owner.repeatOnLifecycle(minState) {
                val baseFlow: Flow<CopySearchState> = AppStateBus.getStateStore(CopySearchState::class)
                val wrapped: Flow<SearchStrategyFilter> = baseFlow
                    .map { it.searchStrategiesBySymbols }
                    .distinctUntilChanged()
                // Suspends here until the lifecycle block is cancelled.
                wrapped.collect { value ->
                    // 使用統一的CRUD渲染
                    CopySearchContract.renderList(
                        filter = value,
                        adapter = symbolSearchAdapterOf(),
                        smartRefresh = binding.mSmartRefreshLayout,
                        onLoading = { skeletonLoaderOf()?.showSkeleton() },
                        onHideLoading = { skeletonLoaderOf()?.hideSkeleton() },
                        onHideRefresh = { skeletonLoaderOf()?.hideSkeleton() },
                        onSuccess = {
                            symbolSearchAdapterOf().replaceAll(errorViewOf())
                            symbolSearchAdapterOf().notifyDataSetChanged()
                            skeletonLoaderOf()?.hideSkeleton()
                        },
                        onFailure = {
                            symbolSearchAdapterOf().replaceAll(errorViewOf())
                            symbolSearchAdapterOf().notifyDataSetChanged()
                            skeletonLoaderOf()?.hideSkeleton()
                        }
                    )
                }
            }
        }
    }
}
