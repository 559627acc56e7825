/*
 * Source-only string constants naming the K-line product host kinds.
 */
package com.quavalor.vau.trade.activity

@Retention(AnnotationRetention.SOURCE)
annotation class KlineProductHostType {
    companion object Companion {
        const val PERP = "PERP"

        const val CFDS = "CFDS"
    }
}
