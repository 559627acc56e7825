/*
 * Classifies the screen as large when its width is 600dp or more, and tells a callback only when
 * that mode changes between configurations.
 */
package com.quavalor.vau.home.ui.card.utils

import android.content.Context
import android.content.res.Configuration

class FoldableLayoutHelper(private val context: Context) {

    private val thresholdDp = 600 // width >= 600dp for "unfolded"
    /**
     * Starts null, so the first handleConfiguration call always fires the callback.
     */
    private var isLargeScreen: Boolean? = null

    fun handleConfiguration(config: Configuration, onLayoutChange: (Boolean) -> Unit) {
        val widthDp = config.screenWidthDp
        val newMode = widthDp >= thresholdDp

        if (newMode != isLargeScreen) {
            isLargeScreen = newMode
            onLayoutChange(newMode)
        }
    }
    fun isLargeScreen(): Boolean {
        return context.resources.configuration.screenWidthDp >= thresholdDp
    }
}
