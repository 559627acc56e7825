/*
 * Per-language push title strings, parcelable so PushBean can carry them as titles.
 */
package com.quavalor.vau.common.model.msg

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PushTitle(
    var zh: String? = null,
    var en: String? = null,
    var ja: String? = null,
    var th: String? = null,
) : Parcelable
