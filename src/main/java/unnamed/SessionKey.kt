/*
 * Holds keyed order entries and pending targets, and register files each entry under a
 * label:primaryKey:updateTime string. Equality and hashCode depend only on key, so shared takes no
 * part in either.
 */
package unnamed

class SessionKey(val shared: Boolean) {
    private val key: String = HashUtil.hash(DefaultSeed.seed)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionKey) return false
        return key == other.key
    }

    fun register(entry: OrderEntry) {
        val fields = entry.fields
        val table = fields.config
        val primaryKey = fields.firstValue
        val updateTime = fields.secondValue

        // A null primary key or value leaves the middle part empty, as in "label::time".
        val compoundKey = StringBuilder()
            .append(LabelCache.getLabel(table))
            .append(':')
            .append(primaryKey?.value ?: "")
            .append(':')
            .append(updateTime)
            .toString()

        putEntry(compoundKey, entry)
    }

    var pendingTargets: LinkedHashSet<OrderTarget> = LinkedHashSet()
    val byKey: LinkedHashMap<String, OrderEntry> = LinkedHashMap()
    val observers: LinkedHashSet<OrderEntry> = LinkedHashSet()
    val entries = mutableListOf<OrderEntry>()

    fun addTarget(target: OrderTarget) {
        pendingTargets.add(target)
    }

    override fun hashCode(): Int = key.hashCode()

    fun putEntry(entryKey: String, entry: OrderEntry) {
        // An existing key is overwritten and keeps its original position in the map's order.
        byKey[entryKey] = entry
    }
}
