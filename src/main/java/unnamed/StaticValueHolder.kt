package unnamed

/**
 * [ValueProvider] that always yields the same [value], whatever the context.
 */
data class StaticValueHolder(val value: Any?) : ValueProvider {

    /**
     * The context is ignored. Being a data class, holders with equal values are equal.
     */
    override fun provide(context: ValueContext): Any? = value
}
