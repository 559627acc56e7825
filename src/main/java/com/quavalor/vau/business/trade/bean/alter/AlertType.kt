/*
 * Four string codes, "0" to "3", one for each alert condition, held as compile-time constants
 * under a source-only annotation.
 */
package com.quavalor.vau.business.trade.bean.alter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class AlertType {
    companion object {
        const val RISES_ABOVE = "0"
        const val PRICE_FALLS = "1"
        const val RISE_EXCEEDS = "2"
        const val FALL_EXCEEDS = "3"
    }
}
