/*
 * Declares a contract for registering a ReadOnlyCollection and comparing two nullable values, plus
 * that collection itself. The collection forwards every query and change to its backing object. It
 * implements Kotlin's Collection interface and adds its own add, remove, retain and clear methods.
 */
package unnamed

interface CollectionSource{
    fun register(collection:ReadOnlyCollection)

    fun compare(a :Any?,b:Any?):Boolean


    class ReadOnlyCollection(val backing: j1d = nke.a()):Collection<Any?>{
        override val size: Int
            get() = backing.d()

        override fun isEmpty(): Boolean = backing.e()

        override fun iterator(): Iterator<Any?> = backing.l().iterator()

        /**
         * Returns false at the first element backing does not contain, and true for an empty
         * argument.
         */
        override fun containsAll(elements: Collection<Any?>): Boolean {
            for (element in elements) {
                if(!backing.b(element)){
                    return false
                }
            }
            return true
        }

        override fun contains(element: Any?): Boolean =backing.b(element)

        fun add(element: Any?): Boolean = backing.i(element)

        fun clear() {
            backing.m()
        }

        fun remove(element: Any?): Boolean = backing.z(element)

        fun removeAll(elements: Collection<Any?>): Boolean = backing.z(elements)

        fun retainAll(elements: Collection<Any?>): Boolean = backing.D(elements)

    }
}
