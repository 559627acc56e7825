/*
 * String codes telling whether an alert has fired; only the constants remain once the annotation
 * is compiled away.
 */
package com.quavalor.vau.business.trade.bean.alter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * （0-未触发，1-已触发）
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AlertTriggeredState {
    companion object {
        const val NO_TRIGGERED = "0"
        const val TRIGGERED = "1"
    }
}
