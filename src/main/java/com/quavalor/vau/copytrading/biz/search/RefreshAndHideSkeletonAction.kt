/*
 * When invoked, hands the fragment's error view to B0 on the top strategy adapter, redraws every
 * item, and then hides any skeleton loader.
 */
package com.quavalor.vau.copytrading.biz.search

internal class RefreshAndHideSkeletonAction(
    private val fragment: KMPCopySearchItemFragment,
) : () -> Unit {
    override fun invoke() {
        KMPCopySearchItemFragment.topStrategyAdapterOf(fragment).B0(KMPCopySearchItemFragment.errorViewOf(fragment))
        KMPCopySearchItemFragment.topStrategyAdapterOf(fragment).notifyDataSetChanged()
        KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.hideSkeleton()
    }
}
