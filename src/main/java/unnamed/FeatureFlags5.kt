/*
 * Sets build flags once, when the object is first used, from FlagLoader.
 */
package unnamed

/**
 * 平台特性标志
 */
object FeatureFlags5 {
    val enableLogging: Boolean
    val enableTracing: Boolean
    val enableMetrics: Boolean
    val enableCache: Boolean
    val isRelease: Boolean
    val isTest: Boolean
    val enableFallback: Boolean
    val enabled: Boolean

    init {
        // 以下四个标志在加载平台信息后恒为false
        FlagLoader.loadPlatform(this)
        enableLogging = false
        FlagLoader.loadPlatform(this)
        enableTracing = false
        FlagLoader.loadPlatform(this)
        enableMetrics = false
        FlagLoader.loadPlatform(this)
        enableCache = false
        // isRelease and isTest each compare a new loadPlatform result with a BuildVariant; enabled
        // is always true.
        isRelease = FlagLoader.loadPlatform(this) == BuildVariant.Release
        isTest = FlagLoader.loadPlatform(this) == BuildVariant.Test
        // Comes from FlagLoader's separate fallback loader.
        enableFallback = FlagLoader.loadFallbackFlag(this)
        enabled = true
    }
}
