/*
 * Wraps a SerialDescriptor so that it reports as nullable, delegating all other SerialDescriptor
 * members to the wrapped one. Its serial name is the delegate's name with a trailing question
 * mark. Equality and hashing depend only on the delegate, so two wrappers of equal delegates are
 * equal and hash the same.
 */
package unnamed

internal class NullableTypeDescriptor(
  val delegate: SerialDescriptor
) : SerialDescriptor by delegate, CachedNames {
  // Built once so the nullable name is not rebuilt on every access
  private val nullableName = delegate.serialName + "?"

  override val referencedNames: Set<String> = Qualifier.namesOf(delegate)
  override val serialName: String get() = nullableName
  override val isNullable: Boolean get() = true

  override fun hashCode(): Int = delegate.hashCode() * 31
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NullableTypeDescriptor) return false
    if (delegate != other.delegate) return false
    return true
  }

  override fun toString(): String = "$delegate?"
}
