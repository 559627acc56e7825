/*
 * Shows favorite toasts through a fresh FavoriteToastEmitter while the owner is at least in the
 * given state, and restarts on re-entry.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectFavoriteOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<Any?>,
    activity: CopyOrderDetailKmpActivity
) {
    repeatOnLifecycle(state) {
        flow.collect(FavoriteToastEmitter(activity))
    }
}
