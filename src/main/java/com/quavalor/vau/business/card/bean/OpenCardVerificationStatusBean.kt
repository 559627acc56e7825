/*
 * Mutable, nullable display values for a verification state: its label, background, text color and
 * icon.
 */
package com.quavalor.vau.business.card.bean

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class OpenCardVerificationStatusBean(
    var state: String?,
    var stateBg: Drawable?,
    var stateTextColor: Int?,
    var stateVerifiedIcon: Drawable?
)
