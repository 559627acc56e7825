/*
 * Parcelable wrapper around an optional Obj whose list, unlike its two string fields, has no
 * default.
 */
package com.quavalor.vau.business.trade.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LeverageData(
    var obj: Obj? = null
) : Parcelable {

    @Keep
    @Parcelize
    data class Obj(
        var mt4AccountId: String? = null,
        var leverage: String? = null,
        var list:List<Int>?
    ) : Parcelable
}
