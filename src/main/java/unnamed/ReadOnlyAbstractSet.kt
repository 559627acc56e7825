/*
 * Base for read-only sets that adds set equality and hashing on top of AbstractCollection.
 * Subclasses must override iterator(), because the default throws and both helpers rely on walking
 * the elements.
 */
package unnamed

abstract class ReadOnlyAbstractSet<E> : AbstractCollection<E>(), Set<E> {

    override fun iterator(): Iterator<E> {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        return SetHelper.setEquals(this, other)
    }

    override fun hashCode(): Int = SetHelper.unorderedHash(this)

    companion object SetHelper {

        /**
         * Compares two sets for equality.
         */
        fun setEquals(set: Set<*>, other: Set<*>): Boolean {
            if (set.size != other.size)
                return false
            // For sets, equal sizes plus containment of every element of other is enough.
            return set.containsAll(other)
        }

        /**
         * An unordered hash code of a collection.
         */
        fun unorderedHash(collection: Collection<*>): Int {
            var hashSum = 0
            // A sum ignores order; a null element adds 0 and overflow wraps, so {1, 2} hashes to
            // 3.
            for (element in collection) hashSum += element.hashCode()
            return hashSum
        }
    }
}
