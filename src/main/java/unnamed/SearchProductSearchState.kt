/*
 * Holds the search screen's load status, tab titles and two result lists. It hands back the list
 * that matches a search-type key.
 */
package unnamed

data class SearchProductSearchState(
    val contentState: SearchLoadStatus = SearchLoadStatus.FIRST_ENTER,
    val tabTitles: SearchTabTitles = SearchTabTitles("", "", ""),
    val perpItems: List<Any?> = emptyList(),
    val cfdItems: List<Any?> = emptyList()
) {
    fun itemsForSearchType(searchType: String): List<Any?> {
        // "search_product_all" puts perpetual items before CFD items, so 3 perpetual and 2 CFD
        // results give 5 entries. An unknown key gives an empty list.
        return when (searchType) {
            "search_product_all" -> perpItems + cfdItems
            "search_product_perpetual" -> perpItems
            "search_product_cfds" -> cfdItems
            else -> emptyList()
        }
    }
}
