/*
 * String codes for an alert's on/off switch; the source-only annotation is dropped after
 * compiling.
 */
package com.quavalor.vau.business.trade.bean.alter

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * （1-开启，0-关闭）
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AlertEnableState {
    companion object {
        const val ON = "1"
        const val OFF = "0"
    }
}
