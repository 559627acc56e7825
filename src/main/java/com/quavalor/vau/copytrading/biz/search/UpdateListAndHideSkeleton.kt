package com.quavalor.vau.copytrading.biz.search

/**
 * Shows the no-symbols view in the symbol adapter, then hides the skeleton.
 */
class UpdateListAndHideSkeleton(val fragmentRef: KMPCopySearchItemFragment) : Function0<Unit> {
  override fun invoke() {
    runUpdateAndHideSkeleton()
  }

  fun runUpdateAndHideSkeleton() {
    // Update the adapter with the "no symbols" state.
    val symbolSearchAdapter = KMPCopySearchItemFragment.symbolSearchAdapterOf(fragmentRef)
    symbolSearchAdapter.setStateView(KMPCopySearchItemFragment.noSymbolsViewOf(fragmentRef))
    symbolSearchAdapter.notifyDataSetChanged()

    // Hide the skeleton loader to reveal the updated UI.
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    // With no skeleton loader, only the adapter update takes effect.
    if (skeletonLoader != null) {
      skeletonLoader.hideSkeleton()
    }
  }
}
