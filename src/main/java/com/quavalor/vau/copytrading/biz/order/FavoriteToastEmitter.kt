/*
 * Turns each Boolean favorite result into a centered toast with the same success icon, whether the
 * strategy was added or removed.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.Gravity
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ToastHelper2

/**
 * Shows a centered toast when the strategy is added to or removed from favorites.
 */
internal class FavoriteToastEmitter(
    private val activity: CopyOrderDetailKmpActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-Boolean value, including null, throws ClassCastException before any toast is
        // shown.
        val isFavorite = value as Boolean
        ToastHelper2.showText(
            activity.getString(
                if (isFavorite) string.added_to_favorites else string.removed_from_favorites
            ),
            drawable.ic_inset_success,
            gravity = Gravity.CENTER
        )
    }
}
