package unnamed

/**
 * 列表取值：the item at an index, or null when the list is null or the index is out of range.
 */
object ListUtils {

    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> get(list: List<T>?, index: Int): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getAt(list: List<T>?, index: Int): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getFirst(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> contains(list: List<T>?, item: T): Boolean = list?.contains(item) == true

    /**
     * The items without repeats, first occurrence kept.
     */
    @JvmStatic
    fun <T> distinct(list: List<T>?): List<T> = list?.distinct().orEmpty()
}
