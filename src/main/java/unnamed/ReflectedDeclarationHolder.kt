package unnamed

import java.lang.reflect.GenericDeclaration

/**
 * Holds a declaration value and lazily resolves its Java declaration.
 *
 * @property [value] the held declaration value
 */
public abstract class ReflectedDeclarationHolder(public val value: Any) : NamedSource {

    /**
     * PUBLICATION lets concurrent first reads each resolve, but all see one stored value. It is
     * null when value is not a JavaDeclarationProvider.
     */
    public val javaDeclaration: GenericDeclaration? by lazy(LazyThreadSafetyMode.PUBLICATION) { resolveJavaDeclaration() }

    private fun resolveJavaDeclaration(): GenericDeclaration? =
        (value as? JavaDeclarationProvider)?.findJavaDeclaration()

    override fun equals(other: Any?): Boolean = (other as? ReflectedDeclarationHolder)?.let {
        name == it.name && value == it.value
    } ?: false

    /**
     * Built from the same name and value that equals compares, so equal holders hash alike.
     */
    override fun hashCode() = value.hashCode() * 31 + name.hashCode()

    override fun toString(): String = TypeParameter.render(this)
}
