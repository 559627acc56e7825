/*
 * Suspends for the whole life of lifecycleOwner, running StateCollectionCoroutineAlt for owner
 * each time the lifecycle reaches state and cancelling it when the lifecycle drops below that
 * state.
 */
package com.quavalor.vau.copytrading.biz.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.quavalor.vau.copytrading.biz.search.StateCollectionCoroutineAlt

suspend fun ObserveStateCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    owner: KMPCopySearchItemFragment
) = lifecycleOwner.repeatOnLifecycle(state) {
    StateCollectionCoroutineAlt(owner)
}
