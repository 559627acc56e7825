/*
 * Holds per-language URL strings, parcelable for passing between Android components.
 */
package com.quavalor.vau.common.model.msg

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PushUrl(
    var def: String?,
    var zh: String? = null,
    var en: String? = null,
    var th: String? = null,
    var ja: String? = null,
    var fr: String? = null
) : Parcelable {
}
