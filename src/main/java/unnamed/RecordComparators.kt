/*
 * Sorts product lists in place by rise/fall rate, by symbol name, or by market status and then
 * trade volume. sortList picks a comparator from the SortOption and hands it to
 * ListSortUtil.sortWith, while sortWatchlist and sortMarkets supply a per-list default option when
 * none is given. Exceptions raised while sorting are logged rather than thrown, and the optional
 * callback is invoked afterwards even when sorting failed.
 */
package unnamed

import java.util.Comparator

internal object RecordComparators {
    /**
     * Both directions share this comparator; only numeric rates flip order, so "--" entries stay
     * at the end either way.
     */
    fun riseFallComparator(descending: Boolean): Comparator<SortableProduct> =
        Comparator { first, second ->
            val pair = compareRiseFallRate(descending, first, second)
            pair
        }

    // Entries without a rate ("--") always sort last.
    private fun compareRiseFallRate(descending: Boolean, first: SortableProduct, second: SortableProduct): Int {
        var rate1 = first.riseFallRateUIForSort
        var rate2 = second.riseFallRateUIForSort

        if (rate1 == "--" && rate2 == "--") {
            return 0
        } else if (rate1 == "--") {
            return 1
        } else if (rate2 == "--") {
            return -1
        } else {
            // Numeric order uses riseFallRateForSort, not the display text; e.g. first 2.5 and
            // second -1.0 with descending compares -1.0 to 2.5, which is negative, so first stays
            // ahead.
            var rateValue1 = first.riseFallRateForSort
            var rateValue2 = second.riseFallRateForSort
            return if (descending) {
                rateValue2.compareTo(rateValue1)
            } else {
                rateValue1.compareTo(rateValue2)
            }
        }
    }

    /**
     * A comparator failure is logged and the callback still runs.
     */
    fun sortByMarketThenVolume(list: MutableList<SortableProduct>, callback: (() -> Unit)?) {
        try {
            val one = { first: SortableProduct, second: SortableProduct ->
                val pair = compareMarketThenVolume(first, second)
                pair
            }
            val comparator =
                { first: SortableProduct, second: SortableProduct -> one(first, second) }

            ListSortUtil.sortWith(list, comparator)
        } catch (e: Exception) {
            logThrowable(e)
        }

        callback?.invoke()
    }

    // Closed markets rank as "0.5"; higher ranks come first, ties are ordered by trade volume.
    private fun compareMarketThenVolume(
        first: SortableProduct,
        second: SortableProduct,
    ): Int {
        // Ranks are compared as strings; e.g. if first's enableForSort were "1" and second is
        // closed, "0.5".compareTo("1") is negative, so first sorts ahead.
        val firstRank = if (first.marketCloseForSort) {
            "0.5"
        } else {
            first.enableForSort
        }
        val compareTo = (if (second.marketCloseForSort) {
            "0.5"
        } else {
            second.enableForSort
        }).compareTo(firstRank)
        if (compareTo != 0) return compareTo
        // Equal ranks fall back to ascending volume, so the smaller tradeVolumeForSort comes
        // first.
        return first.tradeVolumeForSort.compareTo(second.tradeVolumeForSort)
    }

    /**
     * isWatchlist is true here, so an option outside the four rate and name cases leaves the list
     * in its current order.
     */
    fun sortWatchlist(
        list: MutableList<SortableProduct>,
        sortOption: SortOption?,
    ) {
        sortList(
            list = list,
            isWatchlist = true,
            sortOption = sortOption ?: SortOptionDefaults.forList(ListType.WATCHLIST),
        )
    }

    /**
     * Options outside the rate and name cases fall through to the market-then-volume order.
     */
    fun sortMarkets(
        list: MutableList<SortableProduct>,
        sortOption: SortOption? = null,
        callback: (() -> Unit)? = null,
    ) {
        sortList(
            list = list,
            isWatchlist = false,
            sortOption = sortOption ?: SortOptionDefaults.forList(ListType.MARKETS),
            callback = callback,
        )
    }

    fun sortList(
        list: MutableList<SortableProduct>,
        isWatchlist: Boolean = false,
        sortOption: SortOption,
        callback: (() -> Unit)? = null,
    ) {
        try {
            // Options are matched by equality in order; only the last branch depends on
            // isWatchlist.
            when {
                sortOption == SortOption.RiseFallRateDesc -> {
                    val comparator = riseFallComparator(true)
                    ListSortUtil.sortWith(list, comparator)
                }

                sortOption == SortOption.RiseFallRateAsc -> {
                    val comparator = riseFallComparator(false)
                    ListSortUtil.sortWith(list, comparator)
                }

                sortOption == SortOption.NameAToZ -> {
                    val one = { first: SortableProduct, second: SortableProduct ->
                        val pair = compareSymbolAscending(first, second)
                        pair
                    }
                    val comparator =
                        { first: SortableProduct, second: SortableProduct -> one(first, second) }

                    ListSortUtil.sortWith(list, comparator)
                }

                sortOption == SortOption.NameZToA -> {
                    val one = { first: SortableProduct, second: SortableProduct ->
                        val pair = compareSymbolDescending(first, second)
                        pair
                    }
                    val comparator =
                        { first: SortableProduct, second: SortableProduct -> one(first, second) }

                    ListSortUtil.sortWith(list, comparator)
                }

                !isWatchlist -> sortByMarketThenVolume(list, callback)
            }
        } catch (e: Exception) {
            logThrowable(e)
        }

        callback?.invoke()
    }

    private fun compareSymbolAscending(first: SortableProduct, second: SortableProduct): Int {
        val s: String = first.symbolForSort
        val s2: String = second.symbolForSort

        return s.compareTo(s2, true)
    }

    /**
     * Descending order swaps the operands instead of negating the result; the comparison is still
     * case-insensitive.
     */
    private fun compareSymbolDescending(first: SortableProduct, second: SortableProduct): Int {
        val s: String = second.symbolForSort
        val s2: String = first.symbolForSort

        return s.compareTo(s2, true)
    }
}
