/*
 * Renders each emitted LoadState3 into the fragment's top-user adapter through LoadStateRenderer.
 * Its onLoading callback shows the skeleton, onSuccess hides it, and onEmpty and onError both load
 * the error view.
 */
package com.quavalor.vau.copytrading.biz.search

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LoadState3
import unnamed.LoadStateRenderer

class UiStateCollector(val fragment: KMPCopySearchItemFragment) : FlowCollector {

  override suspend fun emit(value: Any?) {
    // A value that is not LoadState3 fails the cast before rendering.
    LoadStateRenderer.render(
        (value as LoadState3),
        KMPCopySearchItemFragment.topUserAdapterOf(fragment),
        onLoading = ShowSkeletonAction2(fragment),
        onSuccess = HideSkeletonCallback(fragment),
        onEmpty = ReloadAdapterAction(fragment),
        onError = ReloadAdapterStringAction(fragment)
    )
  }
}
