/*
 * Event value pairing a string tag with an optional payload, defaulting to null.
 */
package com.quavalor.vau.common.event

import androidx.annotation.Keep

@Keep
data class StickyEvent(val tag: String, val data: Any? = null)
