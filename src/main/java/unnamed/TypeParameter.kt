package unnamed

/**
 * Represents a generic type `parameter`.
 *
 * @property upperBounds the list of upper bounds.
 */
internal class TypeParameter(
    descriptor: Any?,
    override val name: String,
    override val variance: TypeVariance,
    val isReified: Boolean
) : ReflectedDeclarationHolder(descriptor) {

    /**
     * Volatile makes bounds written once by setUpperBounds visible to threads that read them
     * later.
     */
    @Volatile
    private var upperBounds: List<Any?>? = null

    /**
     * Sets the upper bounds for this type `parameter`. Can only be called once.
     */
    fun setUpperBounds(bounds: List<Any?>) {
        // A second call throws IllegalStateException, even when the new list equals the stored
        // one.
        check(upperBounds === null) { "Upper bounds of type parameter '$this' have already been initialized." }
        this.upperBounds = bounds
    }

    companion object {

        /**
         * Renders the variance prefix followed by the parameter's name.
         */
        fun format(typeParameter: NamedTypeParameter): String {
            // INVARIANT adds no prefix: an OUT parameter T renders as "out T", an invariant one as
            // "T".
            return buildString {
                when (typeParameter.variance) {
                    TypeVariance.INVARIANT -> Unit
                    TypeVariance.IN -> append("in ")
                    TypeVariance.OUT -> append("out ")
                }
                append(typeParameter.name)
            }
        }

    }

}
