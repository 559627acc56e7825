/*
 * Holds the tab and scroll state for a market screen whose tabs follow the product groups in the
 * product repository. resolveSelectIndex turns a group name into a tab position shifted up by one,
 * leaving 0 for the leading tab. The name and emptiness helpers read the same repository list on
 * each call, so their positions agree only while that list is unchanged. The two scroll flags are
 * plain shared state that resetScroll clears together.
 */
package com.quavalor.vau.trade.viewmodel.market

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.AppContainerHolder
import unnamed.Logger4

class MarketsCfdsViewModel : BaseViewModel() {

    /**
     * Callers set these flags, and resetScroll clears both of them at once.
     */
    var viewPagerScroll = false
    var tabLayoutScroll = false

    /**
     * Maps a product group name to its tab position; 0 when no specific group is given or on failure.
     */
    fun resolveSelectIndex(groupNameLocation: String): Int {
        var selectIndex = 0
        // Empty, "Overview" and "All" map to 0 without reading the repository, and the comparison
        // is case-sensitive.
        if (groupNameLocation.isEmpty() || groupNameLocation == OVERVIEW_GROUP_NAME || groupNameLocation == ALL_GROUP_NAME) {
            return selectIndex
        }

        try {
            // The loop never breaks, so with duplicate names the last match wins: matches at
            // indices 1 and 3 give 4.
            AppContainerHolder.container().productRepository().productGroups().forEachIndexed { index, (groupName) ->
                if (groupNameLocation == groupName) {
                    selectIndex = index + 1
                }
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            // Any exception returns 0, even if a match was already found.
            return 0
        }

        return selectIndex
    }

    fun resetScroll() {
        viewPagerScroll = false
        tabLayoutScroll = false
    }

    fun productGroupNames(): List<String> = AppContainerHolder.container().productRepository().productGroups().mapNotNull { it.groupName }

    fun hasProductGroups(): Boolean = AppContainerHolder.container().productRepository().productGroups().isNotEmpty()

    companion object {
        const val OVERVIEW_GROUP_NAME: String = "Overview"
        const val ALL_GROUP_NAME: String = "All"
    }

    /**
     * for network error
     */
    fun reloadFromNetworkError() {
        AppContainerHolder.container().productRepository().reload()
    }
}
