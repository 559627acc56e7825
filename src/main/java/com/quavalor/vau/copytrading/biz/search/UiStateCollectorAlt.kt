/*
 * Renders each emitted LoadState3 into the fragment's top-strategy adapter through
 * LoadStateRenderer, passing a separate callback object for each of loading, success, empty and
 * error.
 */
package com.quavalor.vau.copytrading.biz.search

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LoadState3
import unnamed.LoadStateRenderer

class UiStateCollectorAlt(val fragment: KMPCopySearchItemFragment) : FlowCollector {
  override suspend fun emit(value: Any?) {
    // A value that is not LoadState3 fails the cast before rendering.
    LoadStateRenderer.render(
      (value as LoadState3),
      KMPCopySearchItemFragment.topStrategyAdapterOf(fragment),
      onLoading = ShowSkeletonTask(fragment),
      onSuccess = HideSkeletonTask(fragment),
      onEmpty = RefreshAndHideSkeletonAction(fragment),
      onError = RefreshSearchResultsAction(fragment)
    )
  }
}
