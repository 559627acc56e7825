/*
 * Immutable map over an rul node tree. put and remove never change this instance; they return a
 * new map, or this same map when nothing changed. A null key is hashed as 0.
 */
package unnamed

internal open class PersistentHashMap2(val root: rul, override val size: Int) : AbstractMap<Any?, Any?>(), sfa<Any?, Any?> {

    companion object{
        private val EMPTY = PersistentHashMap2(rul.e.a(), 0)

        fun empty(): PersistentHashMap2{
            return EMPTY
        }
    }

    override fun containsKey(key: Any?): Boolean {
        return root.k(key?.hashCode()?:0,key,0)
    }

    override fun get(key: Any?): Any? {
        return root.o(key?.hashCode()?:0,key,0)
    }

    open fun put(key: Any?, value: Any?): PersistentHashMap2 {
        // A null result means nothing changed; otherwise the new size is the old size plus
        // updateResult.b().
        val updateResult = root.P(key?.hashCode()?:0,key,value,0) ?: return this
        return PersistentHashMap2(updateResult.a(),size + updateResult.b())
    }

    open fun remove(key: Any?): PersistentHashMap2 {
        val newRoot = root.Q(key?.hashCode()?:0,key,0)
        if(root === newRoot){
            return this
        }
        // A null root is mapped to the shared EMPTY instance rather than wrapped.
        if(newRoot == null){
            return empty()
        }
        return PersistentHashMap2(newRoot,size - 1)
    }

    open fun builder2(): i3g {
        return i3g(this)
    }

    fun createKeySet(): ib9<Map.Entry<Any?, Any?>> {
        return q3g(this)
    }

    final override val entries: Set<Map.Entry<Any?, Any?>>
        get() = createKeySet()

    override val keys: ib9<Any?>
        get() = s3g(this)

    override val values: ya9<Any?>
        get() = u3g(this)

}
