/*
 * A singleton function object that returns a new ncb on every invoke call.
 */
package unnamed

object LayoutNodeFactory : () -> ncb {
    override fun invoke() = ncb()
}
