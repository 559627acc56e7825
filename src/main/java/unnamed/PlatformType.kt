/*
 * Closed set of exactly two platform kinds, Jvm and Native.
 */
package unnamed

/**
 * 平台类型
 */
sealed class PlatformType {
    data object Jvm : PlatformType()

    data object Native : PlatformType()
}
