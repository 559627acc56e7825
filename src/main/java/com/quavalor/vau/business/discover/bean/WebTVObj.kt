/*
 * Parcelable video entry whose nullable text fields default to empty strings, while views and date
 * are non-null strings defaulting to "0" and isPlaying starts false.
 */
package com.quavalor.vau.business.discover.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class WebTVObj(
    var videoId: String? = "",
    var cover: String? = "",
    var videoName: String? = "",
    var description: String? = "",
    var views: String = "0",
    var url: String? = "",
    var createTime: String? = "",
    var date: String = "0",
    var isPlaying: Boolean = false,
) : Parcelable
