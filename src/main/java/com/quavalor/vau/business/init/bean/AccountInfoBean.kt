/*
 * Holds an account summary under a data object: balance, credit and margin amounts are nullable
 * doubles, and the remaining fields are strings.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.common.model.BaseBean

@Keep
data class AccountInfoBean (
    val data: Data?
) : BaseBean(){

    /**
     * The alternate names let Gson read "marginused" and "marginavailable" into marginUsed and
     * marginFree.
     */
    @Keep
    data class Data(
        val balance: Double?,
        val credit: Double?,
        @SerializedName(value = "marginUsed", alternate = ["marginused"])
        val marginUsed: Double?,
        val marginCall: String?,
        val marginStopOut: String?,
        val status: String?,
        val leverage: String?,
        val currency: String?,
        @SerializedName(value = "marginFree", alternate = ["marginavailable"])
        val marginFree: Double?
    )
}
