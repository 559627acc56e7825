package unnamed

/**
 * The shared code's second store on Android, kept in a file apart from the primary one.
 */
object AndroidSecondaryStorage : NamedStore("kmp_secondary_storage")
