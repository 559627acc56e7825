/*
 * Holds one nullable search string, compared by value as a data class.
 */
package unnamed

data class CopySearchTrackButtonClickEffect(
    val searchValue: String?
)
