/*
 * Keeps the user's chosen chart time intervals, at least one and at most five, in an
 * insertion-ordered set that is loaded from and saved to SpManager as a comma-separated string.
 * Fill the set with loadSelectedIntervals or reset, edit it with toggleInterval, then call save,
 * which also moves the current perpetual chart interval if it was deselected.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager

class SettingTimePeriodViewModel: BaseViewModel() {

    companion object {
        const val SPAN_COUNT = 3
    }

    // Selected intervals
    val selectedIntervals = LinkedHashSet<String>()

    val minuteIntervals = listOf("1m", "3m", "5m", "15m", "30m")
    val hourIntervals = listOf("1h", "2h", "4h", "6h", "8h", "12h")
    val dayIntervals = listOf("1D", "3D", "1W", "1M")

    private val allIntervals = minuteIntervals + hourIntervals + dayIntervals
    private val defaultSelectedIntervals = listOf("1m", "15m", "1h", "1D", "1W")

    /**
     * Cleans the stored string. For example, "1m,foo,1m,4h" becomes ["1m","4h"]: unknown entries
     * and repeats are dropped, and at most five are kept.
     */
    private fun readSelectedIntervals(): List<String> {
        val intervals = SpManager.chartPreferredTimePeriodIntervals
            .split(",")
            .filter { it in allIntervals }
            .distinct()
            .take(SPAN_COUNT * 2 - 1)
        return intervals.ifEmpty { defaultSelectedIntervals }
    }

    private fun syncCurrentIntervalIfNeeded() {
        // The replacement is the first interval in selection order, which can differ from the
        // first in saved order.
        val currentIntervalText = SpManager.getPerpChartTypeText(defaultSelectedIntervals.first())
        if (currentIntervalText !in selectedIntervals) {
            SpManager.savePerpChartTypeText(selectedIntervals.first())
        }
    }

    fun loadSelectedIntervals() {
        selectedIntervals.clear()
        selectedIntervals.addAll(readSelectedIntervals())
    }

    fun reset() {
        selectedIntervals.clear()
        selectedIntervals.addAll(defaultSelectedIntervals)
    }

    fun save() {
        // Writes in the fixed minute, hour, day order rather than selection order, so {"1D","1m"}
        // is saved as "1m,1D".
        val newPreferredTimePeriodIntervals = allIntervals.filter { selectedIntervals.contains(it) }
        SpManager.saveChartPreferredTimePeriodIntervals(
            newPreferredTimePeriodIntervals.joinToString(",")
        )
        syncCurrentIntervalIfNeeded()
    }

    /**
     * Returns false and changes nothing when the change would remove the last interval or add a
     * sixth.
     */
    fun toggleInterval(interval: String): Boolean {
        if (interval in selectedIntervals) {
            if (selectedIntervals.size <= 1) return false
            selectedIntervals.remove(interval)
        } else {
            if (selectedIntervals.size >= SPAN_COUNT * 2 - 1) return false
            selectedIntervals.add(interval)
        }
        return true
    }
}
