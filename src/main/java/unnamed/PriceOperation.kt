/*
 * A sealed set of price operations. Each subclass passes its message to the constructor, so
 * message and baseMessage hold the same string.
 */
package unnamed

sealed class PriceOperation(@JvmField val baseMessage: String) {

    abstract val message: String

    /**
     * 添加或更新价格
     */
    data class AddOrUpdatePrice(override val message: String) : PriceOperation(message)

    /**
     * 删除价格
     */
    data class DeletePrice(val deleteId: String?, override val message: String) :
        PriceOperation(message)
}
