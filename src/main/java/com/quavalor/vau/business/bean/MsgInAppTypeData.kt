/*
 * Parcelable, nullable list of possibly null Obj entries; each Obj's count is its only mutable
 * field.
 */
package com.quavalor.vau.business.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MsgInAppTypeData(val obj: List<Obj?>? = null): Parcelable{
    @Keep
    @Parcelize
    data class Obj(val code:String? = null,var count:String? = null,val name:String? = null):
        Parcelable
}
