/*
 * Mutable price display holder whose texts default to "--" and whose colour defaults to the
 * tertiary content colour.
 */
package unnamed

data class ProductPriceBean(
    var askUI: String? = "--",
    var bidUI: String? = "--",
    var roseUI: String? = "--",
    var percentColor: Int = AppColors.contentTertiaryColor()
)
