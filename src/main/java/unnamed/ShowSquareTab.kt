/*
 * Holds a tab type and an optional trading category, null by default.
 */
package unnamed

data class ShowSquareTab(val type: String, val tradingCategory: String? = null)
