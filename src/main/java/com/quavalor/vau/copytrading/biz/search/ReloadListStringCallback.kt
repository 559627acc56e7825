package com.quavalor.vau.copytrading.biz.search

/**
 * Takes a nullable message so it fits a String? callback slot.
 */
class ReloadListStringCallback(val fragmentRef: KMPCopySearchItemFragment) : Function1<String?, Unit> {
  override fun invoke(errorMessage: String?) {
    runReloadList(errorMessage)
  }

  /**
   * Any message, including null, produces the same no-symbols view.
   */
  fun runReloadList(message: String?) {
    // Load the "no symbols" view into the adapter.
    KMPCopySearchItemFragment.symbolSearchAdapterOf(fragmentRef).setStateView(KMPCopySearchItemFragment.noSymbolsViewOf(fragmentRef))

    // Explicitly notify the adapter that its data has changed to refresh the list.
    KMPCopySearchItemFragment.symbolSearchAdapterOf(fragmentRef).notifyDataSetChanged()

    // Hide the skeleton loader to reveal the updated list.
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    // With no loader, the list is still refreshed and nothing is hidden.
    if (skeletonLoader != null) {
        skeletonLoader.hideSkeleton()
    }
  }
}
