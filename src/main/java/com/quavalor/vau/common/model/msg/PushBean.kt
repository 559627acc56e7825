/*
 * Mutable push message payload with mostly nullable fields, parcelable through Parcelize; @Keep
 * stops shrinking from removing or renaming its members.
 */
package com.quavalor.vau.common.model.msg

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PushBean(
    var regulator: String? = null,               // 监管地
    var openType: String? = null,
    var viewType: String? = null,
    var urls: PushUrl? = null,
    var titles: PushTitle? = null,                // 标题文案
    var title: String? = null,
    var param: PushParam? = null,
    var status: String = "-1",
    var accountStep: String? = null,
    var eventId: String? = null,
    var product: String? = null,
    var isNewData: Boolean = false
) : Parcelable
