package com.zalmeza.android.fpjs_pro_internal

/**
 * A helper object to build a full path from the stored prefix.
 */
object UrlPathBuilder {
    /**
     * Inclusive, so it covers 0 through 15.
     */
    private val portRange: IntRange = 0..0x00F

    @JvmStatic
    fun buildUrl(path: String): String = buildString {
        append(SingletonHolders.PathPrefixHolder.instance.decodeKey())
        append('/')
        append(path)
    }

    @JvmStatic
    fun range(): IntRange = portRange
}
