package unnamed

/**
 * The shared code's main store on Android.
 */
object AndroidPrimaryStorage : NamedStore("kmp_primary_storage")
