/*
 * When invoked, hides the fragment's skeleton loader and nothing else; if skeletonLoaderOf returns
 * null, the call does nothing.
 */
package com.quavalor.vau.copytrading.biz.search

class HideSkeletonCallback(val fragmentRef: KMPCopySearchItemFragment) : Function0<Unit> {
  override fun invoke() {
    runHideSkeletonOnly()
  }

  fun runHideSkeletonOnly() {
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    if (skeletonLoader != null) {
        skeletonLoader.hideSkeleton()
    }
  }
}
