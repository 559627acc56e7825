package com.quavalor.vau.copytrading.biz.search

/**
 * Puts the top-user adapter into its error view and hides the skeleton.
 */
class ReloadAdapterAction(val fragmentRef: KMPCopySearchItemFragment) : Function0<Unit> {
  override fun invoke() {
    runReloadAdapter()
  }

  fun runReloadAdapter() {
    // Load the error state into the adapter.
    val topUserAdapter = KMPCopySearchItemFragment.topUserAdapterOf(fragmentRef)
    topUserAdapter.setStateView(KMPCopySearchItemFragment.errorViewOf(fragmentRef))
    topUserAdapter.notifyDataSetChanged()

    // Hide the skeleton loader to display the new error view.
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    // With no loader, hiding is skipped; the error view is already set.
    if (skeletonLoader != null) {
        skeletonLoader.hideSkeleton()
    }
  }
}
