/*
 * Three independent dialog-visibility flags, all false by default; nothing here stops several from
 * being true at once.
 */
package com.quavalor.vau.trade.history.data.uiStatus

import androidx.annotation.Keep

@Keep
data class PositionDialogStatus(
    val pnlDialogShow: Boolean = false,
    val netPnlDialogShow: Boolean = false,
    val chargesDialogShow: Boolean = false,
)
