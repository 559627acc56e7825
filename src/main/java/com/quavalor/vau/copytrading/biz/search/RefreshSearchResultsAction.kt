/*
 * Callback that takes a string and ignores it; it passes the error view to B0 on the top strategy
 * adapter, redraws all items and hides any skeleton.
 */
package com.quavalor.vau.copytrading.biz.search

internal class RefreshSearchResultsAction(
    private val fragment: KMPCopySearchItemFragment,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        KMPCopySearchItemFragment.topStrategyAdapterOf(fragment).B0(KMPCopySearchItemFragment.errorViewOf(fragment))
        KMPCopySearchItemFragment.topStrategyAdapterOf(fragment).notifyDataSetChanged()
        KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.hideSkeleton()
    }
}
