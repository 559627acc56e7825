/*
 * Sorts product lists in place: spot items by price change or availability, and perpetual items by
 * rise/fall rate, with placeholder values pushed to the end. Each ordering is a comparator lambda
 * that sortList hands to ListSortUtil.A. notifyResult maps a size to a sort-type value for a
 * callback.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData

internal object ProductSorter {

    /**
     * Puts the higher rose first; items whose roseUI is "--" sort after all others, and two such
     * items tie.
     */
    private val compareRoseDesc: (SymbolItemBean, SymbolItemBean) -> Int = { oldItem, newItem ->
        val oldProduct = oldItem.product
        val newProduct = newItem.product
        val leftRose = oldProduct.roseUI
        val rightRose = newProduct.roseUI
        when {
            leftRose == "--" && rightRose == "--" -> 0
            leftRose == "--" -> 1
            rightRose == "--" -> -1
            else -> newProduct.rose.compareTo(oldProduct.rose)
        }
    }

    /**
     * Uses the same placeholder rule as compareRoseDesc, but puts the lower rose first.
     */
    private val compareRoseAsc: (SymbolItemBean, SymbolItemBean) -> Int = { oldItem, newItem ->
        val oldProduct = oldItem.product
        val newProduct = newItem.product
        val leftRose = oldProduct.roseUI
        val rightRose = newProduct.roseUI
        when {
            leftRose == "--" && rightRose == "--" -> 0
            leftRose == "--" -> 1
            rightRose == "--" -> -1
            else -> oldProduct.rose.compareTo(newProduct.rose)
        }
    }

    /**
     * Orders by enable as text, greatest first, with market-closed products ranked as "0.5"; e.g.
     * enable "1", a closed product and enable "0" end up in that order, because "1" > "0.5" > "0"
     * as strings.
     */
    private val compareEnable: (SymbolItemBean, SymbolItemBean) -> Int = { oldItem, newItem ->
        val oldProduct = oldItem.product
        val newProduct = newItem.product
        val oldEnable = if (oldProduct.marketClose) "0.5" else oldProduct.enable
        val newEnable = if (newProduct.marketClose) "0.5" else newProduct.enable
        newEnable.compareTo(oldEnable)
    }

    private val comparePerpRiseDesc: (SymbolPerpItemBean, SymbolPerpItemBean) -> Int = { oldItem, newItem ->
        comparePerpRiseFall(oldItem.product, newItem.product, descending = true)
    }

    private val comparePerpRiseAsc: (SymbolPerpItemBean, SymbolPerpItemBean) -> Int = { oldItem, newItem ->
        comparePerpRiseFall(oldItem.product, newItem.product, descending = false)
    }

    private fun comparePerpRiseFall(
        oldProduct: PerpetualProductData,
        newProduct: PerpetualProductData,
        descending: Boolean
    ): Int {
        // Null, blank or "--" rates count as invalid and sort last in both directions; valid rates
        // go to DecimalMath.compare, with the arguments swapped for descending.
        val leftRose = oldProduct.riseFallRate?.trim().orEmpty()
        val rightRose = newProduct.riseFallRate?.trim().orEmpty()
        val leftInvalid = leftRose.isEmpty() || leftRose == "--"
        val rightInvalid = rightRose.isEmpty() || rightRose == "--"

        return when {
            leftInvalid && rightInvalid -> 0
            leftInvalid -> 1
            rightInvalid -> -1
            descending -> DecimalMath.compare(rightRose, leftRose)
            else -> DecimalMath.compare(leftRose, rightRose)
        }
    }

    /**
     * Sizes 0, 1 and 2 invoke cb with 1, 2 and 0; any other size, or a null cb, does nothing.
     */
    fun notifyResult(size: Int, cb: ((Int) -> Unit)?) {
        when (size) {
            0 -> cb?.invoke(1)
            1 -> cb?.invoke(2)
            2 -> cb?.invoke(0)
        }
    }

    /**
     * sortType 1 is descending change and 2 is ascending; any other value sorts spot items by
     * compareEnable but leaves perpetual items unsorted. Exceptions from sorting are logged and
     * swallowed, so cb runs in every case.
     */
    fun sortList(sortType: Int, list: ArrayList<Any>, isPerp: Boolean = false, cb: (() -> Unit)? = null) {
        if (!isPerp) {
            try {
                when (sortType) {
                    1 -> ListSortUtil.A(list, compareRoseDesc)
                    2 -> ListSortUtil.A(list, compareRoseAsc)
                    else -> ListSortUtil.A(list, compareEnable)
                }
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
        } else {
            try {
                when (sortType) {
                    1 ->  ListSortUtil.A(list, comparePerpRiseDesc)
                    2 -> ListSortUtil.A(list, comparePerpRiseAsc)
                }
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
        }

        cb?.let {
            it()
        }
    }

}
