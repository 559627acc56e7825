package com.quavalor.vau.copytrading.biz.search

/**
 * Same steps as ReloadAdapterAction, taking a String? so it fits a callback that receives a
 * message.
 */
class ReloadAdapterStringAction(val fragmentRef: KMPCopySearchItemFragment) : Function1<String?, Unit> {
  override fun invoke(errorMessage: String?) {
    runReloadAdapterString(errorMessage)
  }

  /**
   * Any message, including null, produces the same error view.
   */
  fun runReloadAdapterString(message: String?) {
    // Load the error state into the adapter.
    val topUserAdapter = KMPCopySearchItemFragment.topUserAdapterOf(fragmentRef)
    topUserAdapter.setStateView(KMPCopySearchItemFragment.errorViewOf(fragmentRef))
    topUserAdapter.notifyDataSetChanged()

    // Hide the skeleton loader to display the new error view.
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    if (skeletonLoader != null) {
        skeletonLoader.hideSkeleton()
    }
  }
}
