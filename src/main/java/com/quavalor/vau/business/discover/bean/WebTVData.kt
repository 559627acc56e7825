/*
 * Parcelable wrapper for a nullable, reassignable list of WebTVObj entries.
 */
package com.quavalor.vau.business.discover.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class WebTVData(
    var obj: List<WebTVObj>?,
): Parcelable
