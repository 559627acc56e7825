/*
 * Declares a sealed base whose subclasses supply contextual serializer lookup by descriptor, by
 * serial name and by value, plus a collector hook and an enabled check.
 */
package unnamed

sealed class ContextualProvider {

    abstract fun getContextual(
        descriptor: ConfigClass,
        typeArgumentsSerializers: List<*> = emptyList<Any?>()
    ) : KSerializerType?

    internal abstract fun findByName(
        serializersModule: ConfigClass,
        serialName: String
    ) : NameLookupResult?

    abstract fun resolve(
        serializersModule: ConfigClass,
        value: Any
    ) : ValueLookupResult?

    abstract fun handle(collector: ContextualCollector)

    abstract fun isEnabled() : Boolean
}
