/*
 * String codes for how often an alert may fire, kept as constants under a source-only annotation.
 */
package com.quavalor.vau.business.trade.bean.alter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * （0-单次，1-每24小时一次，2-每次）
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AlertFrequencyType {
    companion object {
        const val ONCE_ONLY = "0"
        const val ONCE_EVERY_24H = "1"
        const val EVERY_TIME = "2"
    }
}
