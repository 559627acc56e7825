/*
 * Immutable holder for a nullable Boolean result, compared and copied by value.
 */
package unnamed

data class HtmlKycClose(val result: Boolean?) {
}
