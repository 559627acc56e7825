/*
 * Parcelable carrier of a signal's avatar, name and id, each nullable and null by default.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CopySignalDetailParamsData(
    var signalAvatar: String? = null,
    var signalName: String? = null,
    var signalId: String? = null,
    ) : Parcelable
