/*
 * Holds a pending country, province and city selection, and every field defaults to an empty
 * string.
 */
package unnamed

data class CountrySelectionState(
    val tempCountryEn: String = "",
    val tempCountryId: String = "",
    val tempProvinceEn: String = "",
    val tempProvinceCode: String = "",
    val tempCityEn: String = "",
    val tempCityCode: String = ""
)
