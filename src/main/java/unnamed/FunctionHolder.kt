/*
 * Sealed base that keeps one two-argument function with star-projected types.
 */
package unnamed

sealed class FunctionHolder(val block: Function2<*, *, *>) {

    companion object

}
