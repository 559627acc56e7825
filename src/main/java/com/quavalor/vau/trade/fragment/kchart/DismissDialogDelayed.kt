package com.quavalor.vau.trade.fragment.kchart

import kotlinx.coroutines.delay

/**
 * Waits 50 milliseconds, then dismisses the fragment's guide dialog; a null dialog is skipped.
 */
class DismissDialogDelayed(private val fragment: KLineChartNewFragment) {
    suspend operator fun invoke() {
        delay(50)
        fragment.oneTapGuideDialog?.dismissDialog()
    }
}
