/*
 * Keeps the fragment's signal provider list in step with the search signal of the shared copy
 * search state while the owner is at least in the given lifecycle state. Each new distinct signal
 * first hands the current keyword to the adapter's symbolSearchAdapter. LoadStateViewBinder then
 * drives the refresh layout and the skeleton loader through one callback per load outcome. Every
 * skeleton call goes through a null-safe lookup, so a fragment without a loader skips those steps.
 */
package com.quavalor.vau.copytrading.biz.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.copytrading.databinding.CopyKmpFragmentCopySmartRecycleSearchBinding
import kotlinx.coroutines.flow.map
import unnamed.AppStateBus
import unnamed.CopySearchState
import unnamed.LoadStateViewBinder
import unnamed.ij9
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SearchStateObserver(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: KMPCopySearchItemFragment,
) {
    /**
     * Suspends until the owner's lifecycle is destroyed, so the caller must run it in a coroutine
     * that may stay suspended that long.
     */
    suspend fun observeState() {
        // Collection starts each time the owner reaches minState and is cancelled when it drops
        // below. On every return the state flow is collected again.
        owner.repeatOnLifecycle(minState) {
            val stateFlow = AppStateBus.getStateStore(CopySearchState::class)
            // Only the searchSignal field is watched, and distinctUntilChanged drops a signal
            // equal to the previous one. Changes to other state fields, or repeated equal signals,
            // therefore do not rebind the list.
            stateFlow.map { state -> state.searchSignal }.distinctUntilChanged()
                .collect { loadState ->
                    KMPCopySearchItemFragment.signalProviderAdapterOf(fragment)
                        .symbolSearchAdapter(KMPCopySearchItemFragment.keywordOf(fragment))
                    // The fragment's binding must be a
                    // CopyKmpFragmentCopySmartRecycleSearchBinding, or the cast throws. The
                    // failure and empty outcomes run the same steps: the error view goes to B0,
                    // all items redraw, and the skeleton hides.
                    LoadStateViewBinder.bind(
                        loadState = loadState,
                        adapter = KMPCopySearchItemFragment.signalProviderAdapterOf(fragment),
                        smartRefreshLayout = (fragment.binding as CopyKmpFragmentCopySmartRecycleSearchBinding).mSmartRefreshLayout,
                        firstCallBack = {
                            KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.showSkeleton()
                        },
                        successCallBack = {
                            KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.hideSkeleton()
                        },
                        taskFinishCallBack = {
                            KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.hideSkeleton()
                        },
                        failureCallBack = {
                            KMPCopySearchItemFragment.signalProviderAdapterOf(fragment)
                                .B0(KMPCopySearchItemFragment.errorViewOf(fragment))
                            KMPCopySearchItemFragment.signalProviderAdapterOf(fragment).notifyDataSetChanged()
                            KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.hideSkeleton()
                        },
                        emptyCallBack = {
                            KMPCopySearchItemFragment.signalProviderAdapterOf(fragment)
                                .B0(KMPCopySearchItemFragment.errorViewOf(fragment))
                            KMPCopySearchItemFragment.signalProviderAdapterOf(fragment).notifyDataSetChanged()
                            KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.hideSkeleton()
                        },
                    )
                    ij9.c(7)
                }
        }
    }
}
