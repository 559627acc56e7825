/*
 * Holds one shared local whose default value is null.
 */
package unnamed

object DefaultLazyHolder {
    private val defaultProvider = createLocal<StandardCreateDatagram?> { null }

    @JvmStatic
    fun getDefaultProvider() = defaultProvider
}
