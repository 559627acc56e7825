/*
 * Singleton sealed states whose toString and hashCode come from the class simple name.
 */
package unnamed

sealed class SealedObject {
    object Loading : SealedObject()
    object Empty : SealedObject()

    override fun toString(): String = this::class.simpleName.toString()
    override fun hashCode(): Int = toString().hashCode()
}
