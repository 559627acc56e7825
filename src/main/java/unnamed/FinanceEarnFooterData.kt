/*
 * Immutable pair of an untyped guide list and a dual view-more flag.
 */
package unnamed

data class FinanceEarnFooterData(
    val guideList: List<Any?>,
    val showDualViewMore: Boolean
)
